/*
 * Holds the floor supervisor reply's results array as FloorSupervisorModel rows. It is null when
 * the key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FloorSupervisorD {

    @SerializedName("results")
    private ArrayList<FloorSupervisorModel> results;

    public ArrayList<FloorSupervisorModel> getResults() {
        return results;
    }
}
