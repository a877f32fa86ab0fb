/*
 * One warranty row made of wtyCat, wtyPeriod and wtyStartDt, plus two from/to pairs: cntFrom/cntTo
 * and hrsFrom/hrsTo. Every value is a plain string kept exactly as set. Nothing parses the start
 * date or compares a from value with its to value.
 */
package com.al.serviceappqa.models;

public class VHWarrantyModel {

    private String wtyCat;

    private String wtyPeriod;

    private String wtyStartDt;

    /**
     * The cnt pair and the hrs pair are independent. The class never ties one pair to the other or
     * fills one from the other.
     */
    private String cntFrom;

    private String cntTo;

    private String hrsFrom;

    private String hrsTo;

    public String getWtyCat() {
        return wtyCat;
    }

    public void setWtyCat(String wtyCat) {
        this.wtyCat = wtyCat;
    }

    public String getWtyPeriod() {
        return wtyPeriod;
    }

    public void setWtyPeriod(String wtyPeriod) {
        this.wtyPeriod = wtyPeriod;
    }

    public String getWtyStartDt() {
        return wtyStartDt;
    }

    public void setWtyStartDt(String wtyStartDt) {
        this.wtyStartDt = wtyStartDt;
    }

    public String getCntFrom() {
        return cntFrom;
    }

    public void setCntFrom(String cntFrom) {
        this.cntFrom = cntFrom;
    }

    public String getCntTo() {
        return cntTo;
    }

    public void setCntTo(String cntTo) {
        this.cntTo = cntTo;
    }

    public String getHrsFrom() {
        return hrsFrom;
    }

    public void setHrsFrom(String hrsFrom) {
        this.hrsFrom = hrsFrom;
    }

    public String getHrsTo() {
        return hrsTo;
    }

    public void setHrsTo(String hrsTo) {
        this.hrsTo = hrsTo;
    }
}
