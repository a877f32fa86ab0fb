package com.al.serviceappqa.fragments;

import androidx.fragment.app.Fragment;

import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.MainActivity;

import org.robolectric.Robolectric;

/** A signed-in MainActivity whose content area shows the screens under test. */
abstract class SignedInTest extends AppTest {
    protected MainActivity activity;

    protected MainActivity start() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Shows the screen as MainActivity does: added hidden under its class name, then shown. */
    protected <T extends Fragment> T open(T fragment) {
        return open(activity, fragment);
    }
}
