/*
 * Holds the "results" array of a job quotes response as JobQuotes objects, which stays null if
 * that key is missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobQuotesD {

    @SerializedName("results")
    private ArrayList<JobQuotes> results;

    public ArrayList<JobQuotes> getResults() {
        return results;
    }
}
