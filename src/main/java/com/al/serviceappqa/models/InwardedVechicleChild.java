/*
 * Mutable holder for one vehicle's detail record, filled field by field through setters and read
 * back through getters. Nothing is computed, validated or derived from another field, and every
 * field starts null. EstimateListAdapter builds an estimate's child row from six of these values
 * joined by newlines, so a field left unset appears there as the text null. Dates, times,
 * kilometers, codes and numbers are all kept as Strings exactly as given, and no field is parsed
 * or checked for format.
 */
package com.al.serviceappqa.models;

public class InwardedVechicleChild {

    /**
     * Kept separate from serph and serviceCOntactNum; each of these values is set and read on its
     * own.
     */
    private String phoneNo;

    /**
     * First line of the estimate child row.
     */
    private String model;

    private String vpart;

    private String documentDate;

    /**
     * Third line of the estimate child row, after model and chassisNo.
     */
    private String engineNo;

    private String customerCode;

    /**
     * Second line of the estimate child row, between model and engineNo.
     */
    private String chassisNo;

    /**
     * Fifth line of the estimate child row. It is one string, set independently of street, city,
     * district, region, country and pstlz, so changing those does not change it.
     */
    private String address;

    /**
     * The reporting date and time are two separate strings. Nothing here combines or parses them,
     * so any format a caller needs must be applied when reading them.
     */
    private String reportingDate;

    private String reportingTime;

    /**
     * Last line of the estimate child row, shown as the raw string with nothing appended.
     */
    private String kilometers;

    private String zhour;

    private String street;

    private String city;

    private String district;

    private String region;

    private String country;

    private String pstlz;

    /**
     * appdt and apptm, like sdate and stime, are set and read as separate strings with no link
     * kept between them.
     */
    private String appdt;

    private String apptm;

    private String dlrcd;

    private String dlrnm;

    private String saorg;

    private String sognm;

    private String estim;

    private String sernm;

    private String serph;

    private String vbeln;

    /**
     * Fourth line of the estimate child row. It is spelled qutNo here, while Estimate's field is
     * Qutno.
     */
    private String qutNo;

    private String vkgrp;

    private String vkbur;

    private String awtyp;

    /**
     * Stored apart from kilometers; the child row shows kilometers without this value.
     */
    private String fleetCounterUnit;

    /**
     * Independent of vbeln and qutNo; each holds its own string, and setting one leaves the others
     * untouched.
     */
    private String orderNumber;

    private String sdate;

    private String stime;

    private String failDate;

    private String saldat;

    /**
     * Spelled with a capital O in the field and its setter, matching Estimate's ServiceCOntactName
     * key.
     */
    private String serviceCOntactName;

    private String serviceCOntactNum;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVpart(String vpart) {
        this.vpart = vpart;
    }

    public String getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(String documentDate) {
        this.documentDate = documentDate;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReportingDate() {
        return reportingDate;
    }

    public void setReportingDate(String reportingDate) {
        this.reportingDate = reportingDate;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getZhour() {
        return zhour;
    }

    public void setZhour(String zhour) {
        this.zhour = zhour;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPstlz() {
        return pstlz;
    }

    public void setPstlz(String pstlz) {
        this.pstlz = pstlz;
    }

    public String getAppdt() {
        return appdt;
    }

    public void setAppdt(String appdt) {
        this.appdt = appdt;
    }

    public String getApptm() {
        return apptm;
    }

    public void setApptm(String apptm) {
        this.apptm = apptm;
    }

    public String getDlrcd() {
        return dlrcd;
    }

    public void setDlrcd(String dlrcd) {
        this.dlrcd = dlrcd;
    }

    public String getDlrnm() {
        return dlrnm;
    }

    public void setDlrnm(String dlrnm) {
        this.dlrnm = dlrnm;
    }

    public String getSaorg() {
        return saorg;
    }

    public void setSaorg(String saorg) {
        this.saorg = saorg;
    }

    public String getSognm() {
        return sognm;
    }

    public void setSognm(String sognm) {
        this.sognm = sognm;
    }

    public String getEstim() {
        return estim;
    }

    public void setEstim(String estim) {
        this.estim = estim;
    }

    public String getSernm() {
        return sernm;
    }

    public void setSernm(String sernm) {
        this.sernm = sernm;
    }

    public String getSerph() {
        return serph;
    }

    public void setSerph(String serph) {
        this.serph = serph;
    }

    public String getVbeln() {
        return vbeln;
    }

    public void setVbeln(String vbeln) {
        this.vbeln = vbeln;
    }

    public String getQutNo() {
        return qutNo;
    }

    public void setQutNo(String qutNo) {
        this.qutNo = qutNo;
    }

    public String getVkgrp() {
        return vkgrp;
    }

    public void setVkgrp(String vkgrp) {
        this.vkgrp = vkgrp;
    }

    public String getVkbur() {
        return vkbur;
    }

    public void setVkbur(String vkbur) {
        this.vkbur = vkbur;
    }

    public String getAwtyp() {
        return awtyp;
    }

    public void setAwtyp(String awtyp) {
        this.awtyp = awtyp;
    }

    public String getFleetCounterUnit() {
        return fleetCounterUnit;
    }

    public void setFleetCounterUnit(String fleetCounterUnit) {
        this.fleetCounterUnit = fleetCounterUnit;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setFailDate(String failDate) {
        this.failDate = failDate;
    }

    public String getSaldat() {
        return saldat;
    }

    public void setSaldat(String saldat) {
        this.saldat = saldat;
    }

    public void setServiceCOntactName(String serviceCOntactName) {
        this.serviceCOntactName = serviceCOntactName;
    }

    public void setServiceCOntactNum(String serviceCOntactNum) {
        this.serviceCOntactNum = serviceCOntactNum;
    }
}
