/*
 * Puts a ValidationJQPostD under the "d" key of the posted JSON; d stays null until setD is
 * called.
 */
package com.al.serviceappqa.postModels;

import com.google.gson.annotations.SerializedName;

public class ValidationJQPostRoot {

    @SerializedName("d")
    private ValidationJQPostD d;

    public void setD(ValidationJQPostD d) {
        this.d = d;
    }
}
