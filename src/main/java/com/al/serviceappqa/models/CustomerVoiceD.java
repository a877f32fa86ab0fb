/*
 * Holds the "results" array of a customer voice response as CustomerVoiceModel entries that Gson
 * fills from the nested "d" object.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerVoiceD {

    @SerializedName("results")
    private ArrayList<CustomerVoiceModel> results;

    /**
     * Returns the live list, not a copy; null if "results" was missing.
     */
    public ArrayList<CustomerVoiceModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerVoiceModel> results) {
        this.results = results;
    }
}
