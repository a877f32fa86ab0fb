/*
 * Holds the array found under the JSON key "results" as a list of CategoryModel rows; Gson fills
 * it when CategoryRoot is parsed.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryD {

    @SerializedName("results")
    private ArrayList<CategoryModel> results;

    /**
     * Returns the stored list itself, not a copy, and null when the response had no "results" key.
     */
    public ArrayList<CategoryModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CategoryModel> results) {
        this.results = results;
    }
}
