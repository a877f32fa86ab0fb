/*
 * Top-level wrapper: Gson maps the reply's "d" object here, so callers reach the rows through
 * getD().getResults().
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class VehicleHistoryRoot {

    @SerializedName("d")
    private VehicleHistoryD d;

    public VehicleHistoryD getD() {
        return d;
    }
}
