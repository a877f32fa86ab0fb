/*
 * Outer JSON wrapper; the "d" object parses into OpenBookingsD and stays null when absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class OpenBookingsRoot {

    @SerializedName("d")
    private OpenBookingsD d;

    public OpenBookingsD getD() {
        return d;
    }

    public void setD(OpenBookingsD d) {
        this.d = d;
    }


}
