/*
 * Top-level category response: the JSON key "d" becomes a CategoryD, which in turn holds the
 * results list.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class CategoryRoot {

    @SerializedName("d")
    private CategoryD d;

    /**
     * Null when the body had no "d" object, so callers must check before calling getResults.
     */
    public CategoryD getD() {
        return d;
    }

    public void setD(CategoryD d) {
        this.d = d;
    }
}
