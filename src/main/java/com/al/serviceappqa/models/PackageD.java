/*
 * Same envelope layer as OpenBookingsD, but "results" parses into PackageModel items and is null
 * when absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageD {
    @SerializedName("results")
    private ArrayList<PackageModel> results;

    public ArrayList<PackageModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<PackageModel> results) {
        this.results = results;
    }
}
