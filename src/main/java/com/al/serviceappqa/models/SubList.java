/*
 * Plain mutable holder of eleven String fields and two boolean flags, filled through setters and
 * carrying no Gson annotations. The Strings start as null, unlike the "" defaults of the parsed
 * models, so a field that was never set needs a null check before use. Both flags default to
 * false.
 */
package com.al.serviceappqa.models;

/** One displayed row (labour, lube or part) of a quote section. */
public class SubList {

    /**
     * count and rate are text, so a caller multiplying them must parse both. For example, "2" and
     * "150.00" give 300.0 through Double.parseDouble, while a null in either throws
     * NullPointerException and a "" throws NumberFormatException.
     */
    private String count;

    private String unit;

    private String name;

    private String materialGrp;

    private String rate;

    private String number;

    private String jobNumber;

    private String jobDesc;

    private String indLabTax;

    private String indLubeTax;

    private String indPartsTax;

    /**
     * Defaults to false; it is read through isChecked() and written through setIsChecked().
     */
    private boolean isChecked;

    /**
     * quoteItems is a second, independent flag, and setting either boolean never changes the
     * other.
     */
    private boolean quoteItems;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterialGrp() {
        return materialGrp;
    }

    public void setMaterialGrp(String materialGrp) {
        this.materialGrp = materialGrp;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public String getIndLabTax() {
        return indLabTax;
    }

    public void setIndLabTax(String indLabTax) {
        this.indLabTax = indLabTax;
    }

    public String getIndLubeTax() {
        return indLubeTax;
    }

    public void setIndLubeTax(String indLubeTax) {
        this.indLubeTax = indLubeTax;
    }

    public String getIndPartsTax() {
        return indPartsTax;
    }

    public void setIndPartsTax(String indPartsTax) {
        this.indPartsTax = indPartsTax;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isQuoteItems() {
        return quoteItems;
    }

    public void setQuoteItems(boolean quoteItems) {
        this.quoteItems = quoteItems;
    }
}
