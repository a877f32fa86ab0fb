package com.al.serviceappqa.models;

import b.b.b.x.c_2;

/**
 * d is null until set, so getD().getResults() needs a null check at each step.
 */
public class OpenBookingsRoot {

    @c_2("d")
    private OpenBookingsD d;

    public OpenBookingsD getD() {
        return d;
    }

    public void setD(OpenBookingsD d) {
        this.d = d;
    }


}
