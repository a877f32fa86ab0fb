/*
 * Handles the reply to the login request sent after the user agrees to replace another user's
 * local data. On an "OK" reply from an app version that passes the check, it deletes the offline
 * database, saves the new credentials, starts database setup in MainActivity and publishes the
 * profile and one dealer outlet through static fields of UserProfileLoader. An outdated app gets
 * the version dialog, and any other reply or a network failure goes to showLoginError. The
 * fragment and the credentials are reached through the chain yesListener.runnable, which
 * DataOverrideRunnable fills in.
 */
package com.al.serviceappqa.fragments;

import android.util.Log;

import app.renravex.UserProfileLoader;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.LoginMainModel;
import com.al.serviceappqa.models.NewDealerOutletModel;
import com.al.serviceappqa.retrofit.CredentialStore;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DataOverrideLoginCallback implements Callback<LoginMainModel> {
    final DataOverrideYesListener yesListener;

    DataOverrideLoginCallback(DataOverrideYesListener listener) {
        yesListener = listener;
    }

    @Override
    public void onFailure(Call<LoginMainModel> call, Throwable t) {

        Log.e("Login", t.toString());
        // The Throwable text usually starts with a java class name, and showLoginError turns that
        // into the database-connection toast.
        yesListener.runnable.loginFragment.showLoginError(t.toString());
        // Log error here since request failed
    }

    @Override
    public void onResponse(Call<LoginMainModel> call, Response<LoginMainModel> response) {
        Log.e("Login", "Service Ended");
        // Success is judged by the HTTP reason phrase rather than the status code; any other
        // phrase, such as "Unauthorized", is passed on to showLoginError as it is.
        if (response.message().equalsIgnoreCase("OK")) {
            if(yesListener.runnable.loginFragment.isAppUpToDate(response.body().getUserProfile().getVersionNum())) {
                // The old offline_db is deleted before startDatabaseInit, so database setup for
                // the new user starts from an empty local store.
                yesListener.runnable.loginFragment.getActivity().deleteDatabase("offline_db");
                CredentialStore store = new CredentialStore();
                store.saveCredentials(yesListener.runnable.loginFragment.getActivity(), yesListener.runnable.username, yesListener.runnable.password);
                ((MainActivity) yesListener.runnable.loginFragment.getActivity()).startDatabaseInit();
                UserProfileLoader.userProfile = response.body().getUserProfile();
                // The outlet list is replaced rather than appended to, so it always holds exactly
                // the one outlet taken from this profile.
                UserProfileLoader.dealerOutlets = new ArrayList<>();

                NewDealerOutletModel outletModel = new NewDealerOutletModel();
                outletModel.setCode(UserProfileLoader.userProfile.getDealerOutlerCode());
                outletModel.setDesc(UserProfileLoader.userProfile.getDealerOutletDesc());
                UserProfileLoader.dealerOutlets.add(outletModel);
            }else {
                yesListener.runnable.loginFragment.showVersionUpdateDialog(R.string.version_update_error);
            }
        } else {
            yesListener.runnable.loginFragment.showLoginError(response.message());
        }

    }
}
