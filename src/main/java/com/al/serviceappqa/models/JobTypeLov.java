/*
 * Holds one job-type row that Gson fills from a "results" entry, taking each field from the JSON
 * key named in its annotation. The setters let code build or edit a row by hand. No field has an
 * initial value, unlike LabourLubeModel, so any key the server leaves out reads back as null
 * rather than as an empty string.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class JobTypeLov {

    /**
     * Field names start with a capital letter to match the JSON keys, while the accessors use
     * camel case, so getJobtype reads Jobtype.
     */
    @SerializedName("Jobtype")
    private String Jobtype;

    @SerializedName("Jobtypedesc")
    private String Jobtypedesc;

    @SerializedName("Ordertype")
    private String Ordertype;

    @SerializedName("Description")
    private String Description;

    @SerializedName("Jobnumber")
    private String Jobnumber;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Land")
    private String Land;

    @SerializedName("Claim")
    private String Claim;

    public String getJobtype() {
        return Jobtype;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment reaches the
     * field without a this prefix.
     */
    public void setJobtype(String jobtype) {
        Jobtype = jobtype;
    }

    public String getJobtypedesc() {
        return Jobtypedesc;
    }

    public void setJobtypedesc(String jobtypedesc) {
        Jobtypedesc = jobtypedesc;
    }

    public String getOrdertype() {
        return Ordertype;
    }

    public void setOrdertype(String ordertype) {
        Ordertype = ordertype;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getJobnumber() {
        return Jobnumber;
    }

    public void setJobnumber(String jobnumber) {
        Jobnumber = jobnumber;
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

    public String getLand() {
        return Land;
    }

    public void setLand(String land) {
        Land = land;
    }

    public String getClaim() {
        return Claim;
    }

    public void setClaim(String claim) {
        Claim = claim;
    }
}
