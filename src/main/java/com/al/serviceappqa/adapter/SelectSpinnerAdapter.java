/*
 * Spinner adapter that shows each value's full text in the closed spinner and shows any casing of
 * "Select" as "Select"; drop-down rows keep the platform's default binding.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom ArrayAdapter for select spinners.
 */

class SelectSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Empty, so getView falls back to the item text; a non-empty value would replace the text for
     * every position.
     */
    private String overrideText = "";
    private ArrayList<String> items = new ArrayList<>();

    /**
     * Constructor
     * @param context : Context
     * @param values : Array
     */
    public SelectSpinnerAdapter(Context context, ArrayList<String> values) {
        // This platform layout's TextView has the id android.R.id.text1, which getView looks up.
        super(context, android.R.layout.simple_spinner_dropdown_item, values);
        items = values;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView row = v.findViewById(android.R.id.text1);
        if (!TextUtils.isEmpty(overrideText)) {
            row.setText(overrideText);
        } else {
            if (items.get(position).equalsIgnoreCase("Select")) {
                row.setText("Select");
            } else {
                row.setText(items.get(position));
            }
        }
        return v;
    }
}
