/*
 * Gson stores the JSON object under the key "d" here as an LVtypeD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class LVtypeRoot {

    @SerializedName("d")
    private LVtypeD d;

    public LVtypeD getD() {
        return d;
    }
}
