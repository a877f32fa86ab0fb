/*
 * Drives the sign-in screen and the main screen under Robolectric, covering refused fields, failed
 * and accepted sign-ins, the master-list sync and its offline copies, the drawer, logout, the idle
 * timer and the lost-network path. The helpers build a fresh MainActivity, type the credentials,
 * tap submit and idle the main looper, so that the alerts, toasts and started intents they produce
 * can be read at once. Replies from the server arrive later, so tests wait on them with await
 * rather than a fixed idle. The drawer layout is a static field of MainActivity, and the profile
 * and credentials are held outside any one activity, so tests read state that outlives the
 * activity they built.
 */
package com.al.serviceappqa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.utils.RequestTypes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.db.OfflineDbHelper;
import app.renravex.RenraVexSaver;
import app.renravex.UserProfileLoader;
import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;

public class MainActivityTest extends AppTest {

    private static MainActivity signInScreen() {
        // setup() takes the activity through create, start and resume, so its views exist and taps
        // reach their listeners.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void signInAs(MainActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_submit).performClick();
        // Running what the click posted makes a validation alert already visible on return; server
        // replies may still be pending, which is why callers await them.
        ShadowLooper.idleMainLooper();
    }

    private static String message() {
        // Reads the message of the alert now on screen, so it is only meaningful after an action
        // that raises one.
        return shadowOf(shownAlert()).getMessage().toString();
    }

    private static boolean started(MainActivity activity, Class<?> screen) {
        // Peeking leaves the intent queued, so repeated polls inside await see the same intent and
        // a later getNextStartedActivity can still take it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // A null intent means nothing has started yet, which lets this serve as a polling
        // condition that simply returns false.
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void signInRefusesEmptyFields() {
        MainActivity activity = signInScreen();
        signInAs(activity, "", "");
        assertEquals("Please enter User ID and Password", message());
        // Dismissed so the next message() reads the new alert and not this one.
        shownAlert().dismiss();
        signInAs(activity, "advisor1", "");
        assertEquals("Please enter Password", message());
        shownAlert().dismiss();
        signInAs(activity, "", "Service@123");
        assertEquals("Please enter User ID", message());
    }

    @Test
    public void wrongPasswordShowsTheLockedMessage() {
        MainActivity activity = signInScreen();
        signInAs(activity, "advisor1", "wrong");
        await(() -> ShadowToast.showedToast("Password locked or User ID/Password wrong, contact Northbeam Support"));
        // A refused sign-in leaves no profile loaded.
        assertTrue(UserProfileLoader.userProfile == null);
    }

    @Test
    public void signInSyncsTheMasterListsAndOpensTheMenu() {
        MainActivity activity = signInScreen();
        signInAs(activity, "advisor1", "Service@123");
        await(() -> started(activity, MainMenuActivity.class));
        // The typed "advisor1" is stored upper-cased as "ADVISOR1".
        assertEquals("ADVISOR1", new CredentialStore().getUsername());
        assertEquals("DL1001", UserProfileLoader.dealerOutlets.get(0).getCode());
        // The lists fill in after the menu screen has started, so they are waited on separately.
        await(() -> !activity.getJobTypes().isEmpty() && !activity.getCustomerDetailsList().isEmpty() && !activity.getTechnicalAdvisors().isEmpty());
        OfflineDbHelper db = new OfflineDbHelper(activity);
        // The offline database holds as many job types as the in-memory list, and the parts count
        // below is checked the same way.
        assertEquals(activity.getJobTypes().size(), db.getJobTypes().size());
        assertEquals(activity.getPartsList().size(), db.getParts().size());
        // unreachable gateway: the lists come back from the offline cache
        server.stop();
        // These loaders read only local storage, so their counts still match the lists after the
        // server has stopped.
        assertEquals(activity.getJobTypes().size(), RenraVexSaver.getInstance(activity).loadOfflineJobTypes().size());
        assertEquals(activity.getCustomerVoices().size(), RenraVexSaver.getInstance(activity).loadCustomerVoices().size());
    }

    @Test
    public void listsComeFromTheCacheWhenTheNetworkDropsAfterTheSignIn() {
        MainActivity first = signInScreen();
        signInAs(first, "advisor1", "Service@123");
        await(() -> !first.getJobTypes().isEmpty() && !first.getCustomerDetailsList().isEmpty() && !first.getTechnicalAdvisors().isEmpty());
        // logged out, the next sign-in's reply comes in after the network is gone
        first.confirmLogout();
        MainActivity activity = signInScreen();
        ((EditText) activity.findViewById(R.id.et_username)).setText("advisor1");
        ((EditText) activity.findViewById(R.id.et_password)).setText("Service@123");
        activity.findViewById(R.id.bt_submit).performClick();
        // The network is cleared after the tap but before the looper runs, so the sign-in reply is
        // handled with no active network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        await(() -> started(activity, MainMenuActivity.class) && "Network is not Available".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !activity.getJobTypes().isEmpty() && !activity.getCustomerDetailsList().isEmpty() && !activity.getTechnicalAdvisors().isEmpty());
        // With the network gone, the parts list can only have come from what the first sign-in
        // stored.
        assertEquals(first.getPartsList().size(), activity.getPartsList().size());
    }

    // the drawer slides as frames are drawn: the clock moves and the drawer takes its next place
    private static void slideDrawer() {
        // Twenty 50 ms steps move the clock one second in all; computeScroll after each step lets
        // the drawer's scroller take its next position, as no real frames are drawn.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            MainActivity.drawerLayout.computeScroll();
        }
    }

