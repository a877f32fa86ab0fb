/*
 * Fills a ListView with open bookings, one row each showing customer name, vehicle registration
 * and appointment date and time. getCount reports zero rows for a null or empty list, so getView
 * is only reached when bookings exist. Rows are recycled, but their text views are looked up again
 * on each bind.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class OpenBookingAdapter extends BaseAdapter {

    private Context context;
    private List<OpenBookingModel> bookings;

    /**
     * Building this adapter also dismisses the shared AppUtils progress dialog if it is
     * showing.
     */
    public OpenBookingAdapter(Context context, List<OpenBookingModel> bookings) {
        // A progress dialog is only dismissed if one exists and is showing.
        if(AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing())
            AppUtils.dismissProgressDialog();
        this.context = context;
        this.bookings = bookings;
    }

    @Override
    public int getCount() {
        int count = 0;

        // A null list counts as zero rows instead of failing on size().
        if (bookings !=null && bookings.size() > 0) {
            count = bookings.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return bookings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf matches by equals and returns the first match, so two equal bookings at
        // positions 1 and 3 both get id 1.
        return bookings.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a missing convertView is inflated; a recycled row is rebound without a holder,
        // through findViewById below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate
                    (R.layout.serve_open_booking_listitem, parent, false);
        }

        TextView name = convertView.findViewById(R.id.tv_name);
        TextView regNo = convertView.findViewById(R.id.tv_regNo_value);
        TextView time = convertView.findViewById(R.id.tv_time);

        name.setText(bookings.get(position).getCustomerName());
        regNo.setText(bookings.get(position).getVehicleRegNo());

        // If the date cannot be parsed, the time view is cleared, so a reused row shows no other
        // booking's time.
        try {
            // The formatted appointment date and the raw appointment time are joined by one space.
            time.setText(DateUtils.formatDate(bookings.get(position).getAppoinmentDate())+ " "+bookings.get(position).getAppoinmentTime());
        } catch (ParseException e) {
            time.setText("");
            e.printStackTrace();
        }

        return convertView;
    }
}
