/*
 * Shows job-status search results in a list and lets the user narrow them by status. A slide-in
 * overlay collects customer, phone, vehicle and status criteria. Its search button clears the list
 * and starts a ServiceCallTask with this fragment as the callback, and onResponse then fills the
 * list, the customer suggestions and the per-status counts on the FAB labels. jobStatusList holds
 * the latest results and selectedStatusFilters holds the active status strings; applyStatusFilter
 * rebuilds the adapter from both whenever a checkbox, a FAB or a new response changes them.
 * bindViews must run before any view field is used, which onCreateView ensures.
 */
package com.al.serviceappqa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.JobStatusAdapter;
import com.al.serviceappqa.models.JobStatus;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.KeyboardUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ResultCallback so the search task can deliver results to onResponse, and
 * View.OnClickListener so the seven FABs share the single onClick below.
 */
public class JobStatusSearchFragment extends Fragment implements ResultCallback, View.OnClickListener {
    private View rootView;
    private ListView listView;
    private JobStatusAdapter adapter;
    /**
     * Unfiltered rows from the latest response. resetJobList sets it to an empty list, onResponse
     * replaces it, and applyStatusFilter reads it as its source.
     */
    List<JobStatus> jobStatusList;
    private Button searchButton;
    private LinearLayout overlayLayout;
    private AutoCompleteTextView customerNameInput, phoneNumberInput, vehicleNumberInput, statusInput;
    private LinearLayout transparentBackground;
    private View.OnClickListener backgroundClickListener;
    public CheckBox mechanicNotAllocatedCheckBox, partsNotRequestedCheckBox, partsNotIssuedCheckBox, workNotCompletedCheckBox,
            pendingBillingCheckBox, pendingDeliveryCheckBox;
    /**
     * The label is the full dropdown text, including its parenthesized part. The name is the text
     * before the first '('. clearSearchFields resets both to empty.
     */
    private String selectedCustomerName="",selectedCustomerLabel="";
    /**
     * Rebuilt from scratch on every applyStatusFilter call, so it only holds rows matching the
     * current filters.
     */
    private ArrayList<JobStatus> filteredJobs = new ArrayList<>();
    private FloatingActionButton fabMechanic, fabParts, fabWork, fabPendingBilling, fabPendingDelivery, fabPendingFinalCheck, fabNameNotDecided;
    public FloatingActionMenu fabMenu;
    private RelativeLayout mainLayout;
    /**
     * Status descriptions compared case-insensitively with getOrderstsdesc; an empty list means no
     * filtering. Checkboxes add and remove single entries, while a FAB replaces the whole list
     * with one entry.
     */
    public ArrayList<String> selectedStatusFilters=new ArrayList<>();
    /**
     * customerNames is handed to AutoCompleteHelper.setCustomerSuggestions in onResponse, and the
     * overlay search later checks the chosen label against it.
     */
    private ArrayList<String> customerNames=new ArrayList<>(),phoneNumbers=new ArrayList<>(),vehicleNumbers=new ArrayList<>();

