/*
 * Flat record that holds every String field of PreviousJobCardParent and PreviousJobCardChild in
 * one object. rjcID appears only once here, although both of those classes carry it. No field has
 * a Gson annotation, all start as null, and each has a getter and a setter.
 */
package com.al.serviceappqa.models;

public class PreviousJobCardModel {

    private String rjcID;

    /**
     * date is plain text, and no format is enforced here.
     */
    private String date;

    private String kmsID;

    /**
     * customerVoice matches the field of the same name in PreviousJobCardChild, while
     * headerCustVoice matches PreviousJobCardParent; the two hold distinct values.
     */
    private String customerVoice;

    private String materialNumber;

    private String items;

    private String fleetCounterUnit;

    private String headerCustVoice;

    /**
     * quantity and kmsID are Strings, so any numeric comparison or sum needs the caller to parse
     * them first, and null or "" will fail to parse.
     */
    private String quantity;

    private String branchName;

    public String getRjcID() {
        return rjcID;
    }

    public void setRjcID(String rjcID) {
        this.rjcID = rjcID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getKmsID() {
        return kmsID;
    }

    public void setKmsID(String kmsID) {
        this.kmsID = kmsID;
    }

    public String getCustomerVoice() {
        return customerVoice;
    }

    public void setCustomerVoice(String customerVoice) {
        this.customerVoice = customerVoice;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getFleetCounterUnit() {
        return fleetCounterUnit;
    }

    public void setFleetCounterUnit(String fleetCounterUnit) {
        this.fleetCounterUnit = fleetCounterUnit;
    }

    public String getHeaderCustVoice() {
        return headerCustVoice;
    }

    public void setHeaderCustVoice(String headerCustVoice) {
        this.headerCustVoice = headerCustVoice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
