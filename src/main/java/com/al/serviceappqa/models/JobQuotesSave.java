/*
 * Builds a request body that Gson turns into JSON. Callers fill the header through the setters and
 * add lines to the TVbapSet and TJobSet lists before serializing. Every header field starts as the
 * empty string, and Gson by default writes only non-null fields, so an unset field is still sent
 * as "" while a field set to null is left out. Most setters have no getter, so those values are
 * reachable only through the serialized output. setDbmno writes two fields at once, so the order
 * of calls to it and to setVbeln decides what Vbeln holds.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Job quote request body (header, item lines, job lines); posted as JobCardPostRoot. */
public class JobQuotesSave {

    /**
     * The I-prefixed keys are separate from the unprefixed ones. For example, ISrpid and Srpid are
     * two fields with two setters, and setting one leaves the other as it was.
     */
    @SerializedName("ICheck")
    private String ICheck = "";

    @SerializedName("Qutno")
    private String Qutno = "";

    @SerializedName("ISrpid")
    private String ISrpid = "";

    @SerializedName("Appdt")
    private String Appdt = "";

    @SerializedName("Apptm")
    private String Apptm = "";

    @SerializedName("Repdt")
    private String Repdt = "";

    @SerializedName("Reptm")
    private String Reptm = "";

    @SerializedName("Vbeln")
    private String Vbeln = "";

    /**
     * This field, like Fertig_dat and Fertig_time, is a plain string, so whatever date or time
     * format the caller passes is sent unchanged.
     */
    @SerializedName("Zzfailure_dt")
    private String Zzfailure_dt = "";

    @SerializedName("Fertig_time")
    private String Fertig_time = "";

    @SerializedName("Fertig_dat")
    private String Fertig_dat = "";

    @SerializedName("ICustvoice")
    private String ICustvoice = "";

    @SerializedName("Qmnum")
    private String Qmnum = "";

    @SerializedName("Dbmno")
    private String Dbmno = "";

    @SerializedName("Sourc")
    private String Sourc = "";

    @SerializedName("Srpid")
    private String Srpid = "";

    @SerializedName("Engno")
    private String Engno = "";

    @SerializedName("Chsno")
    private String Chsno = "";

    @SerializedName("Vhreg")
    private String Vhreg = "";

    @SerializedName("Model")
    private String Model = "";

    @SerializedName("Kunnr")
    private String Kunnr = "";

    @SerializedName("Name1")
    private String Name1 = "";

    @SerializedName("Mobno")
    private String Mobno = "";

    @SerializedName("Addrs")
    private String Addrs = "";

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

    @SerializedName("Drvnm")
    private String Drvnm = "";

    @SerializedName("Drvph")
    private String Drvph = "";

    @SerializedName("Kmetr")
    private String Kmetr = "";

    @SerializedName("Zhour")
    private String Zhour = "";

    @SerializedName("Dlrcd")
    private String Dlrcd = "";

    @SerializedName("Dlrnm")
    private String Dlrnm = "";

    @SerializedName("Saorg")
    private String Saorg = "";

    @SerializedName("Sognm")
    private String Sognm = "";

    @SerializedName("Estim")
    private String Estim = "";

    @SerializedName("Sernm")
    private String Sernm = "";

    @SerializedName("Serph")
    private String Serph = "";

    @SerializedName("Vkgrp")
    private String Vkgrp = "";

    @SerializedName("Vkbur")
    private String Vkbur = "";

    @SerializedName("Awtyp")
    private String Awtyp = "";

    @SerializedName("Zzscpnm")
    private String Zzscpnm = "";

    @SerializedName("Zzscpph")
    private String Zzscpph = "";

    @SerializedName("Service_nm")
    private String Service_nm = "";

    @SerializedName("Service_ad")
    private String Service_ad = "";

    @SerializedName("Tech_nm")
    private String Tech_nm = "";

    @SerializedName("Tech_ad")
    private String Tech_ad = "";

    @SerializedName("Supervisor")
    private String Supervisor = "";

    /**
     * The key is "GSTno", a different spelling from the "Gstno" key that JobQuotes and
     * InwardedVehiclesModel read. A value taken from them has to be placed here through setGSTno.
     */
    @SerializedName("GSTno")
    private String GSTno = "";

    /**
     * Starts as an empty list, so a request with no item lines still carries an empty "TVbapSet"
     * array. It becomes null only if settVbapSet is given null, and in that case Gson drops the
     * key.
     */
    @SerializedName("TVbapSet")
    private ArrayList<TVbapSet> tVbapSet = new ArrayList<>();

    /**
     * Starts empty like tVbapSet, so "TJobSet" is sent as an empty array when no job lines are
     * added.
     */
    @SerializedName("TJobSet")
    private ArrayList<TJobSet> tJobSet = new ArrayList<>();

    public String getICheck() {
        return ICheck;
    }

    public void setICheck(String iCheck) {
        ICheck = iCheck;
    }

    public String getQutno() {
        return Qutno;
    }

    public void setQutno(String qutno) {
        Qutno = qutno;
    }

    public String getISrpid() {
        return ISrpid;
    }

