/*
 * Top-level wrapper of the floor supervisor reply; getD reaches its rows.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class FloorSupervisorRoot {

    @SerializedName("d")
    private FloorSupervisorD d;

    public FloorSupervisorD getD() {
        return d;
    }
}
