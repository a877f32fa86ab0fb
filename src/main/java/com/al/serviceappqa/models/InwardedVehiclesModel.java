/*
 * Receives one element of the "results" array when Gson parses the response, and each
 * @SerializedName maps a JSON key to the field of the same name. Only Gson reflection fills these
 * fields, because none of them has a setter, so after parsing the object is read-only apart from
 * isSearchLovRequired. A key absent from the JSON leaves its field null, so callers must check a
 * value before using it. Several getters use longer names than their keys, so a getter's name does
 * not show which key it reads.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class InwardedVehiclesModel {

    /**
     * Gson matches keys case-sensitively, so "Mobno" must appear in the response exactly as
     * written. getMobileNo is the only reader of this field.
     */
    @SerializedName("Mobno")
    private String Mobno;

    @SerializedName("Model")
    private String Model;

    @SerializedName("Vpart")
    private String Vpart;

    @SerializedName("Documentdate")
    private String Documentdate;

    @SerializedName("Engno")
    private String Engno;

    /**
     * Read through getCustomerNo, while the JobQuotes field for the same key is read through
     * getKunnr. Code that moves data between the two types must pair the getters by key, not by
     * getter name.
     */
    @SerializedName("Kunnr")
    private String Kunnr;

    @SerializedName("Chsno")
    private String Chsno;

    @SerializedName("Addrs")
    private String Addrs;

    @SerializedName("Repdt")
    private String Repdt;

    @SerializedName("Reptm")
    private String Reptm;

    /**
     * Read through getKmter, whose spelling differs from the key.
     */
    @SerializedName("Kmetr")
    private String Kmetr;

    @SerializedName("Zhour")
    private String Zhour;

    @SerializedName("Street")
    private String Street;

    @SerializedName("City")
    private String City;

    @SerializedName("District")
    private String District;

    @SerializedName("Region")
    private String Region;

    @SerializedName("Country")
    private String Country;

    /**
     * getPostalCode returns this "Pstlz" value.
     */
    @SerializedName("Pstlz")
    private String Pstlz;

    @SerializedName("Appdt")
    private String Appdt;

    @SerializedName("Apptm")
    private String Apptm;

    @SerializedName("Dlrcd")
    private String Dlrcd;

    @SerializedName("Dlrnm")
    private String Dlrnm;

    @SerializedName("Saorg")
    private String Saorg;

    @SerializedName("Sognm")
    private String Sognm;

    @SerializedName("Estim")
    private String Estim;

    @SerializedName("Sernm")
    private String Sernm;

    @SerializedName("Serph")
    private String Serph;

    @SerializedName("Dbmno")
    private String Dbmno;

    @SerializedName("Qutno")
    private String Qutno;

    /**
     * The key here is "Fleetcounterunit", with a lower-case c and u, unlike "FleetCounterUnit" in
     * JobQuotes. Gson treats the two as different keys, so each class fills only from its own
     * spelling.
     */
    @SerializedName("Fleetcounterunit")
    private String Fleetcounterunit;

    @SerializedName("Awtyp")
    private String Awtyp;

    @SerializedName("Sdate")
    private String Sdate;

    @SerializedName("Stime")
    private String Stime;

    @SerializedName("Faildate")
    private String Faildate;

    /**
     * Mapped from "Saldat", while JobQuotes reads "Saldt"; a response carrying only the other
     * spelling leaves this field null.
     */
    @SerializedName("Saldat")
    private String Saldat;

    /**
     * getVehicleRegNo returns this "Vhreg" value.
     */
    @SerializedName("Vhreg")
    private String Vhreg;

    /**
     * getCustomerName returns this "Name1" value.
     */
    @SerializedName("Name1")
    private String Name1;

    @SerializedName("Drvnm")
    private String Drvnm;

    @SerializedName("Drvph")
    private String Drvph;

    @SerializedName("Stats")
    private String Stats;

    @SerializedName("Qstat")
    private String Qstat;

    @SerializedName("Gstno")
    private String Gstno;

    @SerializedName("Sapgstn")
    private String Sapgstn;

    /**
     * "Warranty" and "Wrnty" are separate keys held in separate fields with separate getters.
     * Nothing here merges them or prefers one over the other.
     */
    @SerializedName("Warranty")
    private String Warranty;

    @SerializedName("Wrnty")
    private String Wrnty;

    /**
     * Not annotated, so Gson maps this field under its own name, "isSearchLovRequired". Unlike the
     * response fields, it starts as the empty string rather than null, and it is the only field
     * with a setter.
     */
    private String isSearchLovRequired = "";

    public String getMobileNo() {
        return Mobno;
    }

    public String getModel() {
        return Model;
    }

    public String getVpart() {
        return Vpart;
    }

    public String getDocumentdate() {
        return Documentdate;
    }

    public String getEngineNo() {
        return Engno;
    }

    public String getCustomerNo() {
        return Kunnr;
    }

    public String getChassisNo() {
        return Chsno;
    }

    public String getAddress() {
        return Addrs;
    }

    public String getRepdt() {
        return Repdt;
    }

    public String getReptm() {
        return Reptm;
    }

    public String getKmter() {
        return Kmetr;
    }

    public String getZhour() {
        return Zhour;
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

    public String getPostalCode() {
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

    public String getSognm() {
        return Sognm;
    }

    public String getEstim() {
        return Estim;
    }

    /**
     * getSername and getSerphone return the "Sernm" and "Serph" values, and getQuotetNo returns
     * "Qutno".
     */
    public String getSername() {
        return Sernm;
    }

    public String getSerphone() {
        return Serph;
    }

    public String getDbmNo() {
        return Dbmno;
    }

    public String getQuotetNo() {
        return Qutno;
    }

    public String getFleetCounterUnit() {
        return Fleetcounterunit;
    }

    public String getAwtyp() {
        return Awtyp;
    }

    public String getSdate() {
        return Sdate;
    }

    public String getStime() {
        return Stime;
    }

    public String getFailDate() {
        return Faildate;
    }

    public String getSaldat() {
        return Saldat;
    }

    public String getVehicleRegNo() {
        return Vhreg;
    }

    public String getCustomerName() {
        return Name1;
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

    public String getQstat() {
        return Qstat;
    }

    public String getGstno() {
        return Gstno;
    }

    public String getSapgstn() {
        return Sapgstn;
    }

    public String getWarranty() {
        return Warranty;
    }

    public String getWrnty() {
        return Wrnty;
    }

    public String getIsSearchLovRequired() {
        return isSearchLovRequired;
    }

    public void setIsSearchLovRequired(String isSearchLovRequired) {
        this.isSearchLovRequired = isSearchLovRequired;
    }
}
