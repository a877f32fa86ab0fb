/*
 * Checks the vehicle history screen. The activity is fed one customer through onDataReceived, so
 * the registration field suggests KA01AB1234. A lowercase search then fills the customer,
 * warranty, job card and pending-service sections. The test also checks that the job card list is
 * tall enough for all its rows and that the customer details panel toggles. Finally it checks that
 * an empty search hides the results and that the engine-number field searches on Done.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.CustomerDetailsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class VehicleHistoryFragmentTest extends SignedInTest {

    private static int height(View row) {
        // UNSPECIFIED in both directions lets the row take its natural height whatever the parent
        // size.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return row.getMeasuredHeight();
    }

    @Test
    public void searchShowsTheHistoryInItsSections() throws Exception {
        start();
        CustomerDetailsModel customer = new CustomerDetailsModel();
        customer.setLicext("KA01AB1234");
        customer.setEngcode("ENG45821");
        ArrayList<CustomerDetailsModel> customers = new ArrayList<>();
        customers.add(customer);
        // The customer list reaches the activity before the fragment opens; the registration
        // suggestions are then built from it.
        activity.onDataReceived(customers);
        VehicleHistoryFragment fragment = open(new VehicleHistoryFragment());
        View root = fragment.getView();
        // Opening with both search fields empty already shows this toast.
        assertEquals("Please enter Vehicle Regn No. or Engine No.", ShadowToast.getTextOfLatestToast());
        AutoCompleteTextView regNo = root.findViewById(R.id.editText_vehicle_reg);
        assertEquals("KA01AB1234", regNo.getAdapter().getItem(0));

        // Lowercase input still finds the KA01AB1234 record.
        regNo.setText("ka01ab1234");
        root.findViewById(R.id.search_button).performClick();
        await(() -> root.findViewById(R.id.ll_2).getVisibility() == View.VISIBLE);
        assertEquals("Suresh Transport", ((TextView) root.findViewById(R.id.custName)).getText().toString());
        assertEquals("15-03-2019", ((TextView) root.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.warranty_list)).getAdapter().getItemCount());
        ExpandableListView jobCards = root.findViewById(R.id.prejoblist);
        assertEquals(2, jobCards.getExpandableListAdapter().getGroupCount());
        // the job card list has room for both cards with all their lines
        int rows = 0;
        // Sums the heights of both group headers and all their child rows, each built with a null
        // convertView.
        for (int g = 0; g < 2; g++) {
            rows += height(jobCards.getExpandableListAdapter().getGroupView(g, true, null, jobCards));
            for (int c = 0; c < jobCards.getExpandableListAdapter().getChildrenCount(g); c++) {
                rows += height(jobCards.getExpandableListAdapter().getChildView(g, c, false, null, jobCards));
            }
        }
        // layoutParams.height is the list's explicit pixel height. MATCH_PARENT and WRAP_CONTENT
        // are negative constants, so either would fail this check.
        assertTrue(jobCards.getLayoutParams().height >= rows);
        assertEquals(2, ((GridView) root.findViewById(R.id.pendingservices_grid)).getAdapter().getCount());

        // The first tap shows the customer details panel and the second hides it again.
        root.findViewById(R.id.rl_customerdetails).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.included_customer_details).getVisibility());
        root.findViewById(R.id.rl_customerdetails).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.included_customer_details).getVisibility());

        regNo.setText("");
        root.findViewById(R.id.search_button).performClick();
        // With the registration cleared and no engine number, the search hides the results section
        // at once, with no wait.
        assertEquals(View.GONE, root.findViewById(R.id.ll_2).getVisibility());
        TextView engineNo = root.findViewById(R.id.editText_eng_no);
        engineNo.setText("ENG45821");
        // The Done action on the engine-number field runs the search without the button.
        engineNo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> root.findViewById(R.id.ll_2).getVisibility() == View.VISIBLE);
    }
}
