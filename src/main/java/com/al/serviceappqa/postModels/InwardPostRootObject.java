/*
 * Builds a request body in one step: the constructor copies the login id and the needed booking
 * values into fields. Gson then writes each field under its own name, since no field carries an
 * annotation. Every field starts as an empty string, but the constructor overwrites all of them,
 * so a booking getter that returns null leaves that field null rather than empty. The class has no
 * getters or setters, so the constructor fixes every value.
 */
package com.al.serviceappqa.postModels;

import com.al.serviceappqa.models.OpenBookingModel;

// Body of the inward save post, taken from the booking the inward screen filled; the field name is the JSON name.
public class InwardPostRootObject {
    private String ISrpid = "";
    private String Name1 = "";
    private String Vhreg = "";
    private String Engno = "";
    private String Chsno = "";
    private String Kunnr = "";
    private String Mobno = "";
    private String Model = "";
    private String Addrs = "";
    private String Repdt = "";
    private String Reptm = "";
    private String Regdt = "";
    private String Saldat = "";
    private String Country = "";
    private String Region = "";
    private String Kmetr = "";
    private String Zhour = "";
    private String Saorg = "";
    private String Fleetcounterunit = "";
    /**
     * The key name is the field name, so renaming a field here renames the JSON key the server
     * receives.
     */
    private String Dlrcd = "";
    private String Dlrnm = "";
    private String IDrvLicnum = "";
    private String ILicExp = "";
    private String Drvnm = "";
    private String Drvph = "";
    private String Sernm = "";
    private String Serph = "";
    private String IRegflag = "";
    private String IRefflag = "";

    /**
     * The booking must be non-null, since every other field reads from it. loginId is the only
     * value not taken from the booking, and it goes into ISrpid.
     */
    public InwardPostRootObject(OpenBookingModel booking, String loginId) {
        ISrpid = loginId;
        Name1 = booking.getCustomerName();
        Vhreg = booking.getVehicleRegNo();
        Engno = booking.getEngineNo();
        Chsno = booking.getChassisNo();
        Kunnr = booking.getCustomerNo();
        Mobno = booking.getMobileNo();
        Model = booking.getModel();
        Addrs = booking.getAddress();
        Repdt = booking.getReportingDate();
        Reptm = booking.getReportingTime();
        Regdt = booking.getRegDt();
        // The key is Saldat while the booking getter is getSaldt; VehicleHistory reads the same
        // value under the key Saldt.
        Saldat = booking.getSaldt();
        Country = booking.getCountry();
        Region = booking.getRegion();
        // Kmetr comes from getKilometer and Zhour from getHour.
        Kmetr = booking.getKilometer();
        Zhour = booking.getHour();
        Saorg = booking.getSaorg();
        Fleetcounterunit = booking.getFleetcounterunit();
        Dlrcd = booking.getDealerOutletCode();
        Dlrnm = booking.getDealerOutletName();
        IDrvLicnum = booking.getDriverLicNumber();
        ILicExp = booking.getLicExpDt();
        Drvnm = booking.getDriverName();
        Drvph = booking.getDriverPhoneNo();
        Sernm = booking.getSername();
        Serph = booking.getSerphone();
        // IRegflag comes from getUpdateRegisFlag and IRefflag from getIRefflag. The two keys
        // differ by one letter, so keep each paired with its own getter.
        IRegflag = booking.getUpdateRegisFlag();
        IRefflag = booking.getIRefflag();
    }
}
