/*
 * Feeds an ExpandableListView with previous job cards: each group row shows one
 * PreviousJobCardParent (customer voice, branch, RJC ID, date, kms reading and an expand arrow),
 * and its child rows are the PreviousJobCardChild list stored in childrenMap under that parent's
 * RJC ID. Every child lookup goes from the group position to getRjcID(), then to the map entry,
 * then to the child position, so the two collections must agree. Rows are inflated once and reused
 * through holder objects kept in each view's tag. The arrow in a group row expands or collapses
 * that group through the enclosing ExpandableListView.
 */
package com.al.serviceappqa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.PreviousJobCardChild;
import com.al.serviceappqa.models.PreviousJobCardParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for previous JC list items.
 */
@SuppressLint("InflateParams")
public class PreviousJobCardAdapter extends BaseExpandableListAdapter {

    /**
     * Holder of the group row most recently bound by getGroupView; updateExpandIcon draws on this
     * field, so it only refers to the right row right after getGroupView assigns it.
     */
    private GroupHolder groupHolder;
    private Context context;
    private List<PreviousJobCardParent> parents;
    /**
     * Maps an RJC ID to the child rows of the parent with that ID. Every parent needs an entry,
     * because getChildrenCount, getChild and getChildView call size() or get() directly on the
     * looked-up list, which throws NullPointerException for a missing key.
     */
    private HashMap<String, ArrayList<PreviousJobCardChild>> childrenMap;

    public PreviousJobCardAdapter(Context context,
                                  ArrayList<PreviousJobCardParent> parents,
                                  HashMap<String, ArrayList<PreviousJobCardChild>> children) {

        this.context = context;
        // Null arguments become empty collections, so getGroupCount returns 0 instead of throwing.
        // Non-null arguments are kept by reference, so later changes by the caller show once the
        // list is refreshed.
        if (parents != null) {
            this.parents = parents;
        } else {
            this.parents = new ArrayList<>();
        }
        if (children != null) {
            this.childrenMap = children;
        } else {
            this.childrenMap = new HashMap<>();
        }
    }

    /**
     * Updates the expand or collapse icon of the current group item.
     * @param groupPosition : parent position
     * @param isExpanded : true if parent is expanded else false
     * @param holder : holds parent list item layout.
     */
    private void updateExpandIcon(int groupPosition, boolean isExpanded, GroupHolder holder) {
        // Picks arrow_up for an expanded group and arrow_bottom for a collapsed one, on the row
        // held in the groupHolder field.
        if (isExpanded)
            groupHolder.expandIcon.setImageResource(R.drawable.arrow_up);
        else
            groupHolder.expandIcon.setImageResource(R.drawable.arrow_bottom);
    }

