/*
 * Holds one customer voice row as twelve Strings that Gson parses from the annotated keys, plus a
 * map of extra properties that callers add by name. The String fields come only from the response
 * or from their setters. The map starts empty and grows through setAdditionalProperty or through
 * changes to the map that getAdditionalProperties returns. Missing JSON keys leave their String
 * fields null.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CustomerVoiceModel {

    /**
     * Java names here start in lower case, while the keys start with a capital, as in "ICustomer"
     * to iCustomer. The annotation is the only link between them, so the quoted strings must stay
     * exact.
     */
    @SerializedName("Awtyp")
    private String awtyp;

    @SerializedName("Custvoice")
    private String custvoice;

    @SerializedName("ICustomer")
    private String iCustomer;

    @SerializedName("IKunnr")
    private String iKunnr;

    @SerializedName("IMobno")
    private String iMobno;

    @SerializedName("ISrpid")
    private String iSrpid;

    @SerializedName("IStatus")
    private String iStatus;

    @SerializedName("IVehno")
    private String iVehno;

    @SerializedName("IVhidt")
    private String iVhidt;

    @SerializedName("Message")
    private String message;

    @SerializedName("PackageId")
    private String packageId;

    @SerializedName("Type")
    private String type;

    /**
     * Has no annotation, so Gson uses the field name "additionalProperties" as its key. Keys in
     * the response that match no field are ignored, not collected here, so the map holds only what
     * is added to it in code or found under that exact key.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Returns the map itself, so a caller that changes it changes this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getAwtyp() {
        return awtyp;
    }

    public String getCustvoice() {
        return custvoice;
    }

    public String getICustomer() {
        return iCustomer;
    }

    public String getIKunnr() {
        return iKunnr;
    }

    public String getIMobno() {
        return iMobno;
    }

    public String getISrpid() {
        return iSrpid;
    }

    public String getIStatus() {
        return iStatus;
    }

    public String getIVehno() {
        return iVehno;
    }

    public String getIVhidt() {
        return iVhidt;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getType() {
        return type;
    }

    /**
     * A repeated name replaces the earlier value, so calling with "x", 1 and then "x", 2 leaves
     * only x=2. The HashMap allows a null name or value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setAwtyp(String awtyp) {
        this.awtyp = awtyp;
    }

    public void setCustvoice(String custvoice) {
        this.custvoice = custvoice;
    }

    public void setICustomer(String iCustomer) {
        this.iCustomer = iCustomer;
    }

    public void setIKunnr(String iKunnr) {
        this.iKunnr = iKunnr;
    }

    public void setIMobno(String iMobno) {
        this.iMobno = iMobno;
    }

    public void setISrpid(String iSrpid) {
        this.iSrpid = iSrpid;
    }

    /**
     * Stores the value as given, with no check against any set of allowed values.
     */
    public void setIStatus(String iStatus) {
        this.iStatus = iStatus;
    }

    public void setIVehno(String iVehno) {
        this.iVehno = iVehno;
    }

    public void setIVhidt(String iVhidt) {
        this.iVhidt = iVhidt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Like the other setters, this one only assigns the field; the this. prefix is needed because
     * the parameter has the field's name.
     */
    public void setType(String type) {
        this.type = type;
    }
}
