/*
 * Wraps a JobQuotesSave under the "d" key of the posted JSON; d stays null until setD is called.
 */
package com.al.serviceappqa.postModels;

import com.al.serviceappqa.models.JobQuotesSave;
import com.google.gson.annotations.SerializedName;

public class JobCardPostRoot {

    @SerializedName("d")
    private JobQuotesSave d;

    public void setD(JobQuotesSave d) {
        this.d = d;
    }
}
