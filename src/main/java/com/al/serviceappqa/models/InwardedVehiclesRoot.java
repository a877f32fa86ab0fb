/*
 * Gson target for a JSON object whose key "d" holds an InwardedVehiclesD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class InwardedVehiclesRoot {

    @SerializedName("d")
    private InwardedVehiclesD d;

    public InwardedVehiclesD getD() {
        return d;
    }
}
