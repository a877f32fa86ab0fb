/*
 * Adapts a list of strings to a RecyclerView, one platform simple_list_item_1 row per value, with
 * the text written into the row's text1 view. The list is stored by reference, so the caller's
 * changes show once the adapter is notified.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One chassis number a row, in the chassis search popup. */
public class ChassisSearchAdapter extends RecyclerView.Adapter<ChassisSearchAdapter.ViewHolder> {
    private final Context context;
    private final List<String> values;

    public ChassisSearchAdapter(Context context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions map one to one onto the list, so the row count and the binding stay in step.
        holder.text.setText(values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached in the holder so that binding needs no repeated findViewById.
         */
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
