/*
 * Gson target for a reply's Type and Message. Both start as empty strings, so a key absent from
 * the reply reads as "" rather than null.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

/** Type and message of a server reply. */
public class CommonModel {

    @SerializedName("Type")
    private String Type = "";

    @SerializedName("Message")
    private String Message = "";

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