    /**
     * Returns the live list the adapter reads from, so edits to it change what getGroup and
     * getGroupCount report.
     */
    public List<PreviousJobCardParent> getParents() {
        return parents;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childrenMap.get(this.parents.get(groupPosition).getRjcID()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions; since hasStableIds returns false, the list view does not rely
        // on them staying with an item.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // A new row is inflated with no parent view and its TextViews are cached in a ChildHolder
        // tag. A recycled row reuses that holder, and all four texts below are overwritten, so no
        // values from an earlier item remain.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.previous_jc_child, null);
            holder = new ChildHolder();
            holder.customerVoice = convertView.findViewById(R.id.tv_customer_voice);
            holder.materialNumber = convertView.findViewById(R.id.material_number);
            holder.items = convertView.findViewById(R.id.items);
            holder.quantity = convertView.findViewById(R.id.quantity);
            convertView.setTag(holder);
        } else {
            holder=(ChildHolder)convertView.getTag();
        }
        holder.customerVoice.setText(childrenMap.get(parents.get(groupPosition).getRjcID())
                .get(childPosition).getCustomerVoice());
        holder.quantity.setText(childrenMap.get(parents.get(groupPosition).getRjcID())
                .get(childPosition).getQuantity());
        holder.materialNumber.setText(childrenMap.get(parents.get(groupPosition).getRjcID())
                .get(childPosition).getMaterialNumber());
        holder.items.setText(childrenMap.get(parents.get(groupPosition).getRjcID())
                .get(childPosition).getItems());
        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.e("child size ",childrenMap.get(parents.get(groupPosition).getRjcID()).size()+"");
        // Size of the list stored under this group's RJC ID; an empty list gives a group with no
        // child rows.
        return this.childrenMap.get(this.parents.get(groupPosition).getRjcID()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.parents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.parents.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        // The shared field is reset and then reassigned for each bound row, so updateExpandIcon
        // and the code below act on this row's holder.
        groupHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.previous_jc_parent, null);
            groupHolder = new GroupHolder();
            groupHolder.rjcId = convertView.findViewById(R.id.rjcID);
            groupHolder.date = convertView.findViewById(R.id.date);
            groupHolder.kmsId = convertView.findViewById(R.id.kmsID);
            groupHolder.fleetCounterUnit = convertView.findViewById(R.id.fleet_counter_unit);
            groupHolder.customerVoice = convertView.findViewById(R.id.cust_voice);
            groupHolder.expandIcon = convertView.findViewById(R.id.plus);
            groupHolder.branchName = convertView.findViewById(R.id.branch_name);
            convertView.setTag(groupHolder);
        }
        else {
            groupHolder=(GroupHolder)convertView.getTag();
            updateExpandIcon(groupPosition, isExpanded, groupHolder);
        }

        groupHolder.customerVoice.setText(parents.get(groupPosition).getHeaderCustVoice());
        groupHolder.branchName.setText(parents.get(groupPosition).getBranchName());
        groupHolder.rjcId.setText(parents.get(groupPosition).getRjcID());
        groupHolder.date.setText(parents.get(groupPosition).getDate());
        // Set on every bind, new or recycled, so the arrow matches isExpanded.
        if(isExpanded)
        {
            groupHolder.expandIcon.setImageResource(R.drawable.arrow_up);
        }  else
        {
            groupHolder.expandIcon.setImageResource(R.drawable.arrow_bottom);
        }
        //Check if fractional part is available or not
        double kmsValue = Double.parseDouble(parents.get(groupPosition).getKmsID());
        // kmsID must parse as a double, or parseDouble throws NumberFormatException. "1250.5" has
        // fractional part 0.5 and is shown as it is, without a unit. "1250.0" has none, so it is
        // shown as "1250" followed by a space and getFleetCounterUnit().
        int integerPart = (int) kmsValue;
        double fractionalPart = kmsValue - integerPart;
        if (fractionalPart != 0)
        {
            System.out.println("decimal value is there");
            groupHolder.kmsId.
                    setText(parents.get(groupPosition).getKmsID());
        } else
        {
            System.out.println("decimal value is not there");
            groupHolder.kmsId.
                    setText((int)Double.parseDouble(parents.get(groupPosition).getKmsID()) + " " +
                            parents.get(groupPosition).getFleetCounterUnit());
        }
        // A fresh listener is set on every bind and captures this bind's groupPosition and
        // isExpanded; parent must be the ExpandableListView, as the cast assumes. A tap on a
        // collapsed group's arrow expands it with animation, and a tap on an expanded group's
        // arrow collapses it.
        groupHolder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isExpanded)
                {
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                }
                else
                {
                    ((ExpandableListView) parent).expandGroup(groupPosition, true);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because group and child IDs are positions, which shift when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the four child-row TextViews so findViewById runs only when a row is first inflated.
     */
    static class ChildHolder {
         TextView customerVoice;
         TextView materialNumber;
         TextView items;
         TextView quantity;
    }

    static class GroupHolder {
        TextView rjcId;
        TextView date;
        TextView kmsId;
        TextView fleetCounterUnit;
        TextView customerVoice;
        ImageView expandIcon;
        TextView branchName;

    }

}
