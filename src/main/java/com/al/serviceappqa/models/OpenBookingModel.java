/*
 * Carries one record of mostly String fields that Gson fills from, or writes to, a JSON object,
 * with each @SerializedName naming the key for its field and unannotated fields using their own
 * Java names. Records arrive in lists through OpenBookingsRoot and OpenBookingsD, and can also be
 * built positionally through the long constructor or filled field by field through the setters.
 * Every String field except Cumrd starts as an empty string, so keys the JSON leaves out read as
 * "" rather than null, while Cumrd and the two BigDecimal fields are null by default. Nothing here
 * validates, trims or converts values.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OpenBookingModel {
    /**
     * Gson calls this no-argument constructor when one exists, so field initializers run before
     * parsing; a key absent from the JSON keeps its "" default, while an explicit JSON null
     * overwrites it with null.
     */
    public OpenBookingModel() {
    }


    /**
     * Assigns by position, and because every parameter is a String a swapped pair still compiles
     * and silently fills the wrong fields; the parameter order does not follow field declaration
     * order (the driver licence pair comes before driverName here). Fields it does not take, such
     * as Cumrd, Saorg, Sername, regDt, Ljcrd and IRefflag, keep their initial values, and a null
     * argument replaces the "" default with null.
     */
    public OpenBookingModel(String iDate, String iDealer, String iSalesrepId, String quoteNo, String notificationNo, String dbmNo, String source, String personalNo, String stats, String engineNo, String chassisNo, String vehicleRegNo, String model, String customerNo, String customerName, String mobileNo, String address, String street, String city, String district, String region, String country, String postalCode, String appoinmentDate, String appoinmentTime, String reportingDate, String reportingTime, String driverLicNumber, String licExpDt, String driverName, String driverPhoneNo, String kilometer, String hour, String dealerOutletCode, String dealerOutletName, String type, String message) {
        this.iDate = iDate;
        this.iDealer = iDealer;
        this.iSalesrepId = iSalesrepId;
        this.quoteNo = quoteNo;
        this.notificationNo = notificationNo;
        this.dbmNo = dbmNo;
        this.source = source;
        this.personalNo = personalNo;
        this.stats = stats;
        this.engineNo = engineNo;
        this.chassisNo = chassisNo;
        this.vehicleRegNo = vehicleRegNo;
        this.model = model;
        this.customerNo = customerNo;
        this.customerName = customerName;
        this.mobileNo = mobileNo;
        this.address = address;
        this.street = street;
        this.city = city;
        this.district = district;
        this.region = region;
        this.country = country;
        this.postalCode = postalCode;
        this.appoinmentDate = appoinmentDate;
        this.appoinmentTime = appoinmentTime;
        this.reportingDate = reportingDate;
        this.reportingTime = reportingTime;
        // No this. is needed for these two because the fields are capitalised and the parameters
        // are not, so the names do not shadow each other.
        DriverLicNumber = driverLicNumber;
        LicExpDt = licExpDt;
        this.driverName = driverName;
        this.driverPhoneNo = driverPhoneNo;
        this.kilometer = kilometer;
        this.hour = hour;
        this.dealerOutletCode = dealerOutletCode;
        this.dealerOutletName = dealerOutletName;
        this.type = type;
        this.message = message;
    }

    private String iDate = "";
    private String iDealer = "";
    private String iSalesrepId = "";
    /**
     * The blank line between this annotation and quoteNo does not matter; the annotation still
     * applies to the next declaration.
     */
    @SerializedName("Qutno")

    private String quoteNo = "";
    @SerializedName("Qmnum")
    private String notificationNo = "";
    @SerializedName("Dbmno")
    private String dbmNo = "";
    @SerializedName("Sourc")
    private String source = "";
    @SerializedName("Srpid")
    private String personalNo = "";
    @SerializedName("Stats")
    private String stats = "";
    @SerializedName("Engno")
    private String engineNo = "";
    @SerializedName("Chsno")
    private String chassisNo = "";
    @SerializedName("Vhreg")
    private String vehicleRegNo = "";
    @SerializedName("Model")
    private String model = "";
    @SerializedName("Kunnr")
    private String customerNo = "";
    @SerializedName("Name1")
    private String customerName = "";
    @SerializedName("Mobno")
    private String mobileNo = "";
    /**
     * Cumrd has no initializer, so unlike the other String fields it stays null until set or
     * parsed, and default Gson omits it from serialized output while it is null.
     */
    @SerializedName("Cumrd")
    private String Cumrd;
    @SerializedName("Addrs")
    private String address = "";
    @SerializedName("Street")
    private String street = "";
    @SerializedName("City")
    private String city = "";
    @SerializedName("District")
    private String district = "";
    @SerializedName("Region")
    private String region = "";
    @SerializedName("Country")
    private String country = "";
    @SerializedName("Pstlz")
    private String postalCode = "";
    @SerializedName("Appdt")
    private String appoinmentDate = "";
    @SerializedName("Apptm")
    private String appoinmentTime = "";
    @SerializedName("Repdt")
    private String reportingDate = "";
    @SerializedName("Reptm")
    private String reportingTime = "";
    @SerializedName("Drvnm")
    private String driverName = "";
    @SerializedName("Drvph")
    private String driverPhoneNo = "";
    /**
     * kilometer carries no key annotation and so maps to the key "kilometer"; the "Kmetr" key
     * fills dummyKmetr below instead, and nothing in this class copies one into the other.
     */
    private String kilometer = "";

    /**
     * "Zhour" fills the String hour, whereas dummyHour below has no annotation and maps to the key
     * "dummyHour".
     */
    @SerializedName("Zhour")
    private String hour = "";

    @SerializedName("Saorg")
    private String Saorg = "";
    @SerializedName("Dlrcd")
    private String dealerOutletCode = "";
    @SerializedName("Dlrnm")
    private String dealerOutletName = "";
    @SerializedName("Type")
    private String type = "";
    @SerializedName("Message")
    private String message = "";
    /**
     * Both BigDecimal fields start null; Gson builds them from a JSON number or numeric string,
     * and any other text, including an empty string, makes the whole parse throw rather than
     * leaving the field null.
     */
    private BigDecimal dummyHour;
    @SerializedName("Kmetr")
    private BigDecimal dummyKmetr;
    @SerializedName("Sernm")
    private String Sername = "";
    @SerializedName("Serph")
    private String Serphone = "";
    /**
     * Salesgroup, Salesoffice, labourvalue and isSearchLovRequired are unannotated, so their keys
     * follow these exact spellings, capitals included, and Gson matches keys case-sensitively.
     */
    private String Salesgroup = "";
    private String Salesoffice = "";
    private String labourvalue = "";
    /**
     * Naming the key equal to the field pins it, so renaming the Java field later keeps the JSON
     * key "Fleetcounterunit".
     */
    @SerializedName("Fleetcounterunit")
    private String Fleetcounterunit = "";
    private String isSearchLovRequired = "";
    @SerializedName("Regdt")
    private String regDt = "";
    @SerializedName("Saldat")
    private String salesDt = "";
    @SerializedName("Vpart")
    private String partCat = "";
    @SerializedName("Sognm")
    private String sogNm = "";
    /**
     * updateRegisFlag and IRefflag below are also unannotated and map to their own names; as plain
     * Strings they accept any text, with "" as the unset value.
     */
    private String updateRegisFlag = "";
    @SerializedName("Ljcrd")
    private String Ljcrd = "";
    @SerializedName("IDrvLicnum")
    private String DriverLicNumber = "";
    @SerializedName("ILicExp")
    private String LicExpDt = "";
    private String IRefflag = "";

    public String getIRefflag() {
        return IRefflag;
    }

    public void setIRefflag(String IRefflag) {
        this.IRefflag = IRefflag;
    }

    public String getDriverLicNumber() {
        return DriverLicNumber;
    }

    public void setDriverLicNumber(String driverLicNumber) {
        DriverLicNumber = driverLicNumber;
    }

    public String getLicExpDt() {
        return LicExpDt;
    }

    public void setLicExpDt(String licExpDt) {
        LicExpDt = licExpDt;
    }

    public String getLjcrd() {
        return Ljcrd;
    }

    public void setLjcrd(String ljcrd) {
        Ljcrd = ljcrd;
    }


    public String getUpdateRegisFlag() {
        return updateRegisFlag;
    }

    public void setUpdateRegisFlag(String updateRegisFlag) {
        this.updateRegisFlag = updateRegisFlag;
    }

    /**
     * This accessor pair is named after the key "Sognm" rather than the field sogNm; Gson works on
     * fields, not methods, so renaming accessors never changes the JSON.
     */
    public String getSognm() {
        return sogNm;
    }

    public void setSognm(String sogName) {
        sogNm = sogName;
    }

    /**
     * getVpart and setVpart read and write partCat, the field behind the "Vpart" key.
     */
    public String getVpart() {
        return partCat;
    }

    public void setVpart(String partCat) {
        this.partCat = partCat;
    }

    /**
     * getSaldt and setSaldt read and write salesDt, whose key is "Saldat", not "Saldt".
     */
    public String getSaldt() {
        return salesDt;
    }

    public void setSaldt(String saldt) {
        salesDt = saldt;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getIsSearchLovRequired() {
        return isSearchLovRequired;
    }

    public void setIsSearchLovRequired(String isSearchLovRequired) {
        this.isSearchLovRequired = isSearchLovRequired;
    }

    public String getFleetcounterunit() {
        return Fleetcounterunit;
    }

    public void setFleetcounterunit(String fleetcounterunit) {
        this.Fleetcounterunit = fleetcounterunit;
    }


    public String getLabourvalue() {
        return labourvalue;
    }

    public void setLabourvalue(String labourValue) {
        this.labourvalue = labourValue;
    }

    public String getSalesgroup() {
        return Salesgroup;
    }

    public void setSalesgroup(String salesgroup) {
        Salesgroup = salesgroup;
    }

    public String getSalesoffice() {
        return Salesoffice;
    }

    public void setSalesoffice(String salesoffice) {
        Salesoffice = salesoffice;
    }


    public String getSername() {
        return Sername;
    }

    public void setSername(String sername) {
        Sername = sername;
    }

    public String getSerphone() {
        return Serphone;
    }

    public void setSerphone(String serphone) {
        Serphone = serphone;
    }

    /**
     * Returns null unless dummyHour was set or parsed, so callers doing arithmetic with it need a
     * null check.
     */
    public BigDecimal getDummyHour() {
        return dummyHour;
    }

    public void setDummyHour(BigDecimal dummyHour) {
        this.dummyHour = dummyHour;
    }

    /**
     * Holds the parsed "Kmetr" value, or null when the key was absent, in contrast to
     * getKilometer, which defaults to "".
     */
    public BigDecimal getDummyKmetr() {
        return dummyKmetr;
    }

    public void setDummyKmetr(BigDecimal dummyKmetr) {
        this.dummyKmetr = dummyKmetr;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Setters store what they receive without checks, so passing null here, or to any other
     * setter, makes the matching getter return null instead of "".
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDealerOutletCode() {
        return dealerOutletCode;
    }

    public void setDealerOutletCode(String dealerCode) {
        this.dealerOutletCode = dealerCode;
    }

    public String getDealerOutletName() {
        return dealerOutletName;
    }

    public void setDealerOutletName(String dealerName) {
        this.dealerOutletName = dealerName;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getKilometer() {
        return kilometer;
    }

    public void setKilometer(String kilometer) {
        this.kilometer = kilometer;
    }

    public String getDriverPhoneNo() {
        return driverPhoneNo;
    }

    public void setDriverPhoneNo(String driverPhnNmbr) {
        this.driverPhoneNo = driverPhnNmbr;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reporting_tm) {
        this.reportingTime = reporting_tm;
    }

    public String getReportingDate() {
        return reportingDate;
    }

    public void setReportingDate(String reporting_dt) {
        this.reportingDate = reporting_dt;
    }

    public String getAppoinmentTime() {
        return appoinmentTime;
    }

    public void setAppoinmentTime(String appoinment_tm) {
        this.appoinmentTime = appoinment_tm;
    }

    public String getAppoinmentDate() {
        return appoinmentDate;
    }

    public void setAppoinmentDate(String appoinment_dt) {
        this.appoinmentDate = appoinment_dt;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postal_code) {
        this.postalCode = postal_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customer_name) {
        this.customerName = customer_name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String customerMobileNo) {
        this.mobileNo = customerMobileNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customer_no) {
        this.customerNo = customer_no;
    }

    public String getCumrd() {
        return Cumrd;
    }

    public void setCumrd(String cumRD) {
        this.Cumrd = cumRD;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String modelNumber) {
        this.model = modelNumber;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicle_reg_no) {
        this.vehicleRegNo = vehicle_reg_no;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassis_no) {
        this.chassisNo = chassis_no;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engine_no) {
        this.engineNo = engine_no;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String status) {
        this.stats = status;


    }

    public String getPersonalNo() {
        return personalNo;
    }

    public void setPersonalNo(String personnel_no) {
        this.personalNo = personnel_no;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String entry_source) {
        this.source = entry_source;
    }

    public String getDbmNo() {
        return dbmNo;
    }

    public void setDbmNo(String dbm_no) {
        this.dbmNo = dbm_no;
    }

    public String getNotificationNo() {
        return notificationNo;
    }

    public void setNotificationNo(String notificaiton_no) {
        this.notificationNo = notificaiton_no;
    }

    /**
     * Saorg is filled only by this setter or by Gson from "Saorg"; the long constructor leaves it
     * at "".
     */
    public String getSaorg() {
        return Saorg;
    }

    public void setSaorg(String saorg) {
        this.Saorg = saorg;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quote_no) {
        this.quoteNo = quote_no;
    }

    /**
     * The i-prefixed fields use a lower-case i after get and set (getiSalesrepId), while IRefflag
     * uses getIRefflag, so callers must match each spelling exactly.
     */
    public String getiSalesrepId() {
        return iSalesrepId;
    }

    public void setiSalesrepId(String salesRepId) {
        this.iSalesrepId = salesRepId;
    }

    public String getiDealer() {
        return iDealer;
    }

    public void setiDealer(String dealer) {
        this.iDealer = dealer;
    }

    public String getiDate() {
        return iDate;
    }

    public void setiDate(String date) {
        this.iDate = date;
    }
}
