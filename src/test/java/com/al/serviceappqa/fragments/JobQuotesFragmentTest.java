/*
 * Drives the job quote screens through Robolectric as a signed-in user: the quote list and its
 * search tab with their status boxes, the prepare-quote screen fed with master lists read from
 * stubs/data/master.json, and the save, reload, inspection-report and estimate flows that follow a
 * save. Most tests run quotes() to load the list, group() to pick a vehicle by registration,
 * prepare() to open its quote screen, then fillTheRest() and a save click. They then poll with
 * await until an alert or the requests recorded by server show the result. The quote's item lines
 * are read from the static RenraVexCreationFragment.renraVexSave rather than from views.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.CustomerAdvisorModel;
import com.al.serviceappqa.models.CustomerVoiceModel;
import com.al.serviceappqa.models.FloorSupervisorModel;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.JobTypeLov;
import com.al.serviceappqa.models.TechnicalAdvisorModel;
import com.al.serviceappqa.models.TotalValueModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every test calls start(), directly or through quotes() or preparedQuote(), before it opens any
 * fragment, and shares activity and server with SignedInTest.
 */
public class JobQuotesFragmentTest extends SignedInTest {

    /**
     * The list, search and inwarded screens all keep their rows in the ExpandableListView lvExp;
     * its adapter is null until the first load, hence the null checks in the waits.
     */
    private static ExpandableListView list(View root) {
        return root.findViewById(R.id.lvExp);
    }

    /**
     * Casts without a check, so the id must name a TextView or a subclass, or the test fails with
     * a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // the quote list, loaded as the job quote screen shows it
    private JobQuotesFragment quotes() throws Exception {
        start();
        JobQuotesFragment quotes = open(new JobQuotesFragment());
        // The list fills after open returns, so this polls for an adapter with at least one group;
        // reading it at once could hit a null adapter.
        await(() -> list(quotes.getView()).getExpandableListAdapter() != null && list(quotes.getView()).getExpandableListAdapter().getGroupCount() > 0);
        return quotes;
    }

    private InwardedVechicleGroup group(JobQuotesFragment quotes, String regNo) {
        ExpandableListView list = list(quotes.getView());
        // Walks the groups by index and returns the first whose parent registration equals regNo;
        // an unknown registration throws an AssertionError with that registration as its message.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            InwardedVechicleGroup group = (InwardedVechicleGroup) list.getExpandableListAdapter().getGroup(i);
            if (group.getInwardedVechicle_Parent().getRegno().equals(regNo)) {
                return group;
            }
        }
        throw new AssertionError(regNo);
    }

    // the quote screen for the vehicle, with the master lists of the stand-in
    private RenraVexCreationFragment prepare(InwardedVechicleGroup group) throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root; only the "sets" object is read, and each key used holds a JSON array.
        JsonObject sets = JsonParser.parseReader(new FileReader("stubs/data/master.json")).getAsJsonObject().getAsJsonObject("sets");
        Gson gson = new Gson();
        // Each anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds lists of the model classes rather than lists of maps.
        activity.setCustomerVoiceList(gson.fromJson(sets.get("ZCustvoiceSet"), new TypeToken<ArrayList<CustomerVoiceModel>>() { }.getType()));
        activity.setJobTypeList(gson.fromJson(sets.get("ZJobtypeSet"), new TypeToken<ArrayList<JobTypeLov>>() { }.getType()));
        activity.setCustomerAdvisorList(gson.fromJson(sets.get("ZCustadvisorSet"), new TypeToken<ArrayList<CustomerAdvisorModel>>() { }.getType()));
        activity.setTechnicalAdvisorList(gson.fromJson(sets.get("ZTech_advisorSet"), new TypeToken<ArrayList<TechnicalAdvisorModel>>() { }.getType()));
        activity.setFloorSupervisorList(gson.fromJson(sets.get("ZFloorSurvisorSet"), new TypeToken<ArrayList<FloorSupervisorModel>>() { }.getType()));
        activity.setCategoryList(gson.fromJson(sets.get("ZcategorySet"), new TypeToken<ArrayList<CategoryModel>>() { }.getType()));
        activity.setColorSetList(gson.fromJson(sets.get("ZcolorSet"), new TypeToken<ArrayList<ColorSetModel>>() { }.getType()));
        // The group is set on the activity before the fragment is opened, so it is already in
        // place when the new screen starts.
        activity.setSelectedInwardGroup(group);
        RenraVexCreationFragment quote = open(new RenraVexCreationFragment());
        return quote;
    }

    @Test
    public void loadAndTickQuoteList() throws Exception {
        View root = quotes().getView();
        // Four quotes load; ticking the converted box narrows them to the single converted one,
        // TN09CD5678.
        assertEquals("4", text(root, R.id.tv_matchingResults_value));
        root.findViewById(R.id.checkbox_converted).performClick();
        assertEquals(1, list(root).getExpandableListAdapter().getGroupCount());
        assertEquals("TN09CD5678", ((InwardedVechicleGroup) list(root).getExpandableListAdapter().getGroup(0)).getInwardedVechicle_Parent().getRegno());
    }

    @Test
    public void searchQuotesByVehicle() throws Exception {
        start();
        JobQuotesSearchFragment search = open(new JobQuotesSearchFragment());
        View root = search.getView();
        // The overlay starts visible, so the vehicle field can be typed into without pressing
        // btn_search first.
        assertEquals(View.VISIBLE, root.findViewById(R.id.openBooking_overlayout).getVisibility());
        ((TextView) root.findViewById(R.id.act_vehicle_number)).setText("TN22GH9012");
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        // The search answers asynchronously, so this polls for exactly one group instead of
        // asserting at once on the previous rows.
        await(() -> list(root).getExpandableListAdapter() != null && list(root).getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("Arun Carriers", ((InwardedVechicleGroup) list(root).getExpandableListAdapter().getGroup(0)).getInwardedVechicle_Parent().getName());
        // The column header follows the field that was searched; it is compared trimmed.
        assertEquals("Vehicle Regn No", text(root, R.id.tv_custName).trim());
    }

    /**
     * Assumes at least one group; on an empty list getGroup(0) throws.
     */
    private static String firstRegNo(View root) {
        return ((InwardedVechicleGroup) list(root).getExpandableListAdapter().getGroup(0)).getInwardedVechicle_Parent().getRegno();
    }

