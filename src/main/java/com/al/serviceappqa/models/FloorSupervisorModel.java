package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class FloorSupervisorModel {

    @SerializedName("ISrpid")
    private String ISrpid;

    @SerializedName("Pernr")
    private String Pernr;

    @SerializedName("Ename")
    private String Ename;

    @SerializedName("Plans")
    private String Plans;

    @SerializedName("Plstx")
    private String Plstx;

    @SerializedName("Werks")
    private String Werks;

    @SerializedName("Btrtl")
    private String Btrtl;

    @SerializedName("Persg")
    private String Persg;

    @SerializedName("Persk")
    private String Persk;

    @SerializedName("Abkrs")
    private String Abkrs;

    @SerializedName("Bukrs")
    private String Bukrs;

    @SerializedName("Orgeh")
    private String Orgeh;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Message")
    private String Message;

    public String getISrpid() {
        return ISrpid;
    }

    public void setISrpid(String iSrpid) {
        ISrpid = iSrpid;
    }

    public String getPernr() {
        return Pernr;
    }

    public void setPernr(String pernr) {
        Pernr = pernr;
    }

    public String getEname() {
        return Ename;
    }

    public void setEname(String ename) {
        Ename = ename;
    }

    public String getPlans() {
        return Plans;
    }

    public void setPlans(String plans) {
        Plans = plans;
    }

    public String getPlstx() {
        return Plstx;
    }

    public void setPlstx(String plstx) {
        Plstx = plstx;
    }

    public String getWerks() {
        return Werks;
    }

    public void setWerks(String werks) {
        Werks = werks;
    }

    public String getBtrtl() {
        return Btrtl;
    }

    public void setBtrtl(String btrtl) {
        Btrtl = btrtl;
    }

    public String getPersg() {
        return Persg;
    }

    public void setPersg(String persg) {
        Persg = persg;
    }

    public String getPersk() {
        return Persk;
    }

    public void setPersk(String persk) {
        Persk = persk;
    }

    public String getAbkrs() {
        return Abkrs;
    }

    public void setAbkrs(String abkrs) {
        Abkrs = abkrs;
    }

    public String getBukrs() {
        return Bukrs;
    }

    public void setBukrs(String bukrs) {
        Bukrs = bukrs;
    }

    public String getOrgeh() {
        return Orgeh;
    }

    public void setOrgeh(String orgeh) {
        Orgeh = orgeh;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
