/*
 * The signed-in user's profile as Gson reads it from a reply. Each field is filled from the JSON
 * key in its annotation and has only a getter, so the values are fixed once parsing is done. A key
 * missing from the reply leaves its getter returning null.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("VersionNum")
    private String VersionNum;

    /**
     * The JSON key is DealerOutlerCode exactly as spelled, next to DealerOutletDesc. The
     * annotation must match the server key letter for letter, or this field stays null.
     */
    @SerializedName("DealerOutlerCode")
    private String DealerOutlerCode;

    @SerializedName("DealerOutletDesc")
    private String DealerOutletDesc;

    @SerializedName("Ename")
    private String Ename;

    @SerializedName("Role")
    private String Role;

    @SerializedName("Pernr")
    private String Pernr;

    @SerializedName("Saorg")
    private String Saorg;

    @SerializedName("Satxt")
    private String Satxt;

    @SerializedName("EMobno")
    private String EMobno;

    @SerializedName("ILoginId")
    private String ILoginId;

    @SerializedName("Zdigt")
    private String Zdigt;

    @SerializedName("Land")
    private String Land;

    public String getVersionNum() {
        return VersionNum;
    }

    public String getDealerOutlerCode() {
        return DealerOutlerCode;
    }

    public String getDealerOutletDesc() {
        return DealerOutletDesc;
    }

    public String getEname() {
        return Ename;
    }

    public String getRole() {
        return Role;
    }

    public String getSaorg() {
        return Saorg;
    }

    public String getSatxt() {
        return Satxt;
    }

    /**
     * The getter names use a lowercase e here and a lowercase i in getiLoginId, while the fields
     * are EMobno and ILoginId; they still return those fields.
     */
    public String geteMobno() {
        return EMobno;
    }

    public String getiLoginId() {
        return ILoginId;
    }

    public String getZdigt() {
        return Zdigt;
    }

    public String getLand() {
        return Land;
    }

    public String getPernr() {
        return Pernr;
    }
}
