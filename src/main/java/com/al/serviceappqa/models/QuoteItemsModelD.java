/*
 * Holds the "results" JSON array as a list of QuoteItemsModel rows; it is null rather than empty
 * when the key is missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuoteItemsModelD {

    @SerializedName("results")
    private ArrayList<QuoteItemsModel> results;

    public ArrayList<QuoteItemsModel> getResults() {
        return results;
    }
}
