/*
 * Runs when the user confirms the data override. It shows the loading dialog, builds a Retrofit
 * API for the held credentials and sends the login request asynchronously, and
 * DataOverrideLoginCallback handles the result.
 */
package com.al.serviceappqa.fragments;

import android.content.DialogInterface;
import android.util.Log;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.LoginMainModel;
import com.al.serviceappqa.retrofit.ApiInterface;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.AppUtils;

import retrofit2.Call;

class DataOverrideYesListener implements
        DialogInterface.OnClickListener {
    final DataOverrideRunnable runnable;

    DataOverrideYesListener(DataOverrideRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is cleared as soon as Yes is chosen, before the request is sent, so the sign-in
        // button is not held by the guard while this request runs.
        runnable.loginFragment.loginInProgress = false;
        AppUtils.showProgressDialog(runnable.loginFragment.getActivity(), R.string.message_login_loading);
        Log.e("Login", "Service Started");
        // The shared client is set to null before createRetrofit is called with the new
        // credentials, the same order performLogin uses.
        RetrofitClient.retrofit = null;
        ApiInterface apiService = RetrofitClient.createRetrofit(runnable.username, runnable.password).create(ApiInterface.class);
        // The key string carries the login ID, the device ID that attemptLogin stored in
        // MainActivity.imeiNumber, and a fixed app-version text.
        Call<LoginMainModel> call = apiService.getLoginDetails("ZLcv_LoginSet(ILoginId='" + runnable.username + "',IMEI='" + MainActivity.imeiNumber + "',IAppVersion='03.06.2021')","json");
        call.enqueue(new DataOverrideLoginCallback(this));
    }
}
