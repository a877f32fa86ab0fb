/*
 * Robolectric test that registers the device on the server, launches LoginActivity and waits for
 * its get_access call. It then walks the visible view tree to print the first screen's texts and
 * check that the PIN digits are on it.
 */
package com.al.serviceappqa;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.al.serviceappqa.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher activity against the stand-in server, printing what its first screen shows. */
public class AppStartTest extends AppTest {

    /**
     * Depth-first walk in which a hidden view hides its whole subtree, and an EditText is skipped
     * so that typed input is not reported as label text.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void launcherShowsThePinPad() {
        server.register(DEVICE_ID, "ADVISOR1", "1234");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> !server.received("get_access").isEmpty());
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        System.out.println("First screen (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
        // The digits 1 to 9 and then 0 must appear next to each other in that order, and if either
        // end is missing the test fails.
        assertEquals("1 2 3 4 5 6 7 8 9 0", String.join(" ", texts.subList(texts.indexOf("1"), texts.indexOf("0") + 1)));
    }
}
