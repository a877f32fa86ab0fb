/*
 * Group-row data for one estimate result, filled through setters. EstimateListAdapter shows name
 * with phoneNo and vehicleRegNo with orderNumber, each pair on two lines, and shows estimatevalue
 * and bookingStatus as given. currency is held but not drawn by that adapter. Every field is null
 * until set, and string joining would then print the text null in the combined rows.
 */
package com.al.serviceappqa.models;

public class EstimateParent {

    private String name;

    private String phoneNo;

    private String vehicleRegNo;

    private String estimatevalue;

    private String bookingStatus;

    private String orderNumber;

    private String currency;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public String getEstimatevalue() {
        return estimatevalue;
    }

    public void setEstimatevalue(String estimatevalue) {
        this.estimatevalue = estimatevalue;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
