/*
 * Holds the "results" array of a colour set response as ColorSetModel entries that Gson fills when
 * parsing ColorSetRoot.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ColorSetD {

    @SerializedName("results")
    private ArrayList<ColorSetModel> results;

    /**
     * Returns the live list, or null if the key was absent.
     */
    public ArrayList<ColorSetModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ColorSetModel> results) {
        this.results = results;
    }
}
