/*
 * Unwraps the top-level "d" object of a job quotes response into JobQuotesD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class JobQuotesRoot {

    @SerializedName("d")
    private JobQuotesD d;

    public JobQuotesD getD() {
        return d;
    }
}
