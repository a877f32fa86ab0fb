/*
 * Binds EstimateModel lines to estimate_item_row views, writing item name, quantity, job number
 * and rate into four TextViews for each position.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.EstimateModel;

import java.util.List;

/** One estimate line: "number - name", quantity, job number and rate. */
public class EstimateAdapter extends ArrayAdapter<EstimateModel> {

    public EstimateAdapter(Context context, List<EstimateModel> items) {
        super(context, R.layout.estimate_item_row, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated. A recycled row keeps its layout, and all four TextViews
        // are rewritten below, so no text from an earlier position stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.estimate_item_row, parent, false);
        }
        // Each getter's String goes to setText unchanged, so quantity and rate appear exactly as
        // stored, with no formatting or arithmetic.
        EstimateModel item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(item.getItemName());
        ((TextView) convertView.findViewById(R.id.tv_qty)).setText(item.getQuantity());
        ((TextView) convertView.findViewById(R.id.tv_job_no)).setText(item.getJobNo());
        ((TextView) convertView.findViewById(R.id.tv_rate)).setText(item.getRate());
        return convertView;
    }
}
