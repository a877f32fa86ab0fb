/*
 * Feeds a RecyclerView with a vehicle's warranty entries, one item per VHWarrantyModel.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder looks up the seven text views
 * each time, sets their colour by position and fills them from the model. The view holder keeps no
 * view references, so every bind repeats the lookups.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.VHWarrantyModel;

import java.util.ArrayList;

public class WarrantyAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount calls size() directly, so this list must not be null.
     */
    private ArrayList<VHWarrantyModel> warranties;
    /**
     * Used only to resolve colour resources during binding.
     */
    private Context context;

    public WarrantyAdapter(Context context, ArrayList<VHWarrantyModel> warranties){
        this.warranties = warranties;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return warranties.size();
    }

    /**
     * Stores only the item view; the text views are found on each bind instead of being cached
     * here.
     */
    public class WarrantyViewHolder extends RecyclerView.ViewHolder {
        public WarrantyViewHolder(final View itemView) {
            super(itemView);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater comes from the RecyclerView's own context rather than the stored one.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the layout
        View itemView = inflater.inflate(R.layout.vh_warranty_item, parent, false);

        // The raw RecyclerView.Adapter type means onBindViewHolder receives the base ViewHolder
        // type.
        return new WarrantyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes straight into the list, in the same order as getItemCount counts it.
        VHWarrantyModel vhWarrantyModel = warranties.get(position);
        View itemView = holder.itemView;

        // The first warranty row is shown in blue, the others in black.
        int color;
        // The colour is chosen for every position, so a recycled item that was at position 0 loses
        // the blue when rebound elsewhere.
        if(position == 0){
            color = R.color.blue;
        }else{
            color = R.color.clr_black;
        }
        ((TextView) itemView.findViewById(R.id.wty_cat)).setTextColor(context.getResources().getColor(color));
        ((TextView) itemView.findViewById(R.id.wty_period)).setTextColor(context.getResources().getColor(color));
        ((TextView) itemView.findViewById(R.id.wty_start_dt)).setTextColor(context.getResources().getColor(color));
        ((TextView) itemView.findViewById(R.id.cnt_from)).setTextColor(context.getResources().getColor(color));
        ((TextView) itemView.findViewById(R.id.cnt_to)).setTextColor(context.getResources().getColor(color));
        ((TextView) itemView.findViewById(R.id.hrs_from)).setTextColor(context.getResources().getColor(color));
        ((TextView) itemView.findViewById(R.id.hrs_to)).setTextColor(context.getResources().getColor(color));

        ((TextView) itemView.findViewById(R.id.wty_cat)).setText(vhWarrantyModel.getWtyCat());
        ((TextView) itemView.findViewById(R.id.wty_period)).setText(vhWarrantyModel.getWtyPeriod());
        ((TextView) itemView.findViewById(R.id.wty_start_dt)).setText(vhWarrantyModel.getWtyStartDt());
        ((TextView) itemView.findViewById(R.id.cnt_from)).setText(vhWarrantyModel.getCntFrom());
        ((TextView) itemView.findViewById(R.id.cnt_to)).setText(vhWarrantyModel.getCntTo());
        ((TextView) itemView.findViewById(R.id.hrs_from)).setText(vhWarrantyModel.getHrsFrom());
        ((TextView) itemView.findViewById(R.id.hrs_to)).setText(vhWarrantyModel.getHrsTo());
    }
}
