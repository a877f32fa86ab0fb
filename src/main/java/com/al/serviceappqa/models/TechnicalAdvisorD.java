/*
 * Holds the "results" array of the advisor reply; getResults returns null, not an empty list, when
 * the reply has no results key.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TechnicalAdvisorD {

    @SerializedName("results")
    private ArrayList<TechnicalAdvisorModel> results;

    public ArrayList<TechnicalAdvisorModel> getResults() {
        return results;
    }
}
