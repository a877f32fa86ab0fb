/*
 * Holds the "results" array of a JSON response as a list of JobStatus rows, or null when the key
 * is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobStatusD {

    @SerializedName("results")
    private ArrayList<JobStatus> results;

    public ArrayList<JobStatus> getResults() {
        return results;
    }
}
