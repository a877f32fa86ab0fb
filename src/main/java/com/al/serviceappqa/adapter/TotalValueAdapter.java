/*
 * Shows each TotalValueModel as one total_calculations_item row, with its name, amount, tax and
 * total in four TextViews, and reuses recycled rows through a holder kept in the view's tag.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.TotalValueModel;

import java.util.ArrayList;

public class TotalValueAdapter extends ArrayAdapter<TotalValueModel> {

    /**
     * Constructor
     * @param context : Context
     * @param products : List of items
     */
    public TotalValueAdapter(Context context, ArrayList<TotalValueModel> products) {
        super(context, R.layout.total_calculations_item, products);
    }

    /**
     * Caches the four TextViews so findViewById runs only when a row is first inflated.
     */
    private static class TotalValueHolder {
        TextView name;
        TextView amount;
        TextView tax;
        TextView total;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TotalValueModel value = getItem(position);
        TotalValueHolder holder;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            holder = new TotalValueHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated against the parent for its layout parameters but not attached, because the
            // list attaches rows itself.
            convertView = inflater.inflate(R.layout.total_calculations_item, parent, false);
            holder.name = convertView.findViewById(R.id.name);
            holder.amount =  convertView.findViewById(R.id.amt);
            holder.tax = convertView.findViewById(R.id.tax);
            holder.total =  convertView.findViewById(R.id.total);
            convertView.setTag(holder);
        } else {
            holder = (TotalValueHolder) convertView.getTag();
        }

        // All four texts are set on every bind so a recycled row shows the current model's values.
        holder.name.setText(value.getName());
        holder.amount.setText(value.getAmt());
        holder.tax.setText(value.getTax());
        holder.total.setText(value.getTotal());
        return convertView;
    }
}
