/*
 * Adds a String IsChecked JSON key to the fields inherited from TVbapSetNew.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

/** One quote item line of the app; IsChecked ("true"/"false") marks a ticked row. */
public class TVbapSet extends TVbapSetNew {

    /**
     * Starts as "", so an absent key is neither "true" nor "false", and Boolean.parseBoolean("")
     * returns false.
     */
    @SerializedName("IsChecked")
    private String IsChecked = "";

    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }
}
