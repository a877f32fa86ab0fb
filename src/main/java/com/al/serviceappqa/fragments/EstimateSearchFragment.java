/*
 * Provides a search screen for estimates. A slide-in overlay collects a customer name, phone,
 * vehicle registration and quote number, and submitting it starts an ESTIMATE_SEARCH service call
 * whose results fill an expandable list. The submit listener builds a filter summary, checks that
 * any customer name came from the dropdown, takes the customer id from the picked suggestion and
 * calls searchEstimates. The result comes back through onResponse, which turns each estimate into
 * a list group, copies the first estimate into MainActivity's static fields and refreshes the
 * autocomplete lists. Dropdown picks set customerNameQuery and selectedSuggestion, which the
 * submit listener reads and clearSearchFields resets; showing the fragment again empties the list
 * and reopens the overlay.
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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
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
import com.al.serviceappqa.utils.RequestTypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ResultCallback so that ServiceCallTask can deliver the search result to onResponse.
 */
public class EstimateSearchFragment extends Fragment implements ResultCallback {


    private ExpandableListView expandableList;
    private EstimateListAdapter estimateAdapter;
    /**
     * Rebuilt from scratch on each submit and each response; it is never appended to, so the list
     * shows only the latest search.
     */
    private ArrayList<EstimateGroup> estimateGroups;
    /**
     * Holds the rows from the latest non-null response, and buildEstimateGroups reads it.
     */
    private ArrayList<Estimate> estimates = new ArrayList<>();
    private LinearLayout bookingOverlay;
    private View transparentBackground;
    /**
     * Index of the group currently expanded, with -1 meaning none. It lets the expand listener
     * collapse the previous group so that only one group stays open.
     */
    private int expandedGroupIndex = -1;
    private View.OnClickListener searchClickListener;
    private View.OnClickListener filterClickListener;
    private AutoCompleteTextView customerNameField;
    private AutoCompleteTextView phoneField;
    private TextView noDataText;
    private AutoCompleteTextView vehicleNumField;
    private AutoCompleteTextView quoteNoField;
    /**
     * Name part of the picked dropdown entry, without the parenthesised id. This value, not the
     * field text, is sent as the name argument of the search.
     */
    private String customerNameQuery = "";
    /**
     * Full text of the picked dropdown entry, in the form name(id). The submit listener checks it
     * against the suggestion list and reads the id from it.
     */
    private String selectedSuggestion = "";
    /**
     * Names of the filled fields, built on submit and shown in customerNameLabel when the response
     * arrives.
     */
    private String filterSummary;

    private TextView matchingResultsLabel, filteredByLabel, matchingResultsValue, customerNameLabel;

    /**
     * Each suggestion list keeps growing across populateSuggestions calls and is only
     * de-duplicated, never emptied.
     */
    private ArrayList<String> customerNameSuggestions = new ArrayList<>();
    private ArrayList<String> phoneSuggestions = new ArrayList<>();
    private ArrayList<String> vehicleSuggestions = new ArrayList<>();
    private ArrayList<String> quoteSuggestions = new ArrayList<>();

    /**
     * The six strings are passed in this order as the task's varargs parameters. The thread pool
     * executor lets this task run alongside other AsyncTasks instead of queuing behind them on the
     * serial executor.
     */
    private void searchEstimates(String name, String phone, String quoteNo, String vehicleNo, String customerNo, String isFromSubmit) {
        new ServiceCallTask(RequestTypes.RequestType.ESTIMATE_SEARCH, this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, name, phone, quoteNo, vehicleNo, customerNo, isFromSubmit);
    }

    /**
     * Resetting customerNameQuery and selectedSuggestion together with the fields means the next
     * submit needs a new dropdown pick before a customer name is accepted.
     */
    private void clearSearchFields() {
        customerNameField.setText("");
        phoneField.setText("");
        quoteNoField.setText("");
        vehicleNumField.setText("");
        customerNameQuery = "";
        selectedSuggestion = "";
    }

