/*
 * Holds the "results" JSON array as a list of LabourLubeModel rows; it stays null when the
 * response has no such key.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LabourLubeD {

    @SerializedName("results")
    private ArrayList<LabourLubeModel> results;

    public ArrayList<LabourLubeModel> getResults() {
        return results;
    }
}
