/*
 * Holds one chassis search entry, made of two Strings that Gson reads from the keys "IVhvin" and
 * "Vhvin".
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class ChassisSearchModel {

    /**
     * These fields are public, so code can set them directly without going through the setters.
     */
    @SerializedName("IVhvin")
    public String IVhvin;
    @SerializedName("Vhvin")
    public String Vhvin;

    public String getIVhvin() {
        return IVhvin;
    }

    public String getVhvin() {
        return Vhvin;
    }

    public void setIVhvin(String IVhvin) {
        this.IVhvin = IVhvin;
    }

    public void setVhvin(String Vhvin) {
        this.Vhvin = Vhvin;
    }

    /**
     * Joins both values into one line under the label "ClassPojo"; a null field prints as "null",
     * for example "ClassPojo [IVhvin = null, Vhvin = X]".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [IVhvin = "+IVhvin+", Vhvin = "+Vhvin+"]";
    }

}
