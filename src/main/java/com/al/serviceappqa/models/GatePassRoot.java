/*
 * Top-level wrapper of the gate pass reply; getD reaches the results.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class GatePassRoot {

    @SerializedName("d")
    private GatePassD d;

    public GatePassD getD() {
        return d;
    }
}
