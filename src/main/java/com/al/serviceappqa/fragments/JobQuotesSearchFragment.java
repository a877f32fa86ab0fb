/*
 * Runs a job-quote search screen: a slide-in overlay collects customer name, phone, vehicle
 * registration and chassis inputs, the submit button sends them through an asynchronous
 * ServiceCallTask, and onResponse turns the returned JobQuotes into groups for an expandable list.
 * The fields jobQuotes, groups and adapter are shared state: each response replaces jobQuotes,
 * buildGroupsFromQuotes rebuilds groups from it, and applyStatusFilter rebuilds the adapter from
 * groups whenever a status checkbox changes. Dropdown suggestions come first from the job quotes
 * tab's loaded results and later from responses. Showing the fragment again clears inputs, filters
 * and results and reopens the overlay.
 */
package com.al.serviceappqa.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.al.serviceappqa.adapter.InwardedVehicleExpandableAdapter;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.InwardedVechicle_Parent;
import com.al.serviceappqa.models.JobQuotes;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.RequestTypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobQuotesSearchFragment extends Fragment implements ResultCallback, ExpandableListView.OnGroupClickListener {
    private View.OnClickListener searchClickListener;
    private View.OnClickListener resetClickListener;
    private ArrayList<InwardedVechicleGroup> groups = new ArrayList<>();
    private ExpandableListView expandableList;
    private InwardedVehicleExpandableAdapter adapter;
    private Button submitButton, openSearchButton;
    private LinearLayout overlayLayout;
    /**
     * Index of the one group left expanded, or -1 when none has been expanded yet; the expand
     * listener uses it to collapse the previous group.
     */
    private int expandedGroupIndex = -1;
    private TextView matchingResultsValue, matchingResultsLabel, custNameView, filteredByView;
    /**
     * Kept after the inputs are cleared, so onResponse can show which fields were used.
     */
    private String searchFilterText;
    private TextView noDataView;
    /**
     * Latest search results; starts empty, so the first buildGroupsFromQuotes call in onCreateView
     * yields an empty list until a response arrives.
     */
    private ArrayList<JobQuotes> jobQuotes = new ArrayList<>();
    private AutoCompleteTextView custNameInput, phoneInput, vehicleNumberInput, chassisInput;
    /**
     * selectedCustomerText holds the whole dropdown entry such as "ABC(100234)" and
     * selectedCustName only the part before the bracket; both stay empty unless an item is picked
     * from the customer dropdown.
     */
    private String selectedCustName = "", selectedCustomerText = "";
    private CheckBox convertedCheckBox, expiredCheckBox, openCheckBox;
    /**
     * Booking statuses of the ticked boxes, in the order they were ticked; applyStatusFilter reads
     * this order.
     */
    private ArrayList<String> statusFilters = new ArrayList<>();
    // Suggestions
    private ArrayList<String> custNameSuggestions = new ArrayList<>();
    private ArrayList<String> phoneSuggestions = new ArrayList<>();
    private ArrayList<String> vehicleNumberSuggestions = new ArrayList<>();
    private ArrayList<String> statusSuggestions = new ArrayList<>();
    private ArrayList<String> chassisSuggestions = new ArrayList<>();

    /**
     * Arguments go to the task in this fixed order, which the JOB_QUOTE_SERACH request handling
     * reads positionally; results come back through onResponse on this fragment. The thread pool
     * executor lets the task run beside other AsyncTasks instead of queueing behind them.
     */
    private void searchJobQuotes(String custName, String phoneNo, String status, String vehicleRegNo, String kunnr, String acceptLovRequired, String chassisNo) {
        new ServiceCallTask(RequestTypes.RequestType.JOB_QUOTE_SERACH, JobQuotesSearchFragment.this, getActivity())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, custName, phoneNo, status, vehicleRegNo, kunnr, acceptLovRequired, chassisNo);
    }

    private void bindViews(View view) {
        noDataView = view.findViewById(R.id.no_data_found);
        overlayLayout = view.findViewById(R.id.openBooking_overlayout);
        submitButton = view.findViewById(R.id.imgbtnVerLayoutSearch);
        openSearchButton = view.findViewById(R.id.btn_search);
        matchingResultsValue = view.findViewById(R.id.tv_matchingResults_value);
        custNameView = view.findViewById(R.id.tv_custName);
        custNameInput = view.findViewById(R.id.act_custName);
        // The watcher only acts on the view whose id is act_phoneNo, so on the name and chassis
        // fields it changes nothing.
        custNameInput.addTextChangedListener(new PhoneLengthWatcher(custNameInput));
        phoneInput = view.findViewById(R.id.act_phoneNo);
        phoneInput.addTextChangedListener(new PhoneLengthWatcher(phoneInput));
        chassisInput = view.findViewById(R.id.act_chasis);
        chassisInput.addTextChangedListener(new PhoneLengthWatcher(chassisInput));
        vehicleNumberInput = view.findViewById(R.id.act_vehicle_number);
        matchingResultsLabel = view.findViewById(R.id.tv_matchingResults);
        filteredByView = view.findViewById(R.id.tv_filteredby);
        convertedCheckBox = view.findViewById(R.id.checkbox_converted);
        expiredCheckBox = view.findViewById(R.id.checkbox_expired);
        openCheckBox = view.findViewById(R.id.checkbox_open);
        // Each box adds or removes its status and then refilters at once, so the list always
        // reflects the current set of ticked boxes.
        convertedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (convertedCheckBox.isChecked())
                    statusFilters.add("Converted");
                else
                    statusFilters.remove("Converted");
                applyStatusFilter();
            }
        });
        expiredCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expiredCheckBox.isChecked())
                    statusFilters.add("Expired");
                else
                    statusFilters.remove("Expired");
                applyStatusFilter();
            }
        });
        openCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openCheckBox.isChecked())
                    statusFilters.add("Open");
                else
                    statusFilters.remove("Open");
                applyStatusFilter();
            }
        });

        // Picking an entry keeps the full text for the key lookup in the search click and puts
        // only the name back in the field; for "ABC(100234)" selectedCustName becomes "ABC".
        custNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCustomerText = parent.getItemAtPosition(position).toString();
                selectedCustName = parent.getItemAtPosition(position).toString()
                        .substring(0, parent.getItemAtPosition(position).toString().indexOf('('));
                custNameInput.setText(selectedCustName);
            }
        });

    }


    // setChecked fires no click listener, so the statuses of the unticked boxes are dropped here
    private void resetCheckBoxes() {
        convertedCheckBox.setChecked(false);
        expiredCheckBox.setChecked(false);
        openCheckBox.setChecked(false);
        statusFilters.clear();
    }

    private void clearSearchInputs() {
        custNameInput.setText("");
        phoneInput.setText("");
        vehicleNumberInput.setText("");
        chassisInput.setText("");
        selectedCustName = "";
        selectedCustomerText = "";

    }

    private void resetSearchInputs() {
        custNameInput.setText("");
        phoneInput.setText("");
        vehicleNumberInput.setText("");
        chassisInput.setText("");
        selectedCustName = "";
        selectedCustomerText = "";

    }


    /**
     * Builds a filtered copy of groups and swaps in a new adapter. Statuses are the outer loop, so
     * with filters [Open, Expired] all open groups come first, then all expired ones, each in list
     * order. With no filters the full groups list is shown; with filters but no groups the method
     * returns and the list is left as it is.
     */
    private void applyStatusFilter() {
        ArrayList<InwardedVechicleGroup> filteredgroups = new ArrayList<>();
        if (groups != null && groups.size() > 0 && statusFilters.size() > 0) {
            for (int i = 0; i < statusFilters.size(); i++) {
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).getInwardedVechicle_Parent().getBookingStatus().equalsIgnoreCase(statusFilters.get(i))) {
                        filteredgroups.add(groups.get(j));
                    }
                }
            }
            adapter = new InwardedVehicleExpandableAdapter(getActivity(), filteredgroups);
        } else {
            if (statusFilters.size() == 0)
                adapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
            else
                return;
        }
        expandableList.setAdapter(adapter);

    }


    private void createSlideOutListener() {
        // Tapping the transparent area beside the overlay closes it without searching. groups is
        // rebuilt from the last results so later status filtering works on them, but the adapter
        // on screen is not replaced here.
        View.OnClickListener overlayCloseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the slide out animation
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                overlayLayout.setVisibility(LinearLayout.INVISIBLE);
                clearSearchInputs();
                groups = buildGroupsFromQuotes();

            }
        };
        overlayLayout.findViewById(R.id.ll_transparent_background).setOnClickListener(overlayCloseListener);
    }

    private void setupSearchClick() {
        searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the "filtered by" label from the non-empty fields in a fixed order; with
                // phone and chassis filled it reads "Phone No. , Chasis No".
                searchFilterText = "";

                if (custNameInput.getText().toString().length() > 0) {
                    searchFilterText = "Customer Name";
                }
                if (phoneInput.getText().toString().length() > 0) {
                    searchFilterText = (!TextUtils.isEmpty(searchFilterText)) ? searchFilterText + " , Phone No." : "Phone No.";
                }
                if (vehicleNumberInput.getText().toString().length() > 0) {
                    searchFilterText = (!TextUtils.isEmpty(searchFilterText)) ? searchFilterText + " , Vehicle Regn No" : "Vehicle Regn No";
                }
                if (chassisInput.getText().toString().length() > 0) {
                    searchFilterText = (!TextUtils.isEmpty(searchFilterText)) ? searchFilterText + " , Chasis No" : "Chasis No";
                }
                matchingResultsValue.setVisibility(View.VISIBLE);
                matchingResultsLabel.setVisibility(View.VISIBLE);
                filteredByView.setVisibility(View.VISIBLE);
                custNameView.setVisibility(View.VISIBLE);
                String kunnr = "";
                // Takes the text inside the last bracket pair of the picked entry as the customer
                // key: "ABC(100234)" gives "100234". With no pick the key stays empty.
                Matcher m = Pattern.compile("\\(([^)]+)\\)").matcher(selectedCustomerText);
                while (m.find()) {
                    kunnr = m.group(1);
                }
                if (!TextUtils.isEmpty(custNameInput.getText().toString())) {
                    // A typed name counts only if it came from the dropdown: the picked entry must
                    // still be one of the suggestions. A name typed by hand leaves
                    // selectedCustomerText empty, so the search is refused, the result labels are
                    // hidden and all inputs and boxes are cleared before returning.
                    if (custNameSuggestions != null && custNameSuggestions.contains(selectedCustomerText)) {
                        overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                        overlayLayout.setVisibility(LinearLayout.INVISIBLE);
                        groups = new ArrayList<>();
                        adapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);

                    } else {
                        Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
                        matchingResultsValue.setVisibility(View.GONE);
                        matchingResultsLabel.setVisibility(View.GONE);
                        filteredByView.setVisibility(View.GONE);
                        custNameView.setVisibility(View.GONE);
                        clearSearchInputs();
                        resetCheckBoxes();
                        return;
                    }
                } else {
                    overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                    overlayLayout.setVisibility(LinearLayout.INVISIBLE);
                    // With no name the search goes ahead on the other fields; the list is emptied
                    // so old results do not stay visible while the request runs.
                    groups = new ArrayList<>();
                    adapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
                }
                expandableList.setAdapter(adapter);
                // The customer name sent is the one taken from the dropdown pick, not the typed
                // text. The status is always empty, and only the chassis number is trimmed.
                searchJobQuotes(selectedCustName, phoneInput.getText().toString(), "",
                        vehicleNumberInput.getText().toString(), kunnr, "true", chassisInput.getText().toString().trim());
                // Inputs and boxes are cleared as soon as the request starts. searchFilterText
                // keeps the label so onResponse can still show it.
                clearSearchInputs();
                resetCheckBoxes();

            }
        };
    }

    private void setupNewSearchClick() {
        resetClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the overlay for a new search; groups is emptied, but the adapter on
                // screen keeps showing the previous results until the next response.
                groups = new ArrayList<>();
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
                resetSearchInputs();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.new_jq_jobquotes_search, container, false);

        expandableList = view.findViewById(R.id.lvExp);

        bindViews(view);
        // the job quotes tab's results, loaded before this tab was first shown, give its suggestions
        Fragment quotesTab = getFragmentManager().findFragmentByTag(JobQuotesFragment.class.getSimpleName());
        if (quotesTab instanceof JobQuotesFragment) {
            populateSuggestions(((JobQuotesFragment) quotesTab).jobQuotes);
        }
        setupNewSearchClick();
        setupSearchClick();
        // The button bound as openSearchButton reopens the search overlay, and submitButton runs
        // the search.
        openSearchButton.setOnClickListener(resetClickListener);
        // Both listeners are created by the two setup calls just above, so those calls must run
        // before the buttons are wired.
        submitButton.setOnClickListener(searchClickListener);

        // preparing list data
        groups = buildGroupsFromQuotes();


        adapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);

        // setting list adapter
        expandableList.setAdapter(adapter);

        createSlideOutListener();


        expandableList.setGroupIndicator(null);
        // Group clicks go to onGroupClick, which consumes them.
        expandableList.setOnGroupClickListener(JobQuotesSearchFragment.this);
        // setting on group expand listener
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the previously expanded group so only one is open at a time: expanding
                // group 2 and then group 5 collapses group 2.
                if (expandedGroupIndex != -1 && groupPosition != expandedGroupIndex) {
                    expandableList.collapseGroup(expandedGroupIndex);
                }
                expandedGroupIndex = groupPosition;
                // To change arrow icon of current expanded group
                adapter.getGroups().get(groupPosition).setExpandIndecator(true);
                adapter.notifyDataSetChanged();

            }
        });


        return view;
    }

    @Override
    public void onError(final String message, final int code) {

    }

    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {
        // The progress dialog is a static shared through AppUtils, dismissed here only if it is
        // present and still showing.
        Dialog progressDialog = AppUtils.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }

        // The task's result is taken to be a list of JobQuotes for this request; a null or empty
        // result shows the no-data view and a count of 0.
        jobQuotes = (ArrayList<JobQuotes>) result;

        if (jobQuotes != null && jobQuotes.size() > 0) {
            noDataView.setVisibility(View.GONE);
            expandableList.setVisibility(View.VISIBLE);
            groups = buildGroupsFromQuotes();
            adapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
            expandableList.setAdapter(adapter);
            // searchFilterText still holds the label built when the search was sent, even though
            // the inputs were cleared then.
            matchingResultsValue.setText("" + jobQuotes.size());
            custNameView.setText(searchFilterText);
            // New results also feed the dropdowns, so later searches can pick from names seen in
            // earlier responses.
            populateSuggestions(jobQuotes);
            // Passes getters for the customer name and key so the helper can pair each suggestion
            // with its customer.
            AutoCompleteHelper.setCustomerSuggestions(getActivity(), custNameInput, custNameSuggestions, jobQuotes, row -> row.getName1(), row -> row.getKunnr());
        } else {
            matchingResultsValue.setText("0");
            custNameView.setText(searchFilterText);
            noDataView.setVisibility(View.VISIBLE);
            expandableList.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each quote, in order, to one group: the parent holds the fields shown in the group
     * header (name, registration, status, driver, service contact, GST numbers) and the child
     * holds the detail fields. The loop condition checks jobQuotes for null on each pass, so a
     * null list yields an empty result.
     */
    private ArrayList<InwardedVechicleGroup> buildGroupsFromQuotes() {
        ArrayList<InwardedVechicleGroup> groups = new ArrayList<InwardedVechicleGroup>();
        for (int i = 0; jobQuotes != null && i < jobQuotes.size(); i++) {
            InwardedVechicleGroup group = new InwardedVechicleGroup();
            InwardedVechicle_Parent parent = new InwardedVechicle_Parent();
            InwardedVechicleChild child = new InwardedVechicleChild();
            child.setPhoneNo(jobQuotes.get(i).getMobno());
            child.setModel(jobQuotes.get(i).getModel());
            child.setVpart(jobQuotes.get(i).getVpart());
            child.setEngineNo(jobQuotes.get(i).getEngno());
            child.setCustomerCode(jobQuotes.get(i).getKunnr());
            child.setChassisNo(jobQuotes.get(i).getChsno());
            child.setAddress(jobQuotes.get(i).getAddrs());
            child.setReportingDate(jobQuotes.get(i).getRepdt());
            child.setReportingTime(jobQuotes.get(i).getReptm());
            child.setKilometers(jobQuotes.get(i).getKmetr());
            child.setZhour(jobQuotes.get(i).getZhour());
            parent.setName(jobQuotes.get(i).getName1());
            parent.setRegno(jobQuotes.get(i).getVhreg());
            child.setStreet(jobQuotes.get(i).getStreet());
            child.setCity(jobQuotes.get(i).getCity());
            child.setDistrict(jobQuotes.get(i).getDistrict());
            child.setRegion(jobQuotes.get(i).getRegion());
            child.setCountry(jobQuotes.get(i).getCountry());
            child.setPstlz(jobQuotes.get(i).getPstlz());
            child.setAppdt(jobQuotes.get(i).getAppdt());
            child.setApptm(jobQuotes.get(i).getApptm());
            child.setDlrcd(jobQuotes.get(i).getDlrcd());
            child.setDlrnm(jobQuotes.get(i).getDlrnm());
            child.setSaorg(jobQuotes.get(i).getSaorg());
            child.setVbeln(jobQuotes.get(i).getDbmno());
            child.setQutNo(jobQuotes.get(i).getQutno());
            // These child fields and the parent's warranty are always set to empty strings, as the
            // quotes have no such data.
            child.setVkgrp("");
            child.setVkbur("");

            child.setAwtyp(jobQuotes.get(i).getAwtyp());


            parent.setDriver(jobQuotes.get(i).getDrvnm());
            parent.setDriver_phone_no(jobQuotes.get(i).getDrvph());
            parent.setRegno(jobQuotes.get(i).getVhreg());
            parent.setBookingStatus(jobQuotes.get(i).getStats());
            parent.setServiceName(jobQuotes.get(i).getSernm());
            parent.setServicePhNum(jobQuotes.get(i).getSerph());
            parent.setChdate(jobQuotes.get(i).getChdate());
            parent.setChtime(jobQuotes.get(i).getChtime());
            parent.setGstnNum(jobQuotes.get(i).getGstno());
            parent.setSapGstn(jobQuotes.get(i).getSapgstn());
            parent.setWarranty("");
            group.setInwardedVechicle_Parent(parent);
            group.setInwardedVechicleChild(child);
            groups.add(group);
        }
        return groups;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView the click is handled, so a tap on a group header
        // does not toggle it through the list's default handling.
        return true;
    }

    public void populateSuggestions(ArrayList<JobQuotes> results) {
        if (results != null && results.size() > 0) {
            // Suggestions are built only when the first result's flag reads "false", ignoring
            // case; an empty flag or any other value leaves all dropdowns unchanged. The flag of
            // the first entry stands for the whole list.
            if (!results.get(0).getIsSearchLovRequired().isEmpty())
                if (results.get(0).getIsSearchLovRequired().equalsIgnoreCase("false")) {
                    for (JobQuotes quote : results) {
                        // Entries use the "name(key)" form that the dropdown pick and the bracket
                        // parse in the search click both rely on.
                        custNameSuggestions.add(quote.getName1() + "(" + quote.getKunnr() + ")");
                        phoneSuggestions.add(quote.getMobno());
                        vehicleNumberSuggestions.add(quote.getVhreg());
                        statusSuggestions.add(quote.getStats());
                        chassisSuggestions.add(quote.getChsno());
                    }
                    // The lists are appended to on each call and then deduplicated through a
                    // HashSet, so repeated calls do not add duplicates, but the order of the
                    // suggestions is not kept.
                    HashSet<String> uniqueNames = new HashSet<>(custNameSuggestions);
                    custNameSuggestions.clear();
                    custNameSuggestions.addAll(uniqueNames);
                    AutoCompleteHelper.setSuggestions(getActivity(), custNameInput, custNameSuggestions);
                    HashSet<String> uniqueChassisNumbers = new HashSet<>(chassisSuggestions);
                    chassisSuggestions.clear();
                    chassisSuggestions.addAll(uniqueChassisNumbers);
                    AutoCompleteHelper.setSuggestions(getActivity(), chassisInput, chassisSuggestions);
                    HashSet<String> uniquePhones = new HashSet<>(phoneSuggestions);
                    phoneSuggestions.clear();
                    phoneSuggestions.addAll(uniquePhones);
                    AutoCompleteHelper.setSuggestions(getActivity(), phoneInput, phoneSuggestions);
                    HashSet<String> uniqueVehicleNumbers = new HashSet<>(vehicleNumberSuggestions);
                    vehicleNumberSuggestions.clear();
                    vehicleNumberSuggestions.addAll(uniqueVehicleNumbers);
                    AutoCompleteHelper.setSuggestions(getActivity(), vehicleNumberInput, vehicleNumberSuggestions);
                }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // On each reshow the toolbar gets a back arrow and the search icon, the side drawer is
        // locked shut, and every piece of search state is reset so the screen opens on a fresh
        // overlay. The casts need the host activity to be MainActivity.
        if (!hidden) {

            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            ((MainActivity) getActivity()).searchIcon.setVisibility(View.VISIBLE);
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            // A fresh list rather than clear(), and resetCheckBoxes below then empties it as well.
            statusFilters = new ArrayList<>();
            groups = new ArrayList<>();
            adapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
            expandableList.setAdapter(adapter);
            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByView.setVisibility(View.GONE);
            custNameView.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.VISIBLE);
            clearSearchInputs();
            resetCheckBoxes();
        }
    }


    /** Limits the phone number input to 11 digits when it starts with 0, else to 10. */
    private class PhoneLengthWatcher implements TextWatcher {
        private EditText editText;

        public PhoneLengthWatcher(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs only when the field holds exactly one character, so the limit is chosen from
            // the first digit and kept while more digits are typed; deleting back to one character
            // chooses again. The new array replaces any filters the field already had.
            if (editText.getId() == R.id.act_phoneNo && editText.getText().toString().length() == 1) {

                InputFilter[] filterArray = new InputFilter[1];
                if (editText.getText().toString().equals("0")) {

                    filterArray[0] = new InputFilter.LengthFilter(11);
                } else {

                    filterArray[0] = new InputFilter.LengthFilter(10);

                }

                editText.setFilters(filterArray);
            }
        }
    }


}
