/*
 * Top-level advisor response: the JSON key "d" is parsed into a CustomerAdvisorD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerAdvisorRoot {

    @SerializedName("d")
    private CustomerAdvisorD d;

    /**
     * Null when the body had no "d".
     */
    public CustomerAdvisorD getD() {
        return d;
    }

    public void setD(CustomerAdvisorD d) {
        this.d = d;
    }
}
