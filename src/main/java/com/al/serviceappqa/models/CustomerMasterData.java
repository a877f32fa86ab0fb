/*
 * Holds one customer master record: twenty-nine Strings that Gson parses from the keys named in
 * the annotations. Most fields carry the same name as their JSON key, but several take a different
 * Java name and depend on the annotation alone. Only Ljcrd starts as an empty string; every other
 * field is null when its key is absent. The getters and setters pass values through unchanged.
 * They are listed in alphabetical order, which differs from the order of the fields.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerMasterData {

    /**
     * Gson matches the quoted key exactly, including its capitals, so a key that differs only in
     * case from the response is silently left null.
     */
    @SerializedName("Addrs")
    private String Addrs;

    @SerializedName("City1")
    private String City1;

    @SerializedName("City2")
    private String City2;

    @SerializedName("Country")
    private String Country;

    @SerializedName("Cumrd")
    private String Cumrd;

    @SerializedName("Engcode")
    private String Engcode;

    @SerializedName("HouseNum1")
    private String HouseNum1;

    /**
     * The field is named in lower case while the JSON key is "Email"; only the annotation links
     * the two, so removing it would stop this value being read.
     */
    @SerializedName("Email")
    private String email;

    @SerializedName("ISrpid")
    private String ISrpid;

    @SerializedName("Kmetr")
    private String Kmetr;

    @SerializedName("Kunnr")
    private String Kunnr;

    @SerializedName("Licext")
    private String Licext;

    /**
     * Defaults to "", so a missing key gives an empty string rather than null; this is the only
     * field in the class with a default.
     */
    @SerializedName("Ljcrd")
    private String Ljcrd = "";

    @SerializedName("Message")
    private String Message;

    @SerializedName("Mobno")
    private String Mobno;

    @SerializedName("Model")
    private String Model;

    @SerializedName("Name1")
    private String Name1;

    @SerializedName("PostCode1")
    private String PostCode1;

    /**
     * Here the Java name is in lower case while the key "Fleetcounterunit" is not, so the
     * annotation is required for the value to be read.
     */
    @SerializedName("Fleetcounterunit")
    private String fleetcounterunit;

    /**
     * The key "Regdt" maps to the camel-case field regDt, which is read by getRegDt.
     */
    @SerializedName("Regdt")
    private String regDt;

    @SerializedName("Region")
    private String Region;

    /**
     * The lower-case field saldt is filled from the key "Saldt".
     */
    @SerializedName("Saldt")
    private String saldt;

    /**
     * The field name has no relation to its key "Vkorg"; getSalesorg and setSalesorg reach the
     * value through this field, so the annotation is what connects them to the response.
     */
    @SerializedName("Vkorg")
    private String salesorg;

    @SerializedName("Stext")
    private String Stext;

    @SerializedName("Street")
    private String Street;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Vhcle")
    private String Vhcle;

    @SerializedName("Vhvin")
    private String Vhvin;

    /**
     * The lower-case field vpart is filled from the key "Vpart" only through this annotation.
     */
    @SerializedName("Vpart")
    private String vpart;

    @SerializedName("Werks")
    private String Werks;

    @SerializedName("Wname")
    private String Wname;

    public String getAddrs() {
        return Addrs;
    }

    public String getCity1() {
        return City1;
    }

    public String getCity2() {
        return City2;
    }

    public String getCountry() {
        return Country;
    }

    public String getCumrd() {
        return Cumrd;
    }

    /**
     * Returns the value read from the key "Email", or null if it was missing.
     */
    public String getEmail() {
        return email;
    }

    public String getEngcode() {
        return Engcode;
    }

    public String getFleetcounterunit() {
        return fleetcounterunit;
    }

    public String getHouseNum1() {
        return HouseNum1;
    }

    public String getISrpid() {
        return ISrpid;
    }

    public String getKmetr() {
        return Kmetr;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public String getLicext() {
        return Licext;
    }

    /**
     * Returns "" when the response lacked this key, unless a caller has stored null through
     * setLjcrd.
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

    public String getModel() {
        return Model;
    }

    public String getName1() {
        return Name1;
    }

    public String getPostCode1() {
        return PostCode1;
    }

    public String getRegDt() {
        return regDt;
    }

    public String getRegion() {
        return Region;
    }

    public String getSaldt() {
        return saldt;
    }

    /**
     * Returns the value read from "Vkorg"; no key named "salesorg" is read.
     */
    public String getSalesorg() {
        return salesorg;
    }

    public String getStext() {
        return Stext;
    }

    public String getStreet() {
        return Street;
    }

    public String getType() {
        return Type;
    }

    public String getVhcle() {
        return Vhcle;
    }

    public String getVhvin() {
        return Vhvin;
    }

    public String getVpart() {
        return vpart;
    }

    public String getWerks() {
        return Werks;
    }

    public String getWname() {
        return Wname;
    }

    public void setAddrs(String addrs) {
        Addrs = addrs;
    }

    public void setCity1(String city1) {
        City1 = city1;
    }

    public void setCity2(String city2) {
        City2 = city2;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCumrd(String cumrd) {
        Cumrd = cumrd;
    }

    /**
     * The this. prefix is needed because the parameter shadows the field; the same holds for each
     * setter below whose parameter has its field's name.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setEngcode(String engcode) {
        Engcode = engcode;
    }

    public void setFleetcounterunit(String fleetcounterunit) {
        this.fleetcounterunit = fleetcounterunit;
    }

    public void setHouseNum1(String houseNum1) {
        HouseNum1 = houseNum1;
    }

    public void setISrpid(String ISrpid) {
        this.ISrpid = ISrpid;
    }

    public void setKmetr(String kmetr) {
        Kmetr = kmetr;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public void setLicext(String licext) {
        Licext = licext;
    }

    /**
     * Accepts any value, including null, which replaces the empty-string default.
     */
    public void setLjcrd(String ljcrd) {
        Ljcrd = ljcrd;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMobno(String mobno) {
        Mobno = mobno;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public void setPostCode1(String postCode1) {
        PostCode1 = postCode1;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public void setSaldt(String saldt) {
        this.saldt = saldt;
    }

    /**
     * Stores the value that would be written out under the key "Vkorg" when this object is
     * serialized.
     */
    public void setSalesorg(String salesorg) {
        this.salesorg = salesorg;
    }

    public void setStext(String stext) {
        Stext = stext;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVhcle(String vhcle) {
        Vhcle = vhcle;
    }

    public void setVhvin(String vhvin) {
        Vhvin = vhvin;
    }

    public void setVpart(String vpart) {
        this.vpart = vpart;
    }

    public void setWerks(String werks) {
        Werks = werks;
    }

    /**
     * Like the other setters, this one stores the value without any check, so empty strings and
     * null are kept as given.
     */
    public void setWname(String wname) {
        Wname = wname;
    }
}
