/*
 * Plain holder for one estimate line. EstimateAdapter shows item name, quantity, job number and
 * rate, while jobdesc is carried alongside without being drawn there. Quantity and rate are
 * Strings, so any arithmetic needs the caller to parse them first.
 */
package com.al.serviceappqa.models;

public class EstimateModel {

    private String itemName;

    private String quantity;

    private String jobNo;

    private String rate;

    private String jobdesc;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getJobdesc() {
        return jobdesc;
    }

    public void setJobdesc(String jobdesc) {
        this.jobdesc = jobdesc;
    }
}
