/*
 * Gson fills the four annotated String fields, each of which has a getter and no setter, alongside
 * a ColorSetModel list that has no annotation.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LVtypeModel {

    @SerializedName("Type")
    private String Type;

    @SerializedName("Zvhic")
    private String Zvhic;

    @SerializedName("Insid")
    private String Insid;

    @SerializedName("Instx")
    private String Instx;

    /**
     * The list starts empty, so callers need no null check. The getter returns this same list, so
     * rows are added through it.
     */
    private ArrayList<ColorSetModel> colorSetModelArrayList = new ArrayList<>();

    public String getType() {
        return Type;
    }

    public String getZvhic() {
        return Zvhic;
    }

    public String getInsid() {
        return Insid;
    }

    public String getInstx() {
        return Instx;
    }

    public ArrayList<ColorSetModel> getColorSetModelArrayList() {
        return colorSetModelArrayList;
    }
}
