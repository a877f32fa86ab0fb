/*
 * Holds one row of a quote response that Gson maps from thirty-nine JSON keys. The keys mix fields
 * named for dates, people, addresses and warranty with item, tax and total fields. Every field is
 * a String that starts as "", so an omitted key reads back as an empty string, while an explicit
 * JSON null still overwrites a field with null. Every field except Totalcost is read-only after
 * parsing; only the six labour, lube and part total and tax fields have setters.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class QuoteItemsModel {

    @SerializedName("Type")
    private String Type = "";

    @SerializedName("Message")
    private String Message = "";

    @SerializedName("Plannedcompitiondt")
    private String Plannedcompitiondt = "";

    @SerializedName("Plancomplitiontime")
    private String Plancomplitiontime = "";

    @SerializedName("Jobtype")
    private String Jobtype = "";

    @SerializedName("Failuredate")
    private String Failuredate = "";

    @SerializedName("Lfdte")
    private String Lfdte = "";

    @SerializedName("Service_nm")
    private String Service_nm = "";

    @SerializedName("Tech_nm")
    private String Tech_nm = "";

    @SerializedName("Supervisor_nm")
    private String Supervisor_nm = "";

    /**
     * GSTno reads "" when absent, so a caller checking for a number should test isEmpty() rather
     * than null.
     */
    @SerializedName("GSTno")
    private String GSTno = "";

    @SerializedName("Service_ad")
    private String Service_ad = "";

    @SerializedName("Tech_ad")
    private String Tech_ad = "";

    @SerializedName("Supervisor")
    private String Supervisor = "";

    /**
     * Warranty and WarrantyType are two separate strings, and nothing here checks that they agree.
     */
    @SerializedName("Warranty")
    private String Warranty = "";

    @SerializedName("WarrantyType")
    private String WarrantyType = "";

    @SerializedName("CustomerVoiceName")
    private String CustomerVoiceName = "";

    @SerializedName("Itemcat")
    private String Itemcat = "";

    @SerializedName("Materialgrp")
    private String Materialgrp = "";

    @SerializedName("Jobnumber")
    private String Jobnumber = "";

    /**
     * Quantity, Labourvalue and Amount are text, so arithmetic needs parsing first.
     * Double.parseDouble("") throws NumberFormatException, so the "" default of an omitted key
     * must be checked before converting.
     */
    @SerializedName("Quantity")
    private String Quantity = "";

    @SerializedName("Labourvalue")
    private String Labourvalue = "";

    @SerializedName("Partno")
    private String Partno = "";

    @SerializedName("Description")
    private String Description = "";

    @SerializedName("ItemNo")
    private String ItemNo = "";

    @SerializedName("Amount")
    private String Amount = "";

    @SerializedName("Unit")
    private String Unit = "";

    /**
     * Indlabtax, Indlubetax and Indparttax are JSON keys distinct from Labortax, Lubetax and
     * Parttax below, and each is read and stored on its own.
     */
    @SerializedName("Indlabtax")
    private String Indlabtax = "";

    @SerializedName("Indlubetax")
    private String Indlubetax = "";

    @SerializedName("Indparttax")
    private String Indparttax = "";

    @SerializedName("JobDesc")
    private String JobDesc = "";

    /**
     * Parsed totals can be replaced in place through the six setters. Totalcost is never derived
     * from them, so after setLabortotal("500"), getTotalcost still returns the value Gson read.
     */
    @SerializedName("Labortotal")
    private String Labortotal = "";

    @SerializedName("Labortax")
    private String Labortax = "";

    @SerializedName("Lubetotal")
    private String Lubetotal = "";

    @SerializedName("Lubetax")
    private String Lubetax = "";

    @SerializedName("Parttotal")
    private String Parttotal = "";

    @SerializedName("Parttax")
    private String Parttax = "";

    @SerializedName("Totalcost")
    private String Totalcost = "";

    /**
     * Addrs is a separate key from Service_ad and Tech_ad.
     */
    @SerializedName("Addrs")
    private String Addrs = "";

    public String getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public String getPlannedcompitiondt() {
        return Plannedcompitiondt;
    }

    public String getPlancomplitiontime() {
        return Plancomplitiontime;
    }

    public String getJobtype() {
        return Jobtype;
    }

    public String getFailuredate() {
        return Failuredate;
    }

    public String getLfdte() {
        return Lfdte;
    }

    public String getService_nm() {
        return Service_nm;
    }

    public String getTech_nm() {
        return Tech_nm;
    }

    public String getSupervisor_nm() {
        return Supervisor_nm;
    }

    public String getGSTno() {
        return GSTno;
    }

    public String getService_ad() {
        return Service_ad;
    }

    public String getTech_ad() {
        return Tech_ad;
    }

    public String getSupervisor() {
        return Supervisor;
    }

    public String getWarranty() {
        return Warranty;
    }

    public String getWarrantyType() {
        return WarrantyType;
    }

    public String getCustomerVoiceName() {
        return CustomerVoiceName;
    }

    public String getItemcat() {
        return Itemcat;
    }

    public String getMaterialgrp() {
        return Materialgrp;
    }

    public String getJobnumber() {
        return Jobnumber;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getLabourvalue() {
        return Labourvalue;
    }

    public String getPartno() {
        return Partno;
    }

    public String getDescription() {
        return Description;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public String getAmount() {
        return Amount;
    }

    public String getUnit() {
        return Unit;
    }

    public String getIndlabtax() {
        return Indlabtax;
    }

    public String getIndlubetax() {
        return Indlubetax;
    }

    public String getIndparttax() {
        return Indparttax;
    }

    public String getJobDesc() {
        return JobDesc;
    }

    public String getLabortotal() {
        return Labortotal;
    }

    /**
     * Overwrites only the parsed Labortotal and leaves Lubetotal, Parttotal and Totalcost as they
     * were.
     */
    public void setLabortotal(String labortotal) {
        Labortotal = labortotal;
    }

    public String getLabortax() {
        return Labortax;
    }

    public void setLabortax(String labortax) {
        Labortax = labortax;
    }

    public String getLubetotal() {
        return Lubetotal;
    }

    public void setLubetotal(String lubetotal) {
        Lubetotal = lubetotal;
    }

    public String getLubetax() {
        return Lubetax;
    }

    public void setLubetax(String lubetax) {
        Lubetax = lubetax;
    }

    public String getParttotal() {
        return Parttotal;
    }

    public void setParttotal(String parttotal) {
        Parttotal = parttotal;
    }

    public String getParttax() {
        return Parttax;
    }

    public void setParttax(String parttax) {
        Parttax = parttax;
    }

    public String getTotalcost() {
        return Totalcost;
    }

    public String getAddrs() {
        return Addrs;
    }
}
