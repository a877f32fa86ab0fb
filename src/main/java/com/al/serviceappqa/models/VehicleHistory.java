/*
 * One row of a vehicle's history as Gson reads it from the "results" array of VehicleHistoryD. A
 * row carries row-specific values such as Jcnum, Cdate, Kmetr, Labpartdesc, Quantity and Stats,
 * the Wty values with their from/to pairs, and the customer and vehicle details. Each field is
 * filled from the JSON key in its annotation, has only a getter, and stays null when the reply
 * omits that key.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class VehicleHistory {

    /**
     * Carried as text with every row. The class gives Flag no meaning and none of its methods
     * branch on it.
     */
    @SerializedName("Flag")
    private String Flag;

    @SerializedName("Jcnum")
    private String Jcnum;

    @SerializedName("Cdate")
    private String Cdate;

    @SerializedName("Kmetr")
    private String Kmetr;

    /**
     * Customervoice and Custvoice are two separate keys with separate getters. The class does not
     * merge them, so a caller reads whichever one the reply fills.
     */
    @SerializedName("Customervoice")
    private String Customervoice;

    @SerializedName("Labourvalueparc")
    private String Labourvalueparc;

    @SerializedName("Labpartdesc")
    private String Labpartdesc;

    /**
     * Kept apart from Kmetr, Prekm and Cumkm. No method here attaches this unit to any of those
     * readings.
     */
    @SerializedName("Fleetcounterunit")
    private String Fleetcounterunit;

    @SerializedName("Custvoice")
    private String Custvoice;

    @SerializedName("Quantity")
    private String Quantity;

    @SerializedName("Branchname")
    private String Branchname;

    @SerializedName("Ldate")
    private String Ldate;

    @SerializedName("Sname")
    private String Sname;

    @SerializedName("Stats")
    private String Stats;

    /**
     * Wtytype, Wtyrtime and Wtydate arrive as text as sent. Like VHWarrantyModel, this class does
     * no date parsing.
     */
    @SerializedName("Wtytype")
    private String Wtytype;

    @SerializedName("Wtyrtime")
    private String Wtyrtime;

    @SerializedName("Wtydate")
    private String Wtydate;

    /**
     * Outputfrom/Outputto and Cnthrfrom/Cnthrto are two from/to pairs. They are stored as sent,
     * and nothing compares a from value with its to value.
     */
    @SerializedName("Outputfrom")
    private String Outputfrom;

    @SerializedName("Outputto")
    private String Outputto;

    @SerializedName("Cnthrfrom")
    private String Cnthrfrom;

    @SerializedName("Cnthrto")
    private String Cnthrto;

    /**
     * Name1, Kunnr, Mobno, Addrs, Vhreg, Chsno, Engno and Model use the same keys that
     * InwardPostRootObject posts. There they are filled from the booking's customer name, customer
     * number, mobile, address, registration, chassis, engine and model getters.
     */
    @SerializedName("Name1")
    private String Name1;

    @SerializedName("Kunnr")
    private String Kunnr;

    @SerializedName("Mobno")
    private String Mobno;

    @SerializedName("Ctype")
    private String Ctype;

    @SerializedName("Fltsz")
    private String Fltsz;

    @SerializedName("Addrs")
    private String Addrs;

    @SerializedName("Vhreg")
    private String Vhreg;

    @SerializedName("Chsno")
    private String Chsno;

    /**
     * The key is Saldt here, while the inward post writes the same booking value under Saldat.
     * Code that copies between the two must map the names.
     */
    @SerializedName("Saldt")
    private String Saldt;

    @SerializedName("Engno")
    private String Engno;

    @SerializedName("Model")
    private String Model;

    /**
     * Prekm and Cumkm are separate strings. No method derives either one from the other or from
     * Kmetr.
     */
    @SerializedName("Prekm")
    private String Prekm;

    @SerializedName("Cumkm")
    private String Cumkm;

    @SerializedName("Amcpr")
    private String Amcpr;

    @SerializedName("Amcat")
    private String Amcat;

    public String getFlag() {
        return Flag;
    }

    public String getJcnum() {
        return Jcnum;
    }

    public String getCdate() {
        return Cdate;
    }

    public String getKmetr() {
        return Kmetr;
    }

    public String getCustomervoice() {
        return Customervoice;
    }

    public String getLabourvalueparc() {
        return Labourvalueparc;
    }

    public String getLabpartdesc() {
        return Labpartdesc;
    }

    public String getFleetcounterunit() {
        return Fleetcounterunit;
    }

    public String getCustvoice() {
        return Custvoice;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getBranchname() {
        return Branchname;
    }

    public String getLdate() {
        return Ldate;
    }

    public String getSname() {
        return Sname;
    }

    public String getStats() {
        return Stats;
    }

    public String getWtytype() {
        return Wtytype;
    }

    public String getWtyrtime() {
        return Wtyrtime;
    }

    public String getWtydate() {
        return Wtydate;
    }

    public String getOutputfrom() {
        return Outputfrom;
    }

    public String getOutputto() {
        return Outputto;
    }

    public String getCnthrfrom() {
        return Cnthrfrom;
    }

    public String getCnthrto() {
        return Cnthrto;
    }

    public String getName1() {
        return Name1;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public String getMobno() {
        return Mobno;
    }

    public String getCtype() {
        return Ctype;
    }

    public String getFltsz() {
        return Fltsz;
    }

    public String getAddrs() {
        return Addrs;
    }

    public String getVhreg() {
        return Vhreg;
    }

    public String getChsno() {
        return Chsno;
    }

    public String getSaldt() {
        return Saldt;
    }

    public String getEngno() {
        return Engno;
    }

    public String getModel() {
        return Model;
    }

    public String getPrekm() {
        return Prekm;
    }

    public String getCumkm() {
        return Cumkm;
    }

    public String getAmcpr() {
        return Amcpr;
    }

    public String getAmcat() {
        return Amcat;
    }
}
