/*
 * Holds the array under the JSON key "results" as a list of PartsLOv entries that Gson fills when
 * this object is parsed.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class D {

    @SerializedName("results")
    private ArrayList<PartsLOv> results;

    /**
     * Returns the stored list itself, or null if the key was absent.
     */
    public ArrayList<PartsLOv> getResults() {
        return results;
    }

    public void setResults(ArrayList<PartsLOv> results) {
        this.results = results;
    }
}