    /**
     * Tapping the transparent backdrop slides the overlay out and discards whatever was typed,
     * without starting a search.
     */
    private void createOverlayCloseListener() {
        transparentBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                bookingOverlay.setVisibility(View.INVISIBLE);
                clearSearchFields();
            }
        });
    }

    private void setupFilterListener() {
        filterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary joins the names of the non-empty fields in a fixed order. For
                // example, a phone and a quote number give "Phone No. , Quote No".
                filterSummary = "";
                if (customerNameField.getText().toString().length() > 0) {
                    filterSummary = "Customer Name";
                }

                if (phoneField.getText().toString().length() > 0) {
                    filterSummary = !TextUtils.isEmpty(filterSummary) ? filterSummary + " , Phone No." : "Phone No.";
                }

                if (vehicleNumField.getText().toString().length() > 0) {
                    filterSummary = !TextUtils.isEmpty(filterSummary) ? filterSummary + " , Vehicle Regn No" : "Vehicle Regn No";
                }

                if (quoteNoField.getText().toString().length() > 0) {
                    filterSummary = !TextUtils.isEmpty(filterSummary) ? filterSummary + " , Quote No" : "Quote No";
                }
                // The result labels are shown right away and hidden again only if the
                // customer-name check below fails.
                matchingResultsValue.setVisibility(View.VISIBLE);
                matchingResultsLabel.setVisibility(View.VISIBLE);
                filteredByLabel.setVisibility(View.VISIBLE);
                customerNameLabel.setVisibility(View.VISIBLE);

                // Stays empty when no suggestion was picked, because the regex then finds no
                // match.
                String customerId = "";

                // The customer id is the text inside the last pair of parentheses of the selected suggestion
                Matcher matchId = Pattern.compile("\\(([^)]+)\\)").matcher(selectedSuggestion);
                // Looping until find returns false leaves the last match in place. For "Name
                // (A)(1001)" the id is 1001.
                while (matchId.find()) {
                    customerId = matchId.group(1);
                }

                if (!TextUtils.isEmpty(customerNameField.getText().toString())) {
                    // Only onItemClick sets selectedSuggestion to a list value, so a typed name
                    // passes only after a dropdown pick. Until suggestions arrive, the
                    // list is empty and every typed name is rejected.
                    if (customerNameSuggestions != null && customerNameSuggestions.contains(selectedSuggestion)) {
                        bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                        bookingOverlay.setVisibility(View.INVISIBLE);
                        // A new, empty adapter clears the old results while the new search runs,
                        // so stale rows are not left on screen.
                        estimateGroups = new ArrayList<>();
                        estimateAdapter = new EstimateListAdapter(getActivity(), estimateGroups);
                        expandableList.setAdapter(estimateAdapter);
                    } else {
                        // The fields are cleared as well, so the user must type and pick the name
                        // again.
                        Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
                        matchingResultsValue.setVisibility(View.GONE);
                        matchingResultsLabel.setVisibility(View.GONE);
                        filteredByLabel.setVisibility(View.GONE);
                        customerNameLabel.setVisibility(View.GONE);
                        clearSearchFields();
                        return;
                    }
                } else {
                    // a customer picked before the name field was emptied is not sent
                    customerId = "";
                    customerNameQuery = "";
                    bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                    bookingOverlay.setVisibility(View.INVISIBLE);
                    estimateGroups = new ArrayList<>();
                    estimateAdapter = new EstimateListAdapter(getActivity(), estimateGroups);
                    expandableList.setAdapter(estimateAdapter);

                }

                // Passes customerNameQuery rather than the field text, so only the name part of
                // the picked entry is sent. The last argument marks the call as coming from the
                // submit button.
                searchEstimates(customerNameQuery, phoneField.getText().toString(), quoteNoField.getText().toString(),
                        vehicleNumField.getText().toString(), customerId, "true");
                // Clearing right after the request is sent is possible because every value has
                // already been read into the call.
                clearSearchFields();
            }
        };
    }

    /**
     * Only opens the overlay; the search itself starts from the overlay's submit button.
     */
    private void setupSearchListener() {
        searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookingOverlay.setVisibility(View.VISIBLE);
                bookingOverlay.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both listeners are built before they are assigned to the buttons below. Swapping that
        // order would assign null and leave the buttons inert.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.new_estimate_search, container, false);
        expandableList = view.findViewById(R.id.lvExp);
        bookingOverlay = view.findViewById(R.id.openBooking_overlayout);
        transparentBackground = view.findViewById(R.id.ll_transparent_background);
        Button submitButton = view.findViewById(R.id.imgbtnVerLayoutSearch);
        Button openSearchButton = view.findViewById(R.id.btn_search);
        customerNameField = view.findViewById(R.id.act_custmName);
        customerNameField.addTextChangedListener(new EditTextWatcher(customerNameField));
        phoneField = view.findViewById(R.id.act_phNo);
        noDataText = view.findViewById(R.id.no_data_found);
        vehicleNumField = view.findViewById(R.id.act_vehicle_num);
        quoteNoField = view.findViewById(R.id.act_status);
        matchingResultsLabel = view.findViewById(R.id.tv_matchingResults);
        filteredByLabel = view.findViewById(R.id.tv_filteredby);
        matchingResultsValue = view.findViewById(R.id.tv_matchingResults_value);
        customerNameLabel = view.findViewById(R.id.tv_custName);
        setupSearchListener();
        setupFilterListener();
        openSearchButton.setOnClickListener(searchClickListener);
        submitButton.setOnClickListener(filterClickListener);
        createOverlayCloseListener();
        // the estimates tab's results, loaded before this tab was first shown, give its suggestions
        Fragment estimatesTab = getFragmentManager().findFragmentByTag(SearchEstimatesFragment.class.getSimpleName());
        if (estimatesTab instanceof SearchEstimatesFragment) {
            populateSuggestions(((SearchEstimatesFragment) estimatesTab).estimates);
        }
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 1 open, expanding group 3 collapses group 1 and records 3.
                // Re-expanding the same group collapses nothing.
                if (expandedGroupIndex != -1 && groupPosition != expandedGroupIndex) {
                    expandableList.collapseGroup(expandedGroupIndex);
                }
                expandedGroupIndex = groupPosition;
                // Sets the adapter's group flag for the expand indicator, and notifyDataSetChanged
                // redraws the rows with it.
                estimateAdapter.getGroups().get(groupPosition).setExpandIndecator(true);
                estimateAdapter.notifyDataSetChanged();
            }
        });

        customerNameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dropdown entries have the form name(id). For "Name(1001)" the full string is
                // kept for the submit check and "Name" becomes the query.
                selectedSuggestion = parent.getItemAtPosition(position).toString();
                // This throws if the picked entry has no '(', since indexOf then returns -1.
                // Entries built in populateSuggestions always contain one.
                customerNameQuery = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('('));
                // Replaces the shown text with the bare name, so the field no longer matches the
                // suggestion string; the submit check therefore uses selectedSuggestion.
                customerNameField.setText(customerNameQuery);
            }
        });

        return view;
    }

    @Override
    public void onError(String message, int code) {
    }

    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {
        // Closes the shared progress dialog from AppUtils if one is showing, whatever the result.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // A null result changes nothing on screen and leaves the previous results in place.
        if (result != null) {
            // The callback delivers an untyped Object, which is cast unchecked to a list of
            // estimates for this request type.
            estimates = (ArrayList<Estimate>) result;
            if (estimates.size() > 0) {
                expandableList.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                // The first row of the result fills MainActivity's static selection fields. They
                // are set even when the search returns many rows.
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
                estimateGroups = buildEstimateGroups();
                estimateAdapter = new EstimateListAdapter(getActivity(), estimateGroups);
                expandableList.setAdapter(estimateAdapter);
                // The count shown is the number of rows returned, for example "3" for three
                // estimates.
                matchingResultsValue.setText("" + estimates.size());
                customerNameLabel.setText(filterSummary);
                // Adds the new rows to the suggestion lists, which already hold entries from
                // earlier searches.
                populateSuggestions(estimates);
                // Passes name and customer-code getters so the helper can build customer
                // suggestions from these rows.
                AutoCompleteHelper.setCustomerSuggestions(getActivity(), customerNameField, customerNameSuggestions, estimates, row -> row.getName1(), row -> row.getKunnr());

            } else {
                // An empty list still shows the filter summary with a count of 0, and swaps the
                // list for the no-data text.
                matchingResultsValue.setText("0");
                customerNameLabel.setText(filterSummary);
                expandableList.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the lists only when the first row's search-LOV flag is non-empty and equals "false",
     * ignoring case. Any other value, or an empty or null list, leaves them unchanged.
     */
    public void populateSuggestions(ArrayList<Estimate> estimates) {

        if (estimates != null && estimates.size() > 0 && !estimates.get(0).getIsSearchLovRequired().isEmpty() && estimates.get(0).getIsSearchLovRequired().equalsIgnoreCase("false")) {
            for (Estimate estimate : estimates) {
                quoteSuggestions.add(estimate.getQutno());
                vehicleSuggestions.add(estimate.getVhreg());
                // Builds the same name(id) format that onItemClick and the submit listener parse.
                customerNameSuggestions.add(estimate.getName1() + "(" + estimate.getKunnr() +")");
                phoneSuggestions.add(estimate.getMobno());
            }
            // Get unique names
            Set<String> uniqueNames = new HashSet<>(this.customerNameSuggestions);
            this.customerNameSuggestions.clear();
            this.customerNameSuggestions.addAll(uniqueNames);
            AutoCompleteHelper.setSuggestions(getActivity(), customerNameField, customerNameSuggestions);

            // Get unique phone numbers
            Set<String> uniquePhoneNumbers = new HashSet<>(this.phoneSuggestions);
            this.phoneSuggestions.clear();
            this.phoneSuggestions.addAll(uniquePhoneNumbers);
            AutoCompleteHelper.setSuggestions(getActivity(), phoneField, phoneSuggestions);


            // Get unique vehicle numbers
            Set<String> uniqueVehicleNumbers = new HashSet<>(this.vehicleSuggestions);
            this.vehicleSuggestions.clear();
            this.vehicleSuggestions.addAll(uniqueVehicleNumbers);
            AutoCompleteHelper.setSuggestions(getActivity(), vehicleNumField, vehicleSuggestions);

            // Get unique quote numbers
            Set<String> uniqueQuotes = new HashSet<>(this.quoteSuggestions);
            this.quoteSuggestions.clear();
            this.quoteSuggestions.addAll(uniqueQuotes);
            AutoCompleteHelper.setSuggestions(getActivity(), quoteNoField, quoteSuggestions);

        }
    }


    /**
     * Makes one group per estimate, in response order. The parent holds the collapsed-row fields
     * and the child holds the detail fields shown when the group is expanded.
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
            // The same value, from getDbmno, feeds both the child's vbeln and the parent's order
            // number below.
            child.setVbeln(estimates.get(i).getDbmno());
            child.setServiceCOntactName(estimates.get(i).getServiceCOntactName());
            child.setServiceCOntactNum(estimates.get(i).getServiceContactNum());
            child.setReportingDate(estimates.get(i).getRepdt());
            child.setReportingTime(estimates.get(i).getReptm());
            child.setKilometers(estimates.get(i).getKmetr());
            parent.setName(estimates.get(i).getName1());
            parent.setPhoneNo(estimates.get(i).getMobno());
            parent.setVehicleRegNo(estimates.get(i).getVhreg());
            parent.setEstimatevalue(estimates.get(i).getEstim());
            parent.setBookingStatus(estimates.get(i).getStats());
            parent.setOrderNumber(estimates.get(i).getDbmno());
            group.setEstimateParent(parent);
            group.setInwardedVechicleChild(child);
            // Keeps the whole Estimate on the group so that the adapter can reach any field that
            // is not copied into the parent or child.
            group.setEstimate(estimates.get(i));
            groups.add(group);
        }//fill groups
        return groups;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden is false, the screen is reset to empty results and hidden labels, with the
        // search overlay shown.
        if (!hidden) {
            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            ((MainActivity) getActivity()).searchIcon.setVisibility(View.VISIBLE);
            // The drawer is locked closed while this screen is shown, so only the back-style
            // indicator set above is available.
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Sets the backdrop listener again; setOnClickListener replaces the earlier one, so
            // taps are not handled twice.
            createOverlayCloseListener();
            estimateGroups = new ArrayList<>();
            estimateAdapter = new EstimateListAdapter(getActivity(), estimateGroups);
            expandableList.setAdapter(estimateAdapter);
            clearSearchFields();
            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByLabel.setVisibility(View.GONE);
            customerNameLabel.setVisibility(View.GONE);
            // The overlay is shown without the slide-in animation, unlike the search button's
            // listener.
            bookingOverlay.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Attached to the customer name field in onCreateView; its three callbacks take no action, so
     * typing alone changes no fragment state.
     */
    private class EditTextWatcher implements TextWatcher {
        private EditText editText;

        public EditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {

        }
    }

}
