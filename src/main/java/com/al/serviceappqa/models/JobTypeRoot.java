/*
 * Gson stores the JSON object under the key "d" here as a JobTypeD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class JobTypeRoot {

    @SerializedName("d")
    private JobTypeD d;

    public JobTypeD getD() {
        return d;
    }
}
