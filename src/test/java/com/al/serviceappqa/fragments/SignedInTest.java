/*
 * Serves as the base for fragment tests that need a signed-in MainActivity. start() signs in and
 * stores the built activity in the shared activity field, which every other helper uses, so
 * start() must be called first. The helpers drive screens the way a user would: they open
 * fragments, select tabs and pick dropdown entries through the field's own listener. They also run
 * the customer-search steps, find showing dialogs, and inward a vehicle through
 * InwardCreateFragment until its ZVhl_in_cnSet request is recorded.
 */
package com.al.serviceappqa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A signed-in MainActivity whose content area shows the screens under test. */
abstract class SignedInTest extends AppTest {
    /**
     * Null until start() runs; open, tab, pick and inward all depend on it.
     */
    protected MainActivity activity;

    protected MainActivity start() throws Exception {
        signIn();
        // Robolectric's setup() takes the activity through create, start and resume, so its views
        // exist when start() returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Shows the screen as MainActivity does: added hidden under its class name, then shown. */
    protected <T extends Fragment> T open(T fragment) {
        return open(activity, fragment);
    }

    /** Taps a tab of the screen MainActivity shows and returns the tab's fragment. */
    protected <T extends Fragment> T tab(int position, Class<T> type) {
        activity.tabLayout.getTabAt(position).select();
        // Idling the main looper runs the tab's pending fragment work, so findFragmentByTag can
        // see it. The tag looked up is the class's simple name, and a missing tag gives null.
        ShadowLooper.idleMainLooper();
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** Taps the field's dropdown row that starts with the item. */
    protected void pick(AutoCompleteTextView view, String item) {
        // the dropdown's rows as they stand when one is clicked (the field's own filtering may change the adapter)
        ArrayList<Object> rows = new ArrayList<>();
        // Copies the adapter's rows before any setText, because the field's own filtering may
        // change the adapter.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.add(view.getAdapter().getItem(i));
        }
        ListView parent = new ListView(activity);
        // The copied rows back a separate ArrayAdapter on a new ListView. That ListView is passed
        // as the click's parent, so its rows stay fixed whatever the field's filter does.
        parent.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // startsWith lets callers pass just the name or the full "name(code)" text; the first
            // matching row wins.
            if (view.getAdapter().getItem(i).toString().startsWith(item)) {
                // setText with filter false puts the full entry in the field without starting a
                // new filter, before the listener runs.
                view.setText(view.getAdapter().getItem(i).toString(), false);
                view.getOnItemClickListener().onItemClick(parent, null, i, i);
                return;
            }
        }
        // When no row matches, the test fails with the item as the message.
        throw new AssertionError(item);
    }

    /**
     * On a search tab: the search button opens the overlay, a typed customer name is refused, and a
     * customer picked from the suggestions is searched.
     */
    protected void searchPickedCustomer(View root, int nameField, String customer) {
        AutoCompleteTextView name = root.findViewById(nameField);
        root.findViewById(R.id.btn_search).performClick();
        assertTrue(name.isShown());
        // Only the part before "(" is typed, so customer must contain '('. Without it, indexOf
        // returns -1 and substring throws.
        name.setText(customer.substring(0, customer.indexOf('(')));
        // Resetting toasts first means the assertion reads the toast from this tap rather than an
        // earlier one.
        ShadowToast.reset();
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        assertEquals("Please select customer name from given drop down", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.btn_search).performClick();
        pick(name, customer);
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
    }

    /** Waits for a search's match count. */
    protected static void awaitMatches(View root, String count) {
        TextView matches = root.findViewById(R.id.tv_matchingResults_value);
        TextView filteredBy = root.findViewById(R.id.tv_custName);
        // A count left over from an earlier search could already match, so the "Customer Name"
        // filter label is required as well.
        await(() -> count.equals(matches.getText().toString()) && "Customer Name".equals(filteredBy.getText().toString()));
    }

    /** On a search tab: a customer picked and then cleared from the field is not searched; waits for the match count. */
    protected void searchClearedCustomer(View root, int nameField, String customer, String count) {
        AutoCompleteTextView name = root.findViewById(nameField);
        root.findViewById(R.id.btn_search).performClick();
        pick(name, customer);
        name.setText("");
        root.findViewById(R.id.imgbtnVerLayoutSearch).performClick();
        TextView matches = root.findViewById(R.id.tv_matchingResults_value);
        // Unlike awaitMatches, this wait checks only the count and not the filter label.
        await(() -> count.equals(matches.getText().toString()));
    }

    /**
     * The end icon is found by the Material library's text_input_end_icon id inside the given
     * TextInputLayout, and then tapped.
     */
    protected static void clickEndIcon(View root, int layoutId) {
        ((TextInputLayout) root.findViewById(layoutId)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    /** The showing dialog that holds the given view, or null. */
    protected static Dialog shown(int id) {
        // The list of shown dialogs is filtered by isShowing. The first dialog that is still
        // showing and holds the view is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Inwards the vehicle on the inward screen: looked up by registration, filled in, saved; returns the warranty it confirms. */
    protected String inward(String regNo) {
        // Each call opens a new InwardCreateFragment through open(), so start() must already have
        // run.
        View form = open(new InwardCreateFragment()).getView();
        ((EditText) form.findViewById(R.id.edtRegnNo)).setText(regNo);
        // The registration field's end icon runs the lookup. The customer code filling in shows
        // that its reply has been applied.
        clickEndIcon(form, R.id.til_regno);
        await(() -> !((TextView) form.findViewById(R.id.edtCustomerCode)).getText().toString().isEmpty());
        ((EditText) form.findViewById(R.id.edtKilometers)).setText("12500");
        ((EditText) form.findViewById(R.id.edtDriverName)).setText("Ramesh");
        ((EditText) form.findViewById(R.id.edtDriverPhoneNumber)).setText("9876501234");
        ((EditText) form.findViewById(R.id.service_contact_name)).setText("Murali");
        ((EditText) form.findViewById(R.id.service_contact_number)).setText("9840099999");
        form.findViewById(R.id.bt_save).performClick();
        // Save leads to a dialog holding warranty_category. Its text is read before OK is tapped,
        // and the ZVhl_in_cnSet request is awaited after OK.
        await(() -> shown(R.id.warranty_category) != null);
        Dialog warranty = shown(R.id.warranty_category);
        String shownWarranty = ((TextView) warranty.findViewById(R.id.warranty_category)).getText().toString();
        warranty.findViewById(R.id.btn_ok).performClick();
        await(() -> !server.received("ZVhl_in_cnSet").isEmpty());
        return shownWarranty;
    }
}
