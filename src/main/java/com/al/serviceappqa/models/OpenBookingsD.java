/*
 * Middle layer of the bookings JSON: Gson fills results from the "results" array, leaving it null
 * when that key is missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenBookingsD {
    @SerializedName("results")
    private ArrayList<OpenBookingModel> results;

    public ArrayList<OpenBookingModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<OpenBookingModel> results) {
        this.results = results;
    }

}
