/*
 * Gson stores the JSON object under the key "d" here as a JobStatusD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class JobStatusRoot {

    @SerializedName("d")
    private JobStatusD d;

    public JobStatusD getD() {
        return d;
    }
}
