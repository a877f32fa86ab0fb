/*
 * Plain holder for one totals row. The name, amount, tax and total are kept as strings exactly as
 * set. Nothing here does arithmetic or checks that total equals amt plus tax.
 */
package com.al.serviceappqa.models;

public class TotalValueModel {

    private String name;

    private String amt;

    private String tax;

    private String total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
