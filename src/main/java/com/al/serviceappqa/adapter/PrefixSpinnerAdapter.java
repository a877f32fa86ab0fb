package com.al.serviceappqa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.al.lcvserv.R;

import java.util.ArrayList;

/**
 * Custom Array adapter that shows the prefix (text before ':') of each value inside the spinner.
 */

class PrefixSpinnerAdapter extends ArrayAdapter<String> {
    private String overrideText = "";
    private ArrayList<String> items = new ArrayList<>();

    /**
     * Constructor
     * @param context : Context
     * @param values : Values for show in spinner.
     */
    public PrefixSpinnerAdapter(Context context, ArrayList<String> values) {
        // spinner_layout must contain R.id.standard_spinner_format, or getView fails on a null
        // row.
        super(context, R.layout.spinner_layout, values);
        items = values;
    }

    /**
     * Sets a text shown in the spinner instead of the selected value.
     * @param newText : text value for show.
     */
    public void setOverrideText(String newText) {
        overrideText = newText;
    }

    /**
     * The dropdown shows each full value. Only the collapsed view is cut to the prefix.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView row = v.findViewById(R.id.standard_spinner_format);
        if (!TextUtils.isEmpty(overrideText)) {
            row.setText(overrideText);
        } else {
            if (items.get(position).equalsIgnoreCase("Select")) {
                row.setText("Select");
            } else {
                // Every value except "Select" must contain ':'. Without one, indexOf returns -1
                // and substring throws. Only the first colon counts: "a:b:c" shows "a".
                int index = items.get(position).indexOf(':');
                row.setText(items.get(position).substring(0, index));
            }
        }
        return v;
    }
}
