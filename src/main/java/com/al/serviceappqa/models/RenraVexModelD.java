/*
 * Holds the "results" JSON array as a list of RenraVexModel rows; it is null rather than empty
 * when the key is missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RenraVexModelD {

    @SerializedName("results")
    private ArrayList<RenraVexModel> results;

    public ArrayList<RenraVexModel> getResults() {
        return results;
    }
}
