package com.al.serviceappqa.models;

import b.b.b.x.c_2;

import java.util.ArrayList;

/**
 * results stays null until set, and getResults returns the stored list itself, not a copy.
 */
public class PackageD {
    @c_2("results")
    private ArrayList<PackageModel> results;

    public ArrayList<PackageModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<PackageModel> results) {
        this.results = results;
    }
}
