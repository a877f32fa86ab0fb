/*
 * The fields default to empty strings, so a line that sets only JobType or only Tdline still sends
 * the other keys as "" rather than null.
 */
package com.al.serviceappqa.postModels;

import com.google.gson.annotations.SerializedName;

/** One job line (job type or a remark line) as posted. */
public class TJobSetPost {

    @SerializedName("Vbeln")
    private String Vbeln = "";

    @SerializedName("JobType")
    private String JobType = "";

    @SerializedName("Tdline")
    private String Tdline = "";

    public void setVbeln(String vbeln) {
        Vbeln = vbeln;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public void setTdline(String tdline) {
        Tdline = tdline;
    }
}
