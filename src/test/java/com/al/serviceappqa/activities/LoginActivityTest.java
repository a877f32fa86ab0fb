/*
 * Robolectric tests of the login screen against the server. An unregistered device is sent to
 * registration, and a registered one gets the PIN pad and the biometric prompt. Helpers type a PIN
 * through the on-screen keys and wait for the next started activity or alert. The tests cover
 * right and wrong PINs, the delete key, the lock after three refusals, forgot PIN, fingerprint
 * success and failure, the prompt's Use PIN button, no enrolled finger, and the back-key exit
 * question.
 */
package com.al.serviceappqa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Executor;

public class LoginActivityTest extends AppTest {

    /**
     * A registered device is waited on until get_access reaches the server, an unregistered one
     * until initial does, so each test starts after the first device check.
     */
    private LoginActivity start(boolean registered) {
        if (registered) {
            server.register(DEVICE_ID, "ADVISOR1", "1234");
        }
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        await(() -> !server.received(registered ? "get_access" : "initial").isEmpty());
        return controller.get();
    }

    /**
     * Keys 1 to 9 sit in three rows of three that reuse the same child ids, so a digit is found by
     * row (d-1)/3 and column (d-1)%3: 8 gives row 2 (ly_3) and column 1 (tv_num_2). The 0 key has
     * its own id, and only digits are expected.
     */
    private static void typePin(LoginActivity activity, String pin) {
        int[] rows = {R.id.ly_1, R.id.ly_2, R.id.ly_3};
        int[] keys = {R.id.tv_number, R.id.tv_num_2, R.id.tv_num_3};
        for (char c : pin.toCharArray()) {
            int digit = c - '0';
            if (digit == 0) {
                activity.findViewById(R.id.tv_num0).performClick();
            } else {
                activity.findViewById(rows[(digit - 1) / 3]).findViewById(keys[(digit - 1) % 3]).performClick();
            }
        }
    }

    /**
     * Peeks so that nothing is taken off the queue while waiting, then takes the matching intent.
     */
    private static Intent awaitStarted(LoginActivity activity, Class<?> screen) {
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String awaitDialogMessage() {
        await(() -> shownAlert() != null);
        return shadowOf(shownAlert()).getMessage().toString();
    }

    /**
     * Waits for one message in particular, since an earlier alert may still be the one on screen.
     */
    private static AlertDialog awaitDialog(String message) {
        await(() -> shownAlert() != null && shadowOf(shownAlert()).getMessage().toString().equals(message));
        return shownAlert();
    }

    @Test
    public void unregisteredDeviceIsSentToRegistration() {
        LoginActivity activity = start(false);
        awaitStarted(activity, RegisterActivity.class);
        assertEquals("User ID not registered, please register", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPinOpensMainScreen() {
        LoginActivity activity = start(true);
        typePin(activity, "1234");
        awaitStarted(activity, MainActivity.class);
        assertEquals("1234", server.received("pinauthenticate").get(0).get("pin").getAsString());
    }

    @Test
    public void deleteKeyClearsTheLastDigitAndWrongPinShowsTheServerMessage() {
        // After 1, 2, delete, 9, 9, 9 the pad holds 1999: delete removes only the 2, and the
        // fourth digit sends the PIN.
        LoginActivity activity = start(true);
        typePin(activity, "12");
        activity.findViewById(R.id.imv_delete).performClick();
        typePin(activity, "999");
        assertEquals("Invalid PIN", awaitDialogMessage());
        assertEquals("1999", server.received("pinauthenticate").get(0).get("pin").getAsString());
    }

    @Test
    public void lockedPinOffersResetWhichLeadsToRegistration() {
        LoginActivity activity = start(true);
        // Each refused PIN is followed by another get_access, so waiting for tries+2 requests (one
        // at start plus one for each refusal) makes sure the next PIN is typed only after the
        // screen has reset; the third refusal locks.
        for (int i = 0; i < 2; i++) {
            int tries = i;
            typePin(activity, "9999");
            // a refused PIN shows the message and checks the device again
            await(() -> server.received("get_access").size() > tries + 1);
        }
        typePin(activity, "9999");
        awaitDialog("PIN locked, please reset").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(activity, RegisterActivity.class);
        // The dialog's positive button both calls resetPassword once and opens registration.
        assertEquals(1, server.received("resetPassword").size());
    }

    @Test
    public void forgotPinShowsTheServerMessage() {
        LoginActivity activity = start(true);
        activity.findViewById(R.id.forgotPin).performClick();
        await(() -> !server.received("newforgotpin").isEmpty() && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your PIN"));
    }

    @Test
    public void fingerprintOpensMainScreen() {
        LoginActivity activity = start(true);
        fingerRecognised();
        awaitStarted(activity, MainActivity.class);
        // The verifing_access calls are counted only after the prompt's fragment has gone, once
        // the prompt flow has ended.
        awaitPromptClosed(activity);
        assertEquals(1, server.received("verifing_access").size());
    }

    @Test
    public void failedFingerprintCheckOffersRetryAndExitCloses() {
        LoginActivity activity = start(true);
        // With the server stopped, the check after the fingerprint fails and shows the retry
        // dialog, whose negative button finishes the activity.
        server.stop();
        fingerRecognised();
        assertEquals("Please check internet and try again", awaitDialogMessage());
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        LoginActivity activity = start(true);
        activity.onBackPressed();
        assertEquals("Do you want to exit?", awaitDialogMessage());
        AlertDialog dialog = shownAlert();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive answer dismisses the dialog here and does not finish the activity.
        assertTrue(!dialog.isShowing() && !activity.isFinishing());
    }

    /** The system's prompt, as the device shows it once get_access has answered, recognises the finger. */
    private static void fingerRecognised() {
        awaitPrompt();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    }

    private static void awaitPrompt() {
        await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
    }

    // the prompt's fragment is gone once the prompt has closed
    private static void awaitPromptClosed(LoginActivity activity) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") == null);
    }

    @Test
    public void usePinClosesThePromptAndThePinUnlocks() {
        LoginActivity activity = start(true);
        awaitPrompt();
        // the prompt's own "Use PIN" button
        Object button = ReflectionHelpers.getField(ShadowBiometricPrompt.getCurrentPrompt(), "mNegativeButtonInfo");
        assertEquals("Use PIN", ShadowBiometricPrompt.getCurrentPrompt().getNegativeButtonText());
        DialogInterface.OnClickListener listener = ReflectionHelpers.getField(button, "listener");
        ((Executor) ReflectionHelpers.getField(button, "executor")).execute(() -> listener.onClick(null, DialogInterface.BUTTON_NEGATIVE));
        awaitPromptClosed(activity);
        typePin(activity, "1234");
        awaitStarted(activity, MainActivity.class);
    }

    @Test
    public void noEnrolledFingerLeavesThePinPad() {
        LoginActivity activity = start(true);
        awaitPrompt();
        // A no-biometrics error must close the prompt, which leaves the PIN pad on screen.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "No fingerprints enrolled");
        awaitPromptClosed(activity);
    }
}