    // a search unticks the ticked box, and the expired box then filters by its own status alone
    private static void searchThenTickExpired(View root) {
        // btn_search reopens the overlay and imgbtnVerLayoutSearch runs the search with the fields
        // as they stand, which brings back all four rows.
        root.findViewById(R.id.btn_search).performClick();
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        // Four groups show the earlier box no longer filters; if it still did, ticking expired
        // would combine with it and the single-row check after it would fail.
        await(() -> list(root).getExpandableListAdapter().getGroupCount() == 4);
        root.findViewById(R.id.checkbox_expired).performClick();
        assertEquals(1, list(root).getExpandableListAdapter().getGroupCount());
        assertEquals("TN22GH9012", firstRegNo(root));
    }

    @Test
    public void statusBoxesFilterAfterAClosedOverlayAndASearch() throws Exception {
        View root = quotes().getView();
        // the overlay closed without a search: the box filters the rows shown
        root.findViewById(R.id.btn_search).performClick();
        // Tapping the transparent background closes the overlay without running a search, so the
        // rows loaded by quotes() stay in place.
        root.findViewById(R.id.ll_transparent_background).performClick();
        root.findViewById(R.id.checkbox_converted).performClick();
        assertEquals(1, list(root).getExpandableListAdapter().getGroupCount());
        searchThenTickExpired(root);
    }

    @Test
    public void searchTabFiltersByTheBoxTickedAfterASearch() throws Exception {
        start();
        View root = open(new JobQuotesSearchFragment()).getView();
        // A search with blank fields returns the same four quotes as the list tab.
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        await(() -> list(root).getExpandableListAdapter().getGroupCount() == 4);
        // The converted box narrows to one row before searchThenTickExpired checks that a search
        // resets it.
        root.findViewById(R.id.checkbox_converted).performClick();
        assertEquals(1, list(root).getExpandableListAdapter().getGroupCount());
        searchThenTickExpired(root);
    }

