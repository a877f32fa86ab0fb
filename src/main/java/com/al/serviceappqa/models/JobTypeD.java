/*
 * Holds the "results" JSON array as a list of JobTypeLov rows; the list stays null when the key is
 * missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobTypeD {

    @SerializedName("results")
    private ArrayList<JobTypeLov> results;

    public ArrayList<JobTypeLov> getResults() {
        return results;
    }
}
