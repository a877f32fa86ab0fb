/*
 * Holds one reporting date as text, set through its only method.
 */
package com.al.serviceappqa.models;

public class VehicleInwardModel {

    private String reportingDate;

    public void setReportingDate(String reportingDate) {
        this.reportingDate = reportingDate;
    }
}
