package com.al.serviceappqa.models;

import b.b.b.x.c_2;

/**
 * Holds one package line. No field has an initializer, so every getter returns null until its
 * setter runs. This differs from the "" defaults in OpenBookingModel.
 */
public class PackageModel {
    @c_2("Type")
    private String Type;
    @c_2("Message")
    private String Message;
    @c_2("Matnr")
    private String Matnr;
    @c_2("Matkl")
    private String Matkl;
    @c_2("Descr1")
    private String Descr1;
    /**
     * Itcatt and Itcat (declared further down) are separate fields with separate accessors.
     * Setting one leaves the other unchanged.
     */
    @c_2("Itcatt")
    private String Itcatt;
    @c_2("Zmeng")
    private String Zmeng;
    @c_2("Labval")
    private String Labval;
    @c_2("Lbrcat")
    private String Lbrcat;
    @c_2("PackageIdExt")
    private String PackageIdExt;
    @c_2("PackageId")
    private String PackageId;

    /**
     * ItemNetwr, Value, Zmeng and Labval are held as Strings. This class parses no numbers, so
     * callers must handle null or non-numeric text.
     */
    @c_2("ItemNetwr")
    private String ItemNetwr;

    public String getIVbeln() {
        return IVbeln;
    }

    public void setIVbeln(String IVbeln) {
        this.IVbeln = IVbeln;
    }

    /**
     * Declared after its accessors. Field order in Java has no effect on them.
     */
    @c_2("IVbeln")
    private String IVbeln;

    @c_2("Value")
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

    @c_2("Itcat")
    private String Itcat;

    public String getItcat() {
        return Itcat;
    }

    public void setItcat(String Itcat) {
        this.Itcat = Itcat;
    }


}
