/*
 * Holds the "results" array of a customer master response as CustomerMasterData entries that Gson
 * fills when parsing CustomerMasterDataRoot.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerMasterDataD {

    @SerializedName("results")
    private ArrayList<CustomerMasterData> results;

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public ArrayList<CustomerMasterData> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerMasterData> results) {
        this.results = results;
    }
}
