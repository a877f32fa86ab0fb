/*
 * Outer wrapper whose "d" object parses into PackageD, null when the key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class PackageRoot {
    @SerializedName("d")
    private PackageD d;

    public PackageD getD() {
        return d;
    }

    public void setD(PackageD d) {
        this.d = d;
    }
}
