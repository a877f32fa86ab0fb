/*
 * Holds one category row as parsed by Gson, with one String per JSON key named in its annotations.
 * Any key missing from the response leaves its field null, since none of the fields has a default
 * value. The Message and Type fields sit alongside the data fields, so a row can carry a reply
 * status next to its data.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CategoryModel {

    /**
     * Gson matches the annotation string, not the field name. Renaming a field keeps parsing
     * intact, but changing the quoted key, including its capitals, stops that value being read.
     */
    @SerializedName("Mandt")
    private String Mandt;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Spras")
    private String Spras;

    @SerializedName("Txt01")
    private String Txt01;

    @SerializedName("Type")
    private String Type;

    @SerializedName("Zvhic")
    private String Zvhic;

    /**
     * Getters and setters only read and write the fields and do no checks, so null and empty
     * strings pass through unchanged.
     */
    public String getMandt() {
        return Mandt;
    }

    public String getMessage() {
        return Message;
    }

    public String getSpras() {
        return Spras;
    }

    public String getTxt01() {
        return Txt01;
    }

    public String getType() {
        return Type;
    }

    public String getZvhic() {
        return Zvhic;
    }

    public void setMandt(String mandt) {
        Mandt = mandt;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSpras(String spras) {
        Spras = spras;
    }

    public void setTxt01(String txt01) {
        Txt01 = txt01;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setZvhic(String zvhic) {
        Zvhic = zvhic;
    }
}
