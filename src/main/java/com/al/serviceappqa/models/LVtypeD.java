/*
 * Holds the "results" JSON array as a list of LVtypeModel rows; it is null, not empty, when the
 * key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LVtypeD {

    @SerializedName("results")
    private ArrayList<LVtypeModel> results;

    public ArrayList<LVtypeModel> getResults() {
        return results;
    }
}
