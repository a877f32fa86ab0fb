/*
 * Holds the "results" array of the response as a list of InwardedVehiclesModel, which stays null
 * if that key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InwardedVehiclesD {

    @SerializedName("results")
    private ArrayList<InwardedVehiclesModel> results;

    public ArrayList<InwardedVehiclesModel> getResults() {
        return results;
    }
}
