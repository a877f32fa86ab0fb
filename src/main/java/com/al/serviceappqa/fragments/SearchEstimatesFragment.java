/*
 * Drives a search screen for estimates. A slide-in overlay collects customer name, phone, vehicle
 * number and quote number. The search click builds a readable filter summary, pulls a customer
 * code from the chosen dropdown label, and starts a background service call. onResponse copies the
 * first row into static fields on MainActivity, turns each row into a parent/child group for the
 * expandable list, and refreshes the customer suggestions. Showing the fragment again resets the
 * list and inputs and starts a search with empty criteria. The group-expand listener depends on
 * the adapter field that those paths replace.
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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.EstimateListAdapter;
import com.al.serviceappqa.models.Estimate;
import com.al.serviceappqa.models.EstimateGroup;
import com.al.serviceappqa.models.EstimateParent;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.RequestTypes.RequestType;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search screen for estimates. An overlay collects the criteria, the service call runs in the
 * background, and onResponse fills an expandable list with one group per estimate.
 */
public class SearchEstimatesFragment extends Fragment implements ResultCallback {

    /**
     * Replaced whole by each non-null response; buildEstimateGroups reads from it.
     */
    ArrayList<Estimate> estimates = new ArrayList<>();
    private ExpandableListView estimatesList;
    /**
     * -1 means no group has been expanded yet; otherwise it holds the position expanded last, so
     * the next expansion can collapse it.
     */
    private int expandedGroupIndex = -1;
    private TextView noDataText;
    private LinearLayout bookingOverlay;
    private EstimateListAdapter adapter;
    private ArrayList<EstimateGroup> estimateGroups;
    private View.OnClickListener hideOverlayListener;
    private View.OnClickListener showOverlayListener;
    private View.OnClickListener searchClickListener;
    private AutoCompleteTextView customerNameInput;
    private AutoCompleteTextView phoneInput;
    private AutoCompleteTextView vehicleNumInput;
    private AutoCompleteTextView quoteNoInput;
    private TextView matchingResultsLabel;
    private TextView filteredByLabel;
    private TextView matchingResultsValue;
    private TextView filterValueText;
    /**
     * Comma-joined names of the fields filled in at the last search click, shown in
     * filterValueText when the response arrives; null until the first click.
     */
    private String filterSummary;
    /**
     * Name part of the picked dropdown entry, the text before its first '('; sent as the name
     * argument instead of the field text.
     */
    private String selectedCustomerName = "";
    /**
     * Full text of the picked dropdown entry, parenthesised code included; the search click looks
     * it up in suggestions to confirm the name came from the dropdown.
     */
    private String selectedCustomerLabel = "";
    /**
     * Handed to AutoCompleteHelper on each non-empty response, and read by the search click to
     * accept a typed customer name.
     */
    private ArrayList<String> suggestions = new ArrayList<>();