    @Test
    public void quoteTabsFindAPickedCustomer() throws Exception {
        start();
        // Index 0 selects the tab tagged JobQuotesFragment; idling the main looper runs the
        // pending fragment transaction so the tag lookup finds it.
        activity.showScreenType(RequestTypes.ScreenType.JOB_QUOTE, "Job Quote", 0);
        ShadowLooper.idleMainLooper();
        View quotes = activity.getSupportFragmentManager().findFragmentByTag("JobQuotesFragment").getView();
        await(() -> list(quotes).getExpandableListAdapter() != null && list(quotes).getExpandableListAdapter().getGroupCount() == 4);

        // the search tab, first shown after the quotes loaded
        View search = tab(3, JobQuotesSearchFragment.class).getView();
        searchPickedCustomer(search, R.id.act_custName, "Selvi Movers(C10005)");
        awaitMatches(search, "1");

        // Back on tab 0, the list must still hold its own four rows, because the search on tab 3
        // filtered only that tab's list.
        tab(0, JobQuotesFragment.class);
        await(() -> list(quotes).getExpandableListAdapter().getGroupCount() == 4);
        searchPickedCustomer(quotes, R.id.act_custName, "Velu Transports(C10003)");
        awaitMatches(quotes, "1");
        // The picked customer's single quote is for TN10EF1234.
        assertEquals("TN10EF1234", ((InwardedVechicleGroup) list(quotes).getExpandableListAdapter().getGroup(0)).getInwardedVechicle_Parent().getRegno());

        // prepare quote takes the inwarded vehicles loaded after it was first shown
        View prepare = tab(4, InwardedVehicleSearchFragment2.class).getView();
        // Tab 1 is shown and its one inwarded vehicle awaited before tab 4 is selected again.
        View inwarded = tab(1, InwardedVehicleSearchFragment.class).getView();
        await(() -> list(inwarded).getExpandableListAdapter().getGroupCount() == 1);
        tab(4, InwardedVehicleSearchFragment2.class);
        searchPickedCustomer(prepare, R.id.act_custName, "Ganesh Logistics(C10002)");
        awaitMatches(prepare, "1");
        assertEquals("Ganesh Logistics", ((InwardedVechicleGroup) list(prepare).getExpandableListAdapter().getGroup(0)).getInwardedVechicle_Parent().getName());
    }

    // the prepare-quote screen of a vehicle with one customer voice added
    private View preparedQuote() throws Exception {
        // Opens TN10EF1234's quote screen and checks that its header shows this vehicle's customer
        // and chassis before anything is edited.
        RenraVexCreationFragment quote = prepare(group(quotes(), "TN10EF1234"));
        View root = quote.getView();
        assertEquals("Velu Transports", text(root, R.id.tv_custName_value));
        assertEquals("MB1ICV0003B000003", text(root, R.id.tv_chassis_no));
        // Job type PM and one customer voice are picked, then containedButton1 adds them as one
        // section in dynamic_views.
        pick(root.findViewById(R.id.edt_job_type), "PM");
        pick(root.findViewById(R.id.spnr_cust_voice), "Engine noise at idle");
        root.findViewById(R.id.containedButton1).performClick();
        await(() -> sections(root) == 1);
        // The one voice leaves three lines in the static item set; the duplicate-part test counts
        // on from this number.
        assertEquals(3, RenraVexCreationFragment.renraVexSave.gettVbapSet().size());
        return root;
    }

    /**
     * Counts the child views of dynamic_views, one per added voice or loaded package row.
     */
    private static int sections(View root) {
        return ((android.view.ViewGroup) root.findViewById(R.id.dynamic_views)).getChildCount();
    }

    // picks the day on the field's date picker, as a user does
    private static void pickDate(View root, int field, int daysFromToday) {
        root.findViewById(field).performClick();
        // Relies on the click having shown a DatePickerDialog as the latest dialog; any other
        // dialog makes the cast throw.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The day is taken from the device clock, so -1 on the 1st of a month rolls back to the
        // last day of the month before, which Calendar.add handles.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's callback write the date into the field before the next
        // step.
        ShadowLooper.idleMainLooper();
    }

    private void fillTheRest(View root) {
        ((TextView) root.findViewById(R.id.edt_remarks)).setText("Check the engine mounts");
        // the vehicles came in today; the failure was yesterday, the work is planned for today
        pickDate(root, R.id.edt_failure_dt, -1);
        pickDate(root, R.id.edt_planned_completion_dt, 0);
        // The advisor is chosen by name from the spinner's entries, which prepare() loaded from
        // the master file.
        pick(root.findViewById(R.id.customer_advisor), "Ravi Kumar");
        pick(root.findViewById(R.id.technical_advisor), "");
        pick(root.findViewById(R.id.floor_supervisor), "");
    }

