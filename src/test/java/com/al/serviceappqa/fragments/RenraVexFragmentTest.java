/*
 * Tests the quote screen for an inwarded vehicle. openQuote signs in, builds MainActivity and
 * hands it the vehicle group for order DBM3001 plus the job types read from
 * stubs/data/master.json. It then opens the fragment and waits until the last dynamic section is
 * "Periodic service kit". The tests check the loaded fields and the static renraVexSave request, a
 * quote-number lookup, the EVIR link switching to EvirFragment, the add-parts dialog refusing an
 * unknown part, and save validation followed by the TQuoteSet and TVbakSet requests. The activity
 * field is set by openQuote, or by the test itself, before use.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.InwardedVechicle_Parent;

import com.al.serviceappqa.models.JobTypeLov;
import com.al.serviceappqa.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class RenraVexFragmentTest extends AppTest {

    // the stand-in's open order DBM3001, as the inwarded-vehicle list hands it over
    private static InwardedVechicleGroup vehicle() {
        // The reporting and document dates use TODAY, so they follow the day the test runs; the
        // sale date and reporting time are fixed strings.
        InwardedVechicleChild child = new InwardedVechicleChild();
        child.setVbeln("DBM3001");
        child.setQutNo("Q3001");
        child.setCustomerCode("C10003");
        child.setChassisNo("MB1ICV0003B000003");
        child.setEngineNo("ENG3001");
        child.setModel("ICV 2518");
        child.setAwtyp("ICV");
        child.setReportingDate(TODAY);
        child.setDocumentDate(TODAY);
        child.setSaldat("20200101");
        child.setReportingTime("113000");
        InwardedVechicle_Parent parent = new InwardedVechicle_Parent();
        parent.setRegno("TN10EF1234");
        parent.setName("Velu Transports");
        InwardedVechicleGroup group = new InwardedVechicleGroup();
        group.setInwardedVechicleChild(child);
        group.setInwardedVechicle_Parent(parent);
        return group;
    }

    /**
     * Formatted once, when the class loads, with a US locale so the digits do not depend on the
     * machine's default locale. vehicle() can use it even though it is declared below, because
     * static fields are set before any test runs.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    private MainActivity activity;

    // the quote screen shown for the vehicle, once its quote, remarks and packages are in
    private RenraVexFragment openQuote() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The group is handed to the activity before the fragment opens; the order number shown on
        // screen, DBM3001, comes from it.
        activity.setSelectedInwardGroup(vehicle());
        // the cached job types, as the sign-in's master-list load leaves them
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/master.json"))) {
            // The ZJobtypeSet array under "sets" becomes JobTypeLov objects. The anonymous
            // TypeToken subclass keeps the ArrayList element type for Gson.
            JsonArray rows = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("sets").getAsJsonArray("ZJobtypeSet");
            activity.setJobTypeList(new Gson().fromJson(rows, new TypeToken<ArrayList<JobTypeLov>>() {
            }.getType()));
        }
        RenraVexFragment fragment = new RenraVexFragment();
        open(activity, fragment);
        LinearLayout sections = fragment.getView().findViewById(R.id.dynamic_views);
        // Waiting on the last section's label, not just on any child, means the packages section
        // is in place, after the quote's own section, before tests read the screen.
        await(() -> sections.getChildCount() > 0
                && label(sections, sections.getChildCount() - 1).equals("Periodic service kit"));
        return fragment;
    }

    private static String label(LinearLayout sections, int i) {
        // Each dynamic section shows its title in tv_customer_voice.
        return ((TextView) sections.getChildAt(i).findViewById(R.id.tv_customer_voice)).getText().toString();
    }

    private static String text(RenraVexFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void shownItLoadsTheSavedQuoteThenRemarksThenPackages() throws Exception {
        RenraVexFragment fragment = openQuote();
        LinearLayout sections = fragment.getView().findViewById(R.id.dynamic_views);
        // Exactly two sections: the quote's customer-voice line first, then the packages section.
        assertEquals(2, sections.getChildCount());
        assertEquals("Engine noise at idle", label(sections, 0));
        assertEquals("PM - Paid Service", text(fragment, R.id.edt_job_type));
        assertEquals("Ravi Kumar", text(fragment, R.id.customer_advisor));
        assertEquals("Customer waits at the centre", text(fragment, R.id.edt_remarks));
        assertEquals("DBM3001", text(fragment, R.id.tv_order_num));
        // the quote's own people go into the request, the supervisor's name not as service advisor
        assertEquals("Ravi Kumar", (String) ReflectionHelpers.getField(RenraVexFragment.renraVexSave, "Service_nm"));
        // renraVexSave is a static field whose fields are private to the test, so they are read by
        // reflection. Service_nm takes the quote's advisor and Supervisor takes the code 30001.
        assertEquals("30001", (String) ReflectionHelpers.getField(RenraVexFragment.renraVexSave, "Supervisor"));
    }

    @Test
    public void aTypedQuoteNumberShowsItsCustomerAndDriver() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No inward group is handed over here. The customer and driver details are awaited only
        // after the Done action on the quote-number field.
        RenraVexFragment fragment = open(activity, new RenraVexFragment());
        EditText quoteNo = fragment.getView().findViewById(R.id.et_quoteno);
        quoteNo.setText("Q3001");
        // onEditorAction with IME_ACTION_DONE sends the same action the keyboard's Done key would.
        quoteNo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> text(fragment, R.id.tv_custName_value).equals("Velu Transports"));
        assertEquals("9840034567", text(fragment, R.id.tv_phoneNum_value));
        assertEquals("Kumar", text(fragment, R.id.tv_drivName_value));
    }

    @Test
    public void evirLinkOpensTheInspectionReportOfThisVehicle() throws Exception {
        RenraVexFragment fragment = openQuote();
        // the cached EVIR category of this vehicle's type, as the sign-in's master-list load leaves it
        activity.setCategoryList(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{\"Zvhic\":\"ICV\",\"Txt01\":\"Intermediate commercial vehicle\",\"Type\":\"S\"}", CategoryModel.class))));
        fragment.getView().findViewById(R.id.evir).performClick();
        assertEquals("UPDATE_RENRAVEX", activity.flowType);
        assertEquals("Vehicle Inspection Report", activity.titleView.getText().toString());
        EvirFragment evir = (EvirFragment) activity.getSupportFragmentManager().findFragmentByTag("EvirFragment");
        // isHidden is read only after executePendingTransactions, so the show started by the tap
        // has been applied first.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(evir.isHidden());
        // the report's load ends here, not in the next test
        ExpandableListView report = evir.getView().findViewById(R.id.category_listview);
        // The wait needs both the report's groups and AppUtils.progressDialog back at null. That
        // field is static, so its state outlives this test's activity.
        await(() -> report.getExpandableListAdapter().getGroupCount() > 0 && AppUtils.progressDialog == null);
    }

    @Test
    public void addPartsRefusesAnUnknownPartNumber() throws Exception {
        RenraVexFragment fragment = openQuote();
        ((LinearLayout) fragment.getView().findViewById(R.id.dynamic_views)).getChildAt(0).findViewById(R.id.imgadd_parts).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.add_parts_part_num)).setText("X9999");
        ((TextView) dialog.findViewById(R.id.add_parts_quantity)).setText("1");
        dialog.findViewById(R.id.add_parts_add).performClick();
        // The toast is awaited rather than read at once, because it appears only after the Add
        // tap's part-number check completes.
        await(() -> "Please enter a valid part number".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveRefusesAMissingFieldThenValidatesAndCreatesTheQuote() throws Exception {
        RenraVexFragment fragment = openQuote();
        // dd-MM-yyyy is the format typed into the date fields, unlike TODAY's yyyyMMdd.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        ((EditText) fragment.getView().findViewById(R.id.edt_planned_completion_dt)).setText(today);
        ((EditText) fragment.getView().findViewById(R.id.edt_planned_completion_tm)).setText("11:59 PM");
        ((EditText) fragment.getView().findViewById(R.id.edt_failure_dt)).setText(today);
        ((EditText) fragment.getView().findViewById(R.id.edt_remarks)).setText("");
        fragment.getView().findViewById(R.id.bt_save).performClick();
        // Empty remarks is the failure shown here. The alert is read without waiting because this
        // check runs on the tap itself.
        assertEquals("Please enter Remarks", shadowOf(shownAlert()).getMessage().toString());
        shownAlert().dismiss();

        ((EditText) fragment.getView().findViewById(R.id.edt_remarks)).setText("Check the engine mounts");
        // "Engine tune-up" of the saved quote unticked: its line goes unchecked in this screen's request
        ListView groups = ((LinearLayout) fragment.getView().findViewById(R.id.dynamic_views)).getChildAt(0).findViewById(R.id.customer_voice_list);
        ListView labour = groups.getAdapter().getView(0, null, groups).findViewById(R.id.listView);
        // The lists are nested: row 0 of section 0's customer_voice_list holds a labour list, and
        // that list's row 0 checkbox is tapped.
        labour.getAdapter().getView(0, null, labour).findViewById(R.id.sub_item_check).performClick();
        fragment.getView().findViewById(R.id.bt_save).performClick();
        await(() -> shownAlert() != null);
        assertEquals("Job Quote Q3001 created successfully", shadowOf(shownAlert()).getMessage().toString());
        // Index 0 of each recorded list, because this is the test's first successful save.
        assertEquals("DBM3001", server.received("TVbakSet").get(0).getAsJsonObject("d").get("Vbeln").getAsString());
        assertEquals("Ravi Kumar", server.received("TQuoteSet").get(0).getAsJsonObject("d").get("Service_nm").getAsString());
        JsonObject tuneUp = server.received("TQuoteSet").get(0).getAsJsonObject("d").getAsJsonArray("TVbapSet").get(0).getAsJsonObject();
        assertEquals("LAB100", tuneUp.get("Labval").getAsString());
        assertEquals("false", tuneUp.get("IsChecked").getAsString());
    }
}
