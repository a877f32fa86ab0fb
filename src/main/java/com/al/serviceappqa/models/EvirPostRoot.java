/*
 * Request body with setters only: Vbeln, Engno, Model and the TevirSet list are each serialised by
 * Gson under its annotated key. A field left unset stays null, and by default Gson omits null
 * fields from the output.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// Body of the EVIR save post: the order header and one row per checked colour option.
public class EvirPostRoot {

    @SerializedName("Vbeln")
    private String Vbeln;

    @SerializedName("Engno")
    private String Engno;

    @SerializedName("Model")
    private String Model;

    @SerializedName("TevirSet")
    private ArrayList<EVIRgetSetModel> TevirSet;

    public void setVbeln(String vbeln) {
        Vbeln = vbeln;
    }

    public void setEngno(String engno) {
        Engno = engno;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setTevirSet(ArrayList<EVIRgetSetModel> tevirSet) {
        TevirSet = tevirSet;
    }
}
