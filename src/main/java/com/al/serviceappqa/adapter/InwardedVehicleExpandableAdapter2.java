/*
 * Backs an ExpandableListView in which each inwarded vehicle group is one parent row with exactly
 * one child row beneath it. getGroupView fills the parent row from the group's parent record, plus
 * the order number, reporting time and customer code taken from its child record; getChildView
 * fills the child row from the child record alone. Each row layout is inflated once and its views
 * are cached in a holder stored as the view's tag, so recycled rows only rebind text. The child's
 * action button hands the group to MainActivity and switches it to the quote screen, so the
 * adapter must be built with a MainActivity context or the cast in that listener throws.
 */
package com.al.serviceappqa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.RenraVexCreationFragment;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Both row layouts are inflated with a null root, which is what Lint's InflateParams check flags.
 */
@SuppressLint("InflateParams")
public class InwardedVehicleExpandableAdapter2 extends BaseExpandableListAdapter {

    /**
     * Used both to get the LayoutInflater and, in the child click listener, cast to MainActivity.
     */
    private final Context context;
    /**
     * Held by reference and handed out by getGroups, so edits made through that list show on the
     * next redraw.
     */
    private final ArrayList<InwardedVechicleGroup> groups;


    /**
     * Caches the parent row's views, looked up once when the row is inflated and reused when it is
     * recycled.
     */
    static class ParentViewHolder {
        TextView name;
        TextView regNo;
        TextView driverName;
        TextView phoneNo;
        TextView booking;
        TextView serviceContactName;
        TextView serviceContactNo;
        TextView reportingTime;
        TextView customerCode;
        public TextView orderNum;
        ImageView indicatorArrow;
    }

    /**
     * Caches the child row's views in the same way as ParentViewHolder.
     */
    static class ChildViewHolder{

        private TextView phoneNo;
        private TextView modelNo;
        private TextView engineNo;
        private TextView chassisNo;
        private TextView address;
        private TextView reportingDate;
        private TextView kilometres;
        /**
         * Gets a new click listener on every bind, so a recycled button acts on the group it was
         * last bound to.
         */
        public ImageView actionButton;
    }

    public InwardedVehicleExpandableAdapter2(Context context, ArrayList<InwardedVechicleGroup> groups){
        this.context = context;
        this.groups = groups;
    }

    /**
     * Group ids belong to the groups, not their positions, so they stay stable when groups are
     * inserted, removed or reordered.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on the child row.
        return true;
    }

    /**
     * An expanded group shows the collapse icon and a collapsed one the expand icon.
     */
    private void setIndicator(boolean isExpanded, ParentViewHolder parentViewHolder){

        parentViewHolder.indicatorArrow.setImageResource(isExpanded? R.drawable.collapse_blue : R.drawable.expand_blue);
    }

    public ArrayList<InwardedVechicleGroup> getGroups(){

        return groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has exactly one child record, matching
        // getChildrenCount.
        return groups.get(groupPosition).getInwardedVechicleChild();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder built.
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.serve_job_quote_child, null , false);

            childViewHolder = new ChildViewHolder();

            childViewHolder.phoneNo = convertView.findViewById(R.id.tv_phone_no);
            childViewHolder.modelNo = convertView.findViewById(R.id.tv_model_no);
            childViewHolder.engineNo = convertView.findViewById(R.id.tv_engine_no);
            childViewHolder.chassisNo = convertView.findViewById(R.id.tv_chassis_no);
            childViewHolder.address = convertView.findViewById(R.id.tv_address);
            childViewHolder.reportingDate = convertView.findViewById(R.id.tv_reporting_date);
            childViewHolder.kilometres = convertView.findViewById(R.id.tv_kilometres);
            childViewHolder.actionButton = convertView.findViewById(R.id.dcr);

