/*
 * Top-level dashboard response. Unlike the other root types, it maps the JSON key "d" straight to
 * one DashboardCountModel instead of to a wrapper with a results list.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class DashBoardModelRoot {

    /**
     * The field name differs from the key "d", so this annotation is what makes Gson fill it;
     * without it the field stays null.
     */
    @SerializedName("d")
    private DashboardCountModel dashboardCountModel;

    public DashboardCountModel getDashboardCountModel() {
        return dashboardCountModel;
    }

    public void setDashboardCountModel(DashboardCountModel dashboardCountModel) {
        this.dashboardCountModel = dashboardCountModel;
    }
}
