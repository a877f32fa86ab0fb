/*
 * A plain data holder for one item row: twenty string fields, each with a getter and setter and no
 * logic between them, plus a toString for logging. Every field starts as an empty string, so an
 * untouched instance holds no nulls; a field becomes null only if its setter is handed null.
 */
package com.al.serviceappqa.postModels;

public class TVbapSetPost {
    /**
     * The capitalised field names must stay as they are. Gson, the converter RetrofitClient
     * installs, uses field names as JSON keys by default, so renaming a field renames its key in
     * any body built from this class.
     */
    private String Zzccv = "";
    private String Jobs = "";
    private String Ernam = "";
    private String Tasknr = "";
    private String Awtyp = "";
    private String Labval = "";
    /**
     * Matnr18 and Matnr40 are independent fields; setting one never changes the other.
     */
    private String Matnr18 = "";
    private String Matnr40 = "";
    private String Itcat = "";
    private String Vbeln = "";
    private String Erzet = "";
    private String Zmeng = "";
    private String Descr1 = "";
    private String Netwr = "";
    private String Itobjid = "";
    private String Erdat = "";
    private String Lbrcat = "";
    private String Jobdesc = "";
    private String Posnr = "";
    private String Kbetm = "";

    /**
     * Returns the stored reference directly, so callers get the empty string, not null, until a
     * setter changes it.
     */
    public String getZzccv() {
        return Zzccv;
    }

    /**
     * Stores the argument as given, with no trimming or checks. Passing null replaces the empty
     * default, and Gson by default leaves null fields out of the JSON entirely rather than sending
     * an empty string.
     */
    public void setZzccv(String Zzccv) {
        this.Zzccv = Zzccv;
    }

    public String getJobs() {
        return Jobs;
    }

    public void setJobs(String Jobs) {
        this.Jobs = Jobs;
    }

    public String getErnam() {
        return Ernam;
    }

    public void setErnam(String Ernam) {
        this.Ernam = Ernam;
    }

    public String getTasknr() {
        return Tasknr;
    }

    public void setTasknr(String Tasknr) {
        this.Tasknr = Tasknr;
    }

    public String getAwtyp() {
        return Awtyp;
    }

    public void setAwtyp(String Awtyp) {
        this.Awtyp = Awtyp;
    }

    public String getLabval() {
        return Labval;
    }

    public void setLabval(String Labval) {
        this.Labval = Labval;
    }

    public String getMatnr18() {
        return Matnr18;
    }

    public void setMatnr18(String Matnr18) {
        this.Matnr18 = Matnr18;
    }

    public String getMatnr40() {
        return Matnr40;
    }

    public void setMatnr40(String Matnr40) {
        this.Matnr40 = Matnr40;
    }

    public String getItcat() {
        return Itcat;
    }

    public void setItcat(String Itcat) {
        this.Itcat = Itcat;
    }

    public String getVbeln() {
        return Vbeln;
    }

    public void setVbeln(String Vbeln) {
        this.Vbeln = Vbeln;
    }

    public String getErzet() {
        return Erzet;
    }

    public void setErzet(String Erzet) {
        this.Erzet = Erzet;
    }

    public String getZmeng() {
        return Zmeng;
    }

    public void setZmeng(String Zmeng) {
        this.Zmeng = Zmeng;
    }

    public String getDescr1() {
        return Descr1;
    }

    public void setDescr1(String Descr1) {
        this.Descr1 = Descr1;
    }

    public String getNetwr() {
        return Netwr;
    }

    public void setNetwr(String Netwr) {
        this.Netwr = Netwr;
    }

    public String getItobjid() {
        return Itobjid;
    }

    public void setItobjid(String Itobjid) {
        this.Itobjid = Itobjid;
    }

    public String getErdat() {
        return Erdat;
    }

    public void setErdat(String Erdat) {
        this.Erdat = Erdat;
    }

    public String getLbrcat() {
        return Lbrcat;
    }

    public void setLbrcat(String Lbrcat) {
        this.Lbrcat = Lbrcat;
    }

    public String getJobdesc() {
        return Jobdesc;
    }

    public void setJobdesc(String Jobdesc) {
        this.Jobdesc = Jobdesc;
    }

    public String getPosnr() {
        return Posnr;
    }

    public void setPosnr(String Posnr) {
        this.Posnr = Posnr;
    }

    public String getKbetm() {
        return Kbetm;
    }

    public void setKbetm(String Kbetm) {
        this.Kbetm = Kbetm;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string under the fixed label ClassPojo rather than the class
        // name, as Name = value pairs separated by commas; null fields print as the word null.
        return "ClassPojo [Zzccv = " + Zzccv + ", Jobs = " + Jobs + ", Ernam = " + Ernam + ", Tasknr = " + Tasknr + ", Awtyp = " + Awtyp + ", Labval = " + Labval + ", Matnr18 = " + Matnr18 + ", Matnr40 = " + Matnr40 + ", Itcat = " + Itcat + ", Vbeln = " + Vbeln + ", Erzet = " + Erzet + ", Zmeng = " + Zmeng + ", Descr1 = " + Descr1 + ", Netwr = " + Netwr + ", Itobjid = " + Itobjid + ", Erdat = " + Erdat + ", Lbrcat = " + Lbrcat + ", Jobdesc = " + Jobdesc + ", Posnr = " + Posnr + "]";
    }
}