    /** Taps the toolbar's home button, which must open the drawer. */
    private static void tapHome(MainActivity activity) {
        // Lets any earlier slide finish, so the drawer is at rest before the tap.
        slideDrawer();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The home button is found as an ImageButton child of the toolbar, and every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slideDrawer();
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void afterTheSignInTheLandingAndEachMenuScreenOpenTheDrawer() {
        // The controller is kept so that later intents can be delivered to this same activity
        // through newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        signInAs(activity, "advisor1", "Service@123");
        await(() -> started(activity, MainMenuActivity.class));
        // getNextStartedActivity takes the intent off the queue, so the menu screen is built from
        // the intent MainActivity started.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Back from the menu returns to the landing of MainActivity.
        menu.onBackPressed();
        // the landing: the signed-in advisor's counts, the app's title and the drawer
        await(() -> ((TextView) activity.findViewById(R.id.dashboard_counts)).getText().toString().contains("Inwarded vehicles: 1\n"));
        assertEquals(activity.getString(R.string.app_name), activity.titleView.getText().toString());
        // from the landing, then from each menu button's screen, the hamburger opens the drawer, whose items open their screens
        int[] buttons = {R.id.btnVI, R.id.btnjobQuote, R.id.btnVehHistory, R.id.btnjobstatus, R.id.btnestimate};
        ListView drawer = activity.findViewById(R.id.nav_list);
        for (int i = 0; i < buttons.length; i++) {
            tapHome(activity);
            // No row view is passed; position and id are both i.
            drawer.performItemClick(null, i, i);
            ShadowLooper.idleMainLooper();
            assertEquals(activity.getResources().getStringArray(R.array.nav_items)[i], activity.titleView.getText().toString());
            // A fresh menu screen, whose button i starts an intent that newIntent then hands to
            // the original activity, so each turn begins from that button's screen.
            MainMenuActivity next = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            next.findViewById(buttons[i]).performClick();
            controller.newIntent(shadowOf(next).getNextStartedActivity());
            ShadowLooper.idleMainLooper();
        }
        // The last button, btnestimate, leaves the estimate screen on top.
        assertEquals("Estimate", activity.titleView.getText().toString());
        // the estimate search keeps the drawer closed; the switch back to the estimates frees it
        activity.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // Tab 0 is the estimate search, which locks the drawer closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, MainActivity.drawerLayout.getDrawerLockMode(GravityCompat.START));
        // Tab 2 unlocks it, which tapHome needs, since it asserts that the drawer opened.
        activity.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        tapHome(activity);
        // Position 5 follows the five screens; its confirmation alert's positive button signs out.
        drawer.performItemClick(null, 5, 5);
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(started(activity, LoginActivity.class));
        assertTrue(UserProfileLoader.userProfile == null);
    }

    @Test
    public void anotherUsersSignInAsksBeforeReplacingTheData() {
        // A different user's credentials are saved first, so this sign-in must ask before
        // replacing them.
        new CredentialStore().saveCredentials(RuntimeEnvironment.getApplication(), "ADVISOR2", "Service@456");
        MainActivity activity = signInScreen();
        signInAs(activity, "advisor1", "Service@123");
        await(() -> shownAlert() != null);
        // The negative answer keeps the stored user, so the username stays "ADVISOR2".
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ADVISOR2", new CredentialStore().getUsername());
        signInAs(activity, "advisor1", "Service@123");
        await(() -> shownAlert() != null);
        // The positive answer replaces the data and proceeds to the menu, storing "ADVISOR1".
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> started(activity, MainMenuActivity.class));
        assertEquals("ADVISOR1", new CredentialStore().getUsername());
    }

