/*
 * Holds the gate pass reply's results list, which is null when the key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GatePassD {

    @SerializedName("results")
    private ArrayList<GatePass> results;

    public ArrayList<GatePass> getResults() {
        return results;
    }
}
