/*
 * Holds the "results" array of the vehicle history reply; getResults returns null, not an empty
 * list, when that key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VehicleHistoryD {

    @SerializedName("results")
    private ArrayList<VehicleHistory> results;

    public ArrayList<VehicleHistory> getResults() {
        return results;
    }
}
