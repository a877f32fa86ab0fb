/*
 * Shows a vehicle's service history, looked up by registration number or engine number. Input from
 * the search button, the keyboard's done action or the screen being shown goes to
 * fetchVehicleHistory, which starts a ServiceCallTask with this fragment as its callback, so the
 * rows come back to onResponse. onResponse sorts the rows by their flag into job cards, pending
 * services, warranty rows, customer fields and vehicle fields, fills the text views and gives the
 * lists to adapters. showPreviousJobCards groups job-card rows under one header per card, then
 * sizes the expandable list through setListViewHeight; it shares selectedGroup, children and
 * totalChildCount with its expand listener. Five collapsible sections are opened and closed by
 * onClick, and clearFields and each non-empty response set them all back to closed.
 */
package com.al.serviceappqa.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.service.call.ServiceCallTask;

import app.service.api.callback.ResultCallback;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.PreviousJobCardAdapter;
import com.al.serviceappqa.adapter.VehHistPendingServicesAdapter;
import com.al.serviceappqa.adapter.WarrantyAdapter;
import com.al.serviceappqa.customviews.MyGridView;
import com.al.serviceappqa.models.CustomerDetailsModel;
import com.al.serviceappqa.models.PreviousJobCardChild;
import com.al.serviceappqa.models.PreviousJobCardGroup;
import com.al.serviceappqa.models.PreviousJobCardModel;
import com.al.serviceappqa.models.PreviousJobCardParent;
import com.al.serviceappqa.models.VHWarrantyModel;
import com.al.serviceappqa.models.VehHistPendingServicesModel;
import com.al.serviceappqa.models.VehicleHistory;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts as its own click listener for the five section headers and as the ResultCallback that
 * receives the vehicle history request's result.
 */
