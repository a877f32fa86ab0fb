/*
 * Pairs one customer voice text with the list of RenraVexCreateNewModel rows that go with it. The
 * setter stores the list reference it is given, so later changes to that list show through the
 * getter.
 */
package com.al.serviceappqa.models;

import java.util.ArrayList;

public class UpdateRenraVexMainModel {

    private String customerVoice;

    private ArrayList<RenraVexCreateNewModel> renraVexCreateNewModel;

    public String getCustomerVoice() {
        return customerVoice;
    }

    public void setCustomerVoice(String customerVoice) {
        this.customerVoice = customerVoice;
    }

    public ArrayList<RenraVexCreateNewModel> getRenraVexCreateNewModel() {
        return renraVexCreateNewModel;
    }

    public void setRenraVexCreateNewModel(ArrayList<RenraVexCreateNewModel> renraVexCreateNewModel) {
        this.renraVexCreateNewModel = renraVexCreateNewModel;
    }
}
