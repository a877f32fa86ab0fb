/*
 * Holds the EVIR fetch reply's results array as EVIRgetSetModel rows. It is null when the key is
 * absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EvirGetD {

    @SerializedName("results")
    private ArrayList<EVIRgetSetModel> results;

    public ArrayList<EVIRgetSetModel> getResults() {
        return results;
    }
}
