/*
 * Gson stores the JSON object under the key "d" here as a SendEmailD, which getD returns.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class SendEmailRoot {

    @SerializedName("d")
    private SendEmailD d;

    public SendEmailD getD() {
        return d;
    }
}
