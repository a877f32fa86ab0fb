/*
 * Holds the "results" array of a customer details response as CustomerDetailsModel entries that
 * Gson fills from the "d" object.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerDetailsD {

    @SerializedName("results")
    private ArrayList<CustomerDetailsModel> results;

    /**
     * Returns the live list, not a copy; null when "results" was missing.
     */
    public ArrayList<CustomerDetailsModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerDetailsModel> results) {
        this.results = results;
    }
}
