/*
 * Handles the server reply to the part-number check started by SubmitPartsClickListener. Both
 * reply paths first dismiss the progress dialog held in AppUtils. A PARTS_LOV_FILTER result is
 * stored in fragment.partsFilterResults. If the first row's type is "E" in any case, a toast asks
 * for a valid part number. Otherwise the fragment's addPartToJob gets every view and value held by
 * the submit and add listeners.
 */
package com.al.serviceappqa.fragments;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import app.service.api.callback.ResultCallback;

import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.util.ArrayList;

class PartsLovCallback implements ResultCallback {
    final SubmitPartsClickListener submitListener;

    PartsLovCallback(SubmitPartsClickListener listener) {
        this.submitListener = listener;
    }

    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {
        // AppUtils.progressDialog is static, so it is read and checked before dismissing.
        Dialog progressDialog = AppUtils.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // Replies for any other request type are ignored after the progress dialog is closed.
        if (requestType == RequestTypes.RequestType.PARTS_LOV_FILTER) {
            // A null result does nothing more; the add-parts dialog stays open with its input.
            if (result != null) {
                submitListener.addPartsListener.fragment.partsFilterResults = (ArrayList) result;
                // Only the first row's type decides the outcome; the rest of the list is not
                // inspected here.
                if (!TextUtils.isEmpty(submitListener.addPartsListener.fragment.partsFilterResults.get(0).getType()) && submitListener.addPartsListener.fragment.partsFilterResults.get(0).getType().equalsIgnoreCase("E")) {
                    Toast.makeText(submitListener.addPartsListener.fragment.getMainActivity(), "Please enter a valid part number", Toast.LENGTH_SHORT).show();
                } else {
                    submitListener.addPartsListener.fragment.addPartToJob(submitListener.addPartsListener.dialogView, submitListener.partNumberView, submitListener.quantityView, submitListener.addPartsListener.label, submitListener.addPartsListener.suggestionList, submitListener.dialog, submitListener.rateView, submitListener.unitView);
                }
            }
        }
    }

    @Override
    public void onError(String message, int code) {
        Dialog progressDialog = AppUtils.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
    }
}
