/*
 * One pending-service row of a vehicle history: date, kilometers, serviceName, status and
 * fleetCounterUnit. All are strings stored exactly as set, with no parsing or validation.
 */
package com.al.serviceappqa.models;

public class VehHistPendingServicesModel {

    private String date;

    private String kilometers;

    private String serviceName;

    private String status;

    /**
     * Kept as a field of its own. The class never joins it with the kilometers value, so any
     * combined display is built by the reader.
     */
    private String fleetCounterUnit;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFleetCounterUnit() {
        return fleetCounterUnit;
    }

    public void setFleetCounterUnit(String fleetCounterUnit) {
        this.fleetCounterUnit = fleetCounterUnit;
    }
}
