/*
 * Top-level wrapper of the estimate reply; getD leads to EstimatesD and its results.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class EstimatesRoot {

    @SerializedName("d")
    private EstimatesD d;

    public EstimatesD getD() {
        return d;
    }
}
