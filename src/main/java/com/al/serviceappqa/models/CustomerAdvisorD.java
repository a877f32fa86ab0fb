/*
 * Holds the "results" array of an advisor response as CustomerAdvisorModel entries that Gson fills
 * when parsing CustomerAdvisorRoot.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerAdvisorD {

    @SerializedName("results")
    private ArrayList<CustomerAdvisorModel> results;

    /**
     * Returns the stored list itself, not a copy, or null if absent.
     */
    public ArrayList<CustomerAdvisorModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerAdvisorModel> results) {
        this.results = results;
    }
}
