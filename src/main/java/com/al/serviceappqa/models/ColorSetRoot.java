/*
 * Top-level colour set response: the JSON key "d" becomes a ColorSetD.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class ColorSetRoot {

    @SerializedName("d")
    private ColorSetD d;

    /**
     * Null when the body had no "d" object.
     */
    public ColorSetD getD() {
        return d;
    }

    public void setD(ColorSetD d) {
        this.d = d;
    }
}
