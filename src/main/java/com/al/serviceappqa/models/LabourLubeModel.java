/*
 * Holds one row that Gson maps from fourteen JSON keys, storing each value as a String. Every
 * field starts as "", so a key the server omits reads back as an empty string rather than null. An
 * explicit JSON null still overwrites a field with null. From Itcat through Currency the fields
 * are read through getters, and all except Currency also have setters.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class LabourLubeModel {

    @SerializedName("Itcat")
    private String Itcat = "";

    @SerializedName("PackageId")
    private String PackageId = "";

    @SerializedName("PackageIdExt")
    private String PackageIdExt = "";

    @SerializedName("Materialgrroup")
    private String Materialgrroup = "";

    @SerializedName("Zmeng")
    private String Zmeng = "";

    /**
     * Labval is kept as text, so a caller that adds values must parse it. Double.parseDouble("")
     * throws NumberFormatException, so an omitted Labval needs an isEmpty check first.
     */
    @SerializedName("Labval")
    private String Labval = "";

    @SerializedName("Matnr")
    private String Matnr = "";

    @SerializedName("Descr1")
    private String Descr1 = "";

    @SerializedName("Lbrcat")
    private String Lbrcat = "";

    @SerializedName("Awtyp")
    private String Awtyp = "";

    @SerializedName("Currency")
    private String Currency = "";

    /**
     * Itcatt differs from Itcat by one letter but is a separate JSON key, and nothing here copies
     * one into the other.
     */
    @SerializedName("Itcatt")
    private String Itcatt = "";

    @SerializedName("Type")
    private String Type = "";

    @SerializedName("Message")
    private String Message = "";

    public String getItcat() {
        return Itcat;
    }

    public void setItcat(String itcat) {
        Itcat = itcat;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getPackageIdExt() {
        return PackageIdExt;
    }

    public void setPackageIdExt(String packageIdExt) {
        PackageIdExt = packageIdExt;
    }

    public String getMaterialgrroup() {
        return Materialgrroup;
    }

    public void setMaterialgrroup(String materialgrroup) {
        Materialgrroup = materialgrroup;
    }

    public String getZmeng() {
        return Zmeng;
    }

    public void setZmeng(String zmeng) {
        Zmeng = zmeng;
    }

    public String getLabval() {
        return Labval;
    }

    public void setLabval(String labval) {
        Labval = labval;
    }

    public String getMatnr() {
        return Matnr;
    }

    public void setMatnr(String matnr) {
        Matnr = matnr;
    }

    public String getDescr1() {
        return Descr1;
    }

    public void setDescr1(String descr1) {
        Descr1 = descr1;
    }

    public String getLbrcat() {
        return Lbrcat;
    }

    public void setLbrcat(String lbrcat) {
        Lbrcat = lbrcat;
    }

    public String getAwtyp() {
        return Awtyp;
    }

    public void setAwtyp(String awtyp) {
        Awtyp = awtyp;
    }

    public String getCurrency() {
        return Currency;
    }

    /**
     * Itcatt, Type and Message have setters only, so outside code can write them but cannot read
     * them back through this class.
     */
    public void setItcatt(String itcatt) {
        Itcatt = itcatt;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
