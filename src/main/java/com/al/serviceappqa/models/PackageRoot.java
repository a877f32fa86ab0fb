package com.al.serviceappqa.models;

import b.b.b.x.c_2;

/**
 * d is null until set, so check it before calling getResults on it.
 */
public class PackageRoot {
    @c_2("d")
    private PackageD d;

    public PackageD getD() {
        return d;
    }

    public void setD(PackageD d) {
        this.d = d;
    }
}
