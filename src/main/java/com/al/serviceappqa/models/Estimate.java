/*
 * One estimate row of the estimate search reply, filled by Gson from the keys named in each
 * @SerializedName. Every field starts as an empty string, so a key the reply leaves out reads as
 * "" instead of null. EstimateListAdapter.openEstimate copies many of these fields into
 * MainActivity's static selection and sends Drvph as an Intent extra.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class Estimate {

    @SerializedName("Vhreg")
    private String Vhreg = "";

    @SerializedName("Dbmno")
    private String Dbmno = "";

    @SerializedName("Qutno")
    private String Qutno = "";

    @SerializedName("Kunnr")
    private String Kunnr = "";

    /**
     * The key spelling ServiceCOntactName, with a capital O, must match the reply exactly. Any
     * other spelling leaves this field at its empty default.
     */
    @SerializedName("ServiceCOntactName")
    private String ServiceCOntactName = "";

    @SerializedName("Mobno")
    private String Mobno = "";

    @SerializedName("ServiceContactNum")
    private String ServiceContactNum = "";

    @SerializedName("Name1")
    private String Name1 = "";

    @SerializedName("Addrs")
    private String Addrs = "";

    @SerializedName("Dlrnm")
    private String Dlrnm = "";

    @SerializedName("Repdt")
    private String Repdt = "";

    @SerializedName("Reptm")
    private String Reptm = "";

    @SerializedName("Model")
    private String Model = "";

    @SerializedName("Engno")
    private String Engno = "";

    @SerializedName("Chsno")
    private String Chsno = "";

    @SerializedName("Estim")
    private String Estim = "";

    @SerializedName("Stats")
    private String Stats = "";

    @SerializedName("Kmetr")
    private String Kmetr = "";

    @SerializedName("FleetCounterUnit")
    private String FleetCounterUnit = "";

    @SerializedName("Country")
    private String Country = "";

    /**
     * Has a setter, so it can be changed after parsing. Its value is what openEstimate sends as
     * the drivNumEst extra.
     */
    @SerializedName("Drvph")
    private String Drvph = "";

    /**
     * Has no annotation, so Gson matches it by its own field name. Like the others it starts
     * empty.
     */
    private String isSearchLovRequired = "";

    public String getVhreg() {
        return Vhreg;
    }

    public String getDbmno() {
        return Dbmno;
    }

    public String getQutno() {
        return Qutno;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public String getServiceCOntactName() {
        return ServiceCOntactName;
    }

    public String getMobno() {
        return Mobno;
    }

    public String getServiceContactNum() {
        return ServiceContactNum;
    }

    public String getName1() {
        return Name1;
    }

    public String getAddrs() {
        return Addrs;
    }

    public String getDlrnm() {
        return Dlrnm;
    }

    public String getRepdt() {
        return Repdt;
    }

    public String getReptm() {
        return Reptm;
    }

    public String getModel() {
        return Model;
    }

    public String getEngno() {
        return Engno;
    }

    public String getChsno() {
        return Chsno;
    }

    public String getEstim() {
        return Estim;
    }

    public String getStats() {
        return Stats;
    }

    public String getKmetr() {
        return Kmetr;
    }

    public String getFleetCounterUnit() {
        return FleetCounterUnit;
    }

    public String getCountry() {
        return Country;
    }

    public String getDrvph() {
        return Drvph;
    }

    public void setDrvph(String drvph) {
        Drvph = drvph;
    }

    public String getIsSearchLovRequired() {
        return isSearchLovRequired;
    }

    public void setIsSearchLovRequired(String isSearchLovRequired) {
        this.isSearchLovRequired = isSearchLovRequired;
    }
}
