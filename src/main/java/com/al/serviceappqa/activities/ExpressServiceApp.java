package com.al.serviceappqa.activities;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import b.a.b.b.a_2;

import com.al.serviceappqa.utils.ConnectivityReceiver;
import com.al.serviceappqa.utils.CrashHandler;

public class ExpressServiceApp extends Application {
    private static final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    public static boolean appReady = false;

    public void initCache() {
        a_2.b().a(this);
        a_2.b().a();
    }

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        a.l.a_2.d(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

    }
}
