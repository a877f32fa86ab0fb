/*
 * Lets a user search service jobs by customer, phone, vehicle or quote number, then narrow the
 * results by job status. The search overlay's submit button sends the request through
 * ServiceCallTask, and onResponse receives the job list, rebuilds the list view and recounts each
 * status for the floating menu labels. The status checkboxes and the menu buttons both edit the
 * shared activeFilters list, and applyFilters then rebuilds the adapter from jobStatusList.
 * Suggestions for the search fields come from cacheSearchOptions, which is fed from another tab's
 * results when the view is created and must run after bindViews.
 */
package com.al.serviceappqa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.service.call.ServiceCallTask;
import app.service.api.callback.ResultCallback;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.JobStatusAdapter;
import com.al.serviceappqa.models.JobStatus;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.KeyboardUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobStatusFragment extends Fragment implements ResultCallback, View.OnClickListener {
    /**
     * Holds the rows from the latest search response, or an empty list after resetJobList;
     * applyFilters always filters this list and never the previous filtered one.
     */
    private List<JobStatus> jobStatusList;
    private ListView jobListView;
    private Button searchButton;
    private CheckBox mechNotAllocatedBox, partsNotRequestedBox, partsNotIssuedBox, workNotCompBox,
            pendingBillingBox, pendingDeliveryBox;
    private AutoCompleteTextView custNameInput, phoneInput, vehicleNumInput, statusInput;
    private LinearLayout overlayLayout;
    private TextView noDataText;
    private TextView custNameLabel, filteredByLabel, matchingResultsLabel, matchingResultsValue;
    public FloatingActionMenu filterMenu;
    private FloatingActionButton workFab, billingFab, deliveryFab, finalCheckFab, releaseFab;
    private FloatingActionButton mechFab, partsFab;
    private View rootView;
    private JobStatusAdapter jobAdapter;
    private RelativeLayout mainLayout;
    /**
     * selectedItem keeps the whole picked suggestion, such as "Name(1001)", and is used to check
     * the pick and extract the customer code, while selectedCustomerName keeps only the text
     * before the bracket and is sent as the name.
     */
    private String selectedCustomerName = "", selectedItem = "";
    /**
     * Built on submit and only shown by onResponse once the asynchronous search returns.
     */
    private String filterLabelText;
    private ArrayList<JobStatus> filteredJobs = new ArrayList<JobStatus>();
    /**
     * Status descriptions chosen by the checkboxes or the menu, matched against each job's
     * getOrderstsdesc() while ignoring case.
     */
    private ArrayList<String> activeFilters = new ArrayList<>();
    /**
     * Suggestion sources filled by cacheSearchOptions; customerNames also decides whether a typed
     * customer name counts as picked.
     */
    private ArrayList<String> customerNames = new ArrayList<>(), phoneNumbers = new ArrayList<>(),
            vehicleNumbers = new ArrayList<>(), quoteNumbers = new ArrayList<>();
    /**
     * Per-status tallies of the latest response, recomputed from zero in onResponse and shown in
     * the menu button labels.
     */
    private int mechanicCount = 0, partsIssueCount = 0, workCount = 0, billingCount = 0, deliveryCount = 0,
            finalCheckCount = 0, releaseCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.new_jobstatus, container, false);
        // Sets the static page title on MainActivity before the view is returned.
        MainActivity.pageTitle = "status";
        // bindViews must run before resetJobList, which sets an adapter on jobListView, and before
        // cacheSearchOptions, which attaches suggestions to the input fields.
        bindViews(rootView);
        resetJobList();
        // the job status tab's results, loaded before this tab was first shown, give its suggestions
        Fragment statusTab = getFragmentManager().findFragmentByTag(JobStatusSearchFragment.class.getSimpleName());
        if (statusTab instanceof JobStatusSearchFragment) {
            cacheSearchOptions(((JobStatusSearchFragment) statusTab).jobStatusList);
        }
        return rootView;
    }

    private void bindViews(View view) {
        // Uses the platform list id, so the layout must declare its ListView with
        // android.R.id.list.
        jobListView = view.findViewById(android.R.id.list);
        searchButton = view.findViewById(R.id.btn_search);
        overlayLayout = view.findViewById(R.id.overlayLayout);
        noDataText = view.findViewById(R.id.no_data_found);
        mechNotAllocatedBox = view.findViewById(R.id.checkbox_MechNotAllocated);
        partsNotRequestedBox = view.findViewById(R.id.checkbox_PartsNotRequested);
        partsNotIssuedBox = view.findViewById(R.id.checkbox_PartsNotIssued);
        workNotCompBox = view.findViewById(R.id.checkbox_WorkNotComp);
        pendingBillingBox = view.findViewById(R.id.checkbox_PendindBilling);
        pendingDeliveryBox = view.findViewById(R.id.checkbox_PendindDelivery);

        custNameInput = view.findViewById(R.id.act_custmName);
        custNameInput.addTextChangedListener(new FieldWatcher(custNameInput));
        phoneInput = view.findViewById(R.id.act_phNo);
        vehicleNumInput = view.findViewById(R.id.act_vehicle_num);
        statusInput = view.findViewById(R.id.act_status);

        filterMenu = view.findViewById(R.id.menu_yellow);
        mainLayout = view.findViewById(R.id.main_layout);
        mechFab = view.findViewById(R.id.fab_mech);
        partsFab = view.findViewById(R.id.fab_parts);
        workFab = view.findViewById(R.id.fab_work);
        billingFab = view.findViewById(R.id.fab_pending_billing);
        deliveryFab = view.findViewById(R.id.fab_pending_delivery);
        finalCheckFab = view.findViewById(R.id.fab_pending_final_check);
        releaseFab = view.findViewById(R.id.fab_name_not_decided);


        mechFab.setOnClickListener(this);
        partsFab.setOnClickListener(this);
        workFab.setOnClickListener(this);
        billingFab.setOnClickListener(this);
        deliveryFab.setOnClickListener(this);
        finalCheckFab.setOnClickListener(this);
        releaseFab.setOnClickListener(this);
        matchingResultsLabel = view.findViewById(R.id.tv_matchingResults);
        filteredByLabel = view.findViewById(R.id.tv_filteredby);
        matchingResultsValue = view.findViewById(R.id.tv_matchingResults_value);
        custNameLabel = view.findViewById(R.id.tv_custName);
        // Dims the main layout while the floating menu is open and restores the clear background
        // when it closes.
        filterMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    mainLayout.setBackgroundResource(R.color.gray_tran);
                } else {
                    mainLayout.setBackgroundResource(R.color.tran);
                }
            }
        });
        // Opens the search overlay and hides the floating menu so the two are never shown
        // together.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterMenu.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_right));
            }
        });

        // The submit button is looked up inside overlayLayout, so overlayLayout must already be
        // bound here.
        setupSearchButton();
        createHideOverlayListener();
        // Each checkbox adds its status to activeFilters when ticked and removes one copy when
        // unticked, then refilters at once; the six handlers follow the same pattern.
        mechNotAllocatedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mechNotAllocatedBox.isChecked()) {
                    activeFilters.add("Mechanic not allocated");
                } else {
                    activeFilters.remove("Mechanic not allocated");
                }
                applyFilters();
            }
        });
        partsNotRequestedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (partsNotRequestedBox.isChecked()) {
                    activeFilters.add("Parts not requested");
                } else {
                    activeFilters.remove("Parts not requested");
                }
                applyFilters();
            }
        });
        partsNotIssuedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (partsNotIssuedBox.isChecked()) {
                    activeFilters.add("Parts not issued fully");
                } else {
                    activeFilters.remove("Parts not issued fully");
                }
                applyFilters();
            }
        });
        workNotCompBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (workNotCompBox.isChecked()) {
                    activeFilters.add("Work not completed");
                } else {
                    activeFilters.remove("Work not completed");
                }
                applyFilters();
            }
        });
        pendingBillingBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pendingBillingBox.isChecked()) {
                    activeFilters.add("Pending for Billing");
                } else {
                    activeFilters.remove("Pending for Billing");
                }
                applyFilters();
            }
        });
        pendingDeliveryBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pendingDeliveryBox.isChecked()) {
                    activeFilters.add("Pending for Delivery");
                } else {
                    activeFilters.remove("Pending for Delivery");
                }
                applyFilters();
            }
        });
        custNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both fields are filled from the picked row; for "Name(1001)", selectedItem stays
                // "Name(1001)" and selectedCustomerName becomes "Name", which replaces the field
                // text.
                selectedItem = parent.getItemAtPosition(position).toString();
                selectedCustomerName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('('));
                custNameInput.setText(selectedCustomerName);
            }
        });

    }

    /**
     * setChecked does not fire the checkboxes' click listeners, so activeFilters has to be
     * replaced here by hand to match the unticked boxes.
     */
    private void resetFilters() {
        mechNotAllocatedBox.setChecked(false);
        partsNotRequestedBox.setChecked(false);
        partsNotIssuedBox.setChecked(false);
        workNotCompBox.setChecked(false);
        pendingBillingBox.setChecked(false);
        pendingDeliveryBox.setChecked(false);
        mechNotAllocatedBox.setClickable(true);
        partsNotRequestedBox.setClickable(true);
        partsNotIssuedBox.setClickable(true);
        workNotCompBox.setClickable(true);
        pendingBillingBox.setClickable(true);
        pendingDeliveryBox.setClickable(true);

        mechNotAllocatedBox.setEnabled(true);
        partsNotRequestedBox.setEnabled(true);
        partsNotIssuedBox.setEnabled(true);
        workNotCompBox.setEnabled(true);
        pendingBillingBox.setEnabled(true);
        pendingDeliveryBox.setEnabled(true);
        activeFilters = new ArrayList<>();
    }

    /**
     * Also drops the remembered pick, so a name typed later has to be picked again before it
     * passes the submit check.
     */
    private void clearSearchFields() {
        custNameInput.setText("");
        phoneInput.setText("");
        statusInput.setText("");
        vehicleNumInput.setText("");
        selectedCustomerName = "";
        selectedItem = "";
    }

    private class FieldWatcher implements TextWatcher {
        private EditText field;

        public FieldWatcher(EditText f) {
            field = f;
        }

        public void afterTextChanged(Editable s) {
            field.getId();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Builds the shown list by taking each active filter in turn and scanning every job for that
     * status, so the results come out grouped in filter order. For example, with the filter "Work
     * not completed" and three jobs, two of them "WORK NOT COMPLETED", two rows are shown and the
     * count reads "2". With no filters the full list is shown and the count is left as it was.
     * With filters but no jobs the method returns and keeps the current adapter.
     */
    private void applyFilters() {
        filteredJobs = new ArrayList<>();
        if (jobStatusList != null && jobStatusList.size() > 0 && activeFilters.size() > 0) {
            for (int i = 0; i < activeFilters.size(); i++) {
                for (int j = 0; j < jobStatusList.size(); j++) {
                    if (jobStatusList.get(j).getOrderstsdesc().equalsIgnoreCase(activeFilters.get(i))) {
                        filteredJobs.add(jobStatusList.get(j));
                    }
                }
            }
            jobAdapter = new JobStatusAdapter(getActivity(), filteredJobs);
            matchingResultsValue.setText(filteredJobs.size() + "");
        } else if (activeFilters.size() == 0) {
            jobAdapter = new JobStatusAdapter(getActivity(), jobStatusList);
        } else {
            return;
        }
        jobListView.setAdapter(jobAdapter);
    }

    /**
     * Tapping the see-through area around the overlay slides it out, brings the floating menu back
     * and discards what was typed, without searching.
     */
    private void createHideOverlayListener() {
        rootView.findViewById(R.id.ll_transparent_background).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_out_right));
                overlayLayout.setVisibility(View.INVISIBLE);
                filterMenu.setVisibility(View.VISIBLE);
                clearSearchFields();
            }
        });
    }

    private void setupSearchButton() {
        final Button submitButton = overlayLayout.findViewById(R.id.imgbtnVerLayoutSearch);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Lists the filled fields for the "filtered by" label; for example, filling phone
                // and vehicle gives "Phone No. , Vehicle Regn No".
                filterLabelText = "";
                if (custNameInput.getText().toString().length() > 0) {
                    filterLabelText = "Customer Name";
                }
                if (phoneInput.getText().toString().length() > 0) {
                    filterLabelText = TextUtils.isEmpty(filterLabelText) ? "Phone No." : filterLabelText + " , Phone No.";
                }
                if (vehicleNumInput.getText().toString().length() > 0) {
                    filterLabelText = TextUtils.isEmpty(filterLabelText) ? "Vehicle Regn No" : filterLabelText + " , Vehicle Regn No";
                }
                if (statusInput.getText().toString().length() > 0) {
                    filterLabelText = TextUtils.isEmpty(filterLabelText) ? "Quote No" : filterLabelText + " , Quote No";
                }
                matchingResultsValue.setVisibility(View.VISIBLE);
                matchingResultsLabel.setVisibility(View.VISIBLE);
                filteredByLabel.setVisibility(View.VISIBLE);
                custNameLabel.setVisibility(View.VISIBLE);
                String customerCode="";
                // The customer code is the last parenthesised group in the picked suggestion, so
                // "Name(1001)" gives "1001". It stays empty when nothing was picked.
                Matcher m=
                Pattern.compile("\\(([^)]+)\\)").matcher(selectedItem);
                while(m.find()) {
                     customerCode = m.group(1);
                }

                // The search runs only when the name field is empty or the remembered pick is one
                // of the cached suggestions; a name typed without picking a suggestion is refused
                // with a toast and the result labels are hidden.
                if (TextUtils.isEmpty(custNameInput.getText().toString()) ||
                        (customerNames != null && customerNames.contains(selectedItem))) {
                    overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                            R.anim.slide_out_right));
                    overlayLayout.setVisibility(View.INVISIBLE);
                    filterMenu.setVisibility(View.VISIBLE);
                    // Empties the list first so the earlier results do not stay on screen while
                    // the request runs.
                    resetJobList();
                    // Arguments are positional and must keep ServiceCallTask's order. The name
                    // goes in first, and the "Quote No" field is sent as the quote number.
                    searchJobs(selectedCustomerName, "", phoneInput.getText().toString(), "", "",
                            "", "", statusInput.getText().toString(), vehicleNumInput.getText().toString(), "",customerCode, "true");
                } else {
                    Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast
                            .LENGTH_SHORT).show();
                    matchingResultsValue.setVisibility(View.GONE);
                    matchingResultsLabel.setVisibility(View.GONE);
                    filteredByLabel.setVisibility(View.GONE);
                    custNameLabel.setVisibility(View.GONE);
                }
                // Runs whether or not the search was sent; the field values have already been read
                // into the request, so clearing them here does not change it.
                clearSearchFields();
                resetFilters();
                KeyboardUtils.hideKeyboard(getActivity(), rootView);
            }
        });
    }

    /**
     * Deduplicates through a HashSet, which loses the list order and so can change the order of
     * the filter groups shown by applyFilters.
     */
    private void removeDuplicateFilters() {
        Set<String> uniqueFilters = new HashSet<>();
        uniqueFilters.addAll(activeFilters);
        activeFilters.clear();
        activeFilters.addAll(uniqueFilters);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            ((MainActivity) getActivity()).searchIcon.setVisibility(View.VISIBLE);
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            overlayLayout.setVisibility(View.VISIBLE);
            filterMenu.setVisibility(View.GONE);
            if (filterMenu.isOpened()) {
                filterMenu.close(true);
            }

            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByLabel.setVisibility(View.GONE);
            custNameLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces jobStatusList with a new empty list, so applyFilters finds no jobs until the next
     * response arrives.
     */
    private void resetJobList() {
        jobStatusList = new ArrayList<>();
        jobAdapter = new JobStatusAdapter(getActivity(), jobStatusList);
        jobListView.setAdapter(jobAdapter);
    }


    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {
        jobStatusList = new ArrayList<>();
        // The progress dialog is dismissed before the null check, so it also closes when the
        // search returns nothing.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }


        jobStatusList = (ArrayList<JobStatus>) result;
        if (jobStatusList != null) {
            jobListView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            jobAdapter = new JobStatusAdapter(getActivity(), jobStatusList);
            jobListView.setAdapter(jobAdapter);
            matchingResultsValue.setText(jobStatusList.size() + "");
            custNameLabel.setText(filterLabelText);
            // Rebuilds the customer suggestions from this response's rows, using each row's name
            // and customer number.
            AutoCompleteHelper.setCustomerSuggestions(getActivity(), custNameInput, customerNames, jobStatusList, row -> row.getName1(), row -> row.getKunnr());
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            // The tallies are reset before counting, so each response replaces the previous
            // counts. Each job adds to at most one tally, and a status outside these seven names
            // is not counted; for example, two "Work not completed" jobs label the work button
            // "Work not completed (2)".
            mechanicCount = 0;
            partsIssueCount = 0;
            workCount = 0;
            billingCount = 0;
            deliveryCount = 0;
            finalCheckCount = 0;
            releaseCount = 0;
            for (JobStatus jobStatus : jobStatusList) {
                if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Mechanic not allocated")) {
                    mechanicCount++;
                } else if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Parts not issued fully")) {
                    partsIssueCount++;
                } else if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Work not completed")) {
                    workCount++;
                } else if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Delivery")) {
                    deliveryCount++;
                } else if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Billing")) {
                    billingCount++;
                } else if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Final Check")) {
                    finalCheckCount++;
                } else if (jobStatus.getOrderstsdesc().equalsIgnoreCase("Pending for Release")) {
                    releaseCount++;
                }
            }
            mechFab.setLabelText("Mechanic not allocated (" + mechanicCount + ")");
            partsFab.setLabelText("Parts not issued fully (" + partsIssueCount + ")");
            workFab.setLabelText("Work not completed (" + workCount + ")");
            deliveryFab.setLabelText("Pending for Delivery (" + deliveryCount + ")");
            billingFab.setLabelText("Pending for Billing (" + billingCount + ")");
            finalCheckFab.setLabelText("Pending for Final Check (" + finalCheckCount + ")");
            releaseFab.setLabelText("Pending for Release (" + releaseCount + ")");
            // Reapplies any filter ticked while the request was running; because submit resets the
            // filters, the full list usually stays.
            applyFilters();
        } else {
            // A null result shows the no-data text with a count of 0 and keeps the "filtered by"
            // label from the submit.
            matchingResultsValue.setText("0");
            custNameLabel.setText(filterLabelText);
            jobListView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The twelve strings are passed to ServiceCallTask in this order, and the reply comes back
     * through this fragment's onResponse or onError. With the thread pool executor, one search can
     * run alongside another task.
     */
    private void searchJobs(String name, String bukrs, String phone, String namef, String namel, String nat,
                   String streetno, String quoteNo, String vehicleNo, String workarea, String customerNo,
                   String filter) {
        new ServiceCallTask(RequestTypes.RequestType.JOB_STATUS_SEARCH, this, getActivity())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, name, bukrs, phone, namef, namel, nat,
                streetno, quoteNo, vehicleNo, workarea, customerNo, filter);
    }


    /**
     * Only the first row's search flag is read: suggestions are built only when that flag is
     * non-empty and equals "false" ignoring case, and otherwise nothing changes. When they are
     * built, the quote number, vehicle registration, "name(kunnr)" and mobile number are collected
     * from every row.
     */
    public void cacheSearchOptions(List<JobStatus> result) {
        if (result != null && result.size() > 0) {
            if (result.get(0).getIsSearchLovRequired().isEmpty() || !result.get(0).getIsSearchLovRequired().equalsIgnoreCase("false")) {
                return;
            }
            for (int i = 0; i < result.size(); i++) {
                quoteNumbers.add(result.get(i).getQutno());
                vehicleNumbers.add(result.get(i).getVhreg());
                // Builds the same "name(kunnr)" form that the submit handler's bracket pattern and
                // the name extraction in bindViews parse.
                customerNames.add(result.get(i).getName1() + "(" + result.get(i).getKunnr() + ")");
                phoneNumbers.add(result.get(i).getMobno());
            }
            // The lists are fields and are not cleared beforehand, so each call adds to them.
            // Deduplicating through a HashSet removes repeated entries but gives the suggestions
            // no fixed order.
            HashSet<String> uniqueNames = new HashSet<>();
            uniqueNames.addAll(customerNames);
            customerNames.clear();
            customerNames.addAll(uniqueNames);
            AutoCompleteHelper.setSuggestions(getActivity(), custNameInput, customerNames);

            HashSet<String> uniquePhones = new HashSet<>();
            uniquePhones.addAll(phoneNumbers);
            phoneNumbers.clear();
            phoneNumbers.addAll(uniquePhones);
            AutoCompleteHelper.setSuggestions(getActivity(), phoneInput, phoneNumbers);


            HashSet<String> uniqueVehicleNumbers = new HashSet<>();
            uniqueVehicleNumbers.addAll(vehicleNumbers);
            vehicleNumbers.clear();
            vehicleNumbers.addAll(uniqueVehicleNumbers);
            AutoCompleteHelper.setSuggestions(getActivity(), vehicleNumInput, vehicleNumbers);

            HashSet<String> uniqueQuoteNumbers = new HashSet<>();
            uniqueQuoteNumbers.addAll(quoteNumbers);
            quoteNumbers.clear();
            quoteNumbers.addAll(uniqueQuoteNumbers);
            // The field named statusInput takes quote numbers, which matches the "Quote No" label
            // used for it on submit.
            AutoCompleteHelper.setSuggestions(getActivity(), statusInput, quoteNumbers);

        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Any click starts a new single-entry filter list, even for an unknown id that then
        // returns before refiltering.
        activeFilters = new ArrayList<>();
        switch (v.getId()) {
            case R.id.fab_mech:
                // The count is set to 0 first because applyFilters returns without updating it
                // when there are no jobs loaded.
                matchingResultsValue.setText("0");
                activeFilters.add("Mechanic not allocated");
                break;
            case R.id.fab_parts:
                matchingResultsValue.setText("0");
                activeFilters.add("Parts not issued fully");
                break;
            case R.id.fab_work:
                matchingResultsValue.setText("0");
                activeFilters.add("Work not completed");
                break;
            case R.id.fab_pending_billing:
                matchingResultsValue.setText("0");
                activeFilters.add("Pending for Billing");
                break;
            case R.id.fab_pending_delivery:
                matchingResultsValue.setText("0");
                activeFilters.add("Pending for Delivery");
                break;
            case R.id.fab_pending_final_check:
                matchingResultsValue.setText("0");
                activeFilters.add("Pending for Final Check");
                break;
            case R.id.fab_name_not_decided:
                matchingResultsValue.setText("0");
                activeFilters.add("Pending for Release");
                break;
            default:
                return;
        }
        removeDuplicateFilters();
        applyFilters();
        // Closes the menu with animation once the list shows the chosen status.
        filterMenu.close(true);
    }
}
