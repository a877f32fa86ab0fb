/*
 * Builds an EVIR screen on a signed-in MainActivity, with two categories and two options (OK and
 * Not OK) put in as the cached master lists, then picks options, saves and shows the screen again.
 * The selected vehicle's awtyp decides which category receives the checklist rows, and its vbeln
 * is the order number posted with the save. Each option check builds a fresh row view from the
 * adapter, so its checked state reflects the data behind the list rather than a view the test
 * clicked. Showing the screen again reloads the report from the server, which must return what was
 * saved.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.EvirParentChildModel;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

public class EvirFragmentTest extends AppTest {

    /**
     * vbeln is posted as Vbeln on save; awtyp "LCV" matches the first category's Zvhic, so that
     * category holds the rows.
     */
    private static InwardedVechicleGroup vehicle(String vbeln, String awtyp) {
        InwardedVechicleChild child = new InwardedVechicleChild();
        child.setVbeln(vbeln);
        child.setAwtyp(awtyp);
        child.setEngineNo("ENG0001");
        child.setModel("LPT 1613");
        InwardedVechicleGroup group = new InwardedVechicleGroup();
        group.setInwardedVechicleChild(child);
        return group;
    }

    /**
     * Each option becomes one radio button in a row, in list order, so index 0 is OK and index 1
     * is Not OK.
     */
    private static ColorSetModel option(String comts, String code) {
        return new Gson().fromJson("{\"Zvhic\":\"LCV\",\"Insid\":\"01\",\"Comts\":\"" + comts + "\",\"ColorCode\":\"" + code + "\",\"Type\":\"S\"}", ColorSetModel.class);
    }

    // the cached master lists and the vehicle, then the EVIR screen shown as MainActivity shows a screen found by tag
    private static EvirFragment open(MainActivity activity, String flowType) {
        Gson gson = new Gson();
        activity.setCategoryList(new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"Zvhic\":\"LCV\",\"Txt01\":\"Light commercial vehicle\",\"Type\":\"S\"}", CategoryModel.class),
                gson.fromJson("{\"Zvhic\":\"ICV\",\"Txt01\":\"Intermediate commercial vehicle\",\"Type\":\"S\"}", CategoryModel.class))));
        activity.setColorSetList(new ArrayList<>(Arrays.asList(option("OK", "G"), option("Not OK", "R"))));
        // The flow type is set on the activity before the fragment is shown.
        activity.flowType = flowType;
        EvirFragment fragment = new EvirFragment();
        open(activity, fragment);
        return fragment;
    }

    // shown, the screen binds an empty list and loads the report; its progress dialog closes once the saved values are in
    private static ExpandableListAdapter awaitReport(EvirFragment fragment) {
        ExpandableListView list = fragment.getView().findViewById(R.id.category_listview);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0 && AppUtils.progressDialog == null);
        return list.getExpandableListAdapter();
    }

    private static RadioButton option(ExpandableListAdapter adapter, int child, int option) {
        // A new row view for child number child of group 0, built without a view to reuse.
        LinearLayout row = (LinearLayout) adapter.getChildView(0, child, false, null, null);
        // Options sit as direct children of ll_options, in the order of the option list.
        return (RadioButton) ((LinearLayout) row.findViewById(R.id.ll_options)).getChildAt(option);
    }

    @Test
    public void pickedOptionsAreSavedAndShownAgain() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.setSelectedInwardGroup(vehicle("DBM0001", "LCV"));
        EvirFragment fragment = open(activity, "UPDATE_RENRAVEX");
        ExpandableListAdapter adapter = awaitReport(fragment);
        ExpandableListView list = fragment.getView().findViewById(R.id.category_listview);
        // Group 0 is the LCV category, as in the order set in open.
        assertEquals("Light commercial vehicle", ((EvirParentChildModel) adapter.getGroup(0)).getCategoryModel().getTxt01());
        assertEquals(2, adapter.getChildrenCount(0));
        // The ICV category gets no rows for an LCV vehicle.
        assertEquals(0, adapter.getChildrenCount(1));
        list.expandGroup(1);
        list.expandGroup(0);
        assertTrue(list.isGroupExpanded(0));
        // Group 1 has no rows, and it does not stay expanded.
        assertFalse(list.isGroupExpanded(1));

        // "Not OK" for the front bumper, "OK" and then "Not OK" for the windscreen: one option each
        option(adapter, 0, 1).performClick();
        option(adapter, 1, 0).performClick();
        option(adapter, 1, 1).performClick();
        // The later pick on the windscreen cleared the earlier one.
        assertFalse(option(adapter, 1, 0).isChecked());
        fragment.getView().findViewById(R.id.bt_save).performClick();
        await(() -> !server.received("TevirsaveSet").isEmpty() && AppUtils.progressDialog == null);
        JsonObject posted = server.received("TevirsaveSet").get(0);
        assertEquals("DBM0001", posted.get("Vbeln").getAsString());
        // One posted row for each of the two checklist rows.
        assertEquals(2, posted.getAsJsonArray("TevirSet").size());
        JsonObject row = posted.getAsJsonArray("TevirSet").get(0).getAsJsonObject();
        assertEquals("Front bumper", row.get("Instx").getAsString());
        assertEquals("Not OK", row.get("Comts").getAsString());
        // Row 0 is the front bumper, carrying its Not OK pick and Stred "X".
        assertEquals("X", row.get("Stred").getAsString());

        // shown again, the saved report comes back from the server
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        open(activity, fragment);
        adapter = awaitReport(fragment);
        assertTrue(option(adapter, 0, 1).isChecked());
        assertFalse(option(adapter, 0, 0).isChecked());
        assertTrue(option(adapter, 1, 1).isChecked());
    }

    @Test
    public void saveWithoutAVehicleSendsNothing() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EvirFragment fragment = open(activity, "UPDATE_RENRAVEX");
        fragment.getView().findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        // Without a vehicle the save sends no request.
        assertTrue(server.received("TevirsaveSet").isEmpty());
    }
}
