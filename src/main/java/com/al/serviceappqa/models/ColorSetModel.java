/*
 * Holds one colour set row: eight Strings that Gson parses from the keys named in the annotations,
 * plus a local selection flag. Parsing fills only the String fields. The flag is changed through
 * setSelected, and its value survives as long as this object is kept. Missing keys leave their
 * String fields null.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class ColorSetModel {

    /**
     * Each annotation string must match the JSON key exactly, including its capitals, or the value
     * is silently left null.
     */
    @SerializedName("ColorCode")
    private String ColorCode;

    @SerializedName("Comid")
    private String Comid;

    @SerializedName("Comts")
    private String Comts;

    @SerializedName("Insid")
    private String Insid;

    @SerializedName("Mandt")
    private String Mandt;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Zvhic")
    private String Zvhic;

    /**
     * This flag has no annotation, so Gson still maps it under the field name "isSelected" and
     * writes it out when this object is serialized. Objects parsed from a response that lacks that
     * key start as false, because the no-argument constructor runs this initializer.
     */
    private boolean isSelected = false;

    public String getColorCode() {
        return ColorCode;
    }

    public String getComid() {
        return Comid;
    }

    public String getComts() {
        return Comts;
    }

    public String getInsid() {
        return Insid;
    }

    public String getMandt() {
        return Mandt;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public String getZvhic() {
        return Zvhic;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public void setComid(String comid) {
        Comid = comid;
    }

    public void setComts(String comts) {
        Comts = comts;
    }

    public void setInsid(String insid) {
        Insid = insid;
    }

    public void setMandt(String mandt) {
        Mandt = mandt;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setZvhic(String zvhic) {
        Zvhic = zvhic;
    }

    /**
     * Reads the local flag only; it is not tied to any value from the server.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only changes this object, so the same row must be kept across calls for a selection to
     * persist.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
