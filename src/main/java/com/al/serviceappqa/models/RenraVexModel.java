/*
 * Holds one record that Gson maps from fifteen JSON keys named for a customer, a vehicle and a
 * driver. Every field is a String that starts as "", so an omitted key reads back as an empty
 * string, while an explicit JSON null still sets null. Twelve fields have both a getter and a
 * setter. MobileNo, Hour and DriverName have getters only, so once parsed they can be changed only
 * through reflection.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class RenraVexModel {

    @SerializedName("Name")
    private String Name = "";

    @SerializedName("CustomerNumber")
    private String CustomerNumber = "";

    @SerializedName("PersonalNumber")
    private String PersonalNumber = "";

    /**
     * ReportingDate and ReportingTime are separate strings kept as received, and no format is
     * checked or combined here.
     */
    @SerializedName("ReportingDate")
    private String ReportingDate = "";

    @SerializedName("ReportingTime")
    private String ReportingTime = "";

    @SerializedName("Model")
    private String Model = "";

    @SerializedName("ChasisNo")
    private String ChasisNo = "";

    @SerializedName("VehicleRegNo")
    private String VehicleRegNo = "";

    @SerializedName("EngineNo")
    private String EngineNo = "";

    /**
     * KiloMeter and Hour are text, so comparing or adding them needs parsing. An omitted key gives
     * "", which Integer.parseInt rejects with NumberFormatException.
     */
    @SerializedName("KiloMeter")
    private String KiloMeter = "";

    @SerializedName("DriverPhoneNo")
    private String DriverPhoneNo = "";

    @SerializedName("Address")
    private String Address = "";

    /**
     * MobileNo and DriverPhoneNo are separate keys, and neither is validated here.
     */
    @SerializedName("MobileNo")
    private String MobileNo = "";

    @SerializedName("Hour")
    private String Hour = "";

    @SerializedName("DriverName")
    private String DriverName = "";

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public String getPersonalNumber() {
        return PersonalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        PersonalNumber = personalNumber;
    }

    public String getReportingDate() {
        return ReportingDate;
    }

    public void setReportingDate(String reportingDate) {
        ReportingDate = reportingDate;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getChasisNo() {
        return ChasisNo;
    }

    public void setChasisNo(String chasisNo) {
        ChasisNo = chasisNo;
    }

    public String getVehicleRegNo() {
        return VehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        VehicleRegNo = vehicleRegNo;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    public void setEngineNo(String engineNo) {
        EngineNo = engineNo;
    }

    public String getKiloMeter() {
        return KiloMeter;
    }

    public void setKiloMeter(String kiloMeter) {
        KiloMeter = kiloMeter;
    }

    public String getDriverPhoneNo() {
        return DriverPhoneNo;
    }

    public void setDriverPhoneNo(String driverPhoneNo) {
        DriverPhoneNo = driverPhoneNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getHour() {
        return Hour;
    }

    public String getDriverName() {
        return DriverName;
    }
}