    @Test
    public void preparedQuoteIsRefusedWithoutRemarksThenSavedAndShownAsSaved() throws Exception {
        View root = preparedQuote();
        // With the remarks empty, save shows an alert for the first missing field instead of
        // completing.
        root.findViewById(R.id.bt_save).performClick();
        // the failure date comes with the vehicle: the first missing field is the remarks
        assertEquals("Please enter Remarks", shownAlertText());
        // Dismissed so that the next shownAlertText() reads the later alert and not this one.
        shownAlert().dismiss();
        fillTheRest(root);
        root.findViewById(R.id.bt_save).performClick();
        // The save answers asynchronously; the alert text ends with the success phrase once it
        // has.
        await(() -> shownAlertText().endsWith("created successfully"));
        // server.received keeps the TQuoteSet requests in order; the first must carry DBM3001
        // under d.Vbeln.
        assertEquals("DBM3001", server.received("TQuoteSet").get(0).getAsJsonObject("d").get("Vbeln").getAsString());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen reloads the quote as the gateway now holds it
        await(() -> sections(root) > 0 && text(root, R.id.edt_remarks).equals("Check the engine mounts"));
        // The first section is the voice added before the save, rebuilt by the reload.
        View section = ((android.view.ViewGroup) root.findViewById(R.id.dynamic_views)).getChildAt(0);
        assertEquals("Engine noise at idle", text(section, R.id.tv_customer_voice));
    }

    @Test
    public void newInwardIsQuotedAndSavedAgainWithItsPeopleFromTheUpdateScreen() throws Exception {
        start();
        // The new inward makes the inwarded tab list two vehicles, the new one at index 1.
        inward("TN01AB1234");
        // Index 1 selects the inwarded vehicle list, tagged InwardedVehicleSearchFragment.
        activity.showScreenType(RequestTypes.ScreenType.JOB_QUOTE, "Job Quote", 1);
        ShadowLooper.idleMainLooper();
        ExpandableListView inwards = list(activity.getSupportFragmentManager().findFragmentByTag("InwardedVehicleSearchFragment").getView());
        await(() -> inwards.getExpandableListAdapter() != null && inwards.getExpandableListAdapter().getGroupCount() == 2);
        View root = prepare((InwardedVechicleGroup) inwards.getExpandableListAdapter().getGroup(1)).getView();
        pick(root.findViewById(R.id.edt_job_type), "PM");
        pick(root.findViewById(R.id.spnr_cust_voice), "Engine noise at idle");
        root.findViewById(R.id.containedButton1).performClick();
        await(() -> sections(root) == 1);
        fillTheRest(root);
        root.findViewById(R.id.bt_save).performClick();
        await(() -> shownAlertText().endsWith("created successfully"));
        assertEquals("DBM2003", server.received("TQuoteSet").get(0).getAsJsonObject("d").get("Vbeln").getAsString());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // reloaded, the quote has all its people (and its remarks and packages have loaded)
        await(() -> sections(root) > 0 && text(root, R.id.floor_supervisor).equals("Mohan Raj") && AppUtils.progressDialog == null);
        assertEquals("Suresh Babu", text(root, R.id.technical_advisor));

        // the update screen, opened from the vehicle's row, saves it again
        inwards.getExpandableListAdapter().getGroupView(1, true, null, inwards).findViewById(R.id.IV_indicatorArrow).performClick();
        ShadowLooper.idleMainLooper();
        View update = activity.getSupportFragmentManager().findFragmentByTag("RenraVexFragment").getView();
        await(() -> text(update, R.id.floor_supervisor).equals("Mohan Raj") && AppUtils.progressDialog == null);
        update.findViewById(R.id.bt_save).performClick();
        // A second recorded TQuoteSet request shows that the update screen posted the quote again.
        await(() -> server.received("TQuoteSet").size() == 2 && shownAlertText().endsWith("created successfully"));
        shownAlert().dismiss();

        // its inspection report lists the checks of the vehicle's type and keeps the pick for its order
        update.findViewById(R.id.evir).performClick();
        ShadowLooper.idleMainLooper();
        View evir = activity.getSupportFragmentManager().findFragmentByTag("EvirFragment").getView();
        ExpandableListView report = evir.findViewById(R.id.category_listview);
        await(() -> report.getExpandableListAdapter().getGroupCount() > 0 && report.getExpandableListAdapter().getChildrenCount(0) == 2 && AppUtils.progressDialog == null);
        ((ViewGroup) report.getExpandableListAdapter().getChildView(0, 0, false, null, null).findViewById(R.id.ll_options)).getChildAt(1).performClick();
        evir.findViewById(R.id.bt_save).performClick();
        await(() -> !server.received("TevirsaveSet").isEmpty());
        // The report is saved against the quote's number, and its first check is Front bumper.
        assertEquals("DBM2003", server.received("TevirsaveSet").get(0).get("Vbeln").getAsString());
        assertEquals("Front bumper", server.received("TevirsaveSet").get(0).getAsJsonArray("TevirSet").get(0).getAsJsonObject().get("Instx").getAsString());

        // back past the update screen: the Job Quotes tab the row's click selected lists the new quote
        activity.onBackPressed();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        View quotes = activity.getSupportFragmentManager().findFragmentByTag("JobQuotesFragment").getView();
        // Five groups: the four loaded quotes plus the new one, last at index 4.
        await(() -> list(quotes).getExpandableListAdapter().getGroupCount() == 5);
        assertTrue(quotes.isShown());
        assertEquals("TN01AB1234", ((InwardedVechicleGroup) list(quotes).getExpandableListAdapter().getGroup(4)).getInwardedVechicle_Parent().getRegno());
    }

