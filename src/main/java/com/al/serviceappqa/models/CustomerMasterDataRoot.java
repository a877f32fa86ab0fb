/*
 * Top-level customer master response: the JSON key "d" is parsed into a CustomerMasterDataD, which
 * holds the list of records.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CustomerMasterDataRoot {

    @SerializedName("d")
    private CustomerMasterDataD d;

    /**
     * Null when the body had no "d".
     */
    public CustomerMasterDataD getD() {
        return d;
    }

    public void setD(CustomerMasterDataD d) {
        this.d = d;
    }
}
