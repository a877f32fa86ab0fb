/*
 * Unbound service that, when created, installs a one-minute countdown on the running main screen
 * and starts it. When the minute ends, it asks that screen to confirm logout. The timer lives in
 * the main screen's idleTimer field rather than in the service.
 */
package com.al.serviceappqa.activities;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class LogoutService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // restarted by the system in a new process, it has no signed-in main screen to time out
        if (MainActivity.getInstance() == null) {
            stopSelf();
            return;
        }

        // Fires every 1000 ms for 60000 ms in total (1000 * 60); the ticks only log, and the
        // logout step happens in onFinish.
        MainActivity.getInstance().idleTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                Log.v("LogoutService", "Service Started");
            }

            @Override
            public void onFinish() {
                // logout Your app here
                Log.v("LogoutService", "Call Logout by Service");
                MainActivity.getInstance().confirmLogout();
            }
        };
        MainActivity.getInstance().idleTimer.start();
    }

}
