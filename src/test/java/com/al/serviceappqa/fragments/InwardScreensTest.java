/*
 * Exercises the vehicle inward and job quote screens of a signed-in MainActivity: picking an open
 * booking, the customer lookup by registration, the chassis search, the status boxes on the
 * inwarded vehicle lists and a saved inward's path to its quote. Screens are reached through
 * showScreenType with a tab index, or opened directly, and their views are then found by fragment
 * tag. Searches go through the overlay and the shared picked-customer helpers, and results are
 * read from the matches count, the list adapters or the latest toast or dialog. Replies come from
 * the test server, whose posted bodies some tests check.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.RequestTypes;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class InwardScreensTest extends SignedInTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingAnOpenBookingFillsAndLocksTheInwardForm() throws Exception {
        start();
        // VEHICLE_INWARD opened on tab 0, the open bookings.
        activity.showScreenType(RequestTypes.ScreenType.VEHICLE_INWARD, "Vehicle Inward", 0);
        ShadowLooper.idleMainLooper();
        ListView bookings = activity.getSupportFragmentManager().findFragmentByTag("OpenBookingSearchFragment").getView().findViewById(R.id.list);
        await(() -> bookings.getAdapter() != null && bookings.getAdapter().getCount() == 2);
        // Picking the first of the two bookings fills the inward form.
        bookings.performItemClick(bookings.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        View form = activity.getSupportFragmentManager().findFragmentByTag("InwardCreateFragment").getView();
        assertEquals("TN01AB1234", text(form, R.id.edtRegnNo));
        assertEquals("Sri Lakshmi Transports", text(form, R.id.edtCustomerName));
        // The registration number taken from the booking cannot be edited.
        assertFalse(form.findViewById(R.id.edtRegnNo).isEnabled());

        // a reading with a decimal part, then the form shown again from its tab
        ((EditText) form.findViewById(R.id.edtKilometers)).setText("12000.5");
        // Switching tabs away and back must keep the typed decimal reading.
        tab(0, OpenBookingSearchFragment.class);
        tab(1, InwardCreateFragment.class);
        assertEquals("12000.5", text(form, R.id.edtKilometers));
    }

    @Test
    public void bookingTabsOpenTheirSearchAndFindAPickedCustomer() throws Exception {
        start();
        activity.showScreenType(RequestTypes.ScreenType.VEHICLE_INWARD, "Vehicle Inward", 0);
        ShadowLooper.idleMainLooper();
        View bookings = activity.getSupportFragmentManager().findFragmentByTag("OpenBookingSearchFragment").getView();
        ListView list = bookings.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // the search tab, first shown after the bookings loaded
        View search = tab(2, OpenBookingSearchFragment2.class).getView();
        searchPickedCustomer(search, R.id.act_custName, "Ganesh Logistics(C10002)");
        awaitMatches(search, "1");
        assertEquals("TN09CD5678", ((OpenBookingModel) ((ListView) search.findViewById(R.id.list)).getAdapter().getItem(0)).getVehicleRegNo());
        // Clearing the customer brings both bookings back.
        searchClearedCustomer(search, R.id.act_custName, "Ganesh Logistics(C10002)", "2");

        tab(0, OpenBookingSearchFragment.class);
        await(() -> list.getAdapter().getCount() == 2);
        // a day without bookings, then a picked customer: the rows show without the no-data text
        bookings.findViewById(R.id.btn_search).performClick();
        ((TextView) bookings.findViewById(R.id.act_appnt_date)).setText("01-01-2020");
        bookings.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        await(() -> bookings.findViewById(R.id.no_data_found).isShown());
        searchPickedCustomer(bookings, R.id.act_custName, "Sri Lakshmi Transports(C10001)");
        awaitMatches(bookings, "1");
        // The picked customer's row replaces the no-data text.
        assertFalse(bookings.findViewById(R.id.no_data_found).isShown());
        assertEquals("TN01AB1234", ((OpenBookingModel) list.getAdapter().getItem(0)).getVehicleRegNo());
        searchClearedCustomer(bookings, R.id.act_custName, "Sri Lakshmi Transports(C10001)", "2");
    }

    @Test
    public void customerLookupByRegistrationFillsTheFormUpdateRegistrationAndCancel() throws Exception {
        start();
        // Opened directly, without a booking, so the registration field stays editable.
        View form = open(new InwardCreateFragment()).getView();
        EditText regNo = form.findViewById(R.id.edtRegnNo);
        regNo.setText("XX00ZZ0000");
        clickEndIcon(form, R.id.til_regno);
        // An unknown registration number finds nothing and shows this toast.
        await(() -> "No data found!!".equals(ShadowToast.getTextOfLatestToast()));

        regNo.setText("TN01AB1234");
        clickEndIcon(form, R.id.til_regno);
        // The lookup fills the customer code, name, chassis number and reading from the reply.
        await(() -> text(form, R.id.edtCustomerCode).equals("C10001"));
        assertEquals("Sri Lakshmi Transports", text(form, R.id.edtCustomerName));
        assertEquals("MB1LCV0001A000001", text(form, R.id.edtChasisNo));
        assertEquals("12000.5", text(form, R.id.edtKilometers));

        // update registration: the new date and number go into the form for the next save
        form.findViewById(R.id.bt_update_registration).performClick();
        // Waits for the dialog that holds the edt_regNumber field.
        Dialog update = shown(R.id.edt_regNumber);
        ((EditText) update.findViewById(R.id.edt_regdt)).setText("10-01-2024");
        ((EditText) update.findViewById(R.id.edt_regNumber)).setText("TN01AB9999");
        update.findViewById(R.id.btn_ok).performClick();
        // The number typed in the dialog replaces the form's registration.
        assertEquals("TN01AB9999", text(form, R.id.edtRegnNo));

        form.findViewById(R.id.inward_cancel).performClick();
        assertEquals("Do you want to discard the changes?", shadowOf(shownAlert()).getMessage().toString());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Discarding clears the form and unlocks the registration field.
        assertEquals("", text(form, R.id.edtCustomerCode));
        assertTrue(regNo.isEnabled());
    }

    @Test
    public void chassisSearchNeedsFiveDigitsAndListsTheFoundChassis() throws Exception {
        start();
        View form = open(new InwardCreateFragment()).getView();
        ((EditText) form.findViewById(R.id.edtChasisNo)).setText("0001");
        clickEndIcon(form, R.id.til_chassis_no);
        assertEquals("Please enter last 5 or more digits of Chassis no.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtChasisNo)).setText("99999");
        // Five digits are accepted, but no chassis ends in them.
        clickEndIcon(form, R.id.til_chassis_no);
        await(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.edtChasisNo)).setText("000003");
        // Six digits find one chassis, listed in a dialog.
        clickEndIcon(form, R.id.til_chassis_no);
        await(() -> shown(R.id.rv_chassis_search) != null);
        RecyclerView chassis = shown(R.id.rv_chassis_search).findViewById(R.id.rv_chassis_search);
        assertEquals(1, chassis.getAdapter().getItemCount());
        // Each found chassis is a row whose text is the full chassis number.
        assertEquals("MB1LCV0003C000003", ((TextView) chassis.getChildAt(0)).getText().toString());
    }

    private static int groups(View root) {
        return ((ExpandableListView) root.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void inwardedVehiclesFindAPickedCustomerAndFilterByTheTickedStatus() throws Exception {
        start();
        // JOB_QUOTE opened on tab 1, the inwarded vehicles.
        activity.showScreenType(RequestTypes.ScreenType.JOB_QUOTE, "Job Quote", 1);
        ShadowLooper.idleMainLooper();
        View root = activity.getSupportFragmentManager().findFragmentByTag("InwardedVehicleSearchFragment").getView();
        await(() -> ((ExpandableListView) root.findViewById(R.id.lvExp)).getExpandableListAdapter() != null && groups(root) == 1);
        // the overlay closed without a search: the boxes filter the rows shown
        root.findViewById(R.id.btn_search).performClick();
        root.findViewById(R.id.ll_transparent_background).performClick();
        // Ticking converted leaves no row, and unticking shows the one row again.
        root.findViewById(R.id.checkbox_converted).performClick();
        assertTrue(root.findViewById(R.id.no_data_found).isShown());
        root.findViewById(R.id.checkbox_converted).performClick();
        assertEquals(1, groups(root));

        // a search unticks the box, and ticking it again shows each row once
        root.findViewById(R.id.checkbox_open).performClick();
        searchPickedCustomer(root, R.id.act_custName, "Ganesh Logistics(C10002)");
        awaitMatches(root, "1");
        // Ticking open again after the search must not repeat the matched row.
        root.findViewById(R.id.checkbox_open).performClick();
        assertEquals(1, groups(root));
    }

    @Test
    public void prepareQuoteTabFiltersByTheTickedStatus() throws Exception {
        start();
        // Tab 4 uses the second inwarded vehicle fragment, with its own tag.
        activity.showScreenType(RequestTypes.ScreenType.JOB_QUOTE, "Job Quote", 4);
        ShadowLooper.idleMainLooper();
        View root = activity.getSupportFragmentManager().findFragmentByTag("InwardedVehicleSearchFragment2").getView();
        TextView matches = root.findViewById(R.id.tv_matchingResults_value);
        // A first search with no criteria returns the one row.
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        await(() -> "1".equals(matches.getText().toString()));
        root.findViewById(R.id.checkbox_open).performClick();
        // the overlay closed without a search: unticking shows the rows again
        root.findViewById(R.id.btn_search).performClick();
        root.findViewById(R.id.ll_transparent_background).performClick();
        // Unticking with no search run shows the row again.
        root.findViewById(R.id.checkbox_open).performClick();
        assertEquals(1, groups(root));

        // a search unticks the box, and ticking it again shows each row once
        root.findViewById(R.id.checkbox_open).performClick();
        root.findViewById(R.id.btn_search).performClick();
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        await(() -> "1".equals(matches.getText().toString()));
        root.findViewById(R.id.checkbox_open).performClick();
        // The row is shown once, not added a second time by the search and the tick.
        assertEquals(1, groups(root));
    }

    @Test
    public void chassisSearchRefusedByTheGatewayFindsNoData() throws Exception {
        start();
        View form = open(new InwardCreateFragment()).getView();
        // the password was changed on the gateway after the sign-in
        new CredentialStore().saveCredentials(activity, "ADVISOR1", "Old@123");
        // Clearing the shared client stops the next request reusing the one built at sign-in, so
        // it goes out with the changed password.
        RetrofitClient.retrofit = null;
        ((EditText) form.findViewById(R.id.edtChasisNo)).setText("000003");
        clickEndIcon(form, R.id.til_chassis_no);
        await(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedInwardAppearsInTheInwardedVehicleList() throws Exception {
        start();
        // inward saves an inward for this registration and returns text that must name the
        // warranty.
        assertTrue(inward("TN01AB1234").contains("Standard Warranty"));
        // The saved inward posted this registration as Vhreg.
        assertEquals("TN01AB1234", server.received("ZVhl_in_cnSet").get(0).get("Vhreg").getAsString());

        // the job quote screen's Inwarded Vehicles tab
        activity.showScreenType(RequestTypes.ScreenType.JOB_QUOTE, "Job Quote", 1);
        ShadowLooper.idleMainLooper();
        View list = activity.getSupportFragmentManager().findFragmentByTag("InwardedVehicleSearchFragment").getView();
        ExpandableListView vehicles = list.findViewById(R.id.lvExp);
        // The new inward adds a second group to the one already listed.
        await(() -> vehicles.getExpandableListAdapter() != null && vehicles.getExpandableListAdapter().getGroupCount() == 2);
        // expandGroup returns true, as the group was not expanded before.
        assertTrue(vehicles.expandGroup(1));
        // the new inward's arrow opens its quote screen, alone, on the order the gateway opened for it
        vehicles.getExpandableListAdapter().getGroupView(1, true, null, vehicles).findViewById(R.id.IV_indicatorArrow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Quote Submission", activity.titleView.getText().toString());
        Fragment quote = activity.getSupportFragmentManager().findFragmentByTag("RenraVexFragment");
        Fragment quotes = activity.getSupportFragmentManager().findFragmentByTag("JobQuotesFragment");
        assertFalse(quote.isHidden());
        assertTrue(quotes.isHidden());
        // The quote screen shows the order number the gateway returned for the new inward.
        assertEquals("DBM2003", text(quote.getView(), R.id.tv_order_num));
        // back: the job quote list the row's click selected, with its title and the hamburger
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(quotes.isHidden());
        assertTrue(quote.isHidden());
        assertEquals("Job Quote", activity.titleView.getText().toString());
        // Back restores the drawer indicator and the toolbar's navigation icon.
        assertTrue(activity.drawerToggle.isDrawerIndicatorEnabled());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
    }
}
