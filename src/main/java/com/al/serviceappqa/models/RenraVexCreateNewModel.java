/*
 * Groups a header string and a customerVoice with a list of SubList rows; all three are null until
 * set.
 */
package com.al.serviceappqa.models;

import java.util.ArrayList;

public class RenraVexCreateNewModel {

    private String header;

    private String customerVoice;

    /**
     * The getter returns this same list, not a copy, so rows added through it change this object.
     * The setter replaces the whole list.
     */
    private ArrayList<SubList> subListArrayList;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getCustomerVoice() {
        return customerVoice;
    }

    public void setCustomerVoice(String customerVoice) {
        this.customerVoice = customerVoice;
    }

    public ArrayList<SubList> getSubListArrayList() {
        return subListArrayList;
    }

    public void setSubListArrayList(ArrayList<SubList> subListArrayList) {
        this.subListArrayList = subListArrayList;
    }
}
