/*
 * Gson target holding one outlet's Descr text, which is null when the key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class DealerOutletModel {

    @SerializedName("Descr")
    private String Descr;

    public String getDescr() {
        return Descr;
    }
}
