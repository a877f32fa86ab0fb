/*
 * Gson stores the JSON object under the key "d" here as a RemarksD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class RemarksRoot {

    @SerializedName("d")
    private RemarksD d;

    public RemarksD getD() {
        return d;
    }
}
