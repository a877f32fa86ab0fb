/*
 * Receives one element of a JobQuotesD "results" array, with Gson mapping each annotated key to
 * its field. Every field starts as the empty string. Gson builds the object through the implicit
 * no-argument constructor, so any key missing from the response keeps that empty string instead of
 * becoming null. Getters are named after the keys, for example getKunnr returns "Kunnr", and the
 * response fields have no setters, so their values change only through parsing. The field set
 * overlaps InwardedVehiclesModel, but the two classes share no code, and some keys differ in
 * spelling.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class JobQuotes {

    /**
     * An empty string here can mean the key was absent or was sent empty; after parsing, the two
     * cases cannot be told apart.
     */
    @SerializedName("Mobno")
    private String Mobno = "";

    @SerializedName("Model")
    private String Model = "";

    @SerializedName("Vpart")
    private String Vpart = "";

    @SerializedName("Engno")
    private String Engno = "";

    @SerializedName("Kunnr")
    private String Kunnr = "";

    @SerializedName("Chsno")
    private String Chsno = "";

    @SerializedName("Addrs")
    private String Addrs = "";

    @SerializedName("Repdt")
    private String Repdt = "";

    @SerializedName("Reptm")
    private String Reptm = "";

    @SerializedName("Kmetr")
    private String Kmetr = "";

    @SerializedName("Zhour")
    private String Zhour = "";

    @SerializedName("Name1")
    private String Name1 = "";

    @SerializedName("Vhreg")
    private String Vhreg = "";

    @SerializedName("Street")
    private String Street = "";

    @SerializedName("City")
    private String City = "";

    @SerializedName("District")
    private String District = "";

    @SerializedName("Region")
    private String Region = "";

    @SerializedName("Country")
    private String Country = "";

    @SerializedName("Pstlz")
    private String Pstlz = "";

    @SerializedName("Appdt")
    private String Appdt = "";

    @SerializedName("Apptm")
    private String Apptm = "";

    @SerializedName("Dlrcd")
    private String Dlrcd = "";

    @SerializedName("Dlrnm")
    private String Dlrnm = "";

    @SerializedName("Saorg")
    private String Saorg = "";

    @SerializedName("Dbmno")
    private String Dbmno = "";

    @SerializedName("Qutno")
    private String Qutno = "";

    @SerializedName("Awtyp")
    private String Awtyp = "";

    @SerializedName("Drvnm")
    private String Drvnm = "";

    @SerializedName("Drvph")
    private String Drvph = "";

    @SerializedName("Stats")
    private String Stats = "";

    @SerializedName("Sernm")
    private String Sernm = "";

    @SerializedName("Serph")
    private String Serph = "";

    /**
     * "Chdate" and "Chtime" are mapped here but have no counterpart field in
     * InwardedVehiclesModel.
     */
    @SerializedName("Chdate")
    private String Chdate = "";

    @SerializedName("Chtime")
    private String Chtime = "";

    @SerializedName("Gstno")
    private String Gstno = "";

    @SerializedName("Sapgstn")
    private String Sapgstn = "";

    @SerializedName("Documentdate")
    private String Documentdate = "";

    /**
     * Mapped from "Saldt", not the "Saldat" key used by InwardedVehiclesModel; a response using
     * the other spelling leaves this field empty.
     */
    @SerializedName("Saldt")
    private String Saldt = "";

    /**
     * Mapped from "FleetCounterUnit", with a capital C and U. The lower-case "Fleetcounterunit"
     * key would not match, and the field would stay empty.
     */
    @SerializedName("FleetCounterUnit")
    private String FleetCounterUnit = "";

    /**
     * Not annotated, so Gson uses the field name as its key. It is the only field with a setter,
     * and it also starts as the empty string.
     */
    private String isSearchLovRequired = "";

    public String getMobno() {
        return Mobno;
    }

    public String getModel() {
        return Model;
    }

    public String getVpart() {
        return Vpart;
    }

    /**
     * Getters keep the key spelling, so getEngno here matches getEngineNo in
     * InwardedVehiclesModel, getKunnr matches getCustomerNo, and getChsno matches getChassisNo.
     */
    public String getEngno() {
        return Engno;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public String getChsno() {
        return Chsno;
    }

    public String getAddrs() {
        return Addrs;
    }

    public String getRepdt() {
        return Repdt;
    }

    public String getReptm() {
        return Reptm;
    }

    public String getKmetr() {
        return Kmetr;
    }

    public String getZhour() {
        return Zhour;
    }

    public String getName1() {
        return Name1;
    }

    public String getVhreg() {
        return Vhreg;
    }

    public String getStreet() {
        return Street;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public String getRegion() {
        return Region;
    }

    public String getCountry() {
        return Country;
    }

    public String getPstlz() {
        return Pstlz;
    }

    public String getAppdt() {
        return Appdt;
    }

    public String getApptm() {
        return Apptm;
    }

    public String getDlrcd() {
        return Dlrcd;
    }

    public String getDlrnm() {
        return Dlrnm;
    }

    public String getSaorg() {
        return Saorg;
    }

    public String getDbmno() {
        return Dbmno;
    }

    public String getQutno() {
        return Qutno;
    }

    public String getAwtyp() {
        return Awtyp;
    }

    public String getDrvnm() {
        return Drvnm;
    }

    public String getDrvph() {
        return Drvph;
    }

    public String getStats() {
        return Stats;
    }

    public String getSernm() {
        return Sernm;
    }

    public String getSerph() {
        return Serph;
    }

    public String getChdate() {
        return Chdate;
    }

    public String getChtime() {
        return Chtime;
    }

    public String getGstno() {
        return Gstno;
    }

    public String getSapgstn() {
        return Sapgstn;
    }

    public String getDocumentdate() {
        return Documentdate;
    }

    public String getSaldt() {
        return Saldt;
    }

    public String getFleetCounterUnit() {
        return FleetCounterUnit;
    }

    public String getIsSearchLovRequired() {
        return isSearchLovRequired;
    }

    public void setIsSearchLovRequired(String isSearchLovRequired) {
        this.isSearchLovRequired = isSearchLovRequired;
    }
}
