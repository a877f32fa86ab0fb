/*
 * Fills the registration form field by field, taps sign-up and reads the snackbar text each submit
 * leaves, then checks what the test server received. The fields are checked in a fixed order (user
 * name, password, dealer code, PIN, confirm PIN, then the match), so each test adds one field and
 * expects the next message. A full form reaches the server, which either sends the user back to
 * the sign-in screen or returns its own error for the snackbar.
 */
package com.al.serviceappqa.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class RegisterActivityTest extends AppTest {

    private static String submit(RegisterActivity activity) {
        // Moving the clock five seconds before each tap gives a snackbar from the previous submit
        // time to go away, so the text read afterwards belongs to this one.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.findViewById(R.id.sign_up).performClick();
        ShadowLooper.idleMainLooper();
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar is on screen, as after a submit that went to the server.
        return snack == null ? null : snack.getText().toString();
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void eachMissingFieldAndAPinMismatchIsRefused() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("Please enter user name", submit(activity));
        type(activity, R.id.username, "advisor1");
        assertEquals("Please enter password", submit(activity));
        type(activity, R.id.password, "Service");
        ((EditText) activity.findViewById(R.id.password)).getText().append("#");
        assertEquals("Service", ((EditText) activity.findViewById(R.id.password)).getText().toString());
        assertEquals("Please enter dealer code", submit(activity));
        // The dealer code goes into the field with id mobile_number, and the request posts it as
        // dealer_code.
        type(activity, R.id.mobile_number, "DL1001");
        assertEquals("Enter Pin", submit(activity));
        // a PIN cut back to 3 digits is no PIN
        type(activity, R.id.enter_pin, "3030");
        ((EditText) activity.findViewById(R.id.enter_pin)).getText().delete(3, 4);
        assertEquals("Enter Pin", submit(activity));
        type(activity, R.id.enter_pin, "1234");
        assertEquals("Enter Confirm Pin", submit(activity));
        type(activity, R.id.confirm_pin, "4321");
        assertEquals("Pin not matched", submit(activity));
        // None of the refused submits sent a registration request.
        assertEquals(0, server.received("newregister").size());
    }

    @Test
    public void registrationReturnsToThePinScreen() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.username, "advisor1");
        type(activity, R.id.password, "Service@123");
        type(activity, R.id.mobile_number, "DL1001");
        type(activity, R.id.enter_pin, "1234");
        type(activity, R.id.confirm_pin, "1234");
        submit(activity);
        // The reply comes back later than submit's own idle, so the started screen is waited for.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The posted body carries the dealer code typed into that field.
        assertEquals("DL1001", server.received("newregister").get(0).get("dealer_code").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.username, "advisor1");
        type(activity, R.id.password, "wrong");
        type(activity, R.id.mobile_number, "DL1001");
        type(activity, R.id.enter_pin, "1234");
        type(activity, R.id.confirm_pin, "1234");
        submit(activity);
        // The refusal comes from the server, so its snackbar appears only after the reply.
        await(() -> {
            TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return snack != null && snack.getText().toString().equals("Invalid user ID or password");
        });
    }
}