public class VehicleHistoryFragment extends Fragment implements View.OnClickListener,
        ResultCallback {

    /**
     * Bodies of the collapsible sections; a closed section is GONE, so it takes no space in the
     * layout.
     */
    private LinearLayout contentLayout, warrantyLayout, projectJobLayout,
            pendingServicesLayout, resultsLayout;
    private ConstraintLayout customerDetailsLayout, vehicleDetailsLayout;

    /**
     * Each section has a down and an up arrow; every toggle shows one and makes the other
     * INVISIBLE, with the up arrow shown while the section is open.
     */
    private ImageButton warrantyDownArrow, warrantyUpArrow, customerDownArrow, customerUpArrow,
            vehicleDetailsDownArrow, vehicleDetailsUpArrow, projectJobDownArrow, projectJobUpArrow,
            pendingServicesDownArrow, pendingServicesUpArrow;

    /**
     * Shown under a header while its section is closed and made INVISIBLE while it is open.
     */
    private View customerUnderline, vehicleDetailsUnderline, warrantyUnderline,
            projectJobUnderline, pendingServicesUnderline;

    private RecyclerView warrantyList;
    private AutoCompleteTextView vehicleRegEdit, engineNoEdit;
    private TextView customerNameText, customerIdText, phoneText, customerTypeText,
            fleetSizeText, addressText, regNoText, chassisNoText, dateText,
            engineNoText, modelText, previousKmText, cumulativeKmText,
            amcKmText, amcPeriodText, amcText, searchButton, fleetSizeLabel, fleetSizeValueText;
    private ExpandableListView previousJobList;
    /**
     * -1 means no group is recorded as open; otherwise it holds the group the expand listener last
     * opened, which that listener collapses when a different group opens.
     */
    private int selectedGroup = -1;
    private MyGridView pendingServicesGrid;
    /**
     * Child rows keyed by job-card ID; showPreviousJobCards replaces this map when it has rows and
     * passes it to PreviousJobCardAdapter.
     */
    private HashMap<String, ArrayList<PreviousJobCardChild>> children = new HashMap<>();

    /**
     * Count of child rows, passed to setListViewHeight as childListSize. Each showPreviousJobCards
     * call counts it afresh; it grows on every expand.
     */
    private int totalChildCount = 0;

    // Sizes the list to fit all groups and expanded children, then collapses every group.
    private void setListViewHeight(ExpandableListView listView,
                                   int group, int childListSize) {
        // Heights come from asking the adapter for fresh views and measuring them, not from views
        // already on screen, so the list can be sized to show every row without scrolling inside
        // its parent.
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // The list's current width is used with UNSPECIFIED mode, so group views measure at their
        // natural height; before the first layout pass the width is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Only groups that are expanded at this moment add child heights, so the caller must
            // expand the groups before calling if it wants room for their children.
            if (((listView.isGroupExpanded(i)) && (listAdapter.getChildrenCount(i) > 0))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    int childCount = listAdapter.getChildrenCount(i);
                    Log.e("Count", childCount + "");
                    // Each child is given layout params before measuring, then measured with
                    // UNSPECIFIED specs so it reports its own natural height.
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, 0));
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    totalHeight += listItem.getMeasuredHeight();
                    System.out.println("totalHeight" + totalHeight);
                    // A fixed 80 is added per child on top of its measured height, so each child
                    // adds its height plus 80 to the total.
                    totalHeight += 80;
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of groups, hence group count minus one dividers.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // With zero groups the total is 0 and the divider term is negative, so the height drops
        // below 10 and a height of 100 is used instead.
        if (height < 10)
            height = 100;
        // Worked example: two groups of 60 with group 0 expanded and holding 3 children of 40
        // gives 60 + 3 × (40 + 80) + 60 = 480; a divider of 2 makes 482; a childListSize of 3 adds
        // 60 and the next line adds 30, so the list is set to 572.
        params.height = height + childListSize * 20;
        params.height = params.height + 30;
        listView.setLayoutParams(params);
        listView.requestLayout();
        int count = listAdapter.getGroupCount();
        // Collapses the groups of the previousJobList field, not of the listView argument, after
        // the height has been set, so the list keeps the height of its expanded state.
        for (int i = 1; i <= count; ++i) previousJobList.collapseGroup(i - 1);
    }

    private void fetchVehicleHistory(String engineNo, String vehRegn) {
        // The engine number is passed first and the registration number second; either may be an
        // empty string. The result arrives in onResponse through this fragment as the callback.
        new ServiceCallTask(RequestTypes.RequestType.VEHICLE_HISTORY, this, getActivity()).execute(engineNo, vehRegn);
    }

    private void showPendingServices(ArrayList<VehHistPendingServicesModel> pendingServicesModels) {
        // A new adapter is built on each response, so the grid shows only the latest rows.
        pendingServicesGrid.setAdapter(new VehHistPendingServicesAdapter(
                getActivity(), pendingServicesModels));
    }


    /**
     * fleetSizeText and fleetSizeValueText are looked up by the same id, and so are contentLayout
     * and resultsLayout, so each pair refers to one view.
     */
    @SuppressLint("CutPasteId")
    private void bindViews(View rootView) {
        contentLayout = rootView.findViewById(R.id.ll_2);
        RelativeLayout customerDetailsHeader = rootView.findViewById(R.id.rl_customerdetails);
        RelativeLayout vehicleDetailsHeader = rootView.findViewById(R.id.rl_vehicledetails);
        RelativeLayout warrantyHeader = rootView.findViewById(R.id.rl_warranty);
        RelativeLayout projectJobDetailsHeader = rootView.findViewById(R.id.rl_project_job_details);
        RelativeLayout pendingServicesHeader = rootView.findViewById(R.id.rl_pending_services);
        customerDetailsLayout = rootView.findViewById(R.id.included_customer_details);
        vehicleDetailsLayout = rootView.findViewById(R.id.included_vehicle_details);
        warrantyLayout = rootView.findViewById(R.id.included_warranty);
        projectJobLayout = rootView.findViewById(R.id.included_projectjob_details);
        pendingServicesLayout = rootView.findViewById(R.id.included_pendingservices_details);
        searchButton = rootView.findViewById(R.id.search_button);
        // The same view as contentLayout, since both use R.id.ll_2; showing or hiding either one
        // affects both.
        resultsLayout = rootView.findViewById(R.id.ll_2);
        engineNoEdit = rootView.findViewById(R.id.editText_eng_no);
        vehicleRegEdit = rootView.findViewById(R.id.editText_vehicle_reg);
        customerDownArrow = rootView.findViewById(R.id.imgbt_customerdownarrow);
        customerUpArrow = rootView.findViewById(R.id.imgbt_customeruparrow);
        vehicleDetailsDownArrow = rootView.findViewById(R.id.imgbt_vehicledetailsdownarrow);
        vehicleDetailsUpArrow = rootView.findViewById(R.id.imgbt_vehicledetailsuparrow);
        warrantyDownArrow = rootView.findViewById(R.id.imgbt_warrantyDownarrow);
        warrantyUpArrow = rootView.findViewById(R.id.imgbt_warranntyUpArrow);
        projectJobDownArrow = rootView.findViewById(R.id.imgbt_project_jobdownarrow);
        projectJobUpArrow = rootView.findViewById(R.id.imgbt_project_jobuparrow);
        pendingServicesDownArrow = rootView.findViewById(R.id.imgbt_pending_servicesdownarrow);
        pendingServicesUpArrow = rootView.findViewById(R.id.imgbt_pending_servicesuparrow);
        customerUnderline = rootView.findViewById(R.id.view_underline2);
        vehicleDetailsUnderline = rootView.findViewById(R.id.view_underline3);
        warrantyUnderline = rootView.findViewById(R.id.view_underline9);
        projectJobUnderline = rootView.findViewById(R.id.view_underline4);
        pendingServicesUnderline = rootView.findViewById(R.id.view_underline8);
        customerNameText = rootView.findViewById(R.id.custName);
        customerIdText = rootView.findViewById(R.id.custId);
        phoneText = rootView.findViewById(R.id.phoneNumber);
        customerTypeText = rootView.findViewById(R.id.tv_customer_type);
        fleetSizeText = rootView.findViewById(R.id.tv_fleet_size);
        addressText = rootView.findViewById(R.id.address);
        regNoText = rootView.findViewById(R.id.regNo);
        chassisNoText = rootView.findViewById(R.id.ChassisNo);
        dateText = rootView.findViewById(R.id.tv_date);
        engineNoText = rootView.findViewById(R.id.tv_engine_no);
        modelText = rootView.findViewById(R.id.tv_model);
        previousKmText = rootView.findViewById(R.id.tv_previouskm);
        cumulativeKmText = rootView.findViewById(R.id.tv_cumulativekms);
        amcKmText = rootView.findViewById(R.id.tv_amc_km);
        amcPeriodText = rootView.findViewById(R.id.tv_amc_period);
        amcText = rootView.findViewById(R.id.tv_amc);
        LinearLayout linearLayoutAmcKm = rootView.findViewById(R.id.linear_amc_km);
        LinearLayout linearLayoutFleetSize = rootView.findViewById(R.id.linear_fleet_size);
        fleetSizeLabel = rootView.findViewById(R.id.fleet_size);
        fleetSizeValueText = rootView.findViewById(R.id.tv_fleet_size);
        TextView Kilometers_prekm = rootView.findViewById(R.id.previous_km);
        TextView Kilometers_cumkm = rootView.findViewById(R.id.cumulative_km);
        TextView Kilometers_amcKm = rootView.findViewById(R.id.amc_km);
        pendingServicesGrid = rootView.findViewById(R.id.pendingservices_grid);
        warrantyList = rootView.findViewById(R.id.warranty_list);
        // A RecyclerView draws nothing without a layout manager, so this is set before any adapter
        // is attached in onResponse.
        warrantyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        previousJobList = rootView.findViewById(R.id.prejoblist);
        // All five headers send their clicks to this fragment's onClick, which tells them apart by
        // view id.
        customerDetailsHeader.setOnClickListener(this);
        vehicleDetailsHeader.setOnClickListener(this);
        warrantyHeader.setOnClickListener(this);
        projectJobDetailsHeader.setOnClickListener(this);
        pendingServicesHeader.setOnClickListener(this);
        // Letters are upper-cased as they are typed, so "ab12cd" is entered and searched as
        // "AB12CD".
        vehicleRegEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        engineNoEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    private void showPreviousJobCards(ArrayList<PreviousJobCardModel> previousJobCardModels) {

        // headerList stays null when there are no job-card rows; this decides what the adapter and
        // the counting loop below receive.
        ArrayList<PreviousJobCardGroup> groups = new ArrayList<>();
        ArrayList<PreviousJobCardParent> headerList = null;
        if (previousJobCardModels != null && previousJobCardModels.size() > 0) {
            ArrayList<PreviousJobCardChild> childList = new ArrayList<>();
            ArrayList<PreviousJobCardParent> headers = new ArrayList<>();
            // Each row produces one parent (header data) and one child (line data); both carry the
            // row's job-card ID, which later links children to their header.
            for (int i = 0; i < previousJobCardModels.size(); i++) {
                PreviousJobCardGroup group = new PreviousJobCardGroup();
                PreviousJobCardParent parent = new PreviousJobCardParent();
                PreviousJobCardChild child = new PreviousJobCardChild();
                child.setCustomerVoice(previousJobCardModels.get(i).getCustomerVoice());
                child.setMaterialNumber(previousJobCardModels.get(i).getMaterialNumber());
                child.setItems(previousJobCardModels.get(i).getItems());
                child.setRjcID(previousJobCardModels.get(i).getRjcID());
                child.setQuantity(previousJobCardModels.get(i).getQuantity());
                parent.setHeaderCustVoice(previousJobCardModels.get(i).getHeaderCustVoice());
                parent.setRjcID(previousJobCardModels.get(i).getRjcID());
                parent.setDate(previousJobCardModels.get(i).getDate());
                // All whitespace is stripped from the reading, e.g. "12 450" becomes "12450", so
                // rows that differ only in spacing count as the same header below. getKmsID must
                // not return null here.
                parent.setKmsID(previousJobCardModels.get(i).getKmsID().replaceAll("\\s+", ""));
                parent.setFleetCounterUnit(previousJobCardModels.get(i).getFleetCounterUnit());
                parent.setBranchName(previousJobCardModels.get(i).getBranchName());
                headers.add(parent);
                childList.add(child);
                group.setPreviousJobCardParent(parent);
                group.setPreviousJobCardChild(child);
                groups.add(group);
            }

            // One header per job card, date and reading
            headerList = new ArrayList<>();
            // The first parent seen for each combination of job-card ID, reading and date is kept,
            // in the order of the rows; later matches are dropped. The check is a nested scan, so
            // its cost grows with the square of the number of rows.
            for (PreviousJobCardParent header : headers) {
                boolean isPresent = false;
                for (PreviousJobCardParent parent : headerList) {
                    if (parent.getRjcID().equals(header.getRjcID()) &&
                            parent.getKmsID().equals(header.getKmsID()) &&
                            parent.getDate().equals(header.getDate())) {
                        isPresent = true;
                        break;
                    }
                }
                if (!isPresent) {
                    headerList.add(header);
                }
            }
            // Children are matched on job-card ID alone. Two headers with the same ID but a
            // different date or reading therefore get the same child list, and the second put
            // replaces the first with an equal list.
            children = new HashMap<>();
            for (int i = 0; i < headerList.size(); i++) {
                ArrayList<PreviousJobCardChild> cardChildren = new ArrayList<>();
                for (int j = 0; j < childList.size(); j++) {
                    // Example: rows for card A, A, B give headers A and B, with children [A-line1,
                    // A-line2] for A and [B-line1] for B.
                    if (headerList.get(i).getRjcID().equals(childList.get(j).getRjcID())) {
                        cardChildren.add(childList.get(j));
                    }
                }
                children.put(headerList.get(i).getRjcID(), cardChildren);
            }
        }
        Log.e("", children + "");
        // Built again on every call, so the expand listener below always works with the adapter
        // for the current result.
        final PreviousJobCardAdapter previousJobCardAdapter = new PreviousJobCardAdapter(getActivity(), headerList, children);
        previousJobList.setAdapter(previousJobCardAdapter);
        previousJobList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupPosition) {
                // Keeps at most one group open through the listener: opening a new group collapses
                // the one recorded in selectedGroup.
                if (selectedGroup != -1 && groupPosition != selectedGroup) {
                    previousJobList.collapseGroup(selectedGroup);
                }
                selectedGroup = groupPosition;
                // The header's expand indicator is set and the adapter is refreshed so the group
                // row redraws with it.
                previousJobCardAdapter.getParents().get(groupPosition)
                        .setExpandIndecator(true);
                previousJobCardAdapter.notifyDataSetChanged();
                // Each expansion adds that group's child count to the running total, including the
                // expansions made by the loop further down.
                totalChildCount += previousJobCardAdapter.getChildrenCount(groupPosition);
            }
        });

        // ExpandableListView hands back its wrapping ListAdapter here; if none is set, the method
        // returns before expanding or sizing anything.
        final ListAdapter listAdapter = previousJobList.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int count = previousJobCardAdapter.getGroupCount();

        // Reset before counting so totals from an earlier search are not carried over.
        totalChildCount = 0;
        try {
            // When there were no job-card rows, headerList is null; the exception is caught and
            // printed, and totalChildCount stays 0.
            for (int i = 0; i < headerList.size(); i++) {
                totalChildCount += previousJobCardAdapter.getChildrenCount(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every group is expanded first so setListViewHeight counts each child's height. It then
        // collapses them all again, so the list keeps room for the children but opens closed.
        // No group counts as opened before each expand, so none collapses the one before it.
        for (int i = 1; i <= count; ++i) {
            selectedGroup = -1;
            previousJobList.expandGroup(i - 1);
        }
        // expandGroup calls the expand listener, which adds each group's count again. With groups
        // of 2 and 3 children the total is 5 after the counting loop and 10 when it is passed
        // here. After the loop, selectedGroup holds the last group's index.
        setListViewHeight(previousJobList, count, totalChildCount);
    }

    private void clearFields() {
        // Empties both search inputs and every result text, then closes all five sections and
        // shows their down arrows and underlines.
        engineNoEdit.setText("");
        vehicleRegEdit.setText("");
        customerNameText.setText("");
        customerIdText.setText("");
        phoneText.setText("");
        customerTypeText.setText("");
        fleetSizeText.setText("");
        addressText.setText("");
        regNoText.setText("");
        chassisNoText.setText("");
        dateText.setText("");
        engineNoText.setText("");
        modelText.setText("");
        previousKmText.setText("");
        cumulativeKmText.setText("");
        amcKmText.setText("");
        amcPeriodText.setText("");
        amcText.setText("");

        // Hides the whole results area as well, so nothing from a previous search shows until a
        // new response arrives.
        contentLayout.setVisibility(View.GONE);
        pendingServicesLayout.setVisibility(View.GONE);
        pendingServicesDownArrow.setVisibility(View.VISIBLE);
        pendingServicesUpArrow.setVisibility(View.INVISIBLE);
        pendingServicesUnderline.setVisibility(View.VISIBLE);
        projectJobLayout.setVisibility(View.GONE);
        projectJobDownArrow.setVisibility(View.VISIBLE);
        projectJobUpArrow.setVisibility(View.INVISIBLE);
        projectJobUnderline.setVisibility(View.VISIBLE);
        vehicleDetailsLayout.setVisibility(View.GONE);
        vehicleDetailsUpArrow.setVisibility(View.INVISIBLE);
        vehicleDetailsDownArrow.setVisibility(View.VISIBLE);
        vehicleDetailsUnderline.setVisibility(View.VISIBLE);
        warrantyLayout.setVisibility(View.GONE);
        warrantyUpArrow.setVisibility(View.INVISIBLE);
        warrantyDownArrow.setVisibility(View.VISIBLE);
        warrantyUnderline.setVisibility(View.VISIBLE);
        customerDetailsLayout.setVisibility(View.GONE);
        customerUpArrow.setVisibility(View.INVISIBLE);
        customerDownArrow.setVisibility(View.VISIBLE);
        customerUnderline.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.serve_jq_vehicle_history, container, false);
        // Views must be bound before the listeners below are attached, because those listeners use
        // the bound fields.
        bindViews(rootView);
        engineNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the search button, the done action searches without checking for empty
                // input, so both values may be sent empty.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    fetchVehicleHistory(engineNoEdit.getText().toString().trim(), vehicleRegEdit.getText().toString().trim());
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
        vehicleRegEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    fetchVehicleHistory(engineNoEdit.getText().toString().trim(), vehicleRegEdit.getText().toString().trim());
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old results are hidden as soon as a search starts; onResponse shows them
                // again only for a non-empty result.
                resultsLayout.setVisibility(View.GONE);
                // One non-blank value is enough: a registration number alone, an engine number
                // alone, or both.
                if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                        TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                    Toast.makeText(getActivity(),
                            "Please enter Vehicle Regn No. or Engine No.",
                            Toast.LENGTH_LONG).show();
                else
                    fetchVehicleHistory(engineNoEdit.getText().toString().trim(), vehicleRegEdit.getText().toString().trim());
            }
        });
        return rootView;
    }

    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {
        // Any progress dialog is closed before the result is checked, so it also closes when the
        // result is null or empty.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        if (result != null) {
            // The result is cast without a check, so this callback expects a list of
            // VehicleHistory rows. A null result changes nothing on screen.
            ArrayList<VehicleHistory> vehicleHistories = (ArrayList<VehicleHistory>) result;
            if (vehicleHistories.size() > 0) {
                // Shows the results area and closes all five sections, so each new result opens
                // with every section collapsed.
                contentLayout.setVisibility(View.VISIBLE);
                projectJobLayout.setVisibility(View.GONE);
                projectJobDownArrow.setVisibility(View.VISIBLE);
                projectJobUpArrow.setVisibility(View.INVISIBLE);
                projectJobUnderline.setVisibility(View.VISIBLE);
                pendingServicesLayout.setVisibility(View.GONE);
                pendingServicesDownArrow.setVisibility(View.VISIBLE);
                pendingServicesUpArrow.setVisibility(View.INVISIBLE);
                pendingServicesUnderline.setVisibility(View.VISIBLE);
                vehicleDetailsLayout.setVisibility(View.GONE);
                vehicleDetailsUpArrow.setVisibility(View.INVISIBLE);
                vehicleDetailsDownArrow.setVisibility(View.VISIBLE);
                vehicleDetailsUnderline.setVisibility(View.VISIBLE);
                warrantyLayout.setVisibility(View.GONE);
                warrantyUpArrow.setVisibility(View.INVISIBLE);
                warrantyDownArrow.setVisibility(View.VISIBLE);
                warrantyUnderline.setVisibility(View.VISIBLE);
                customerDetailsLayout.setVisibility(View.GONE);
                customerUpArrow.setVisibility(View.INVISIBLE);
                customerDownArrow.setVisibility(View.VISIBLE);
                customerUnderline.setVisibility(View.VISIBLE);
                resultsLayout.setVisibility(View.VISIBLE);
                ArrayList<PreviousJobCardModel> previousJobCardModels = new ArrayList<>();
                ArrayList<VehHistPendingServicesModel> vehHistPendingServicesModels = new ArrayList<>();
                ArrayList<VHWarrantyModel> vhWarrantyModels = new ArrayList<>();
                // Each row is routed by its flag, ignoring case: J job-card line, P pending
                // service, W warranty, C customer, V vehicle; rows with any other flag are
                // skipped. getFlag must not return null.
                for (int i = 0; i < vehicleHistories.size(); i++) {
                    if (vehicleHistories.get(i).getFlag().equalsIgnoreCase("J")) {
                        PreviousJobCardModel previousJobCard = new PreviousJobCardModel();
                        previousJobCard.setRjcID(vehicleHistories.get(i).getJcnum());
                        previousJobCard.setDate(vehicleHistories.get(i).getCdate());
                        previousJobCard.setKmsID(vehicleHistories.get(i).getKmetr());
                        previousJobCard.setCustomerVoice(vehicleHistories.get(i).getCustomervoice());
                        previousJobCard.setMaterialNumber(vehicleHistories.get(i).getLabourvalueparc());
                        previousJobCard.setItems(vehicleHistories.get(i).getLabpartdesc());
                        previousJobCard.setFleetCounterUnit(vehicleHistories.get(i).getFleetcounterunit());
                        previousJobCard.setHeaderCustVoice(vehicleHistories.get(i).getCustvoice());
                        previousJobCard.setQuantity(vehicleHistories.get(i).getQuantity());
                        previousJobCard.setBranchName(vehicleHistories.get(i).getBranchname());
                        previousJobCardModels.add(previousJobCard);

                    } else if (vehicleHistories.get(i).getFlag().equalsIgnoreCase("P")) {
                        VehHistPendingServicesModel vehHistPendingServicesModel = new VehHistPendingServicesModel();
                        vehHistPendingServicesModel.setDate(vehicleHistories.get(i).getLdate());
                        vehHistPendingServicesModel.setKilometers(vehicleHistories.get(i).getKmetr());
                        vehHistPendingServicesModel.setServiceName(vehicleHistories.get(i).getSname());
                        vehHistPendingServicesModel.setStatus(vehicleHistories.get(i).getStats());
                        vehHistPendingServicesModel.setFleetCounterUnit(vehicleHistories.get(i).getFleetcounterunit());
                        vehHistPendingServicesModels.add(vehHistPendingServicesModel);

                    } else if (vehicleHistories.get(i).getFlag().equalsIgnoreCase("W")) {
                        // A title row goes in before the first warranty row, so the list's first
                        // entry is the column titles. Two W rows give three entries, and no W rows
                        // give an empty list with no titles.
                        if (vhWarrantyModels.size() == 0) {
                            VHWarrantyModel titleRow = new VHWarrantyModel();
                            titleRow.setWtyCat("Wrty. Cat.");
                            titleRow.setWtyPeriod("Wrty. period");
                            titleRow.setWtyStartDt("Wrty. Start Date");
                            titleRow.setCntFrom("Cnt From");
                            titleRow.setCntTo("Cnt To");
                            titleRow.setHrsFrom("Hrs From");
                            titleRow.setHrsTo("Hrs To");
                            vhWarrantyModels.add(titleRow);
                        }
                        VHWarrantyModel vhWarrantyModel = new VHWarrantyModel();
                        vhWarrantyModel.setWtyCat(vehicleHistories.get(i).getWtytype());
                        vhWarrantyModel.setWtyPeriod(vehicleHistories.get(i).getWtyrtime());
                        vhWarrantyModel.setWtyStartDt(vehicleHistories.get(i).getWtydate());
                        vhWarrantyModel.setCntFrom(vehicleHistories.get(i).getOutputfrom());
                        vhWarrantyModel.setCntTo(vehicleHistories.get(i).getOutputto());
                        vhWarrantyModel.setHrsFrom(vehicleHistories.get(i).getCnthrfrom());
                        vhWarrantyModel.setHrsTo(vehicleHistories.get(i).getCnthrto());
                        vhWarrantyModels.add(vhWarrantyModel);
                    } else if (vehicleHistories.get(i).getFlag().equalsIgnoreCase("C")) {
                        // Customer fields are written directly to the views; if several C rows
                        // arrive, the last one's values stay on screen.
                        VehicleHistory vehicleHistory = vehicleHistories.get(i);
                        customerNameText.setText(vehicleHistory.getName1());
                        customerIdText.setText(vehicleHistory.getKunnr());
                        phoneText.setText(vehicleHistory.getMobno());
                        customerTypeText.setText(vehicleHistory.getCtype());
                        // An empty fleet size hides both the value and its label instead of
                        // showing a blank field.
                        if (!TextUtils.isEmpty(vehicleHistory.getFltsz())) {
                            fleetSizeText.setText(vehicleHistory.getFltsz());
                            fleetSizeValueText.setVisibility(View.VISIBLE);
                            fleetSizeLabel.setVisibility(View.VISIBLE);
                        } else {
                            fleetSizeValueText.setVisibility(View.GONE);
                            fleetSizeLabel.setVisibility(View.GONE);
                        }
                        addressText.setText(vehicleHistory.getAddrs());

                    } else if (vehicleHistories.get(i).getFlag().equalsIgnoreCase("V")) {
                        // As with customer rows, the last V row wins when there are several.
                        VehicleHistory vehicleHistory = vehicleHistories.get(i);
                        regNoText.setText(vehicleHistory.getVhreg());
                        chassisNoText.setText(vehicleHistory.getChsno());
                        try {
                            // If the sale date cannot be parsed, the stack trace is printed and
                            // dateText keeps whatever text it already had.
                            dateText.setText(DateUtils.formatDate(vehicleHistory.getSaldt()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        engineNoText.setText(vehicleHistory.getEngno());
                        modelText.setText(vehicleHistory.getModel());
                        // The reading and its unit are joined with one space, e.g. "12000" and
                        // "km" give "12000 km".
                        previousKmText.setText(vehicleHistory.getPrekm() + " " + vehicleHistory.getFleetcounterunit());
                        cumulativeKmText.setText(vehicleHistory.getCumkm() + " " + vehicleHistory.getFleetcounterunit());
                        amcPeriodText.setText(vehicleHistory.getAmcpr());
                        amcText.setText(vehicleHistory.getAmcat());
                    }
                }
                // The three lists are shown only after every row has been sorted, since rows of
                // one kind can arrive in any order.
                showPendingServices(vehHistPendingServicesModels);
                showPreviousJobCards(previousJobCardModels);
                warrantyList.setAdapter(new WarrantyAdapter(getActivity(), vhWarrantyModels));
            } else {
                // An empty list means nothing matched, so the results stay hidden and the user is
                // asked to check the input.
                resultsLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Please enter valid details",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String errorMessage, int errorCode) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the screen is shown.
        if (!hidden) {
            ((MainActivity) getActivity()).searchIcon.setVisibility(View.GONE);
            ((MainActivity) getActivity()).updateToolbar(true);
            // Clearing the form, and with it both inputs, comes first, so any search below uses
            // only the prefilled registration number.
            clearFields();
            // The host activity must be a MainActivity, since it is cast without a check to reach
            // the customer list and the toolbar.
            Set<String> vehicleRegistrationNumbers = new HashSet<>();
            ArrayList<CustomerDetailsModel> customerDetailsModels = ((MainActivity) getActivity()).getCustomerDetailsList();
            ArrayList<String> kunrs = new ArrayList<>(),
                    licexts = new ArrayList<>(),
                    vins = new ArrayList<>(),
                    engcodes = new ArrayList<>(),
                    names = new ArrayList<>();
            if (customerDetailsModels != null && customerDetailsModels.size() > 0) {
                for (int i = 0; i < customerDetailsModels.size(); i++) {
                    vins.add(customerDetailsModels.get(i).getVhvin());
                    kunrs.add(customerDetailsModels.get(i).getKunnr());
                    licexts.add(customerDetailsModels.get(i).getLicext());
                    engcodes.add(customerDetailsModels.get(i).getEngcode());
                    names.add(customerDetailsModels.get(i).getName1());
                }
            }
            // Passing the lists through a HashSet removes duplicates but does not keep their
            // order, e.g. ["A","B","A"] becomes two suggestions in an unspecified order.
            vehicleRegistrationNumbers.addAll(licexts);
            licexts.clear();
            licexts.addAll(vehicleRegistrationNumbers);
            Set<String> uniqueEngineCodes = new HashSet<>();
            uniqueEngineCodes.addAll(engcodes);
            engcodes.clear();
            engcodes.addAll(uniqueEngineCodes);
            // The deduplicated registration numbers and engine codes become the drop-down
            // suggestions for the two inputs.
            AutoCompleteHelper.setSuggestions(getActivity(), vehicleRegEdit, licexts);
            AutoCompleteHelper.setSuggestions(getActivity(), engineNoEdit, engcodes);

            // Prefills the registration number from MainActivity.lastVehicleRegNo when one is set.
            if (!TextUtils.isEmpty(MainActivity.lastVehicleRegNo))
                vehicleRegEdit.setText(MainActivity.lastVehicleRegNo);

            resultsLayout.setVisibility(View.GONE);
            // Because the engine input was just cleared, a search runs only when a last
            // registration number was prefilled; otherwise the prompt toast appears each time the
            // screen is shown.
            if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                    TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                Toast.makeText(getActivity(),
                        "Please enter Vehicle Regn No. or Engine No.",
                        Toast.LENGTH_LONG).show();
            else
                fetchVehicleHistory(engineNoEdit.getText().toString().trim(),
                        vehicleRegEdit.getText().toString().trim());
        }

    }

    @Override
    public void onClick(View view) {
        // Each header toggles its own section; a section does not open while both inputs are
        // blank, whether or not results were loaded.
        switch (view.getId()) {
            case R.id.rl_customerdetails:
                if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                        TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                    Toast.makeText(getActivity(),
                            "Please enter Vehicle Regn No. or Engine No.",
                            Toast.LENGTH_LONG).show();
                else {
                    // Closing a section hides its body and shows the down arrow and underline;
                    // INVISIBLE keeps the arrow's space, so the header does not shift.
                    if (customerDetailsLayout.getVisibility() == View.VISIBLE) {
                        customerDetailsLayout.setVisibility(View.GONE);
                        customerUpArrow.setVisibility(View.INVISIBLE);
                        customerDownArrow.setVisibility(View.VISIBLE);
                        customerUnderline.setVisibility(View.VISIBLE);
                    } else {
                        // Opening a section shows its body and up arrow and makes the down arrow
                        // and underline INVISIBLE.
                        customerDetailsLayout.setVisibility(View.VISIBLE);
                        customerUpArrow.setVisibility(View.VISIBLE);
                        customerDownArrow.setVisibility(View.INVISIBLE);
                        customerUnderline.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.rl_vehicledetails:
                if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                        TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                    Toast.makeText(getActivity(),
                            "Please enter Vehicle Regn No. or Engine No.",
                            Toast.LENGTH_LONG).show();
                else {
                    // The same open and close pattern as the customer section, applied to the
                    // vehicle details section.
                    if (vehicleDetailsLayout.getVisibility() == View.VISIBLE) {
                        vehicleDetailsLayout.setVisibility(View.GONE);
                        vehicleDetailsUpArrow.setVisibility(View.INVISIBLE);
                        vehicleDetailsDownArrow.setVisibility(View.VISIBLE);
                        vehicleDetailsUnderline.setVisibility(View.VISIBLE);
                    } else {
                        vehicleDetailsLayout.setVisibility(View.VISIBLE);
                        vehicleDetailsUpArrow.setVisibility(View.VISIBLE);
                        vehicleDetailsDownArrow.setVisibility(View.INVISIBLE);
                        vehicleDetailsUnderline.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.rl_warranty:
                if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                        TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                    Toast.makeText(getActivity(),
                            "Please enter Vehicle Regn No. or Engine No.",
                            Toast.LENGTH_LONG).show();
                else {
                    // The warranty section toggles the same way; its list content is set by
                    // onResponse, not here.
                    if (warrantyLayout.getVisibility() == View.VISIBLE) {
                        warrantyLayout.setVisibility(View.GONE);
                        warrantyUpArrow.setVisibility(View.INVISIBLE);
                        warrantyDownArrow.setVisibility(View.VISIBLE);
                        warrantyUnderline.setVisibility(View.VISIBLE);
                    } else {
                        warrantyLayout.setVisibility(View.VISIBLE);
                        warrantyUpArrow.setVisibility(View.VISIBLE);
                        warrantyDownArrow.setVisibility(View.INVISIBLE);
                        warrantyUnderline.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.rl_project_job_details:
                if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                        TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                    Toast.makeText(getActivity(),
                            "Please enter Vehicle Regn No. or Engine No.",
                            Toast.LENGTH_LONG).show();
                else {
                    // Toggling the job-card section only shows or hides it; the list inside was
                    // already sized by setListViewHeight.
                    if (projectJobLayout.getVisibility() == View.VISIBLE) {
                        projectJobLayout.setVisibility(View.GONE);
                        projectJobDownArrow.setVisibility(View.VISIBLE);
                        projectJobUpArrow.setVisibility(View.INVISIBLE);
                        projectJobUnderline.setVisibility(View.VISIBLE);
                    } else {
                        projectJobLayout.setVisibility(View.VISIBLE);
                        projectJobDownArrow.setVisibility(View.INVISIBLE);
                        projectJobUpArrow.setVisibility(View.VISIBLE);
                        projectJobUnderline.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.rl_pending_services:
                if (TextUtils.isEmpty(vehicleRegEdit.getText().toString().trim()) &&
                        TextUtils.isEmpty(engineNoEdit.getText().toString().trim()))
                    Toast.makeText(getActivity(),
                            "Please enter Vehicle Regn No. or Engine No.",
                            Toast.LENGTH_LONG).show();
                else {
                    // The pending services grid toggles the same way; its adapter is set in
                    // onResponse.
                    if (pendingServicesLayout.getVisibility() == View.VISIBLE) {
                        pendingServicesLayout.setVisibility(View.GONE);
                        pendingServicesDownArrow.setVisibility(View.VISIBLE);
                        pendingServicesUpArrow.setVisibility(View.INVISIBLE);
                        pendingServicesUnderline.setVisibility(View.VISIBLE);
                    } else {
                        pendingServicesLayout.setVisibility(View.VISIBLE);
                        pendingServicesDownArrow.setVisibility(View.INVISIBLE);
                        pendingServicesUpArrow.setVisibility(View.VISIBLE);
                        pendingServicesUnderline.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

}
