/*
 * Top-level chassis search response: the JSON key "d" is parsed into a ChassisSearchD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class ChassisSearchRoot {

    /**
     * Public like the model fields, and null when the body has no "d".
     */
    @SerializedName("d")
    public ChassisSearchD d;

    public ChassisSearchD getD() {
        return d;
    }

    public void setD(ChassisSearchD d) {
        this.d = d;
    }
}
