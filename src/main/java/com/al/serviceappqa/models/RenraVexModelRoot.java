/*
 * Gson stores the JSON object under the key "d" here as a RenraVexModelD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class RenraVexModelRoot {

    @SerializedName("d")
    private RenraVexModelD d;

    public RenraVexModelD getD() {
        return d;
    }
}
