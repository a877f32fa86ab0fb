/*
 * Holds the "results" JSON array as a list of RemarksModel rows; it is null rather than empty when
 * the key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemarksD {

    @SerializedName("results")
    private ArrayList<RemarksModel> results;

    public ArrayList<RemarksModel> getResults() {
        return results;
    }
}
