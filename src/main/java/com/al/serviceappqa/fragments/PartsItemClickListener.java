/*
 * Reacts to a pick in the part-number suggestion list. It splits the picked text into name and
 * number and stores both on the fragment. It shows the matching unit and leaves only the number in
 * the field.
 */
package com.al.serviceappqa.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.HashMap;

class PartsItemClickListener implements AdapterView.OnItemClickListener {
    final TextView unitView;
    final HashMap unitMap;
    final AutoCompleteTextView partNumberView;
    final AddPartsClickListener addPartsListener;

    PartsItemClickListener(AddPartsClickListener listener, TextView unitView, HashMap unitMap, AutoCompleteTextView partNumberView) {
        this.addPartsListener = listener;
        this.unitView = unitView;
        this.unitMap = unitMap;
        this.partNumberView = partNumberView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are formatted as "<name> :<part number>"
        addPartsListener.fragment.selectedPartName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf(':'));
        // The name ends at the first colon and the number starts after the last one. "Oil Filter
        // :PN42" gives name "Oil Filter " (with its trailing space) and number "PN42".
        addPartsListener.fragment.selectedPartNumber = parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().lastIndexOf(":") + 1);
        // The unit is looked up by the whole suggestion text, the same key used to fill
        // materialAndUnit.
        unitView.setText((CharSequence) unitMap.get(parent.getItemAtPosition(position).toString()));
        // Only the number is left in the field, so SubmitPartsClickListener validates and sends
        // the bare part number, not the whole suggestion text.
        partNumberView.setText(addPartsListener.fragment.selectedPartNumber);
    }
}
