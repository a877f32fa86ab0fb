/*
 * Holds one row with the single JSON key Tdline, which reads "" when the key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class RemarksModel {

    @SerializedName("Tdline")
    private String Tdline = "";

    public String getTdline() {
        return Tdline;
    }
}
