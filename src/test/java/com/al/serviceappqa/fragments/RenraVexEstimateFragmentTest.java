/*
 * Opens the estimate screen in a freshly built MainActivity after setting the static selected*
 * fields, then checks what the screen shows and sends. The first test walks the whole path. It
 * expects three item sections and a first totals row of 1200.00 and 1416.00, and checks that
 * unticking the first labour item zeroes that amount. It then covers the SMS request to the
 * service contact, the save and copy requests, and the estimate button starting EstimateActivity.
 * The second test only checks that order DBM4003 still yields two sections.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.EstimateActivity;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.TotalValueModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RenraVexEstimateFragmentTest extends AppTest {

    /**
     * Row 0 of the calculation list holds the amount and total that the item checkboxes change.
     */
    private static TotalValueModel total(ListView calc, int row) {
        return (TotalValueModel) calc.getAdapter().getItem(row);
    }

    @Test
    public void itemsAreGroupedTickingUpdatesTotalsSmsIsSentAndSaveAndCopyCreateTheQuote() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These statics are set before open() so that the screen's load and its later requests use
        // them. Because they are static, they also keep their values for any later test in the
        // same process.
        MainActivity.selectedCustomerCode = "C10001";
        MainActivity.selectedVehicleRegNo = "TN01AB1234";
        MainActivity.selectedDbmNo = "DBM4001";
        MainActivity.selectedQuoteNumber = "Q10001";
        MainActivity.selectedCustomerName = "Sri Lakshmi Transports";
        MainActivity.selectedServiceContactNo = "9840098400";
        RenraVexEstimateFragment fragment = new RenraVexEstimateFragment();
        open(activity, fragment);
        ListView sections = fragment.getView().findViewById(R.id.listView);
        ListView calc = fragment.getView().findViewById(R.id.listView_calc);
        // Three sections mean the quote's items have been loaded and grouped. The null check
        // guards the time before the adapter is set.
        await(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 3);
        assertEquals("Q10001", ((android.widget.EditText) fragment.getView().findViewById(R.id.et_quoteno)).getText().toString());
        assertEquals("1200.00", total(calc, 0).getAmt());
        // 1416.00 is 1.18 times the 1200.00 amount in the same row.
        assertEquals("1416.00", total(calc, 0).getTotal());
        assertEquals("5", RenraVexEstimateFragment.jobQuotes.gettVbapSet().get(1).getZmeng());

        ListView labour = sections.getAdapter().getView(0, null, sections).findViewById(R.id.lv_section_items);
        // Unticking the first item of the first section's list takes the totals row's amount from
        // 1200.00 to 0.00.
        labour.getAdapter().getView(0, null, labour).findViewById(R.id.checkbox).performClick();
        assertEquals("0.00", total(calc, 0).getAmt());

        fragment.getView().findViewById(R.id.bt_sms).performClick();
        // The SMS goes to the selected service contact number, and its text includes the selected
        // registration.
        await(() -> !server.received("sms").isEmpty());
        JsonObject sms = server.received("sms").get(0);
        assertEquals("9840098400", sms.get("to").getAsString());
        assertTrue(sms.get("text").getAsString().contains("TN01AB1234"));

        // Save, then Copy, create the quote of the estimate's order
        fragment.getView().findViewById(R.id.bt_save).performClick();
        await(() -> shownAlert() != null);
        assertEquals("Job Quote Q10001 created successfully", shadowOf(shownAlert()).getMessage().toString());
        shownAlert().dismiss();
        fragment.getView().findViewById(R.id.bt_copy).performClick();
        await(() -> shownAlert() != null);
        // Index 0 of each recorded list is the save's request and index 1 is the copy's. The copy
        // sends ICheck "C" and the estimate's order number as Vbeln.
        assertEquals("C", server.received("TQuoteSet").get(1).getAsJsonObject("d").get("ICheck").getAsString());
        assertEquals("DBM4001", server.received("TVbakSet").get(1).getAsJsonObject("d").get("Vbeln").getAsString());

        fragment.getView().findViewById(R.id.bt_estimate).performClick();
        assertEquals(EstimateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreWarrantyValuesThanTypesStillShowTheItems() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.selectedCustomerCode = "C10003";
        MainActivity.selectedVehicleRegNo = "TN22EF9012";
        MainActivity.selectedDbmNo = "DBM4003";
        RenraVexEstimateFragment fragment = open(activity, new RenraVexEstimateFragment());
        ListView sections = fragment.getView().findViewById(R.id.listView);
        // The test passes once two sections appear for order DBM4003. A wrong count leaves the
        // wait unsatisfied.
        await(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 2);
    }
}
