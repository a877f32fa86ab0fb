/*
 * Read-only holder of four dashboard counts, each kept as the String the reply sends, so callers
 * must parse them to get numbers. A missing key leaves its field null.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

// The "d" object of the dashboard-count reply.
public class DashboardCountModel {

    @SerializedName("Openbookings")
    private String Openbookings;

    @SerializedName("Inwarded")
    private String Inwarded;

    @SerializedName("Jobquotes")
    private String Jobquotes;

    @SerializedName("Estimates")
    private String Estimates;

    public String getOpenbookings() {
        return Openbookings;
    }

    public String getInwarded() {
        return Inwarded;
    }

    public String getJobquotes() {
        return Jobquotes;
    }

    public String getEstimates() {
        return Estimates;
    }
}
