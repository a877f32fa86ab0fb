/*
 * Keeps a username and password in the private Credentials preferences file. The preferences
 * handle is static and is set only by saveCredentials. The getters therefore return null until
 * saveCredentials has run in this process, and an empty string once the handle exists but a key
 * was never stored.
 */
package com.al.serviceappqa.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class CredentialStore {
    public static SharedPreferences preferences;

    public void saveCredentials(Context context, String username, String password) {
        preferences = context.getSharedPreferences("Credentials", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("username", username);
        edit.putString("password", password);
        // apply writes to disk in the background, but the values can be read through the same
        // preferences at once.
        edit.apply();
    }

    public String getUsername() {
        if (preferences != null) {
            Log.e("sp username", preferences.getString("username", ""));
            return preferences.getString("username", "");
        }
        Log.e("sp username", "null");
        return null;
    }

    public String getPassword() {
        if (preferences != null) {
            return preferences.getString("password", "");
        }
        Log.e("sp password", "null");
        return null;
    }
}
