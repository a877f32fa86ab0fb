/*
 * Holds the header half of a previous job card row: the String fields it shares with
 * PreviousJobCardModel that are not line fields, plus a boolean expandIndecator.
 * PreviousJobCardGroup pairs it with a child. The Strings start as null.
 */
package com.al.serviceappqa.models;

public class PreviousJobCardParent {

    private String headerCustVoice;

    private String rjcID;

    private String date;

    private String kmsID;

    private String fleetCounterUnit;

    private String branchName;

    /**
     * As a Java boolean this defaults to false. It can be set through setExpandIndecator, but this
     * class offers no getter for it.
     */
    private boolean expandIndecator;

    public String getHeaderCustVoice() {
        return headerCustVoice;
    }

    public void setHeaderCustVoice(String headerCustVoice) {
        this.headerCustVoice = headerCustVoice;
    }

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

    public String getFleetCounterUnit() {
        return fleetCounterUnit;
    }

    public void setFleetCounterUnit(String fleetCounterUnit) {
        this.fleetCounterUnit = fleetCounterUnit;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setExpandIndecator(boolean expandIndecator) {
        this.expandIndecator = expandIndecator;
    }
}