    /**
     * isFromSubmit is "true" from the search button and "false" from onHiddenChanged.
     */
    private void startSearch(String name, String phone, String quoteNo, String veh_num, String kunnr, String isFromSubmit) {
        Log.e("Estimates", "Service Started");
        // Runs on the thread pool executor, so this call does not wait behind other AsyncTasks.
        // Arguments go in the order name, phone, quoteNo, veh_num, kunnr, isFromSubmit, and the
        // result comes back through onResponse.
        new ServiceCallTask(RequestType.ESTIMATE_SEARCH, this, getActivity()).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, name, phone, quoteNo, veh_num, kunnr, isFromSubmit);
    }

    /**
     * Also forgets the picked customer, so a name typed afterwards must be picked from the
     * dropdown again to pass the search check.
     */
    private void clearInputs() {
        customerNameInput.setText("");
        phoneInput.setText("");
        quoteNoInput.setText("");
        vehicleNumInput.setText("");
        selectedCustomerName = "";
        selectedCustomerLabel = "";
    }

    /**
     * Tapping the transparent background closes the overlay and discards whatever was typed.
     */
    private void createHideOverlayListener() {
        hideOverlayListener = new View.OnClickListener() {
            public void onClick(View v) {
                bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                bookingOverlay.setVisibility(View.INVISIBLE);
                clearInputs();
            }
        };
    }

    private void createSearchListener() {
        searchClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Reset so each click describes only the current inputs; with phone and quote
                // filled the summary becomes "Phone No. , Quote No".
                filterSummary = "";
                if (customerNameInput.getText().toString().length() > 0) {
                    filterSummary = "Customer Name";
                }
                if (phoneInput.getText().toString().length() > 0) {
                    if (!TextUtils.isEmpty(filterSummary)) {
                        filterSummary = filterSummary + " , " + "Phone No.";
                    } else {
                        filterSummary = "Phone No.";
                    }

                }
                if (vehicleNumInput.getText().toString().length() > 0) {
                    if (!TextUtils.isEmpty(filterSummary)) {
                        filterSummary = filterSummary + " , " + "Vehicle Regn No";
                    } else {
                        filterSummary = "Vehicle Regn No";
                    }
                }
                if (quoteNoInput.getText().toString().length() > 0) {
                    if (!TextUtils.isEmpty(filterSummary)) {
                        filterSummary = filterSummary + " , " + "Quote No";
                    } else {
                        filterSummary = "Quote No";
                    }
                }
                // The result labels are shown before the customer check and hidden again when that
                // check fails.
                matchingResultsValue.setVisibility(View.VISIBLE);
                matchingResultsLabel.setVisibility(View.VISIBLE);
                filteredByLabel.setVisibility(View.VISIBLE);
                filterValueText.setVisibility(View.VISIBLE);
                // the customer code is the last text in parentheses of the selected label
                String code = "";
                Pattern p = Pattern.compile("\\(([^)]+)\\)");
                Matcher m = p.matcher(selectedCustomerLabel);
                // Each match overwrites code, so the label "X (A) (B)" ends with "B", and a label
                // without parentheses leaves code empty.
                while (m.find()) {
                    code = m.group(1);
                }
                if (!TextUtils.isEmpty(customerNameInput.getText().toString())) {
                    // A typed name counts only if the label of the last dropdown pick is among the
                    // current suggestions; otherwise the search is refused and every input is
                    // cleared.
                    if (suggestions != null && suggestions.contains(selectedCustomerLabel)) {
                        bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                        bookingOverlay.setVisibility(View.INVISIBLE);
                        // Installs an empty adapter so old results disappear while the call runs,
                        // and the expand listener still finds an adapter.
                        estimateGroups = new ArrayList<>();
                        adapter = new EstimateListAdapter(getActivity(), estimateGroups);
                        estimatesList.setAdapter(adapter);
                    } else {
                        Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
                        matchingResultsValue.setVisibility(View.GONE);
                        matchingResultsLabel.setVisibility(View.GONE);
                        filteredByLabel.setVisibility(View.GONE);
                        filterValueText.setVisibility(View.GONE);
                        clearInputs();
                        return;
                    }
                } else {
                    // a customer picked before the name field was emptied is not sent
                    code = "";
                    selectedCustomerName = "";
                    bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                    bookingOverlay.setVisibility(View.INVISIBLE);
                    estimateGroups = new ArrayList<>();
                    adapter = new EstimateListAdapter(getActivity(), estimateGroups);
                    estimatesList.setAdapter(adapter);
                }

                // Sends selectedCustomerName, not the field text; both it and code are empty when
                // the name field was empty.
                startSearch(selectedCustomerName, phoneInput.getText().toString(), quoteNoInput.getText().toString(),
                        vehicleNumInput.getText().toString(), code, "true");

                // Safe to clear here because every argument was already read into a String above.
                clearInputs();
            }
        };
    }

    private void createShowOverlayListener() {
        showOverlayListener = new View.OnClickListener() {
            public void onClick(View v) {
                bookingOverlay.setVisibility(View.VISIBLE);
                bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
            }
        };
    }

    /**
     * Builds one group per estimate in list order, so group position i matches estimates index i.
     * The parent holds the fields of the collapsed row and the child holds the expanded details.
     * Mobno and dbmno go into both: dbmno is the parent's order number and the child's vbeln.
     */
    private ArrayList<EstimateGroup> buildEstimateGroups() {
        ArrayList<EstimateGroup> groups = new ArrayList<>();

        for (int i = 0; i < estimates.size(); i++) {
            EstimateGroup group = new EstimateGroup();
            EstimateParent parent = new EstimateParent();
            InwardedVechicleChild child = new InwardedVechicleChild();

            child.setPhoneNo(estimates.get(i).getMobno());
            child.setModel(estimates.get(i).getModel());
            child.setEngineNo(estimates.get(i).getEngno());
            child.setCustomerCode(estimates.get(i).getKunnr());
            child.setChassisNo(estimates.get(i).getChsno());
            child.setAddress(estimates.get(i).getAddrs());
            child.setQutNo(estimates.get(i).getQutno());
            child.setVbeln(estimates.get(i).getDbmno());
            child.setServiceCOntactName(estimates.get(i).getServiceCOntactName());
            child.setServiceCOntactNum(estimates.get(i).getServiceContactNum());
            child.setFleetCounterUnit(estimates.get(i).getFleetCounterUnit());
            child.setReportingDate(estimates.get(i).getRepdt());
            child.setReportingTime(estimates.get(i).getReptm());
            child.setKilometers(estimates.get(i).getKmetr());

            parent.setName(estimates.get(i).getName1());
            parent.setPhoneNo(estimates.get(i).getMobno());
            parent.setVehicleRegNo(estimates.get(i).getVhreg());
            parent.setEstimatevalue(estimates.get(i).getEstim());
            parent.setBookingStatus(estimates.get(i).getStats());
            parent.setCurrency(estimates.get(i).getCountry());
            parent.setOrderNumber(estimates.get(i).getDbmno());

            group.setEstimateParent(parent);
            group.setInwardedVechicleChild(child);
            group.setEstimate(estimates.get(i));
            groups.add(group);
        }

        return groups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.estimate_estimates_listview_search, container, false);

        estimatesList = rootView.findViewById(R.id.lvExp);
        bookingOverlay = rootView.findViewById(R.id.openBooking_overlayout);
        Button submitButton = rootView.findViewById(R.id.imgbtnVerLayoutSearch);
        Button openSearchButton = rootView.findViewById(R.id.btn_search);
        customerNameInput = rootView.findViewById(R.id.act_custmName);
        // The watcher only reads the field's id, so typing has no side effect through it.
        customerNameInput.addTextChangedListener(new CustomerNameWatcher(customerNameInput));
        phoneInput = rootView.findViewById(R.id.act_phNo);
        noDataText = rootView.findViewById(R.id.no_data_found);
        vehicleNumInput = rootView.findViewById(R.id.act_vehicle_num);
        quoteNoInput = rootView.findViewById(R.id.act_status);
        matchingResultsLabel = rootView.findViewById(R.id.tv_matchingResults);
        filteredByLabel = rootView.findViewById(R.id.tv_filteredby);
        matchingResultsValue = rootView.findViewById(R.id.tv_matchingResults_value);
        filterValueText = rootView.findViewById(R.id.tv_custName);
        // Each create call must run before its setOnClickListener, since the listener field is
        // null until it is created.
        createShowOverlayListener();
        createSearchListener();
        openSearchButton.setOnClickListener(showOverlayListener);
        submitButton.setOnClickListener(searchClickListener);
        LinearLayout transparentLayout = rootView.findViewById(R.id.ll_transparent_background);
        createHideOverlayListener();
        transparentLayout.setOnClickListener(hideOverlayListener);

        estimatesList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding group 3 after group 1 collapses 1 and records 3; expanding the already
                // recorded group skips the collapse.
                if (expandedGroupIndex != -1) {
                    if (groupPosition != expandedGroupIndex) {
                        estimatesList.collapseGroup(expandedGroupIndex);
                    }
                }
                expandedGroupIndex = groupPosition;

                // Needs an adapter already set, which the search and the onHiddenChanged(false) path both
                // provide.
                adapter.getGroups().get(groupPosition)
                        .setExpandIndecator(true);
                // Redraws the rows so the changed indicator flag is drawn.
                adapter.notifyDataSetChanged();
            }
        });

        customerNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCustomerLabel = parent.getItemAtPosition(position).toString();
                // Keeps the text before the first '('; for "ABC (C100)" that is "ABC " with its
                // trailing space.
                selectedCustomerName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('('));
                // Putting the name in the field makes it non-empty, so the search click takes the
                // branch that checks suggestions.
                customerNameInput.setText(selectedCustomerName);
            }
        });

        return rootView;
    }



    /**
     * Only stores the EditText; none of its callbacks change any state.
     */
    private class CustomerNameWatcher implements TextWatcher {

        private EditText editText;

        public CustomerNameWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editText.getId();
        }
    }

    @Override
    public void onResponse(Object result, RequestType reqType) {

        // Cancel the wait cursor
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }

        Log.e("Estimates", "Service Ended");
        // A null result leaves the list, labels and estimates as they were.
        if (result != null) {
            // Unchecked cast; a result of any other type throws ClassCastException here.
            estimates = (ArrayList<Estimate>) result;
            if (estimates.size() > 0) {

                estimatesList.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);

                // The first row is written to MainActivity's static selection fields before the
                // user taps any group.
                MainActivity.selectedVehicleRegNo = estimates.get(0).getVhreg();
                MainActivity.selectedDbmNo = estimates.get(0).getDbmno();
                MainActivity.selectedEstimateQuoteNo = estimates.get(0).getQutno();
                MainActivity.selectedQuoteNumber = estimates.get(0).getQutno();
                MainActivity.selectedCustomerCode = estimates.get(0).getKunnr();
                MainActivity.selectedServiceContactName = estimates.get(0).getServiceCOntactName();
                MainActivity.selectedMobileNo = estimates.get(0).getMobno();
                MainActivity.selectedServiceContactNo = estimates.get(0).getServiceContactNum();
                MainActivity.selectedCustomerName = estimates.get(0).getName1();
                MainActivity.selectedAddress = estimates.get(0).getAddrs();
                MainActivity.selectedDealerName = estimates.get(0).getDlrnm();
                MainActivity.selectedReportingDate = estimates.get(0).getRepdt();
                MainActivity.selectedReportingTime = estimates.get(0).getReptm();

                // This adapter replaces the empty one installed when the search started.
                estimateGroups = buildEstimateGroups();
                adapter = new EstimateListAdapter(getActivity(), estimateGroups);
                estimatesList.setAdapter(adapter);

                // Shows the row count, e.g. "3" for three estimates.
                matchingResultsValue.setText(String.valueOf(estimates.size()));
                // Passes the suggestions list with name1 and kunnr selectors, so the next search
                // check compares against what the helper fills in from this result.
                AutoCompleteHelper.setCustomerSuggestions(getActivity(), customerNameInput, suggestions, estimates, row -> row.getName1(), row -> row.getKunnr());
                filterValueText.setText(filterSummary);

                // Hands the same rows to the fragment registered under EstimateSearchFragment's
                // simple class name, if there is one.
                Fragment estimateSearch = getFragmentManager().findFragmentByTag(EstimateSearchFragment.class.getSimpleName());
                if (estimateSearch != null && estimateSearch instanceof EstimateSearchFragment) {
                    ((EstimateSearchFragment) estimateSearch).populateSuggestions(estimates);
                }
            } else {
                // An empty list shows "0" and the no-data text and hides the list, keeping
                // whatever adapter it had.
                matchingResultsValue.setText("0");
                filterValueText.setText(filterSummary);
                estimatesList.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String message, int statusCode) {

    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            createHideOverlayListener();
            estimateGroups = new ArrayList<>();
            adapter = new EstimateListAdapter(getActivity(), estimateGroups);
            estimatesList.setAdapter(adapter);
            clearInputs();
            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByLabel.setVisibility(View.GONE);
            filterValueText.setVisibility(View.GONE);
            // All criteria empty and "false" marks a search not started from the submit button.
            startSearch("", "", "", "", "", "false");
        }
    }

    /**
     * Closes the search overlay if it is open and restores the list.
     *
     * @return true if the overlay was open and has been closed, false if no
     * overlay is active.
     */
    public boolean closeOverlayIfOpen() {

        // Unlike the background tap, this path keeps the typed inputs.
        if (bookingOverlay.getVisibility() == View.VISIBLE) {
            bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
            bookingOverlay.setVisibility(View.INVISIBLE);
            // Restores touch handling on the list while closing.
            estimatesList.setEnabled(true);
            estimatesList.setClickable(true);
            return true;
        }
        return false;

    }

}
