package com.al.serviceappqa.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.AppTest;
import com.al.serviceappqa.activities.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in MainActivity whose content area shows the screens under test. */
abstract class SignedInTest extends AppTest {
    protected MainActivity activity;

    protected MainActivity start() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Shows the screen as MainActivity does: added hidden under its class name, then shown. */
    protected <T extends Fragment> T open(T fragment) {
        return open(activity, fragment);
    }

    protected static void clickEndIcon(View root, int layoutId) {
        ((TextInputLayout) root.findViewById(layoutId)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    /** The showing dialog that holds the given view, or null. */
    protected static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Inwards the vehicle on the inward screen: looked up by registration, filled in, saved; returns the warranty it confirms. */
    protected String inward(String regNo) {
        View form = open(new InwardCreateFragment()).getView();
        ((EditText) form.findViewById(R.id.edtRegnNo)).setText(regNo);
        clickEndIcon(form, R.id.til_regno);
        await(() -> !((TextView) form.findViewById(R.id.edtCustomerCode)).getText().toString().isEmpty());
        ((EditText) form.findViewById(R.id.edtKilometers)).setText("12500");
        ((EditText) form.findViewById(R.id.edtDriverName)).setText("Ramesh");
        ((EditText) form.findViewById(R.id.edtDriverPhoneNumber)).setText("9876501234");
        ((EditText) form.findViewById(R.id.service_contact_name)).setText("Murali");
        ((EditText) form.findViewById(R.id.service_contact_number)).setText("9840099999");
        form.findViewById(R.id.bt_save).performClick();
        await(() -> shown(R.id.warranty_category) != null);
        Dialog warranty = shown(R.id.warranty_category);
        String shownWarranty = ((TextView) warranty.findViewById(R.id.warranty_category)).getText().toString();
        warranty.findViewById(R.id.btn_ok).performClick();
        await(() -> !server.received("ZVhl_in_cnSet").isEmpty());
        return shownWarranty;
    }
}
