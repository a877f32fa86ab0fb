/*
 * Top-level wrapper: Gson reads the reply's "d" object into TechnicalAdvisorD, so callers reach
 * the rows through getD().getResults().
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class TechnicalAdvisorRoot {

    @SerializedName("d")
    private TechnicalAdvisorD d;

    public TechnicalAdvisorD getD() {
        return d;
    }
}
