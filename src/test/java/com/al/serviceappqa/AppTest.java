package com.al.serviceappqa;

import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.provider.Settings;

import com.al.serviceappqa.retrofit.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/** Starts the stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEVICE_ID = "358240051111110";
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Retrofit hands its replies to the main thread only where it sees Android's VM, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server = StandInServer.start(0);
        System.setProperty("serviceapp.server", server.url());
        RetrofitClient.retrofit = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The alert dialog on screen (progress dialogs left out), or null. */
    protected static AlertDialog shownAlert() {
        AlertDialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                shown = (AlertDialog) dialog;
            }
        }
        return shown;
    }

    /** Runs the main looper until the condition holds (the server replies on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
