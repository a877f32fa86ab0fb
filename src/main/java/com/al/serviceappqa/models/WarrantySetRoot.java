/*
 * Top-level wrapper mapping the reply's "d" object; rows are reached through getD().getResults().
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class WarrantySetRoot {

    @SerializedName("d")
    private WarrantySetD d;

    public WarrantySetD getD() {
        return d;
    }
}
