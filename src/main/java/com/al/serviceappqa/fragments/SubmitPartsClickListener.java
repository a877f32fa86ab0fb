/*
 * Runs when the add button in the add-parts dialog is pressed. It hides the keyboard and checks
 * that the part number is filled and that quantity is filled and not zero. Any problems are listed
 * together in one alert. Otherwise it starts a PARTS_LOV_FILTER service call with the login id and
 * entered part number, and PartsLovCallback decides whether the part is added.
 */
package com.al.serviceappqa.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.KeyboardUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.al.serviceappqa.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

class SubmitPartsClickListener implements View.OnClickListener {
    final AutoCompleteTextView partNumberView;
    /**
     * The rate is not validated here; it is only passed on to addPartToJob.
     */
    final EditText rateView;
    final EditText quantityView;
    final AlertDialog dialog;
    final View dialogView;
    final TextView unitView;
    final AddPartsClickListener addPartsListener;

    SubmitPartsClickListener(AddPartsClickListener listener, View dialogView, AutoCompleteTextView partNumberView, EditText quantityView, AlertDialog dialog, EditText rateView, TextView unitView) {
        this.addPartsListener = listener;
        this.dialogView = dialogView;
        this.partNumberView = partNumberView;
        this.quantityView = quantityView;
        this.dialog = dialog;
        this.rateView = rateView;
        this.unitView = unitView;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so the alert or the later toast is not covered by it.
        KeyboardUtils.hideKeyboard(addPartsListener.fragment.getMainActivity(), dialogView);

        List<String> validationList = new ArrayList<>();

        if (ValidationUtils.isEmpty(partNumberView.getText().toString()))
            validationList.add("Part Number");
        if (ValidationUtils.isEmpty(quantityView.getText().toString()))
            validationList.add("Quantity");
        if (ValidationUtils.isZero(quantityView.getText().toString())) {
            validationList.add("Quantity cannot be zero");
        }
        // With part number and quantity both blank, the alert reads "Please enter", then a blank
        // line, then " -Part Number" and " -Quantity", each on its own line.
        if (validationList.size() > 0) {
            String result = "Please enter\n";
            for (int i = 0, iMax = validationList.size(); i < iMax; i++) {
                result += "\n -" + validationList.get(i);
            }
            AlertUtils.showAlert(addPartsListener.fragment.getMainActivity(), result, R.drawable.alert_warning_icon);
        } else {
            // Validate the entered part number against the server before adding it
            new ServiceCallTask(RequestTypes.RequestType.PARTS_LOV_FILTER, new PartsLovCallback(this), addPartsListener.fragment.getMainActivity()).execute(addPartsListener.fragment.getMainActivity().getLoginId(), partNumberView.getText().toString());
        }
    }
}
