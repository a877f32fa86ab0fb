/*
 * Top-level customer details response: the JSON key "d" is parsed into a CustomerDetailsD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerDetailsRoot {

    @SerializedName("d")
    private CustomerDetailsD d;

    /**
     * Null when the body has no "d" object.
     */
    public CustomerDetailsD getD() {
        return d;
    }

    public void setD(CustomerDetailsD d) {
        this.d = d;
    }
}
