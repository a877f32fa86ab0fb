/*
 * Fills a ListView with a vehicle's pending services, one row each showing service name, date,
 * fleet counter unit, kilometers and status. Rows are inflated once and their views are cached in
 * a VehHistViewHolder stored as the view's tag. getItemId maps each row to the index of the first
 * equal item.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.VehHistPendingServicesModel;
import com.al.serviceappqa.utils.DateUtils;

import java.util.List;

public class VehHistPendingServicesAdapter extends BaseAdapter {
    /**
     * getCount calls size() directly, so this list must not be null.
     */
    private List<VehHistPendingServicesModel> items;
    private Context context;

    public VehHistPendingServicesAdapter(Context context, List<VehHistPendingServicesModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Unlike OpenBookingAdapter, a null list is not treated as empty here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf matches by equals, so equal items share the id of the first one.
        return items.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehHistViewHolder holder;

        // A new row is inflated and its holder built only when no recycled view is passed in.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate
                    (R.layout.jq_vhist_pendingservices_row, parent, false);

            // initialize the view holder
            holder = new VehHistViewHolder();
            holder.title = convertView.findViewById(R.id.text1);
            holder.date = convertView.findViewById(R.id.date);
            holder.kilometers = convertView.findViewById(R.id.tv_kilometers);
            holder.status = convertView.findViewById(R.id.status);
            holder.fleetCounterUnit = convertView.findViewById(R.id.fleet_counter_unit);
            convertView.setTag(holder);
        } else {
            // recycle the already inflated view
            holder = (VehHistViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position).getServiceName());
        // This DateUtils.formatDate overload takes the pattern dd-MM-yyyy as its second argument
        // and is called with no ParseException handler.
        holder.date.setText(DateUtils.formatDate(items.get(position).getDate(), "dd-MM-yyyy"));


        // The unit is written as a label before the reading, e.g. unit KM gives "KM :  " next to
        // the kilometers text.
        holder.fleetCounterUnit.setText(items.get(position).getFleetCounterUnit()+ " :  ");
        holder.kilometers.setText(items.get(position).getKilometers());
        holder.status.setText(items.get(position).getStatus());

        return convertView;
    }

    /**
     * Holds the row's five text views so recycled rows skip findViewById.
     */
    static class VehHistViewHolder {
        TextView title;
        TextView date;
        TextView kilometers;
        TextView status;
        TextView fleetCounterUnit;
    }

}
