package com.al.serviceappqa.models;

import b.b.b.x.c_2;

import java.util.ArrayList;

/**
 * results stays null until set, and getResults returns the stored list itself, not a copy.
 */
public class OpenBookingsD {
    @c_2("results")
    private ArrayList<OpenBookingModel> results;

    public ArrayList<OpenBookingModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<OpenBookingModel> results) {
        this.results = results;
    }

}