    @Test
    public void inwardedVehicleSavedWithGstnThenForTheEstimateWhichShowsItsTotals() throws Exception {
        start();
        // Opened directly, the inwarded list holds a single vehicle.
        ExpandableListView inwards = list(open(new InwardedVehicleSearchFragment()).getView());
        await(() -> inwards.getExpandableListAdapter() != null && inwards.getExpandableListAdapter().getGroupCount() == 1);
        View root = prepare((InwardedVechicleGroup) inwards.getExpandableListAdapter().getGroup(0)).getView();
        pick(root.findViewById(R.id.edt_job_type), "PM");
        pick(root.findViewById(R.id.spnr_cust_voice), "Brakes weak");
        root.findViewById(R.id.containedButton1).performClick();
        await(() -> sections(root) == 1);
        fillTheRest(root);
        ((TextView) root.findViewById(R.id.customer_gstn)).setText("33AAACG1234F1Z5");
        root.findViewById(R.id.bt_save).performClick();
        await(() -> shownAlertText().endsWith("created successfully"));
        // The GSTN typed in must reach the first request as d.GSTno.
        assertEquals("33AAACG1234F1Z5", server.received("TQuoteSet").get(0).getAsJsonObject("d").get("GSTno").getAsString());
        // reloaded, the order's package comes in as a row beside the saved voice
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two sections after the reload: the saved voice and the order's package row.
        await(() -> sections(root) == 2 && AppUtils.progressDialog == null);

        // the EVIR link saves with the GSTN, then Estimate saves for the estimate
        root.findViewById(R.id.evir).performClick();
        // The EVIR link saves first, so a second TQuoteSet request is recorded.
        await(() -> server.received("TQuoteSet").size() == 2 && shownAlertText().endsWith("created successfully"));
        shownAlert().dismiss();
        root.findViewById(R.id.bt_estimate).performClick();
        // Estimate posts a third request, and the estimate screen is only looked up after its
        // alert is confirmed.
        await(() -> server.received("TQuoteSet").size() == 3 && shownAlertText().endsWith("created successfully"));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ListView totals = activity.getSupportFragmentManager().findFragmentByTag("RenraVexEstimateFragment").getView().findViewById(R.id.listView_calc);
        // Three totals rows; the amounts are compared as strings with two decimals.
        await(() -> totals.getAdapter() != null && totals.getAdapter().getCount() == 3);
        // brake adjustment 800.00 and the package's labour 950.00; the brake pad set 1850.00
        assertEquals("1750.00", ((TotalValueModel) totals.getAdapter().getItem(0)).getAmt());
        assertEquals("1850.00", ((TotalValueModel) totals.getAdapter().getItem(2)).getAmt());
    }

