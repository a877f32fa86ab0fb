/*
 * One warranty result row: Type, Message, Wcaty and Ctype, read-only once Gson fills them and null
 * wherever the reply omits that key.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class WarrantySet {

    @SerializedName("Type")
    private String Type;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Wcaty")
    private String Wcaty;

    @SerializedName("Ctype")
    private String Ctype;

    public String getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public String getWcaty() {
        return Wcaty;
    }

    public String getCtype() {
        return Ctype;
    }
}
