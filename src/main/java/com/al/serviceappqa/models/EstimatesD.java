/*
 * Holds the estimate reply's results array as Estimate rows. It is null when the key is missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EstimatesD {

    @SerializedName("results")
    private ArrayList<Estimate> results;

    public ArrayList<Estimate> getResults() {
        return results;
    }
}
