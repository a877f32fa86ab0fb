/*
 * Receives connectivity broadcasts and only writes the current NetworkUtils.isNetworkAvailable
 * result to the debug log; it holds no state and signals nothing to other code.
 */
package com.al.serviceappqa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// Logs each connectivity change; requests check the network themselves (NetworkUtils).
public class ConnectivityReceiver extends BroadcastReceiver {

    public ConnectivityReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(ConnectivityReceiver.class.getSimpleName(), "network available: " + NetworkUtils.isNetworkAvailable(context));
    }
}
