/*
 * Gson stores the JSON object under the key "d" here as a QuoteItemsModelD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class QuoteItemsModelRoot {

    @SerializedName("d")
    private QuoteItemsModelD d;

    public QuoteItemsModelD getD() {
        return d;
    }
}
