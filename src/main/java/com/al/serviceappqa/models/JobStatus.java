/*
 * Holds one status record parsed by Gson, with the annotated fields filled from keys of the same
 * name and left null when a key is absent. None of those fields has a setter, so only parsing
 * changes them. Two extra fields carry client-side state: a string that starts empty and a boolean
 * selection flag that starts false.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class JobStatus {

    @SerializedName("Orderstsdesc")
    private String Orderstsdesc;

    @SerializedName("Qutno")
    private String Qutno;

    @SerializedName("Vhreg")
    private String Vhreg;

    @SerializedName("Name1")
    private String Name1;

    @SerializedName("Kunnr")
    private String Kunnr;

    @SerializedName("Mobno")
    private String Mobno;

    @SerializedName("Sognm")
    private String Sognm;

    @SerializedName("Dbmno")
    private String Dbmno;

    /**
     * Tatjc, Actqt and Actjc are kept as strings, so no parsing or format check happens here.
     */
    @SerializedName("Tatjc")
    private String Tatjc;

    @SerializedName("Actqt")
    private String Actqt;

    @SerializedName("Actjc")
    private String Actjc;

    @SerializedName("Repdt")
    private String Repdt;

    @SerializedName("Reptm")
    private String Reptm;

    @SerializedName("Srpid")
    private String Srpid;

    @SerializedName("Addrs")
    private String Addrs;

    /**
     * Neither this field nor deletionSelected is annotated, so Gson maps both by field name and
     * would fill them only from keys spelled "isSearchLovRequired" and "deletionSelected".
     */
    private String isSearchLovRequired = "";

    private boolean deletionSelected;

    public String getOrderstsdesc() {
        return Orderstsdesc;
    }

    public String getQutno() {
        return Qutno;
    }

    public String getVhreg() {
        return Vhreg;
    }

    public String getName1() {
        return Name1;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public String getMobno() {
        return Mobno;
    }

    public String getSognm() {
        return Sognm;
    }

    public String getDbmno() {
        return Dbmno;
    }

    public String getTatjc() {
        return Tatjc;
    }

    public String getActqt() {
        return Actqt;
    }

    public String getActjc() {
        return Actjc;
    }

    public String getRepdt() {
        return Repdt;
    }

    public String getReptm() {
        return Reptm;
    }

    public String getSrpid() {
        return Srpid;
    }

    public String getAddrs() {
        return Addrs;
    }

    public String getIsSearchLovRequired() {
        return isSearchLovRequired;
    }

    public void setIsSearchLovRequired(String isSearchLovRequired) {
        this.isSearchLovRequired = isSearchLovRequired;
    }

    public boolean isDeletionSelected() {
        return deletionSelected;
    }

    /**
     * Only changes the flag on this object; by itself it removes nothing.
     */
    public void setDeletionSelected(boolean deletionSelected) {
        this.deletionSelected = deletionSelected;
    }
}
