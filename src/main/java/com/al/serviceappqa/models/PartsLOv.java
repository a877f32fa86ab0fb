/*
 * Maps one JSON row onto String fields, each bound by @SerializedName to a capitalised key while
 * the Java fields are mostly lower-case, so renaming a field is harmless but editing an annotation
 * changes which key is read. No field has an initializer and there is no explicit constructor, so
 * any key absent from the JSON leaves its field null. Plain row keys such as Part1 and Srpid sit
 * beside the I-prefixed keys IPart1 to IPart5 and ISrpid in the same object.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class PartsLOv {
    /**
     * Gson matches keys case-sensitively, so only "Mandt" fills mandt; a lower-case "mandt" in the
     * JSON is ignored.
     */
    @SerializedName("Mandt")
    private String mandt;
    @SerializedName("Brcode")
    private String brcode;
    @SerializedName("Cname")
    private String cname;
    @SerializedName("Area")
    private String area;
    @SerializedName("Srpid")
    private String srpid;
    @SerializedName("Doutlet")
    private String doutlet;
    @SerializedName("Brnam")
    private String brnam;
    @SerializedName("Part1")
    private String part1;
    @SerializedName("Matkl")
    private String matkl;
    @SerializedName("Wgbez")
    private String wgbez;
    @SerializedName("Maktx")
    private String maktx;
    @SerializedName("Lbkum")
    private String lbkum;
    /**
     * Values such as rate are kept exactly as the JSON text, untrimmed and unparsed; a caller
     * turning one into a number must handle null and non-numeric text.
     */
    @SerializedName("Rate")
    private String rate;
    @SerializedName("Plant")
    private String plant;
    @SerializedName("Type")
    private String type;
    @SerializedName("Message")
    private String message;
    /**
     * Since noCount is a String, Gson's String handling turns a JSON number or boolean here into
     * its text form rather than rejecting it.
     */
    @SerializedName("NoCount")
    private String noCount;
    /**
     * The field keeps the key's capital B, and its setter assigns without this. because the
     * lower-case parameter does not shadow it.
     */
    @SerializedName("Baseunitofmeasure")
    private String Baseunitofmeasure;

    /**
     * iPart1 and iSrpid are separate from part1 and srpid above; a row carrying "Part1" leaves
     * iPart1 null, and one carrying "IPart1" leaves part1 null.
     */
    @SerializedName("IPart1")
    private String iPart1;
    @SerializedName("IPart2")
    private String iPart2;
    @SerializedName("IPart3")
    private String iPart3;
    @SerializedName("IPart4")
    private String iPart4;
    @SerializedName("IPart5")
    private String iPart5;
    @SerializedName("ISrpid")
    private String iSrpid;

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getBrcode() {
        return brcode;
    }

    public void setBrcode(String brcode) {
        this.brcode = brcode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSrpid() {
        return srpid;
    }

    public void setSrpid(String srpid) {
        this.srpid = srpid;
    }

    public String getDoutlet() {
        return doutlet;
    }

    public void setDoutlet(String doutlet) {
        this.doutlet = doutlet;
    }

    public String getBrnam() {
        return brnam;
    }

    public void setBrnam(String brnam) {
        this.brnam = brnam;
    }

    public String getPart1() {
        return part1;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getMatkl() {
        return matkl;
    }

    public void setMatkl(String matkl) {
        this.matkl = matkl;
    }

    public String getWgbez() {
        return wgbez;
    }

    public void setWgbez(String wgbez) {
        this.wgbez = wgbez;
    }

    public String getMaktx() {
        return maktx;
    }

    public void setMaktx(String maktx) {
        this.maktx = maktx;
    }

    public String getLbkum() {
        return lbkum;
    }

    public void setLbkum(String lbkum) {
        this.lbkum = lbkum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNoCount() {
        return noCount;
    }

    public void setNoCount(String noCount) {
        this.noCount = noCount;
    }

    public String getBaseunitofmeasure() {
        return Baseunitofmeasure;
    }

    public void setBaseunitofmeasure(String baseunitofmeasure) {
        Baseunitofmeasure = baseunitofmeasure;
    }


    /**
     * Accessors capitalise the I (getIPart1) though the fields start lower-case; only Java callers
     * see these names, since Gson reads the fields.
     */
    public String getIPart1() {
        return iPart1;
    }

    public void setIPart1(String IPart1) {
        this.iPart1 = IPart1;
    }

    public String getIPart2() {
        return iPart2;
    }

    public void setIPart2(String IPart2) {
        this.iPart2 = IPart2;
    }

    public String getIPart3() {
        return iPart3;
    }

    public void setIPart3(String IPart3) {
        this.iPart3 = IPart3;
    }

    public String getIPart4() {
        return iPart4;
    }

    public void setIPart4(String IPart4) {
        this.iPart4 = IPart4;
    }

    public String getIPart5() {
        return iPart5;
    }

    public void setIPart5(String IPart5) {
        this.iPart5 = IPart5;
    }

    public String getISrpid() {
        return iSrpid;
    }

    public void setISrpid(String ISrpid) {
        this.iSrpid = ISrpid;
    }
}
