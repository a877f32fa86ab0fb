/*
 * Posted to the UI thread by LoginFragment.attemptLogin when the typed username differs from the
 * one saved on the device, and shows a Yes/No confirmation about overriding data. It holds the
 * fragment and the credentials, so the Yes handler, DataOverrideYesListener, can send the login
 * request with them. Choosing No cancels the dialog and clears the shared in-progress flag.
 */
package com.al.serviceappqa.fragments;

import android.content.DialogInterface;
import android.util.Log;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.DateUtils;

class DataOverrideRunnable implements Runnable {
    final LoginFragment loginFragment;
    final String username;
    final String password;

    DataOverrideRunnable(LoginFragment loginFragment, String username, String password) {
        this.loginFragment = loginFragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        // All strings come from the application's resources; Yes is handled by a
        // DataOverrideYesListener that gets this runnable, and No is handled by the inline
        // listener below.
        DateUtils.showConfirmDialog(loginFragment.getActivity(),
                loginFragment.getActivity().getApplicationContext().getResources().getString(R.string.confirm_alert_title),
                loginFragment.getActivity().getApplicationContext().getResources().getString(R.string.message_data_override),
                loginFragment.getActivity().getApplicationContext().getResources().getString(R.string.label_yes),
                loginFragment.getActivity().getApplicationContext().getResources().getString(R.string.label_no),
                new DataOverrideYesListener(this),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Without this reset, the !loginInProgress guard in the sign-in click
                        // handler would ignore every later tap after the user declines.
                        loginFragment.loginInProgress = false;
                        Log.e("isLoginOnce",""+ loginFragment.loginInProgress);
                    }
                });

    }
}
