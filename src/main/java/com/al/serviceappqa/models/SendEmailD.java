/*
 * Holds the "results" JSON array as a list of CommonModel rows; it is null rather than empty when
 * the key is missing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendEmailD {

    @SerializedName("results")
    private ArrayList<CommonModel> results;

    public ArrayList<CommonModel> getResults() {
        return results;
    }
}