    public void setISrpid(String iSrpid) {
        ISrpid = iSrpid;
    }

    public String getAppdt() {
        return Appdt;
    }

    public void setAppdt(String appdt) {
        Appdt = appdt;
    }

    public String getApptm() {
        return Apptm;
    }

    public void setApptm(String apptm) {
        Apptm = apptm;
    }

    public String getRepdt() {
        return Repdt;
    }

    public void setRepdt(String repdt) {
        Repdt = repdt;
    }

    public String getReptm() {
        return Reptm;
    }

    public void setReptm(String reptm) {
        Reptm = reptm;
    }

    /**
     * Also returns the value copied in by setDbmno, since Dbmno itself has no getter.
     */
    public String getVbeln() {
        return Vbeln;
    }

    public void setVbeln(String vbeln) {
        Vbeln = vbeln;
    }

    // the order number, sent as both Dbmno and Vbeln
    public void setDbmno(String dbmno) {
        Dbmno = dbmno;
        // This overwrites any earlier setVbeln value. For example, setVbeln("A") then
        // setDbmno("B") leaves both fields at "B", while setDbmno("B") then setVbeln("A") leaves
        // Dbmno at "B" and Vbeln at "A".
        Vbeln = dbmno;
    }

    public String getZzfailure_dt() {
        return Zzfailure_dt;
    }

    public void setZzfailure_dt(String zzfailure_dt) {
        Zzfailure_dt = zzfailure_dt;
    }

    public String getFertig_time() {
        return Fertig_time;
    }

    public void setFertig_time(String fertig_time) {
        Fertig_time = fertig_time;
    }

    public String getFertig_dat() {
        return Fertig_dat;
    }

    public void setFertig_dat(String fertig_dat) {
        Fertig_dat = fertig_dat;
    }

    /**
     * This setter and the ones after it, up to setGSTno, are write-only: this class never reads
     * those fields back, and they leave only through serialization.
     */
    public void setICustvoice(String iCustvoice) {
        ICustvoice = iCustvoice;
    }

    public void setQmnum(String qmnum) {
        Qmnum = qmnum;
    }

    public void setSourc(String sourc) {
        Sourc = sourc;
    }

    public void setSrpid(String srpid) {
        Srpid = srpid;
    }

    public void setEngno(String engno) {
        Engno = engno;
    }

    public void setChsno(String chsno) {
        Chsno = chsno;
    }

    public void setVhreg(String vhreg) {
        Vhreg = vhreg;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public void setMobno(String mobno) {
        Mobno = mobno;
    }

    public void setAddrs(String addrs) {
        Addrs = addrs;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setPstlz(String pstlz) {
        Pstlz = pstlz;
    }

    public void setDrvnm(String drvnm) {
        Drvnm = drvnm;
    }

    public void setDrvph(String drvph) {
        Drvph = drvph;
    }

    public void setKmetr(String kmetr) {
        Kmetr = kmetr;
    }

    public void setZhour(String zhour) {
        Zhour = zhour;
    }

    public void setDlrcd(String dlrcd) {
        Dlrcd = dlrcd;
    }

    public void setDlrnm(String dlrnm) {
        Dlrnm = dlrnm;
    }

    public void setSaorg(String saorg) {
        Saorg = saorg;
    }

    public void setSognm(String sognm) {
        Sognm = sognm;
    }

    public void setEstim(String estim) {
        Estim = estim;
    }

    public void setSernm(String sernm) {
        Sernm = sernm;
    }

    public void setSerph(String serph) {
        Serph = serph;
    }

    public void setVkgrp(String vkgrp) {
        Vkgrp = vkgrp;
    }

    public void setVkbur(String vkbur) {
        Vkbur = vkbur;
    }

    public void setAwtyp(String awtyp) {
        Awtyp = awtyp;
    }

    public void setZzscpnm(String zzscpnm) {
        Zzscpnm = zzscpnm;
    }

    public void setZzscpph(String zzscpph) {
        Zzscpph = zzscpph;
    }

    public void setService_nm(String service_nm) {
        Service_nm = service_nm;
    }

    public void setService_ad(String service_ad) {
        Service_ad = service_ad;
    }

    public void setTech_nm(String tech_nm) {
        Tech_nm = tech_nm;
    }

    public void setTech_ad(String tech_ad) {
        Tech_ad = tech_ad;
    }

    public void setSupervisor(String supervisor) {
        Supervisor = supervisor;
    }

    public void setGSTno(String gSTno) {
        GSTno = gSTno;
    }

    /**
     * Returns the live list, not a copy, so lines added to it go straight into the request body.
     */
    public ArrayList<TVbapSet> gettVbapSet() {
        return tVbapSet;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list also change
     * what gets serialized.
     */
    public void settVbapSet(ArrayList<TVbapSet> tVbapSet) {
        this.tVbapSet = tVbapSet;
    }

    public ArrayList<TJobSet> gettJobSet() {
        return tJobSet;
    }

    public void settJobSet(ArrayList<TJobSet> tJobSet) {
        this.tJobSet = tJobSet;
    }
}
