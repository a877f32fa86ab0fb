/*
 * Holds the "results" array of warranty rows; getResults returns null, not an empty list, when the
 * key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WarrantySetD {

    @SerializedName("results")
    private ArrayList<WarrantySet> results;

    public ArrayList<WarrantySet> getResults() {
        return results;
    }
}