            // The holder is stored as the tag so the else branch can fetch it without repeating
            // findViewById.
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }


        // Every field is set on each bind, so no value from a recycled row's previous group
        // remains.
        childViewHolder.phoneNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getPhoneNo());
        childViewHolder.modelNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getModel());
        childViewHolder.engineNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getEngineNo());
        childViewHolder.chassisNo.setText(groups.get(groupPosition).getInwardedVechicleChild().getChassisNo());
        childViewHolder.address.setText(groups.get(groupPosition).getInwardedVechicleChild().getAddress().trim());
        // On a ParseException the reporting date is cleared, so a recycled view shows no other
        // group's date.
        try {
            // The formatted reporting date and the raw reporting time are joined by one space.
            childViewHolder.reportingDate.setText(String.format("%s %s", DateUtils.formatDate(groups.get(groupPosition).getInwardedVechicleChild().getReportingDate()), groups.get(groupPosition).getInwardedVechicleChild().getReportingTime()));
        } catch (ParseException e) {
            childViewHolder.reportingDate.setText("");
            e.printStackTrace();
        }
        // The reading and its unit are joined by one space, e.g. kilometers 12000 with unit KM
        // gives "12000 KM".
        childViewHolder.kilometres.setText(String.format("%s %s", groups.get(groupPosition).getInwardedVechicleChild().getKilometers(), groups.get(groupPosition).getInwardedVechicleChild().getFleetCounterUnit()));

        // On click the listener stores the group in MainActivity, hides the dashboard, inwarded
        // vehicle, job status and search layouts, shows the tabs and selects the first one, sets
        // the title, then shows the RenraVexCreationFragment found by its simple class name as
        // tag, creating one only if none is registered.
        childViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) context).setSelectedInwardGroup(groups.get(groupPosition));
                ((MainActivity) context).dashboardLayout.setVisibility(View.GONE);
                ((MainActivity) context).tabLayout.setVisibility(View.VISIBLE);
                ((MainActivity) context).inwardedVehicleLayout.setVisibility(View.GONE);
                ((MainActivity) context).jobStatusLayout.setVisibility(View.GONE);
                ((MainActivity) context).searchLayout.setVisibility(View.GONE);
                ((MainActivity) context).setTabsVisible(true);
                // select the first tab
                if(((MainActivity) context).tabLayout.getTabAt(0) != null) {
                    ((MainActivity) context).tabLayout.getTabAt(0).select();
                }
                ((MainActivity) context).tabLayout.setScrollPosition(0, 0f, true);
                ((MainActivity) context).titleView.setText("Prepare Quote");
                ((MainActivity) context).screenTitle = "Prepare Quote";

                // show the quote creation screen
                Fragment fragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(RenraVexCreationFragment.class.getSimpleName());
                ((MainActivity) context).showScreen(fragment != null ? fragment : new RenraVexCreationFragment(), 0);
            }
        });

        // The same view is returned whether inflated or recycled.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group, whose content comes from getInwardedVechicleChild.
        return  1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Based on the group object's identity, not its contents, so two equal but separate groups get
     * ids computed independently.
     */
    @Override
    public long getGroupId(int groupPosition) {
        // The id belongs to the vehicle's group, so it follows the vehicle when the list changes.
        return System.identityHashCode(groups.get(groupPosition));
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // Same inflate-once, reuse-by-tag pattern as getChildView.
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.serve_job_quote_parent, null , false);

            parentViewHolder = new ParentViewHolder();

            parentViewHolder.name = convertView.findViewById(R.id.tv_name);
            parentViewHolder.regNo = convertView.findViewById(R.id.tv_reg_no_value);
            parentViewHolder.driverName = convertView.findViewById(R.id.tv_driver_name);
            parentViewHolder.phoneNo = convertView.findViewById(R.id.tv_phone_no);
            parentViewHolder.booking = convertView.findViewById(R.id.tv_booking);
            parentViewHolder.indicatorArrow = convertView.findViewById(R.id.IV_indicatorArrow);
            parentViewHolder.serviceContactName = convertView.findViewById(R.id.tv_service_contact_name);
            parentViewHolder.serviceContactNo = convertView.findViewById(R.id.tv_service_contact_no);
            parentViewHolder.orderNum = convertView.findViewById(R.id.tv_order_num);
            parentViewHolder.reportingTime = convertView.findViewById(R.id.tv_time_date);
            parentViewHolder.customerCode = convertView.findViewById(R.id.tv_cust_code_parent);

            convertView.setTag(parentViewHolder);
        }else{
            parentViewHolder = (ParentViewHolder) convertView.getTag();
            setIndicator(isExpanded, parentViewHolder);
        }

        // The listener captures isExpanded and groupPosition from this bind, so a tap collapses a
        // group that was drawn expanded and expands one that was drawn collapsed; parent must be
        // the ExpandableListView.
        parentViewHolder.indicatorArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpanded){
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                }else{
                    ((ExpandableListView) parent).expandGroup(groupPosition, true);
                }
            }
        });

        parentViewHolder.name.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getName());
        parentViewHolder.regNo.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getRegno());
        parentViewHolder.driverName.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getDriver());
        parentViewHolder.phoneNo.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getDriver_phone_no());
        parentViewHolder.booking.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getBookingStatus());
        parentViewHolder.serviceContactNo.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getServicePhNum());
        parentViewHolder.serviceContactName.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getServiceName());
        // Set on every bind, so the icon matches the state for both new and recycled rows.
        parentViewHolder.indicatorArrow.setImageResource(isExpanded? R.drawable.collapse_blue : R.drawable.expand_blue);
        parentViewHolder.booking.setText(groups.get(groupPosition).getInwardedVechicle_Parent().getBookingStatus());
        // Shown on the parent row so the order number is visible while the group is collapsed.
        parentViewHolder.orderNum.setText(groups.get(groupPosition).getInwardedVechicleChild().getVbeln());
        // The reporting date and time and the sdate and stime values are passed together, and
        // DateTimeUtils builds the shown text from all four.
        parentViewHolder.reportingTime.setText(DateTimeUtils.formatDateTime(groups.get(groupPosition).getInwardedVechicleChild().getReportingDate(),
                groups.get(groupPosition).getInwardedVechicleChild().getReportingTime(),
                groups.get(groupPosition).getInwardedVechicleChild().getSdate(),
                groups.get(groupPosition).getInwardedVechicleChild().getStime()));
        parentViewHolder.customerCode.setText(groups.get(groupPosition).getInwardedVechicleChild().getCustomerCode());

        return convertView;
    }
}
