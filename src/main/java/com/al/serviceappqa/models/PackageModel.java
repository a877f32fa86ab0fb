/*
 * Maps one item of the "results" array under PackageD onto String fields, each bound by
 * @SerializedName to a key of the same spelling. No field has an initializer, so Gson, using the
 * implicit default constructor, leaves any absent key as null rather than empty. Every value,
 * whatever it looks like, is stored as text, so any numeric use needs parsing by the caller.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class PackageModel {
    /**
     * Fields are capitalised like their keys, so setters with a lower-case parameter assign
     * without this., while setItemNetwr, setValue, setIVbeln and setItcat reuse the field name and
     * need this. to avoid assigning the parameter to itself.
     */
    @SerializedName("Type")
    private String Type;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Matnr")
    private String Matnr;
    @SerializedName("Matkl")
    private String Matkl;
    @SerializedName("Descr1")
    private String Descr1;
    @SerializedName("Itcatt")
    private String Itcatt;
    @SerializedName("Zmeng")
    private String Zmeng;
    @SerializedName("Labval")
    private String Labval;
    @SerializedName("Lbrcat")
    private String Lbrcat;
    @SerializedName("PackageIdExt")
    private String PackageIdExt;
    @SerializedName("PackageId")
    private String PackageId;

    @SerializedName("ItemNetwr")
    private String ItemNetwr;

    /**
     * IVbeln's accessors appear above its field; Java allows methods to use a field declared
     * later, and Gson binds by the field, so this placement has no effect.
     */
    public String getIVbeln() {
        return IVbeln;
    }

    public void setIVbeln(String IVbeln) {
        this.IVbeln = IVbeln;
    }

    @SerializedName("IVbeln")
    private String IVbeln;

    @SerializedName("Value")
    private String Value;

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

    public String getMatnr() {
        return Matnr;
    }

    public void setMatnr(String matnr) {
        Matnr = matnr;
    }

    public String getMatkl() {
        return Matkl;
    }

    public void setMatkl(String matkl) {
        Matkl = matkl;
    }

    public String getDescr1() {
        return Descr1;
    }

    public void setDescr1(String descr1) {
        Descr1 = descr1;
    }

    public String getItcatt() {
        return Itcatt;
    }

    public void setItcatt(String itcatt) {
        Itcatt = itcatt;
    }

    public String getZmeng() {
        return Zmeng;
    }

    public void setZmeng(String zmeng) {
        Zmeng = zmeng;
    }

    public String getItemNetwr() {
        return ItemNetwr;
    }

    public void setItemNetwr(String ItemNetwr) {
        this.ItemNetwr = ItemNetwr;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }



    public String getLabval() {
        return Labval;
    }

    public void setLabval(String labval) {
        Labval = labval;
    }

    public String getLbrcat() {
        return Lbrcat;
    }

    public void setLbrcat(String lbrcat) {
        Lbrcat = lbrcat;
    }

    public String getPackageIdExt() {
        return PackageIdExt;
    }

    public void setPackageIdExt(String packageIdExt) {
        PackageIdExt = packageIdExt;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    /**
     * Itcat is a separate field and key from Itcatt above; the two differ by one letter and Gson
     * fills each only from its own key.
     */
    @SerializedName("Itcat")
    private String Itcat;

    public String getItcat() {
        return Itcat;
    }

    public void setItcat(String Itcat) {
        this.Itcat = Itcat;
    }


}
