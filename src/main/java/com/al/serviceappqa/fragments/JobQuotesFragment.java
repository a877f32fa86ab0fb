/*
 * Shows job quotes from a search service in an expandable list, with a slide-in search overlay and
 * three status checkboxes that filter the loaded rows on the device. Each search goes through
 * startRenraVexSearch with this fragment as callback. onResponse stores the rows in jobQuotes,
 * buildGroupsFromQuotes turns each one into a parent/child group in vehicleGroups, and a fresh
 * adapter is set on quotesList. The checkboxes maintain activeStatusFilters, which
 * applyStatusFilter uses to build a filtered adapter over vehicleGroups. Opening the overlay
 * empties vehicleGroups, so each way of closing it rebuilds the list from jobQuotes. Becoming
 * visible again resets everything and fetches with empty criteria.
 */
package com.al.serviceappqa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.adapter.InwardedVehicleExpandableAdapter;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.InwardedVechicle_Parent;
import com.al.serviceappqa.models.JobQuotes;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.RequestTypes.RequestType;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobQuotesFragment extends Fragment implements ResultCallback, ExpandableListView.OnGroupClickListener {
    private InwardedVehicleExpandableAdapter quotesAdapter;
    private ExpandableListView quotesList;
    /**
     * Unfiltered rows that applyStatusFilter reads. It is rebuilt from jobQuotes, and it is
     * emptied while the overlay is open or a search is pending.
     */
    private ArrayList<InwardedVechicleGroup> vehicleGroups = new ArrayList<InwardedVechicleGroup>();
    /**
     * Position of the one expanded group, or -1 when none is open.
     */
    private int expandedGroup = -1;
    private LinearLayout overlayLayout;
    private TextView noDataView;
    private View.OnClickListener showSearchOverlayListener,submitSearchListener,
            overlayDismissListener;
    private Button openSearchButton,submitButton;
    private TextView matchingResultsValue,matchingResultsLabel,filteredByLabel,custNameLabel;
    /**
     * Rows of the last search response, read by buildGroupsFromQuotes. It can become null if a
     * response carries null.
     */
    ArrayList<JobQuotes> jobQuotes=new ArrayList<JobQuotes>();
    private AutoCompleteTextView custNameInput,phoneNoInput,statusInput,vehicleNumberInput,chasisInput ;
    /**
     * The text before '(' of the picked suggestion, sent as the name criterion. selectedItem keeps
     * the whole suggestion, from which submit extracts the code.
     */
    private String customerName="";
    private String selectedItem = "";
    private CheckBox convertedCheckBox, expiredCheckBox, openCheckBox;
    /**
     * Statuses of the ticked boxes, in the order they were ticked. Filtered rows come out in this
     * order.
     */
    private ArrayList<String> activeStatusFilters=new ArrayList<String>();
    /**
     * Stays null until the first submit. onResponse shows it, after the inputs it describes have
     * been cleared.
     */
    private String filterDescription;
    /**
     * Only handed to AutoCompleteHelper in onResponse. Submit accepts a typed customer only when
     * selectedItem is an entry here.
     */
    private ArrayList<String> customerNameList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.jq_jobquotes_listview_search, container,false);
        quotesList=view.findViewById(R.id.lvExp);
        bindViews(view);

        // Both listeners are created here first, because attaching them before this would pass
        // null to setOnClickListener.
        setShowSearchOverlayListener();
        setSubmitListener();
        openSearchButton.setOnClickListener(showSearchOverlayListener);
        submitButton.setOnClickListener(submitSearchListener);

        // On first creation jobQuotes is empty, so the list starts empty and its rows arrive
        // through onResponse.
        vehicleGroups = buildGroupsFromQuotes();
        quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(),vehicleGroups);
        quotesList.setAdapter(quotesAdapter);

        LinearLayout transparent = view.findViewById(R.id.ll_transparent_background);
        // Created first for the same reason: the field is null until this call.
        setOverlayDismissListener();
        transparent.setOnClickListener(overlayDismissListener);

        // The default arrow is removed; onGroupExpand sets the group's own expand flag instead.
        quotesList.setGroupIndicator(null);
        quotesList.setOnGroupClickListener(this);
        quotesList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open. For example, expanding 2 and then 5 collapses 2
                // and records 5.
                if (expandedGroup!=-1 && groupPosition!=expandedGroup){
                    quotesList.collapseGroup(expandedGroup);
                }
                expandedGroup =groupPosition;
                // This indexes the adapter's own list, which after status filtering is not
                // vehicleGroups, so the position refers to the visible rows.
                quotesAdapter.getGroups().get(groupPosition).setExpandIndecator(true);
                quotesAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    //starting the asynctask
    private void startRenraVexSearch(String name, String phone, String status, String vehicleNo, String customerNo,String flag,String chassisNo) {
        Log.e("Quote Submission - JObQuotes", "Service Started");
        // Uses the thread pool executor so this task does not wait behind other AsyncTasks on the
        // default serial executor. The arguments go in the order name, phone, status, vehicle
        // number, customer code, flag, chassis. This fragment is passed as the callback that
        // onResponse serves.
        new ServiceCallTask(RequestType.JOB_QUOTE_SERACH, this,getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,name, phone, status, vehicleNo, customerNo,flag,chassisNo);
    }

    private void bindViews(View view) {
        noDataView = view.findViewById(R.id.no_data_found);
        overlayLayout = view.findViewById(R.id.openBooking_overlayout);
        submitButton = view.findViewById(R.id.imgbtnVerLayoutSearch);
        openSearchButton = view.findViewById(R.id.btn_search);
        matchingResultsValue = view.findViewById(R.id.tv_matchingResults_value);
        custNameLabel = view.findViewById(R.id.tv_custName);
        /*autocomplete text views*/
        custNameInput = view.findViewById(R.id.act_custName);
        // The same watcher class is attached to the name and chassis fields too, but it acts only
        // when the field is the phone field.
        custNameInput.addTextChangedListener(new PhoneInputWatcher(custNameInput));
        phoneNoInput = view.findViewById(R.id.act_phoneNo);
        phoneNoInput.addTextChangedListener(new PhoneInputWatcher(phoneNoInput));
        chasisInput=view.findViewById(R.id.act_chasis);
        chasisInput.addTextChangedListener(new PhoneInputWatcher(chasisInput));
        vehicleNumberInput = view.findViewById(R.id.act_vehicle_number);
        statusInput = view.findViewById(R.id.act_status);
        matchingResultsLabel = view.findViewById(R.id.tv_matchingResults);
        filteredByLabel = view.findViewById(R.id.tv_filteredby);

        /*checkbox*/
        convertedCheckBox = view.findViewById(R.id.checkbox_converted);
        expiredCheckBox = view.findViewById(R.id.checkbox_expired);
        openCheckBox = view.findViewById(R.id.checkbox_open);
        /*checkbox listeners to maintain states*/
        convertedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click listeners run only on user taps, so the list changes only when a box is
                // tapped, and unticking removes that status again.
                if(convertedCheckBox.isChecked())
                    activeStatusFilters.add("Converted");
                else
                    activeStatusFilters.remove("Converted");

                applyStatusFilter();
            }
        });
        expiredCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(expiredCheckBox.isChecked())
                    activeStatusFilters.add("Expired");
                else
                    activeStatusFilters.remove("Expired");

                applyStatusFilter();
            }
        });
        openCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(openCheckBox.isChecked())
                    activeStatusFilters.add("Open");
                else
                    activeStatusFilters.remove("Open");

                applyStatusFilter();
            }
        });

        custNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedItem = parent.getItemAtPosition(position).toString();
                // Takes the part before the first '(' without trimming. For example, "ABC (123)"
                // gives "ABC " with a trailing space, and selectedItem keeps "ABC (123)".
                // Suggestions are expected to contain '('.
                customerName = parent.getItemAtPosition(position).toString().substring(0,parent.getItemAtPosition(position).toString().indexOf('('));
                custNameInput.setText(customerName);

            }
        });
    }

    /**
     * setChecked does not fire the click listeners, so activeStatusFilters is emptied here too.
     */
    private void clearCheckBoxes() {
        convertedCheckBox.setChecked(false);
        expiredCheckBox.setChecked(false);
        openCheckBox.setChecked(false);
        activeStatusFilters.clear();
    }

    /**
     * Clearing selectedItem means a typed customer name is rejected on submit until a suggestion
     * is picked again.
     */
    private void resetSearchInputs() {
        custNameInput.setText("");
        phoneNoInput.setText("");
        vehicleNumberInput.setText("");
        statusInput.setText("");
        chasisInput.setText("");
        customerName="";
        selectedItem ="";
    }
    /**
     * Clears the same fields as resetSearchInputs; this one runs when the overlay opens.
     */
    private void clearSearchInputs() {
        custNameInput.setText("");
        phoneNoInput.setText("");
        vehicleNumberInput.setText("");
        statusInput.setText("");
        chasisInput.setText("");
        customerName="";
        selectedItem ="";
    }
    /**
     * Rebuilds the adapter from vehicleGroups whenever a box changes. A new adapter drops the
     * expanded state of the old one.
     */
    private void applyStatusFilter() {
        ArrayList<InwardedVechicleGroup> processedVechicleGroups = new ArrayList<InwardedVechicleGroup>();
        if (vehicleGroups!=null && vehicleGroups.size()>0 &&
                activeStatusFilters.size()>0) {
            // The outer loop runs over the filters, so rows are grouped by status in tick order.
            // For example, ticking Open and then Expired lists every Open row before every Expired
            // row. Each row matches at most one of the three distinct status strings.
            for (int k=0; k<activeStatusFilters.size(); k++){
                for (int i=0; i<vehicleGroups.size(); i++) {
                    if (vehicleGroups.get(i).getInwardedVechicle_Parent().getBookingStatus().equalsIgnoreCase(activeStatusFilters.get(k)))
                        processedVechicleGroups.add(vehicleGroups.get(i));
                }
            }

            quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(), processedVechicleGroups);
            quotesList.setAdapter(quotesAdapter);

        } else if (activeStatusFilters.size()==0) {
            quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(), vehicleGroups);
            quotesList.setAdapter(quotesAdapter);
        }
    }

    /**
     * Tapping the transparent area slides the overlay out and clears typed input; the list is left
     * unchanged, and the status boxes filter its rows again.
     */
    private void setOverlayDismissListener() {
        overlayDismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                overlayLayout.setVisibility(View.INVISIBLE);
                resetSearchInputs();
                // The overlay emptied vehicleGroups when it opened. Without this rebuild, later
                // checkbox filtering would run on an empty list.
                vehicleGroups = buildGroupsFromQuotes();
            }
        };
    }

    private void setSubmitListener() {
        submitSearchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the label shown with the result count, joined with " , ", e.g. phone and
                // chassis filled gives "Phone No. , Chasis No". It is read later in
                // onResponse, after the fields have been cleared.
                filterDescription = "";
                if (custNameInput.getText().toString().length()>0) {
                    filterDescription = "Customer Name";
                }
                if (phoneNoInput.getText().toString().length()>0) {
                    if(!TextUtils.isEmpty(filterDescription))
                        filterDescription =filterDescription + " , " + "Phone No.";
                    else
                        filterDescription = "Phone No.";
                }
                if (vehicleNumberInput.getText().toString().length()>0) {
                    if(!TextUtils.isEmpty(filterDescription))
                        filterDescription =filterDescription + " , " + "Vehicle Regn No";
                    else
                        filterDescription = "Vehicle Regn No";
                }
                if (statusInput.getText().toString().length()>0) {
                    if(!TextUtils.isEmpty(filterDescription))
                        filterDescription =filterDescription + " , " + "Status";
                    else
                        filterDescription = "Status";
                }
                if (chasisInput.getText().toString().length()>0) {
                    if(!TextUtils.isEmpty(filterDescription))
                        filterDescription =filterDescription + " , " + "Chasis No";
                    else
                        filterDescription = "Chasis No";
                }
                // The labels are shown first; the invalid-customer branch hides them again.
                matchingResultsValue.setVisibility(View.VISIBLE);
                matchingResultsLabel.setVisibility(View.VISIBLE);
                filteredByLabel.setVisibility(View.VISIBLE);
                custNameLabel.setVisibility(View.VISIBLE);

                // Keeps the text inside the last pair of parentheses. For example, "ABC (123)"
                // gives "123", and an empty selectedItem leaves the code as "".
                Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
                Matcher matched = pattern.matcher(selectedItem);
                String customerCode="";
                while (matched.find())
                {
                    customerCode = matched.group(1);
                }

                    // A typed customer name must come from a picked suggestion; the check is only
                    // skipped when the name field is empty.
                    if(!TextUtils.isEmpty(custNameInput.getText().toString())){
                        if (customerNameList != null && customerNameList.contains(selectedItem)) {
                            overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                            overlayLayout.setVisibility(View.INVISIBLE);
                            // The list is emptied before the request so old rows do not show while
                            // the search runs; onResponse fills it.
                            vehicleGroups = new ArrayList<InwardedVechicleGroup>();
                            quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(), vehicleGroups);
                            quotesList.setAdapter(quotesAdapter);

                            // customerName, not the raw field text, is sent, so the code in
                            // parentheses travels only as customerCode. Chassis is the only value
                            // that is trimmed.
                            startRenraVexSearch(customerName, phoneNoInput.getText().toString(), statusInput.getText().toString(), vehicleNumberInput.getText().toString(), customerCode, "true",chasisInput.getText().toString().trim());

                            // This must come after the call above, because the fields are read as
                            // arguments there.
                            resetSearchInputs();
                            clearCheckBoxes();
                        }else{
                            // The overlay stays open here so the user can choose again, but the
                            // inputs and boxes are still cleared.
                            Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
                            matchingResultsValue.setVisibility(View.GONE);
                            matchingResultsLabel.setVisibility(View.GONE);
                            filteredByLabel.setVisibility(View.GONE);
                            custNameLabel.setVisibility(View.GONE);

                            resetSearchInputs();
                            clearCheckBoxes();
                        }
                    }else{
                        // With no customer name, the search runs with the other fields and with
                        // whatever is in customerName and customerCode.
                        overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                        overlayLayout.setVisibility(View.INVISIBLE);

                        vehicleGroups = new ArrayList<InwardedVechicleGroup>();
                        quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(), vehicleGroups);
                        quotesList.setAdapter(quotesAdapter);

                        startRenraVexSearch(customerName, phoneNoInput.getText().toString(), statusInput.getText().toString(), vehicleNumberInput.getText().toString(), customerCode, "true",chasisInput.getText().toString().trim());

                        resetSearchInputs();
                        clearCheckBoxes();
                    }
                }
        };
    }

    private void setShowSearchOverlayListener() {
        showSearchOverlayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the data is emptied, not the adapter, so the old rows stay visible. While
                // the list is empty, ticking a box changes nothing, and unticking the last box
                // shows an empty list until the overlay closes.
                vehicleGroups = new ArrayList<InwardedVechicleGroup>();
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
                clearSearchInputs();
            }
        };
    }

    /**
     * Maps each JobQuotes entry to one group: the parent holds the header data (name,
     * registration, driver, status, service contact, GSTIN), and the child holds the details. A
     * null or empty jobQuotes yields an empty list.
     */
    private ArrayList<InwardedVechicleGroup> buildGroupsFromQuotes() {
        ArrayList<InwardedVechicleGroup> tempList = new ArrayList<>();
        int i;
        for (i=0; jobQuotes != null && i<jobQuotes.size(); i++) {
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
            child.setDocumentDate(jobQuotes.get(i).getDocumentdate());
            child.setSaldat(jobQuotes.get(i).getSaldt());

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
            // These two are always blank in the built rows; no JobQuotes field feeds them.
            child.setVkgrp("");
            child.setVkbur("");
            child.setAwtyp(jobQuotes.get(i).getAwtyp());
            child.setFleetCounterUnit(jobQuotes.get(i).getFleetCounterUnit());

            parent.setDriver(jobQuotes.get(i).getDrvnm());
            parent.setDriver_phone_no(jobQuotes.get(i).getDrvph());
            parent.setRegno(jobQuotes.get(i).getVhreg());
            // This status is the value that applyStatusFilter compares, ignoring case, against the
            // checkbox strings.
            parent.setBookingStatus(jobQuotes.get(i).getStats());
            parent.setServiceName(jobQuotes.get(i).getSernm());
            parent.setServicePhNum(jobQuotes.get(i).getSerph());
            parent.setChdate(jobQuotes.get(i).getChdate());
            parent.setChtime(jobQuotes.get(i).getChtime());
            parent.setGstnNum(jobQuotes.get(i).getGstno());
            parent.setSapGstn(jobQuotes.get(i).getSapgstn());

            group.setInwardedVechicle_Parent(parent);
            group.setInwardedVechicleChild(child);
            tempList.add(group);
        }
        return tempList;
    }

    @Override
    public void onResponse(Object result, RequestType requestType) {

        // Dismisses the shared progress dialog from AppUtils only when it is showing.
        if (AppUtils.progressDialog!=null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        Log.e("Quote Submission - JObQuotes","Service Ended");
        // Unchecked cast: the response is taken as a list of JobQuotes, and requestType is not
        // checked.
        jobQuotes = (ArrayList<JobQuotes>) result;
        if(jobQuotes != null && jobQuotes.size() > 0){
            noDataView.setVisibility(View.GONE);
            quotesList.setVisibility(View.VISIBLE);
            // A fresh adapter over all rows means no status filter is applied to a new result;
            // submit already unticked the boxes.
            vehicleGroups = buildGroupsFromQuotes();
            quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(), vehicleGroups);
            quotesList.setAdapter(quotesAdapter);
            // Set the search results label
            matchingResultsValue.setText(jobQuotes.size()+"");
            custNameLabel.setText(filterDescription);
            // Name and customer code of each row are passed for the customer suggestions used on
            // the next submit.
            AutoCompleteHelper.setCustomerSuggestions(getActivity(), custNameInput, customerNameList, jobQuotes, row -> row.getName1(), row -> row.getKunnr());

            // The search fragment is looked up by its simple class name as tag and gets the same
            // rows for its suggestions when it exists.
            Fragment searchFragment = getFragmentManager().findFragmentByTag(JobQuotesSearchFragment.class.getSimpleName());
            if (searchFragment != null && (searchFragment instanceof JobQuotesSearchFragment)) {
                ((JobQuotesSearchFragment)searchFragment).populateSuggestions(jobQuotes);
            }

        }
        else{
            // vehicleGroups and the adapter stay as they were emptied before the request; only the
            // no-data view changes.
            matchingResultsValue.setText("0");
            custNameLabel.setText(filterDescription);
            noDataView.setVisibility(View.VISIBLE);
            quotesList.setVisibility(View.GONE);

        }
    }

    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Filters restart empty. clearCheckBoxes below also unticks the boxes and clears the
            // new list.
            activeStatusFilters = new ArrayList<String>();
            vehicleGroups = new ArrayList<InwardedVechicleGroup>();
            quotesAdapter = new InwardedVehicleExpandableAdapter(getActivity(), vehicleGroups);
            quotesList.setAdapter(quotesAdapter);
            // The result labels stay hidden for this unfiltered load, although onResponse still
            // sets their text.
            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByLabel.setVisibility(View.GONE);
            custNameLabel.setVisibility(View.GONE);

            // Loads with every criterion empty and the flag "false", whereas user searches send
            // "true".
            startRenraVexSearch("", "", "", "", "","false","");

            overlayLayout.setVisibility(View.INVISIBLE);
            resetSearchInputs();
            clearCheckBoxes();
        }
    }

    /**
     * Returns true when the back press was used to close the open overlay, and false otherwise.
     * Like tapping outside, it rebuilds vehicleGroups from jobQuotes.
     */
    public boolean handleBackPress() {
        if (overlayLayout.getVisibility()==View.VISIBLE) {
            overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
            overlayLayout.setVisibility(View.INVISIBLE);
            resetSearchInputs();
            vehicleGroups = buildGroupsFromQuotes();
            quotesList.setEnabled(true);
            quotesList.setClickable(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks group taps as handled, so the list does not expand or collapse a
        // group on its own when tapped.
        return true;
    }

    private class PhoneInputWatcher implements TextWatcher {
        private EditText input;
        public PhoneInputWatcher(EditText inputField) {
            input = inputField;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (input.getId() == R.id.act_phoneNo) {
                // Only the first character decides the limit. For example, "0" allows 11
                // characters and "9" allows 10. The filter replaces any existing filters and stays
                // until the text is one character long again.
                if (input.getText().toString().length() == 1) {
                    InputFilter[] filterArray = new InputFilter[1];
                    if (input.getText().toString().equals("0")) {
                        filterArray[0] = new InputFilter.LengthFilter(11);
                    } else {
                        filterArray[0] = new InputFilter.LengthFilter(10);
                    }
                    input.setFilters(filterArray);
                }
            }
        }
    }
}