    @Test
    public void outdatedAppAsksForTheUpdateAndCloses() {
        MainActivity activity = signInScreen();
        // The test server's reply for this account raises the version-update dialog instead of the
        // menu.
        signInAs(activity, "advisor2", "Service@456");
        await(() -> shownDialogText(R.id.textView_alertText) != null);
        assertEquals(activity.getString(R.string.version_update_error), shownDialogText(R.id.textView_alertText).getText().toString());
        shownDialogText(R.id.button_alert_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    private static TextView shownDialogText(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing, so it can serve as an await condition; a Button
        // is a TextView, so it also finds the OK button.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    @Test
    public void landingShowsTheDashboardCounts() throws Exception {
        // Signing in first puts a profile in place, so the screen built next loads the counts.
        signIn();
        MainActivity activity = signInScreen();
        await(() -> ((TextView) activity.findViewById(R.id.dashboard_counts)).getText().toString().startsWith("Open bookings"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackReturns() throws Exception {
        signIn();
        MainActivity activity = signInScreen();
        ListView drawer = activity.findViewById(R.id.nav_list);
        // Item 3 is opened before item 4, so back has an earlier screen to return to.
        drawer.performItemClick(null, 3, 3);
        ShadowLooper.idleMainLooper();
        drawer.performItemClick(null, 4, 4);
        ShadowLooper.idleMainLooper();
        // Item 4 opens the estimates on tab 2, with their fragment shown.
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("SearchEstimatesFragment").isHidden());
        // Back returns to the job status search and hides the estimates.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("JobStatusSearchFragment").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SearchEstimatesFragment").isHidden());
    }

    @Test
    public void idleTimerLogsOut() throws Exception {
        signIn();
        MainActivity activity = signInScreen();
        // Creating the service starts the idle timer.
        Robolectric.buildService(LogoutService.class).create();
        // Sixty-one seconds of idle clock, just past a minute, must reach the logout and open the
        // sign-in screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(started(activity, LoginActivity.class));
    }

    @Test
    public void idleTimerServiceRestartedInANewProcessStops() {
        // the system restarts the sticky service alone, before any main screen exists
        ReflectionHelpers.setStaticField(MainActivity.class, "instance", null);
        LogoutService service = Robolectric.buildService(LogoutService.class).create().get();
        // With no main screen, the service stops itself at creation.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void lostNetworkShowsItsMessageAndCallsNothingBack() throws Exception {
        signIn();
        MainActivity activity = signInScreen();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what this path treats as no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        boolean[] called = {false};
        new ServiceCallTask(RequestTypes.RequestType.VEHICLE_HISTORY, new ResultCallback() {
            @Override
            public void onResponse(Object result, RequestTypes.RequestType type) {
                called[0] = true;
            }

            @Override
            public void onError(String message, int code) {
                called[0] = true;
            }
        }, activity).execute("ENG1", "KA01");
        await(() -> "Network is not Available".equals(ShadowToast.getTextOfLatestToast()));
        // Neither callback runs: the task only shows its toast.
        assertFalse(called[0]);
        // No request for the vehicle history reached the server.
        assertTrue(server.received("ZVechile_historySet").isEmpty());
    }
}
