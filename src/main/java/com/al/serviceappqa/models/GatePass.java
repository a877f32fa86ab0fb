/*
 * One result row of the gate pass reply, with Type and Message read through getters. Unlike
 * CommonModel, these start null rather than empty.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class GatePass {

    @SerializedName("Type")
    private String Type;

    @SerializedName("Message")
    private String Message;

    public String getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }
}
