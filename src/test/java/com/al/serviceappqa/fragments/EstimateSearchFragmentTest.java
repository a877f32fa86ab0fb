/*
 * Opens the estimate screen, waits for the full estimate list, then uses the search tab's overlay
 * to search by vehicle and by picked customer. Each search sets MainActivity's selected customer
 * and quote from its result and shows the match count the test waits on. Clearing the picked
 * customer brings the full two-row result back.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.utils.RequestTypes;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class EstimateSearchFragmentTest extends SignedInTest {

    @Test
    public void overlaySearchByVehicleShowsTheEstimate() throws Exception {
        start();
        // ESTIMATE opened on tab 2, the estimates list.
        activity.showScreenType(RequestTypes.ScreenType.ESTIMATE, "Estimate", 2);
        ShadowLooper.idleMainLooper();
        View estimates = activity.getSupportFragmentManager().findFragmentByTag("SearchEstimatesFragment").getView();
        ExpandableListView all = estimates.findViewById(R.id.lvExp);
        // Two estimate groups must be loaded before the search tab is first shown.
        await(() -> all.getExpandableListAdapter() != null && all.getExpandableListAdapter().getGroupCount() == 2);
        // the search tab, first shown after the estimates loaded
        View root = tab(0, EstimateSearchFragment.class).getView();
        View overlay = root.findViewById(R.id.openBooking_overlayout);
        // On its first showing the search tab opens with its overlay visible, and tapping the dim
        // background hides it.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        root.findViewById(R.id.ll_transparent_background).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // btn_search opens the overlay again for a new search.
        root.findViewById(R.id.btn_search).performClick();
        ((TextView) root.findViewById(R.id.act_vehicle_num)).setText("TN01AB1234");
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        ExpandableListView list = root.findViewById(R.id.lvExp);
        await(() -> "1".equals(((TextView) root.findViewById(R.id.tv_matchingResults_value)).getText().toString()));
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // The list header reads "Vehicle Regn No" after a vehicle search.
        assertEquals("Vehicle Regn No", ((TextView) root.findViewById(R.id.tv_custName)).getText().toString());
        // The single match sets the selected customer and quote on MainActivity.
        assertEquals("C10001", MainActivity.selectedCustomerCode);
        assertEquals("Q10001", MainActivity.selectedQuoteNumber);
        // a search without a name: the list is empty until its reply comes
        root.findViewById(R.id.btn_search).performClick();
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        // The list is emptied at once on a new search.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        await(() -> "2".equals(((TextView) root.findViewById(R.id.tv_matchingResults_value)).getText().toString()));

        searchPickedCustomer(root, R.id.act_custmName, "City Bus Services(C10003)");
        awaitMatches(root, "1");
        assertEquals("C10003", MainActivity.selectedCustomerCode);
        // Clearing the picked customer restores both matches.
        searchClearedCustomer(root, R.id.act_custmName, "City Bus Services(C10003)", "2");
    }
}
