/*
 * Covers the estimate search screen, which opens showing two estimate groups. It refuses a
 * customer name that is only typed and searches a customer picked from the suggestions, narrowing
 * the list to one group. That group's estimate then opens in EstimateActivity. Once the picked
 * name is cleared, a new search returns every estimate. Suggestions are picked by calling the
 * field's item-click listener directly, with a ListView built over the field's own adapter.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.EstimateActivity;
import com.al.serviceappqa.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchEstimatesFragmentTest extends AppTest {

    @Test
    public void pickedCustomerIsSearchedAndItsEstimateOpened() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchEstimatesFragment fragment = new SearchEstimatesFragment();
        open(activity, fragment);
        ExpandableListView list = fragment.getView().findViewById(R.id.lvExp);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);

        AutoCompleteTextView name = fragment.getView().findViewById(R.id.act_custmName);
        name.setText("City Bus Services");
        fragment.getView().findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        // Typing the name alone is refused with this toast; only a pick from the dropdown selects
        // the customer.
        assertEquals("Please select customer name from given drop down", ShadowToast.getTextOfLatestToast());

        ListAdapter suggestions = name.getAdapter();
        // The click listener expects a parent view, so a new ListView over the suggestion adapter
        // is passed as the dropdown.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(suggestions);
        for (int i = 0; i < suggestions.getCount(); i++) {
            // Suggestions read "name(code)". Only the exact entry for C10003 is clicked, with its
            // index as both position and id.
            if (suggestions.getItem(i).equals("City Bus Services(C10003)")) {
                name.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
        fragment.getView().findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // After the search, the static selectedVehicleRegNo holds the found vehicle's
        // registration.
        assertEquals("TN22EF9012", MainActivity.selectedVehicleRegNo);

        list.expandGroup(0);
        // The child row is built through the adapter with a null convertView. Its button starts
        // EstimateActivity with the driver number as an extra and sets the static selectedDbmNo.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.bt_open_estimate).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EstimateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9840022222", started.getStringExtra("drivNumEst"));
        assertEquals("DBM4003", MainActivity.selectedDbmNo);

        // the customer picked again, then cleared from the field: every estimate is found
        fragment.getView().findViewById(R.id.btn_search).performClick();
        for (int i = 0; i < suggestions.getCount(); i++) {
            if (suggestions.getItem(i).equals("City Bus Services(C10003)")) {
                name.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
        // Clearing the text after the pick means the search that follows finds both groups again.
        name.setText("");
        fragment.getView().findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        // the list is empty until the reply comes
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
    }
}
