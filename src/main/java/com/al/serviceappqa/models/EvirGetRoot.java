/*
 * Top-level wrapper of the EVIR fetch reply; getD leads to EvirGetD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class EvirGetRoot {

    @SerializedName("d")
    private EvirGetD d;

    public EvirGetD getD() {
        return d;
    }
}