    /**
     * Looks up every view and wires its listeners. setupSearchButton looks inside overlayLayout
     * and setCheckboxSelectionListener uses the checkboxes, so both must run after those lookups.
     */
    private void bindViews(final View rootView) {

        listView = rootView.findViewById(android.R.id.list);
        searchButton = rootView.findViewById(R.id.btn_search);
        overlayLayout = rootView.findViewById(R.id.overlayLayout);
        mechanicNotAllocatedCheckBox = rootView.findViewById(R.id.checkbox_MechNotAllocated);
        partsNotRequestedCheckBox = rootView.findViewById(R.id.checkbox_PartsNotRequested);
        partsNotIssuedCheckBox = rootView.findViewById(R.id.checkbox_PartsNotIssued);
        workNotCompletedCheckBox = rootView.findViewById(R.id.checkbox_WorkNotComp);
        pendingBillingCheckBox = rootView.findViewById(R.id.checkbox_PendindBilling);
        pendingDeliveryCheckBox = rootView.findViewById(R.id.checkbox_PendindDelivery);
        customerNameInput = rootView.findViewById(R.id.act_custmName);
        customerNameInput.addTextChangedListener(new CustomerNameWatcher(customerNameInput));
        phoneNumberInput = rootView.findViewById(R.id.act_phNo);
        vehicleNumberInput = rootView.findViewById(R.id.act_vehicle_num);
        statusInput = rootView.findViewById(R.id.act_status);
        fabMenu = rootView.findViewById(R.id.menu_yellow);
        mainLayout = rootView.findViewById(R.id.main_layout);
        fabMechanic = rootView.findViewById(R.id.fab_mech);
        fabParts = rootView.findViewById(R.id.fab_parts);
        fabWork = rootView.findViewById(R.id.fab_work);
        fabPendingBilling = rootView.findViewById(R.id.fab_pending_billing);
        fabPendingDelivery = rootView.findViewById(R.id.fab_pending_delivery);
        fabPendingFinalCheck = rootView.findViewById(R.id.fab_pending_final_check);
        fabNameNotDecided = rootView.findViewById(R.id.fab_name_not_decided);
        fabMechanic.setOnClickListener(this);
        fabParts.setOnClickListener(this);
        fabWork.setOnClickListener(this);
        fabPendingBilling.setOnClickListener(this);
        fabPendingDelivery.setOnClickListener(this);
        fabPendingFinalCheck.setOnClickListener(this);
        fabNameNotDecided.setOnClickListener(this);


         // Dims the main layout behind the FAB menu while the menu is open and restores the
         // transparent background when it closes.
         fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
             @Override
             public void onMenuToggle(boolean opened) {
                 if(opened){
                     mainLayout.setBackgroundResource(R.color.gray_tran);
                 }else {
                     mainLayout.setBackgroundResource(R.color.tran);
                 }
             }
         });

        // Reveals the search overlay with a slide-in. The overlay is hidden again by a background
        // tap, by the overlay's own search button or by hideSearchPanel.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
            }
        });

        setupSearchButton();

        transparentBackground = rootView
                .findViewById(R.id.ll_transparent_background);
        // The listener object must exist before it is attached; otherwise the background would
        // receive a null listener.
        initBackgroundClickListener();
        transparentBackground.setOnClickListener(backgroundClickListener);

        setCheckboxSelectionListener();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must be inflated and bound before resetJobList, which sets an adapter on
        // listView.
        rootView = inflater.inflate(R.layout.jobstatus_search_fragment, container, false);
        // Sets the static page title on MainActivity before the views are bound.
        MainActivity.pageTitle="status";
        bindViews(rootView);
        resetJobList();
        return rootView;
    }

    /**
     * The progress dialog is dismissed on every response. If results is null, jobStatusList
     * becomes null and the list keeps showing its previous adapter.
     */
    @Override
    public void onResponse(Object results, RequestTypes.RequestType requestType) {
        Log.e("Work In Progress", "Service Ended");
        jobStatusList = new ArrayList<JobStatus>();
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // The task's result must be an ArrayList of JobStatus; any other non-null type makes this
        // cast throw ClassCastException.
        jobStatusList = (ArrayList<JobStatus>) results;

        if (jobStatusList != null) {
            adapter = new JobStatusAdapter(getActivity(), jobStatusList);
            listView.setAdapter(adapter);
            AutoCompleteHelper.setCustomerSuggestions(getActivity(), customerNameInput, customerNames, jobStatusList, row -> row.getName1(), row -> row.getKunnr());
            // Passes the same rows to a JobStatusFragment registered under its simple class name,
            // if one is attached.
            Fragment fragment = getFragmentManager().findFragmentByTag(JobStatusFragment.class.getSimpleName());
            if (fragment != null && fragment instanceof JobStatusFragment) {
                ((JobStatusFragment) fragment).cacheSearchOptions(jobStatusList);
            }

            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            // Counters are zeroed before each recount so the labels reflect only this response.
            mechanicNotAllocatedCount = 0;
            partsNotIssuedCount = 0;
            workNotCompletedCount = 0;
            pendingBillingCount = 0;
            pendingDeliveryCount = 0;
            pendingFinalCheckCount = 0;
            pendingReleaseCount = 0;
            // The else-if chain increments at most one counter per row, and every row must have a
            // non-null status description. Example: rows "work not completed", "Pending for
            // Billing" and "Parts not requested" give work 1 and billing 1, while the third row
            // matches no counter.
            Iterator<JobStatus> iterator = jobStatusList.iterator();
            while (iterator.hasNext()) {
                JobStatus jobStatus = iterator.next();
                if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Mechanic not allocated")){
                    mechanicNotAllocatedCount++;
                } else if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Parts not issued fully")){
                    partsNotIssuedCount++;
                } else if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Work not completed")) {
                    workNotCompletedCount++;
                }else if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Delivery")){
                    pendingDeliveryCount++;
                }else if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Billing")) {
                    pendingBillingCount++;
                }else if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Final Check")) {
                    pendingFinalCheckCount++;
                }else if(jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Release")) {
                    pendingReleaseCount++;
                }
            }
            // Each label shows its status text followed by the count, e.g. "Work not completed
            // (1)".
            fabMechanic.setLabelText("Mechanic not allocated"+" ("+mechanicNotAllocatedCount+")");
            fabParts.setLabelText("Parts not issued fully"+" ("+partsNotIssuedCount+")");
            fabWork.setLabelText("Work not completed"+" ("+workNotCompletedCount+")");
            fabPendingDelivery.setLabelText("Pending for Delivery"+" ("+pendingDeliveryCount+")");
            fabPendingBilling.setLabelText("Pending for Billing"+" ("+pendingBillingCount+")");
            fabPendingFinalCheck.setLabelText("Pending for Final Check"+" ("+pendingFinalCheckCount+")");
            fabNameNotDecided.setLabelText("Pending for Release"+" ("+pendingReleaseCount+")");
            // Re-applies the current filters to the new rows. resetFilters empties them when a
            // search starts, so this shows every row unless the user picks a filter before the
            // response arrives.
            applyStatusFilter();
        }
    }

    @Override
    public void onError(String message, int code) {

    }

    /**
     * The twelve strings go to the task as positional execute parameters, so their order must
     * match what ServiceCallTask expects for JOB_STATUS_SEARCH. Results arrive in onResponse.
     */
    public void startJobStatusSearch(String customerName, String orderId, String custPhone, String chassisNo, String engineNo, String quoteNo, String billNo, String status, String vehicleNum, String mechanicName, String customerId, String flag) {
        Log.e("Work In Progress", "Service Started");
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // behind them. Results come back through onResponse because this fragment is passed
        // as the callback.
        new ServiceCallTask(RequestTypes.RequestType.JOB_STATUS_SEARCH, JobStatusSearchFragment.this, getActivity()).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, customerName, orderId, custPhone, chassisNo, engineNo, quoteNo, billNo, status, vehicleNum, mechanicName, customerId, flag);
    }


    /**
     * A tap on the transparent background closes the overlay and clears the typed fields. Status
     * filters are left untouched.
     */
    private void initBackgroundClickListener() {
        backgroundClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                overlayLayout.setVisibility(View.INVISIBLE);
                clearSearchFields();
            }
        };

    }

    /**
     * Validates the customer choice, then hides the overlay and starts the search.
     */
    private void setupSearchButton() {
        Button overlaySearchButton = overlayLayout.findViewById(R.id.imgbtnVerLayoutSearch);
        overlaySearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customerIdValue = "";
                // the customer id is the text inside the last pair of parentheses of the selected label
                Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
                Matcher matcher = pattern.matcher(selectedCustomerLabel);
                // The loop keeps the last match. Example: "Name (1001)" gives "1001", and "A (x)
                // (1001)" also gives "1001". A label without parentheses leaves the id empty.
                while(matcher.find()) {
                    customerIdValue = matcher.group(1);
                }
                // A search is allowed when the name field is empty, meaning no customer criterion,
                // or when the stored label is one of the suggestions. Typing a name without
                // picking it from the dropdown leaves the label unset, so the toast is shown
                // instead.
                if(TextUtils.isEmpty(customerNameInput.getText().toString()) || (customerNames != null && customerNames.contains(selectedCustomerLabel))){
                    overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                    overlayLayout.setVisibility(View.INVISIBLE);
                    resetJobList();
                    // Sends the name taken from the dropdown label, not the field text, together
                    // with the extracted id; order and the other criteria are passed as empty
                    // strings.
                    startJobStatusSearch(selectedCustomerName, "", phoneNumberInput.getText().toString(), "", "", "", "", statusInput.getText().toString(), vehicleNumberInput.getText().toString(), "", customerIdValue,"true");
                }else{
                    Toast.makeText(getActivity(),"Please select customer name from given drop down",Toast.LENGTH_SHORT).show();
                }
                // These calls run on both branches, so even a rejected search clears the typed
                // fields and all status filters.
                clearSearchFields();
                resetFilters();
                KeyboardUtils.hideKeyboard(getActivity(),rootView);
            }
        });
    }

    /**
     * When the fragment becomes visible again, an open FAB menu is closed with animation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (fabMenu.isOpened())
                fabMenu.close(true);
        }
    }

    /**
     * Unchecks all six checkboxes, makes them clickable and enabled again, and empties the filter
     * list. The list is not refreshed here; the next applyStatusFilter call shows every row.
     */
    public void resetFilters() {
        mechanicNotAllocatedCheckBox.setChecked(false);
        partsNotRequestedCheckBox.setChecked(false);
        partsNotIssuedCheckBox.setChecked(false);
        workNotCompletedCheckBox.setChecked(false);
        pendingBillingCheckBox.setChecked(false);
        pendingDeliveryCheckBox.setChecked(false);
        mechanicNotAllocatedCheckBox.setClickable(true);
        partsNotRequestedCheckBox.setClickable(true);
        partsNotIssuedCheckBox.setClickable(true);
        workNotCompletedCheckBox.setClickable(true);
        pendingBillingCheckBox.setClickable(true);
        pendingDeliveryCheckBox.setClickable(true);
        mechanicNotAllocatedCheckBox.setEnabled(true);
        partsNotRequestedCheckBox.setEnabled(true);
        partsNotIssuedCheckBox.setEnabled(true);
        workNotCompletedCheckBox.setEnabled(true);
        pendingBillingCheckBox.setEnabled(true);
        pendingDeliveryCheckBox.setEnabled(true);
        selectedStatusFilters = new ArrayList<>();
    }

    /**
     * Each checkbox adds or removes its own status string on click and then refilters. Because
     * clicks alternate checked and unchecked, each add is paired with a later remove of the same
     * entry.
     */
    private void setCheckboxSelectionListener(){
        mechanicNotAllocatedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mechanicNotAllocatedCheckBox.isChecked()){
                    selectedStatusFilters.add("Mechanic not allocated");
                } else{
                    selectedStatusFilters.remove("Mechanic not allocated");
                }
                applyStatusFilter();
            }
        });
        partsNotRequestedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(partsNotRequestedCheckBox.isChecked()){
                    selectedStatusFilters.add("Parts not requested");
                } else{
                    selectedStatusFilters.remove("Parts not requested");
                }
                applyStatusFilter();
            }
        });
        partsNotIssuedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(partsNotIssuedCheckBox.isChecked()){
                    selectedStatusFilters.add("Parts not issued fully");
                } else{
                    selectedStatusFilters.remove("Parts not issued fully");
                }
                applyStatusFilter();
            }
        });
        workNotCompletedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(workNotCompletedCheckBox.isChecked()){
                    selectedStatusFilters.add("Work not completed");
                } else{
                    selectedStatusFilters.remove("Work not completed");
                }
                applyStatusFilter();
            }
        });
        pendingBillingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pendingBillingCheckBox.isChecked()){
                    selectedStatusFilters.add("Pending for Billing");
                } else{
                    selectedStatusFilters.remove("Pending for Billing");
                }
                applyStatusFilter();
            }

        });
        pendingDeliveryCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pendingDeliveryCheckBox.isChecked()){
                    selectedStatusFilters.add("Pending for Delivery");
                } else{
                    selectedStatusFilters.remove("Pending for Delivery");
                }
                applyStatusFilter();
            }
        });
        // Picking a suggestion stores both the full label and the bare name for the overlay
        // search.
        customerNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCustomerLabel = parent.getItemAtPosition(position).toString();
                // The item text must contain '(', or substring gets index -1 and throws. Example:
                // "Name (1001)" gives the name "Name ", keeping the space before the parenthesis.
                selectedCustomerName = parent.getItemAtPosition(position).toString().substring(0,parent.getItemAtPosition(position).toString().indexOf('('));
                // The field then shows only the bare name, while selectedCustomerLabel keeps the
                // id for the search.
                customerNameInput.setText(selectedCustomerName);
            }
        });
    }


    /**
     * Clears only the text criteria and the stored customer choice. Checkboxes and
     * selectedStatusFilters are left as they are.
     */
    public void clearSearchFields() {
        customerNameInput.setText("");
        phoneNumberInput.setText("");
        statusInput.setText("");
        vehicleNumberInput.setText("");
        selectedCustomerName = "";
        selectedCustomerLabel = "";
    }


    /**
     * Closes the overlay and re-enables the list if the overlay was visible. It returns whether
     * anything was closed, so a caller knows whether there was a panel to dismiss.
     */
    public boolean hideSearchPanel() {
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
            overlayLayout.setVisibility(View.INVISIBLE);
            listView.setEnabled(true);
            listView.setClickable(true);
            return true;
        }
        return false;
    }

    /**
     * Shows an empty list so old rows disappear while a new search runs. Filters and counts are
     * not changed.
     */
    public void resetJobList() {
        jobStatusList = new ArrayList<>();
        adapter = new JobStatusAdapter(getActivity(), jobStatusList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * One counter per FAB label. They are refilled in onResponse.
     */
    private int mechanicNotAllocatedCount=0,partsNotIssuedCount=0,workNotCompletedCount=0,pendingBillingCount=0,pendingDeliveryCount=0,pendingFinalCheckCount=0,pendingReleaseCount=0;

    /**
     * A FAB replaces the filter list with its single status, so FAB choices never combine the way
     * checkbox choices do. It then refilters and closes the menu.
     */
    @Override
    public void onClick(View v) {
        selectedStatusFilters = new ArrayList<>();
        switch (v.getId()){
            case R.id.fab_mech:
                selectedStatusFilters.add("Mechanic not allocated");
                break;
            case R.id.fab_parts:
                selectedStatusFilters.add("Parts not issued fully");
                break;
            case R.id.fab_work:
                selectedStatusFilters.add("Work not completed");
                break;
            case R.id.fab_pending_billing:
                selectedStatusFilters.add("Pending for Billing");
                break;
            case R.id.fab_pending_delivery:
                selectedStatusFilters.add("Pending for Delivery");
                break;
            case R.id.fab_pending_final_check:
                selectedStatusFilters.add("Pending for Final Check");
                break;
            case R.id.fab_name_not_decided:
                selectedStatusFilters.add("Pending for Release");
                break;
            default:
                return;
        }
        // HashSet drops the order of entries. applyStatusFilter only uses that order to group its
        // output.
        removeDuplicateFilters();
        applyStatusFilter();
        fabMenu.close(true);
    }

    /**
     * Uses three cases. With rows and filters present, it collects matching rows grouped by filter
     * order: filters ["Work not completed","Pending for Billing"] over rows W1, B1, W2 give W1,
     * W2, B1. With no filters, it shows every row. With filters but no rows, it returns and keeps
     * the current adapter.
     */
    private void applyStatusFilter(){
        JobStatusAdapter statusAdapter;
        filteredJobs = new ArrayList<>();
        if(jobStatusList != null && jobStatusList.size() > 0 && selectedStatusFilters.size() > 0){
            for (int b=0;b<selectedStatusFilters.size();b++){
                for (int i=0;i<jobStatusList.size();i++){
                    // A filter listed twice would add each matching row twice, which
                    // removeDuplicateFilters prevents on the FAB path.
                    if(jobStatusList.get(i).getOrderstsdesc().equalsIgnoreCase(selectedStatusFilters.get(b))) {
                        filteredJobs.add(jobStatusList.get(i));
                    }
                }
            }
            statusAdapter = new JobStatusAdapter(getActivity(),filteredJobs);
        } else if(selectedStatusFilters.size() == 0){
            statusAdapter = new JobStatusAdapter(getActivity(),jobStatusList);
        } else {
            return;
        }
        // Keeps the adapter field pointing at whatever the list currently displays.
        adapter = statusAdapter;
        listView.setAdapter(statusAdapter);
    }

    /**
     * Rebuilds the list through a set, so ["A","A"] becomes ["A"].
     */
    private void removeDuplicateFilters(){
        Set<String> uniqueFilters = new HashSet<>();
        uniqueFilters.addAll(selectedStatusFilters);
        selectedStatusFilters.clear();
        selectedStatusFilters.addAll(uniqueFilters);
    }

    /**
     * Watches the customer name field. afterTextChanged switches on the watched view's id, and the
     * only case takes no action, so edits trigger nothing here.
     */
    private class CustomerNameWatcher implements TextWatcher {
        private EditText input;

        public CustomerNameWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (input.getId()){
                case R.id.act_custmName:
                    break;
            }
        }
    }


}
