/*
 * One EVIR row used both by the fetch reply's results and by the save body's TevirSet. Each field
 * is tied to its JSON key by @SerializedName. Type has a getter but no setter, and Insid a setter
 * but no getter. The Stred, Stgre and Styew strings are stored and returned as separate values
 * with no relation enforced between them.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class EVIRgetSetModel {

    @SerializedName("Type")
    private String Type;

    @SerializedName("Zvhic")
    private String Zvhic;

    @SerializedName("Insid")
    private String Insid;

    @SerializedName("Instx")
    private String Instx;

    @SerializedName("Comts")
    private String Comts;

    @SerializedName("Stred")
    private String Stred;

    @SerializedName("Stgre")
    private String Stgre;

    @SerializedName("Styew")
    private String Styew;

    public String getType() {
        return Type;
    }

    public String getZvhic() {
        return Zvhic;
    }

    public void setZvhic(String zvhic) {
        Zvhic = zvhic;
    }

    public void setInsid(String insid) {
        Insid = insid;
    }

    public String getInstx() {
        return Instx;
    }

    public void setInstx(String instx) {
        Instx = instx;
    }

    public String getComts() {
        return Comts;
    }

    public void setComts(String comts) {
        Comts = comts;
    }

    public String getStred() {
        return Stred;
    }

    public void setStred(String stred) {
        Stred = stred;
    }

    public String getStgre() {
        return Stgre;
    }

    public void setStgre(String stgre) {
        Stgre = stgre;
    }

    public String getStyew() {
        return Styew;
    }

    public void setStyew(String styew) {
        Styew = styew;
    }
}
