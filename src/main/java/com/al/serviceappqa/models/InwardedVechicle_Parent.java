/*
 * Carries a vehicle record as twelve plain String properties with matching getters and setters and
 * no other logic. Nothing is parsed, validated or defaulted, so every property is null until its
 * setter runs. Dates, times and phone numbers stay in whatever text form the caller supplies.
 */
package com.al.serviceappqa.models;

public class InwardedVechicle_Parent {

    private String regno;

    private String name;

    private String driver;

    /**
     * The underscore in this name carries into the accessors, getDriver_phone_no and
     * setDriver_phone_no, so callers must use that exact spelling.
     */
    private String driver_phone_no;

    private String serviceName;

    private String servicePhNum;

    private String bookingStatus;

    private String warranty;

    /**
     * gstnNum and sapGstn are independent fields, and setting one never changes the other.
     */
    private String gstnNum;

    private String sapGstn;

    /**
     * chdate and chtime are separate strings; no code here combines them or checks that both are
     * set together.
     */
    private String chdate;

    private String chtime;

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDriver_phone_no() {
        return driver_phone_no;
    }

    public void setDriver_phone_no(String driver_phone_no) {
        this.driver_phone_no = driver_phone_no;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServicePhNum() {
        return servicePhNum;
    }

    public void setServicePhNum(String servicePhNum) {
        this.servicePhNum = servicePhNum;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getGstnNum() {
        return gstnNum;
    }

    public void setGstnNum(String gstnNum) {
        this.gstnNum = gstnNum;
    }

    public String getSapGstn() {
        return sapGstn;
    }

    public void setSapGstn(String sapGstn) {
        this.sapGstn = sapGstn;
    }

    public String getChdate() {
        return chdate;
    }

    public void setChdate(String chdate) {
        this.chdate = chdate;
    }

    public String getChtime() {
        return chtime;
    }

    public void setChtime(String chtime) {
        this.chtime = chtime;
    }
}
