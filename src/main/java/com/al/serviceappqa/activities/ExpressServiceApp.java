/*
 * Application entry that prepares process-wide services before any activity runs. Multidex is
 * installed while the base context is attached. onCreate then sets a global crash handler,
 * registers one shared receiver for network-change broadcasts, and opens the credential
 * preferences.
 */
package com.al.serviceappqa.activities;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.utils.ConnectivityReceiver;
import com.al.serviceappqa.utils.CrashHandler;

public class ExpressServiceApp extends Application {
    /**
     * Static, so the same receiver instance is registered once and serves the whole process for
     * the application's lifetime.
     */
    private static final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    public static boolean appReady = false;

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        // a process started again by the system reads the stored SAP credentials before any sign-in
        CredentialStore.preferences = getSharedPreferences("Credentials", Context.MODE_PRIVATE);

    }
}
