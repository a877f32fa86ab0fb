/*
 * Gson stores the JSON object under the key "d" here as a LabourLubeD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class LabourLubeRoot {

    @SerializedName("d")
    private LabourLubeD d;

    public LabourLubeD getD() {
        return d;
    }
}
