/*
 * Holds one advisor row as fourteen Strings that Gson reads from the keys named in the
 * annotations. No field has a default, so any absent key stays null. Message and Type are stored
 * next to the data fields. The getters and setters pass values through unchanged, and toString
 * dumps every field at once.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerAdvisorModel {

    /**
     * Gson links each field to the quoted key, not to the field name; editing the quoted string,
     * including its capitals, changes which JSON value is read.
     */
    @SerializedName("Abkrs")
    private String Abkrs;

    @SerializedName("Btrtl")
    private String Btrtl;

    @SerializedName("Bukrs")
    private String Bukrs;

    @SerializedName("Ename")
    private String Ename;

    @SerializedName("ISrpid")
    private String ISrpid;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Orgeh")
    private String Orgeh;

    @SerializedName("Pernr")
    private String Pernr;

    @SerializedName("Persg")
    private String Persg;

    @SerializedName("Persk")
    private String Persk;

    @SerializedName("Plans")
    private String Plans;

    @SerializedName("Plstx")
    private String Plstx;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Werks")
    private String Werks;

    /**
     * Getters return the raw parsed value; nothing is trimmed or checked.
     */
    public String getAbkrs() {
        return Abkrs;
    }

    public String getBtrtl() {
        return Btrtl;
    }

    public String getBukrs() {
        return Bukrs;
    }

    public String getEname() {
        return Ename;
    }

    public String getISrpid() {
        return ISrpid;
    }

    public String getMessage() {
        return Message;
    }

    public String getOrgeh() {
        return Orgeh;
    }

    public String getPernr() {
        return Pernr;
    }

    public String getPersg() {
        return Persg;
    }

    public String getPersk() {
        return Persk;
    }

    public String getPlans() {
        return Plans;
    }

    public String getPlstx() {
        return Plstx;
    }

    public String getType() {
        return Type;
    }

    public String getWerks() {
        return Werks;
    }

    public void setAbkrs(String abkrs) {
        Abkrs = abkrs;
    }

    public void setBtrtl(String btrtl) {
        Btrtl = btrtl;
    }

    public void setBukrs(String bukrs) {
        Bukrs = bukrs;
    }

    public void setEname(String ename) {
        Ename = ename;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is needed; without it the
     * assignment would only overwrite the parameter and the field would stay unchanged.
     */
    public void setISrpid(String ISrpid) {
        this.ISrpid = ISrpid;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setOrgeh(String orgeh) {
        Orgeh = orgeh;
    }

    public void setPernr(String pernr) {
        Pernr = pernr;
    }

    public void setPersg(String persg) {
        Persg = persg;
    }

    public void setPersk(String persk) {
        Persk = persk;
    }

    public void setPlans(String plans) {
        Plans = plans;
    }

    public void setPlstx(String plstx) {
        Plstx = plstx;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setWerks(String werks) {
        Werks = werks;
    }

    /**
     * Builds one line with all fourteen fields, in an order different from the declarations and
     * led by Plans. Null fields print as "null", so with only Plans set to "P1" the text starts
     * "ClassPojo [Plans = P1, Abkrs = null". A field added to the class must also be added here by
     * hand.
     */
    @Override
    public String toString() {
        return "ClassPojo [Plans = " + Plans + ", Abkrs = " + Abkrs + ", Ename = " + Ename + ", Message = " + Message + ", Type = " + Type + ", Pernr = " + Pernr + ", Plstx = " + Plstx + ", Persk = " + Persk + ", ISrpid = " + ISrpid + ", Orgeh = " + Orgeh + ", Bukrs = " + Bukrs + ", Werks = " + Werks + ", Persg = " + Persg + ", Btrtl = " + Btrtl + "]";
    }

}
