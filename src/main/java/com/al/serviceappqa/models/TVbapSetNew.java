/*
 * Both added fields start as empty strings, so a line whose setters are never called still carries
 * ZzcustV and Rate as "" when Gson writes it, never null.
 */
package com.al.serviceappqa.models;

import com.al.serviceappqa.postModels.TVbapSetPost;
import com.google.gson.annotations.SerializedName;

/** One quote item line as posted: the TVbapSetPost fields plus ZzcustV and Rate. */
public class TVbapSetNew extends TVbapSetPost {

    @SerializedName("ZzcustV")
    private String ZzcustV = "";

    @SerializedName("Rate")
    private String Rate = "";

    public void setZzcustV(String zzcustV) {
        ZzcustV = zzcustV;
    }

    public void setRate(String rate) {
        Rate = rate;
    }
}
