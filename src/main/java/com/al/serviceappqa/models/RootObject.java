/*
 * Gson stores the JSON object under the key "d" here, and getD returns it, or null when the key is
 * absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class RootObject {

    @SerializedName("d")
    private D d;

    public D getD() {
        return d;
    }
}
