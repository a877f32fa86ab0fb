/*
 * Holds one customer details row as ten Strings that Gson parses from the annotated keys. Nine
 * fields start as null, so an absent key leaves them null. Ljcrd is the only field that starts as
 * an empty string. Message and Type come in the same row as the data, and the accessors copy
 * values in and out unchanged.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerDetailsModel {

    /**
     * The quoted annotation string is the JSON key; the field name does not affect parsing.
     */
    @SerializedName("Engcode")
    private String Engcode;

    @SerializedName("ISrpid")
    private String ISrpid;

    @SerializedName("Kunnr")
    private String Kunnr;

    @SerializedName("Licext")
    private String Licext;

    /**
     * Starts as "", so a response without this key gives an empty string instead of null. The
     * other fields have no such default, and setLjcrd can still store null.
     */
    @SerializedName("Ljcrd")
    private String Ljcrd = "";

    @SerializedName("Message")
    private String Message;

    @SerializedName("Mobno")
    private String Mobno;

    @SerializedName("Name1")
    private String Name1;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Vhvin")
    private String Vhvin;

    public String getEngcode() {
        return Engcode;
    }

    public String getISrpid() {
        return ISrpid;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public String getLicext() {
        return Licext;
    }

    /**
     * Returns "" rather than null when the key was missing from the parsed response.
     */
    public String getLjcrd() {
        return Ljcrd;
    }

    public String getMessage() {
        return Message;
    }

    public String getMobno() {
        return Mobno;
    }

    public String getName1() {
        return Name1;
    }

    public String getType() {
        return Type;
    }

    public String getVhvin() {
        return Vhvin;
    }

    public void setEngcode(String engcode) {
        Engcode = engcode;
    }

    /**
     * The this. prefix is needed because the parameter shares the field's name; without it the
     * field would not change.
     */
    public void setISrpid(String ISrpid) {
        this.ISrpid = ISrpid;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public void setLicext(String licext) {
        Licext = licext;
    }

    public void setLjcrd(String ljcrd) {
        Ljcrd = ljcrd;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMobno(String mobno) {
        Mobno = mobno;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVhvin(String vhvin) {
        Vhvin = vhvin;
    }
}
