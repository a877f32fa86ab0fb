/*
 * Opens the add-parts dialog when its view is clicked, and wires that dialog to the rest of the
 * add-part flow. It inflates the add_parts layout and fills the part field's suggestions from
 * fragment.partsLov as "<maktx> :<part1>" strings. It also builds a map from each of those strings
 * to its base unit. Picking a suggestion is handled by PartsItemClickListener, and the add button
 * by SubmitPartsClickListener. Both reach the fragment, and the dialogView, label and
 * suggestionList held here, through this object, so addPartToJob gets them after the server check.
 */
package com.al.serviceappqa.fragments;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

class AddPartsClickListener implements View.OnClickListener {
    final View dialogView;
    final String label;
    final ListView suggestionList;
    final RenraVexCreationFragment fragment;

    AddPartsClickListener(RenraVexCreationFragment fragment, View dialogView, String label, ListView suggestionList) {
        this.fragment = fragment;
        this.dialogView = dialogView;
        this.label = label;
        this.suggestionList = suggestionList;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getMainActivity());
        LayoutInflater layoutInflater = fragment.getMainActivity().getLayoutInflater();
        View convertView = layoutInflater.inflate(R.layout.add_parts, null);
        alertDialogBuilder.setView(convertView);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final AutoCompleteTextView partNumberView = convertView.findViewById(R.id.add_parts_part_num);
        final EditText quantityView = convertView.findViewById(R.id.add_parts_quantity);
        final TextView unitView = convertView.findViewById(R.id.unit);
        // Only the quantity field gets this input filter; the rate field is left unfiltered.
        quantityView.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        final EditText rateView = convertView.findViewById(R.id.add_parts_rate);
        final AutoCompleteTextView totalValueView = convertView.findViewById(R.id.add_parts_total_value);
        ImageView addButton = convertView.findViewById(R.id.add_parts_add);

        ArrayList<String> matNameAndNumber = new ArrayList<>();
        HashMap<String, String> materialAndUnit = new HashMap<>();
        for (int i = 0; i < fragment.partsLov.size(); i++) {
            matNameAndNumber.add(fragment.partsLov.get(i).getMaktx() + " :" + fragment.partsLov.get(i).getPart1());
            // The map key is built exactly like the suggestion text, so PartsItemClickListener can
            // find the unit from the picked item. If two entries give the same key, the later unit
            // overwrites the earlier one.
            materialAndUnit.put(fragment.partsLov.get(i).getMaktx() + " :" + fragment.partsLov.get(i).getPart1(), fragment.partsLov.get(i).getBaseunitofmeasure());

        }
        // Remove duplicate entries
        Set<String> set = new HashSet<>(matNameAndNumber);
        // Going through a HashSet drops repeats: two partsLov rows that both give "Oil Filter
        // :PN42" become one suggestion. Suggestions then appear in hash order, not partsLov order.
        matNameAndNumber.clear();
        matNameAndNumber.addAll(set);

        AutoCompleteHelper.setSuggestions(fragment.getMainActivity(), partNumberView, matNameAndNumber);
        partNumberView.setOnItemClickListener(new PartsItemClickListener(this, unitView, materialAndUnit, partNumberView));
        // convertView, the inflated dialog layout, is passed here so the submit listener can hide
        // the keyboard. This listener's own dialogView travels separately and is passed on to
        // addPartToJob.
        addButton.setOnClickListener(new SubmitPartsClickListener(this, convertView, partNumberView, quantityView, dialog, rateView, unitView));

        dialog.show();
    }
}
