/*
 * Holds the line-level fields of a previous job card row, which PreviousJobCardGroup pairs with a
 * PreviousJobCardParent. Every field is a String that stays null until its setter runs.
 */
package com.al.serviceappqa.models;

public class PreviousJobCardChild {

    private String customerVoice;

    private String materialNumber;

    private String items;

    /**
     * rjcID is the only field this class shares with PreviousJobCardParent, so it is the one value
     * that can relate a child to its header.
     */
    private String rjcID;

    private String quantity;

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

    public String getRjcID() {
        return rjcID;
    }

    public void setRjcID(String rjcID) {
        this.rjcID = rjcID;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
