/*
 * Gson maps the JSON "d" object to a UserProfile, and getUserProfile returns it, or null when the
 * key is absent.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.SerializedName;

public class LoginMainModel {

    @SerializedName("d")
    private UserProfile userProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
