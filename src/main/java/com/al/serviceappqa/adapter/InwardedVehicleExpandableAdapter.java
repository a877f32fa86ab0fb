/*
 * Shows inwarded vehicles as an expandable list where each group row is one vehicle and each group
 * always has exactly one child row of further details. Group and child views are built from the
 * shared groups list and reuse cached views through holder objects kept in each row's tag. Group
 * ids come from the identity of each group object, and hasStableIds reports them as stable.
 * Tapping a group's arrow button stores that group on the hosting MainActivity, switches the main
 * screen to the tabbed layout and shows the RenraVexFragment screen, reusing an existing one if
 * present.
 */
package com.al.serviceappqa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.RenraVexFragment;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.util.ArrayList;

public class InwardedVehicleExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference and exposed through getGroups; getGroupCount and every position lookup
     * index straight into this list.
     */
    private ArrayList<InwardedVechicleGroup> groups;
    private Context context;


    /**
     * The context must be a MainActivity, because the arrow click handler in getGroupView casts it
     * without checking and would throw ClassCastException otherwise.
     */
    public InwardedVehicleExpandableAdapter(Context context, ArrayList<InwardedVechicleGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public ArrayList<InwardedVechicleGroup> getGroups() {
        return groups;
    }

    /**
     * Ignores childPosition and returns the group's single child object, which matches
     * getChildrenCount always reporting one child.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getInwardedVechicleChild();
    }


    /**
     * With one child per group the list only asks for child position 0, so this returns 0 for
     * every group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    /**
     * Caches the nine detail TextViews of a child row so a recycled view skips the findViewById
     * lookups.
     */
    static class ChildViewHolder {
        private TextView phoneNo;
        private TextView model;
        private TextView engineNo;
        private TextView customerCode;
        private TextView chassisNo;
        private TextView address;
        private TextView reportingDate;
        private TextView reportingTime;
        private TextView kilometres;

    }

    /**
     * Inflates and fills a child row, or refills a recycled one, with every detail field of the
     * group's single child.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params from the parent are not applied; the
            // SuppressLint above silences the lint warning for this.
            convertView = inflater.inflate(R.layout.test, null);

            childViewHolder = new ChildViewHolder();

            childViewHolder.phoneNo = convertView.findViewById(R.id.tv_phone_no);
            childViewHolder.model = convertView.findViewById(R.id.tv_model_no);
            childViewHolder.customerCode=convertView.findViewById(R.id.tv_customer_code);
            childViewHolder.engineNo = convertView.findViewById(R.id.tv_engine_no);
            childViewHolder.chassisNo = convertView.findViewById(R.id.tv_chassis_no);
            childViewHolder.address = convertView.findViewById(R.id.tv_address);
            childViewHolder.reportingDate = convertView.findViewById(R.id.tv_reporting_date);
            childViewHolder.reportingTime = convertView.findViewById(R.id.tv_reporting_time);
            childViewHolder.kilometres = convertView.findViewById(R.id.tv_kilometres);


            // The holder is stored in the tag so the else branch can fetch it when the list hands
            // back this view as convertView.
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.phoneNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getPhoneNo());
        childViewHolder.model.setText(groups.get(groupPosition).getInwardedVechicleChild().getModel());
        childViewHolder.engineNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getEngineNo());
        childViewHolder.chassisNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getChassisNo());
        childViewHolder.address.setText(groups.get(groupPosition).getInwardedVechicleChild().getAddress());
        childViewHolder.reportingDate.setText(groups.get(groupPosition).getInwardedVechicleChild().getReportingDate());
        childViewHolder.reportingTime.setText(groups.get(groupPosition).getInwardedVechicleChild().getReportingTime());
        // The distance and its unit are joined with a space, for example kilometers 12000 and unit
        // "KM" show as "12000 KM".
        childViewHolder.kilometres.setText(String.valueOf(groups.get(groupPosition).getInwardedVechicleChild().getKilometers()+" "+groups.get(groupPosition).getInwardedVechicleChild().getFleetCounterUnit()));
        childViewHolder.customerCode.setText(groups.get(groupPosition).getInwardedVechicleChild().getCustomerCode());


        return convertView;
    }

    /**
     * Each vehicle group has exactly one detail child, whatever its position.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id belongs to the vehicle's group, so it follows the vehicle when the list changes.
        return System.identityHashCode(groups.get(groupPosition));
    }

    /**
     * Caches a group row's views, including the arrow button that opens the quote screen for that
     * vehicle.
     */
    static class GroupViewHolder {
        TextView name;
        TextView phoneNo;
        TextView regNo;
        TextView driverName;
        TextView bookingStatus;
        MaterialButton arrowButton;
        TextView serviceContactName;
        TextView serviceContactNo;
        private TextView orderNum;
        private TextView dateTime;

    }

    /**
     * Fills a group row with the vehicle's parent fields, the order number from its child, and a
     * formatted date and time, and rebinds the arrow button's click handler.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.serve_vi_inwarded_vehicle_listitem_new, null);

            groupViewHolder = new GroupViewHolder();

            groupViewHolder.name = convertView.findViewById(R.id.tv_name);
            groupViewHolder.regNo = convertView.findViewById(R.id.tv_reg_no_value);
            groupViewHolder.driverName = convertView.findViewById(R.id.tv_driver_name);
            groupViewHolder.phoneNo = convertView.findViewById(R.id.tv_phone_no);
            groupViewHolder.bookingStatus = convertView.findViewById(R.id.tv_booking);
            groupViewHolder.arrowButton = convertView.findViewById(R.id.IV_indicatorArrow);
            groupViewHolder.serviceContactName = convertView.findViewById(R.id.tv_service_contact_name);
            groupViewHolder.serviceContactNo = convertView.findViewById(R.id.tv_service_contact_no);
            groupViewHolder.orderNum = convertView.findViewById(R.id.tv_order_num);
            groupViewHolder.dateTime = convertView.findViewById(R.id.tv_time_date);


            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, replacing the one a recycled view carried, so the
        // click always acts on the group at this call's groupPosition.
        groupViewHolder.arrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)context).setSelectedInwardGroup(groups.get(groupPosition));
                // Sets two static MainActivity flags before the screen change: the landing screen
                // is marked as not shown and a sync as in progress.
                MainActivity.isLandingShown = false;
                MainActivity.isSyncInProgress=true;
                ((MainActivity) context).dashboardLayout.setVisibility(View.GONE);
                ((MainActivity) context).inwardedVehicleLayout.setVisibility(View.GONE);
                ((MainActivity) context).jobStatusLayout.setVisibility(View.GONE);
                ((MainActivity) context).searchLayout.setVisibility(View.GONE);
                ((MainActivity) context).tabLayout.setVisibility(View.VISIBLE);

                 ((MainActivity) context).showBackArrow(true);
                // select the first tab when it exists
                if (((MainActivity) context).tabLayout.getTabAt(0) != null) {
                    ((MainActivity) context).tabLayout.getTabAt(0).select();
                }


                ((MainActivity) context).titleView.setText("Quote Submission");
                ((MainActivity) context).screenTitle = "Quote Submission";
                // The fragment added under RenraVexFragment's simple class name is shown again, else a new one.
                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(RenraVexFragment.class.getSimpleName());
                ((MainActivity) context).showScreen(fragment != null ? fragment : new RenraVexFragment(), 0);
            }
        });

        // Values come from the parent object of each group.
        groupViewHolder.name.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getName());
        groupViewHolder.regNo.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getRegno());
        groupViewHolder.driverName.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getDriver());
        groupViewHolder.phoneNo.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getDriver_phone_no());
        groupViewHolder.bookingStatus.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getBookingStatus());
        groupViewHolder.serviceContactNo.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getServicePhNum());
        groupViewHolder.serviceContactName.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getServiceName());
        groupViewHolder.bookingStatus.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getBookingStatus());
        // The order number is read from the child object, not the parent.
        groupViewHolder.orderNum.setText(groups.get(groupPosition).getInwardedVechicleChild().getVbeln());
        try {
            // Date and time are formatted together. On a ParseException the text is cleared and
            // the stack trace is printed.
            groupViewHolder.dateTime.setText(DatePickerHelper.formatDateTime(groups.get(groupPosition).getInwardedVechicle_Parent().getChdate(), groups.get(groupPosition).getInwardedVechicle_Parent().getChtime()));
        } catch (ParseException e) {
            groupViewHolder.dateTime.setText("");
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * True fits getGroupId, which gives each group object its own identity-based id.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Child rows are reported as selectable, so the list can deliver clicks on them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
