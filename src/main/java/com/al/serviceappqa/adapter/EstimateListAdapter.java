/*
 * Feeds an ExpandableListView with estimate search results. Each EstimateGroup becomes a group row
 * built from its EstimateParent, with exactly one child row built from its InwardedVechicleChild.
 * The child row's button passes the group's Estimate to openEstimate. That method copies the
 * Estimate's fields into MainActivity's static selected fields and then starts EstimateActivity.
 * Those statics are the state the estimate screens share, so they must all be written before
 * startActivity runs.
 */
package com.al.serviceappqa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.EstimateActivity;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.Estimate;
import com.al.serviceappqa.models.EstimateGroup;
import com.al.serviceappqa.models.EstimateParent;
import com.al.serviceappqa.models.InwardedVechicleChild;

import java.util.ArrayList;

/** The estimate search results: one group per estimate, its details and an "open" button as the child. */
public class EstimateListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held by reference, not copied. Anyone who changes it through getGroups must call
     * notifyDataSetChanged so group counts and rows stay in step.
     */
    private final ArrayList<EstimateGroup> groups;

    public EstimateListAdapter(Context context, ArrayList<EstimateGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public ArrayList<EstimateGroup> getGroups() {
        return groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child. getChild and getChildView ignore childPosition and
        // always use the group's InwardedVechicleChild, and getChildId therefore always returns 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getInwardedVechicleChild();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so rows are matched by position
        // rather than by estimate when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.estimate_group_row, parent, false);
        }
        // Two values share each of the first two TextViews, one per line. A name "A" with phone
        // "12" shows as "A" above "12", and the registration and order number are joined the same
        // way. A null field prints as the text null.
        EstimateParent row = groups.get(groupPosition).getEstimateParent();
        ((TextView) convertView.findViewById(R.id.tv_est_name)).setText(row.getName() + "\n" + row.getPhoneNo());
        ((TextView) convertView.findViewById(R.id.tv_est_vehicle)).setText(row.getVehicleRegNo() + "\n" + row.getOrderNumber());
        ((TextView) convertView.findViewById(R.id.tv_est_value)).setText(row.getEstimatevalue());
        ((TextView) convertView.findViewById(R.id.tv_est_status)).setText(row.getBookingStatus());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.estimate_child_row, parent, false);
        }
        // The details become six lines: model, chassis number, engine number, quote number,
        // address and kilometers, in that order.
        InwardedVechicleChild child = groups.get(groupPosition).getInwardedVechicleChild();
        ((TextView) convertView.findViewById(R.id.tv_est_details)).setText(child.getModel() + "\n" + child.getChassisNo() + "\n" + child.getEngineNo()
                + "\n" + child.getQutNo() + "\n" + child.getAddress() + "\n" + child.getKilometers());
        // The listener is set on every bind because convertView may be a recycled row from another
        // group. groupPosition is final so the anonymous listener can capture it.
        convertView.findViewById(R.id.bt_open_estimate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is looked up again at click time, from the list as it is then, rather
                // than from the object that was bound.
                openEstimate(groups.get(groupPosition).getEstimate());
            }
        });
        return convertView;
    }

    // the estimate screens read the picked estimate from MainActivity's selection
    private void openEstimate(Estimate estimate) {
        // Every static is overwritten on each open, so the next screen sees only this estimate's
        // values. Qutno is written to both selectedEstimateQuoteNo and selectedQuoteNumber.
        MainActivity.selectedVehicleRegNo = estimate.getVhreg();
        MainActivity.selectedDbmNo = estimate.getDbmno();
        MainActivity.selectedEstimateQuoteNo = estimate.getQutno();
        MainActivity.selectedQuoteNumber = estimate.getQutno();
        MainActivity.selectedCustomerCode = estimate.getKunnr();
        MainActivity.selectedServiceContactName = estimate.getServiceCOntactName();
        MainActivity.selectedMobileNo = estimate.getMobno();
        MainActivity.selectedServiceContactNo = estimate.getServiceContactNum();
        MainActivity.selectedCustomerName = estimate.getName1();
        MainActivity.selectedAddress = estimate.getAddrs();
        MainActivity.selectedDealerName = estimate.getDlrnm();
        MainActivity.selectedReportingDate = estimate.getRepdt();
        MainActivity.selectedReportingTime = estimate.getReptm();
        // The flag EST and the driver phone travel as Intent extras, not as MainActivity statics.
        // Drvph reaches EstimateActivity only through drivNumEst.
        Intent intent = new Intent(context, EstimateActivity.class);
        intent.putExtra("flag", "EST");
        intent.putExtra("drivNumEst", estimate.getDrvph());
        context.startActivity(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the child row to take touches. Opening the estimate
        // itself is done by the button's listener, not by a child click.
        return true;
    }
}