    @Test
    public void evirLinkSavesTheQuoteThenOpensTheInspectionReport() throws Exception {
        View root = preparedQuote();
        fillTheRest(root);
        // No explicit save comes first: the EVIR link saves the quote itself.
        root.findViewById(R.id.evir).performClick();
        await(() -> shownAlertText().endsWith("created successfully"));
        assertEquals(1, server.received("TVbakSet").size());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // By the time the report shows, the activity's flowType reads RENRAVEX_CREATION.
        assertEquals("RENRAVEX_CREATION", activity.flowType);
        Fragment evir = activity.getSupportFragmentManager().findFragmentByTag("EvirFragment");
        assertFalse(evir.isHidden());
        // the report is the quoted vehicle's: the checks of its type
        ExpandableListView report = evir.getView().findViewById(R.id.category_listview);
        await(() -> report.getExpandableListAdapter().getGroupCount() > 0 && AppUtils.progressDialog == null);
        // The first category lists two checks for the quoted vehicle's type.
        assertEquals(2, report.getExpandableListAdapter().getChildrenCount(0));
    }

    // adds the part on the first row's add-parts dialog
    private static void addPart(View root, String part) {
        // Reset so that getTextOfLatestToast reports only a toast raised by this add.
        ShadowToast.reset();
        ((ViewGroup) root.findViewById(R.id.dynamic_views)).getChildAt(0).findViewById(R.id.imgadd_parts).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.add_parts_part_num)).setText(part);
        ((TextView) dialog.findViewById(R.id.add_parts_quantity)).setText("1");
        dialog.findViewById(R.id.add_parts_add).performClick();
    }

    @Test
    public void aPartAlreadyInTheRowIsNotSentTwice() throws Exception {
        View root = preparedQuote();
        // the package's oil filter again, then a brake pad set once
        addPart(root, "F1001");
        // F1001 is already among the three lines, so the add is refused with a toast.
        await(() -> "Part already added!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, RenraVexCreationFragment.renraVexSave.gettVbapSet().size());
        addPart(root, "B2002");
        // B2002 is new: 3 + 1 = 4 lines.
        await(() -> RenraVexCreationFragment.renraVexSave.gettVbapSet().size() == 4);
        // saved and reloaded, the brake pad set is refused on the row it is in
        fillTheRest(root);
        root.findViewById(R.id.bt_save).performClick();
        await(() -> shownAlertText().endsWith("created successfully"));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> sections(root) > 0 && AppUtils.progressDialog == null);
        // The baseline is read after the reload rather than assumed to be 4, and adding B2002
        // again must not change it.
        int lines = RenraVexCreationFragment.renraVexSave.gettVbapSet().size();
        addPart(root, "B2002");
        await(() -> "Part already added!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lines, RenraVexCreationFragment.renraVexSave.gettVbapSet().size());
    }

    @Test
    public void plannedDateMayBeUpTo90DaysFromTheDocumentDate() throws Exception {
        View root = preparedQuote();
        // the vehicle's document is 40 days older than its inward; the failure came before it
        Calendar document = Calendar.getInstance();
        document.add(Calendar.DAY_OF_MONTH, -40);
        // Set after the screen opened; the save still passes, so the date is read when the save is
        // checked.
        activity.getSelectedInwardGroup().getInwardedVechicleChild().setDocumentDate(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(document.getTime()));
        fillTheRest(root);
        // The failure at today − 45 is 5 days before the document date, and planned completion
        // today is 40 days after it, within 90, so the save succeeds.
        pickDate(root, R.id.edt_failure_dt, -45);
        root.findViewById(R.id.bt_save).performClick();
        await(() -> shownAlertText().endsWith("created successfully"));
    }

    @Test
    public void savedQuoteWithRegistrationMismatchDisablesButtons() throws Exception {
        JobQuotesFragment quotes = quotes();
        RenraVexCreationFragment quote = prepare(group(quotes, "TN33XX0000"));
        // Loads the saved quote for TN33XX0000 at once; the await polls until the mismatch has
        // disabled save.
        quote.reloadRenraVex();
        await(() -> !quote.getView().findViewById(R.id.bt_save).isEnabled());
        assertFalse(quote.getView().findViewById(R.id.bt_estimate).isEnabled());
        assertTrue(shownAlertText().contains("Registration Number mismatch"));
    }

    private static String shownAlertText() {
        // Returns an empty string when there is no alert or no message view, so callers can use
        // endsWith inside await without a null check.
        TextView message = shownAlert() == null ? null : shownAlert().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
