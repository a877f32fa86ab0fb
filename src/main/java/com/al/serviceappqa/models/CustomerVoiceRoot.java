/*
 * Top-level customer voice response: the JSON key "d" is parsed into a CustomerVoiceD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerVoiceRoot {

    @SerializedName("d")
    private CustomerVoiceD d;

    /**
     * Null when the body has no "d" object.
     */
    public CustomerVoiceD getD() {
        return d;
    }

    public void setD(CustomerVoiceD d) {
        this.d = d;
    }
}
