/*
 * Base class for Robolectric tests. Before each test it starts a fresh StandInServer, gives the
 * app its URL and resets the static state that app classes keep between tests, and after each test
 * it stops the server. Helpers let subclasses set up a signed-in user, show a fragment in
 * MainActivity, find the alert on screen and wait on the main looper for replies that arrive on
 * other threads.
 */
package com.al.serviceappqa;

import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.LoginFragment;
import com.al.serviceappqa.models.UserProfile;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.renravex.UserProfileLoader;

import stubs.StandInServer;

/** Starts the stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Stored as the Secure ANDROID_ID in startServer and passed to server.register by subclasses,
     * so the app and the server name the same device.
     */
    protected static final String DEVICE_ID = "358240051111110";
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Retrofit hands its replies to the main thread only where it sees Android's VM, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server = StandInServer.start(0);
        System.setProperty("serviceapp.server", server.url());
        // Statics outlive a test in the same JVM, so a client, credentials, profile, dialog or
        // in-progress flag left by an earlier test would leak into the next one unless it is
        // cleared here.
        RetrofitClient.retrofit = null;
        CredentialStore.preferences = null;
        UserProfileLoader.userProfile = null;
        UserProfileLoader.dealerOutlets = null;
        LoginFragment.loginInProgress = false;
        AppUtils.progressDialog = null;
        MainActivity.lastVehicleRegNo = "";
        // Sets the ANDROID_ID that the app reads from Settings.Secure.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The state a SAP sign-in as the stand-in's ADVISOR1 leaves. */
    protected static void signIn() throws IOException {
        new CredentialStore().saveCredentials(RuntimeEnvironment.getApplication(), "ADVISOR1", "Service@123");
        // Takes the first ZLcv_LoginSet row from the sign-in data file, whose path is relative to
        // the working directory of the test run.
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/signin.json"))) {
            JsonObject row = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("sets").getAsJsonArray("ZLcv_LoginSet").get(0).getAsJsonObject();
            UserProfileLoader.userProfile = new Gson().fromJson(row, UserProfile.class);
        }
        UserProfileLoader.load();
    }

    /** Shows the screen in MainActivity as the app does: added hidden under its class name, then shown. */
    protected static <T extends Fragment> T open(MainActivity activity, T fragment) {
        // Idling the main looper runs the pending fragment transaction, so the fragment's views
        // exist by the time it is returned.
        activity.showScreen(fragment, 0);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** The alert dialog on screen (progress dialogs left out), or null. */
    protected static AlertDialog shownAlert() {
        AlertDialog shown = null;
        // Keeps the last match in the shown list, so when several alerts are showing the last one
        // shown is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                shown = (AlertDialog) dialog;
            }
        }
        return shown;
    }

    /** Runs the main looper until the condition holds (the server replies on other threads). */
    protected static void await(BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 seconds and idles the main looper on each round, so
        // posted callbacks run before the condition is checked; on timeout the test fails.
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
