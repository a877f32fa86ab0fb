/*
 * Request holder for a validation call: four header strings plus two lists of item rows and job
 * rows, reached through accessors whose names (Zvbak_vbap, Zvbak_job) differ from the fields they
 * read and write.
 */
package com.al.serviceappqa.postModels;

import com.al.serviceappqa.models.TVbapSetNew;

import java.util.ArrayList;

public class ValidationJQPostD {
    private String Failuredate = "";
    /**
     * Both lists start empty, so an instance serialised without setting them sends empty arrays
     * rather than leaving the keys out. The JSON key follows the field name, not the accessor
     * name.
     */
    private ArrayList<TVbapSetNew> TVbapSet = new ArrayList<>();
    private ArrayList<TJobSetPost> TJobSet = new ArrayList<>();
    private String IOrdno = "";
    private String ISrpid = "";
    private String Vbeln = "";


    public String getFailuredate() {
        return Failuredate;
    }

    public void setFailuredate(String Failuredate) {
        this.Failuredate = Failuredate;
    }

    public ArrayList<TVbapSetNew> getZvbak_vbap() {
        return TVbapSet;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here; passing
     * null makes the list null.
     */
    public void setZvbak_vbap(ArrayList<TVbapSetNew> zvbak_vbap) {
        this.TVbapSet = zvbak_vbap;
    }

    public String getIOrdno() {
        return IOrdno;
    }

    public void setIOrdno(String IOrdno) {
        this.IOrdno = IOrdno;
    }

    public String getISrpid() {
        return ISrpid;
    }

    public void setISrpid(String ISrpid) {
        this.ISrpid = ISrpid;
    }

    public ArrayList<TJobSetPost> getZvbak_job() {
        return TJobSet;
    }

    public void setZvbak_job(ArrayList<TJobSetPost> zvbak_job) {
        this.TJobSet = zvbak_job;
    }

    public String getVbeln() {
        return Vbeln;
    }

    public void setVbeln(String Vbeln) {
        this.Vbeln = Vbeln;
    }

    @Override
    public String toString() {
        return "ClassPojo [Failuredate = " + Failuredate + ", TVbapSet = " + TVbapSet + ", TJobSet = " + TJobSet + ", IOrdno = " + IOrdno + ", ISrpid = " + ISrpid + ", Vbeln = " + Vbeln + "]";
    }
}
