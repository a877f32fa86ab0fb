/*
 * Holds the "results" array of a chassis search as ChassisSearchModel entries that Gson fills from
 * the nested "d" object.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChassisSearchD {

    @SerializedName("results")
    private ArrayList<ChassisSearchModel> results;

    /**
     * Returns the stored list itself, so edits by a caller change this object.
     */
    public ArrayList<ChassisSearchModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ChassisSearchModel> results) {
        this.results = results;
    }
}
