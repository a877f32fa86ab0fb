/*
 * Runs a search screen for inwarded vehicles: a slide-in overlay takes a customer name, phone
 * number, registration number and date, and its submit button sends them through ServiceCallTask,
 * with this fragment as the ResultCallback. onResponse turns each returned InwardedVehiclesModel
 * into a group with a parent (header data) and a child (detail data) and shows the groups in an
 * expandable list. The three status check boxes then filter the shown groups locally, reading the
 * shared groups list. Suggestions for the three text fields come from the other inwarded vehicles
 * fragment's results when the view is created, and from each response. Showing the fragment again
 * resets the list, the filters and the form.
 */
package com.al.serviceappqa.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.renravex.RenraVexSaver;
import app.renravex.UserProfileLoader;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.InwardedVehicleExpandableAdapter2;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.InwardedVechicle_Parent;
import com.al.serviceappqa.models.InwardedVehiclesModel;
import com.al.serviceappqa.models.UserProfile;
import com.al.serviceappqa.models.VehicleInwardModel;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InwardedVehicleSearchFragment2 extends Fragment implements ResultCallback {
    private ExpandableListView resultsList;
    private LinearLayout overlayLayout;
    private AutoCompleteTextView custNameInput;
    private AutoCompleteTextView phoneNoInput;
    private AutoCompleteTextView regNoInput;
    private AutoCompleteTextView appntDate;
    private ImageView cal_Img;
    private TextView matchingResultsLabel;
    private TextView filteredByLabel;
    private TextView matchingResultsValue;
    private TextView custNameValue;
    private VehicleInwardModel inwardModel;
    private CheckBox converted_check;
    private CheckBox expired_check;
    private CheckBox open_check;
    private View.OnClickListener showSearchListener;
    private View.OnClickListener searchClickListener;

    private UserProfile userProfile;

    private Integer year;
    private Integer month;
    private Integer day;
    /**
     * The groups the status filter reads; emptied when the overlay opens or a search starts,
     * refilled by onResponse or by closing the overlay.
     */
    private ArrayList<InwardedVechicleGroup> groups = new ArrayList<>();
    // the groups of the last results; closing the overlay without a search gives them back to groups
    private ArrayList<InwardedVechicleGroup> loadedGroups = new ArrayList<>();
    private InwardedVehicleExpandableAdapter2 adapter;
    /**
     * Position of the one group left expanded, or -1 when none has been expanded yet.
     */
    private int lastExpandedGroupPosition=-1;
    /**
     * The name picked from the drop-down, both without and with its "(code)" part; both are reset
     * to empty by clearSearchFields.
     */
    private String selectedCustName="",selectedCustNameWithCode = "";
    /**
     * Statuses whose boxes are ticked, in the order they were ticked; empty means no status
     * filter.
     */
    private ArrayList<String> ListOfStatusInput=new ArrayList<>();
    private  ArrayList<InwardedVechicleGroup> filteredGroups=new ArrayList<>();

    /**
     * The eight strings go to the task in this order as its parameters, and the task runs on the
     * shared thread pool rather than the default serial executor.
     */
    private void runSearch(  String custName, String phoneNo,String status,String regNo , String searchDate, String userID , String custID,String isFiltered)
    {
        new ServiceCallTask(  RequestTypes.RequestType.INWARDEDVEHICLESSEARCH, this,getActivity())
                .executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        custName,
                        phoneNo,
                        status,
                        regNo,
                        searchDate,
                        userID,
                        custID,isFiltered);
    }
    private TextView noDataText;
    private void bindViews(View v) {
        resultsList = v.findViewById(R.id.lvExp);
        overlayLayout = v.findViewById(R.id.openBooking_overlayout);
        noDataText=v.findViewById(R.id.no_data_found);
        custNameInput = v.findViewById(R.id.act_custName);
        // The watcher only acts when its field has the phone id, so on this field it changes
        // nothing.
        custNameInput.addTextChangedListener(new PhoneNoTextWatcher(custNameInput));
        phoneNoInput = v.findViewById(R.id.act_phoneNo);
        phoneNoInput.addTextChangedListener(new PhoneNoTextWatcher(phoneNoInput));
        regNoInput = v.findViewById(R.id.act_vehicle_number);
        appntDate = v.findViewById(R.id.act_appnt_date);
        cal_Img = v.findViewById(R.id.img_calender_icon);
        converted_check = v.findViewById(R.id.checkbox_converted);
        expired_check = v.findViewById(R.id.checkbox_expired);
        open_check = v.findViewById(R.id.checkbox_open);
        matchingResultsLabel = v.findViewById(R.id.tv_matchingResults);
        filteredByLabel = v.findViewById(R.id.tv_filteredby);
        matchingResultsValue = v.findViewById(R.id.tv_matchingResults_value);
        custNameValue = v.findViewById(R.id.tv_custName);


        // Each box adds or removes its status word and filters again at once; the words must match
        // the booking status text, ignoring case.
        converted_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (converted_check.isChecked()) {
                    ListOfStatusInput.add("Converted");
                }
                else
                    ListOfStatusInput.remove("Converted");
                applyStatusFilter();
            }
        });
        expired_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expired_check.isChecked())
                    ListOfStatusInput.add("Expired");
                else
                    ListOfStatusInput.remove("Expired");
                applyStatusFilter();
            }
        });
        open_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (open_check.isChecked())
                    ListOfStatusInput.add("Open");
                else
                    ListOfStatusInput.remove("Open");
                applyStatusFilter();
            }
        });

        inwardModel = new VehicleInwardModel();
        cal_Img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date each time.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                //Create function for open calendar
                DatePickerHelper datePickerHelper= new DatePickerHelper(appntDate);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        datePickerHelper.dateSetListener
                        , year, month, day);
                datePickerDialog.show();
                // Stores whatever text the field holds when this line runs.
                if(null != inwardModel)
                    inwardModel.setReportingDate(appntDate.getText().toString());
            }
        });

        appntDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops the keyboard from opening for the date field; returning false lets the
                // touch go on to become the click below.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                return false;
            }
        });
        appntDate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                //Create function for open calendar
                DatePickerHelper datePickerHelper= new DatePickerHelper(appntDate);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        datePickerHelper.dateSetListener
                        , year, month, day);
                datePickerDialog.show();
                if(null != inwardModel)
                    inwardModel.setReportingDate(appntDate.getText().toString());

            }
        });

        Button submitButton = v.findViewById(R.id.imgbtnVerLayoutSearch);//new_inward_search
       Button openSearchButton =  v.findViewById(R.id.btn_search);

       // Both listeners are built before they are attached, since the setters read the fields they
       // fill.
       createShowSearchListener();
       createSearchListener();
       openSearchButton.setOnClickListener(showSearchListener);
       submitButton.setOnClickListener(searchClickListener);

       createOverlayCloseListener(v);
       custNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Items have the form "name(code)", as built by populateSuggestions; e.g.
               // "ABC(1001)" keeps "ABC(1001)" here and "ABC" in selectedCustName, the text before
               // the first '('.
               selectedCustNameWithCode =parent.getItemAtPosition(position).toString();
              selectedCustName =  parent.getItemAtPosition(position).toString() .substring(0,parent.getItemAtPosition(position).toString().indexOf('('));
               custNameInput.setText(selectedCustName);
           }
       });
    }
    // setChecked fires no click listener, so the statuses of the unticked boxes are dropped here
    private void clearCheckBoxes(){
        converted_check.setChecked(false);
        expired_check.setChecked(false);
        open_check.setChecked(false);
        ListOfStatusInput.clear();
    }
    private void clearSearchFields() {
      custNameInput.setText("");
      phoneNoInput.setText("");
      regNoInput.setText("");
      appntDate.setText("");
        selectedCustName ="";
        selectedCustNameWithCode ="";
    }

    /**
     * Builds filteredGroups by looping over the ticked statuses and, for each, over the groups, so
     * the result is ordered by tick order, then by group order. E.g. ticking Open then Converted
     * with statuses [Converted, Open, Open] gives [second, third, first]. A group can match only
     * one status word, so none is added twice.
     */
    private void applyStatusFilter() {
        filteredGroups=new ArrayList<>();
        // When statuses are ticked but groups is null or empty, neither branch runs and the list
        // keeps its current adapter.
        if (groups != null && groups.size()>0 && ListOfStatusInput.size()>0) {
            for(int i=0;i<ListOfStatusInput.size();i++) {
                for(int j=0;j<groups.size();j++){
                    if (groups.get(j).getInwardedVechicle_Parent().getBookingStatus().equalsIgnoreCase(ListOfStatusInput.get(i)))
                        filteredGroups.add(groups.get(j));
                }
            }
            if(filteredGroups!=null && filteredGroups.size()>0){
                resultsList.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                adapter = new InwardedVehicleExpandableAdapter2(getActivity(), filteredGroups);
            }else {
                resultsList.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                return;
            }
            resultsList.setAdapter(adapter);
        }
        else if (ListOfStatusInput.size()==0){
            resultsList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            adapter = new InwardedVehicleExpandableAdapter2(getActivity(), groups);
            resultsList.setAdapter(adapter);
        }
    }

    /**
     * Text for the "filtered by" label, built at submit and shown by onResponse.
     */
    private String filterSummary;
    private ArrayList<String> arrayList = new ArrayList<>();
    private Map<String, String> arrNameandCode = new HashMap<>();
    private void createOverlayCloseListener(View root) {
        View.OnClickListener overlayCloseClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the transparent background slides the overlay away and clears the form
                // without searching.
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                overlayLayout.setVisibility(View.INVISIBLE);
                clearSearchFields();
                // Restores the last results for the status filter; the list's adapter itself is
                // not rebuilt here.
                groups = loadedGroups;
            }
        };
        root.findViewById(R.id.ll_transparent_background).setOnClickListener(overlayCloseClick);
    }

    private void createSearchListener() {
        searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a profile and login id nothing is sent, but the form and boxes are still
                // cleared below.
                if (userProfile != null && userProfile.getiLoginId() != null)
        {
            filterSummary="";
            // Joins the names of the non-empty fields; e.g. name and date give "Customer Name ,
            // Inward Date".
            if(custNameInput.getText().toString().length()>0)
                filterSummary="Customer Name";
            if(phoneNoInput.getText().toString().length()>0)
                filterSummary=TextUtils.isEmpty(filterSummary)?"Phone No":filterSummary+" , Phone No" ;
            if(regNoInput.getText().toString().length()>0)
                filterSummary=TextUtils.isEmpty(filterSummary)?"Registration No":filterSummary+" , Registration No" ;
            if(appntDate.getText().toString().length()>0)
                filterSummary=TextUtils.isEmpty(filterSummary)?"Inward Date":filterSummary+" , Inward Date" ;
           matchingResultsValue.setText("");
           custNameValue.setText("");
           matchingResultsValue.setVisibility(View.VISIBLE);
           matchingResultsLabel.setVisibility(View.VISIBLE);
           filteredByLabel.setVisibility(View.VISIBLE);
           custNameValue.setVisibility(View.VISIBLE);

            // Takes the text inside the parentheses; e.g. "ABC(1001)" gives "1001". The loop keeps
            // the last match, so "A(B)(C)" gives "C", and an empty selection gives "".
            String customerCode = "";
                    Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
                    Matcher matcher = pattern.matcher(selectedCustNameWithCode);
                    while (matcher.find()) {
                        customerCode = matcher.group(1);
                    }

            // A typed name counts only if the "name(code)" last picked from the drop-down is among
            // the suggestions; otherwise the search is refused and the form reset.
            if (!TextUtils.isEmpty(custNameInput.getText().toString()) ){
                if(custNameSugessions!=null && custNameSugessions.contains(selectedCustNameWithCode)) {
                    overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                    overlayLayout.setVisibility(View.INVISIBLE);

                    // The old list is replaced by an empty one while the search runs; onResponse
                    // fills it.
                    groups = new ArrayList<>();
                    adapter = new InwardedVehicleExpandableAdapter2(getActivity(), groups);
                } else {
                    Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
                    matchingResultsValue.setVisibility(View.GONE);
                    matchingResultsLabel.setVisibility(View.GONE);
                    filteredByLabel.setVisibility(View.GONE);
                    custNameValue.setVisibility(View.GONE);
                    matchingResultsValue.setText("");
                    custNameValue.setText("");
                    clearSearchFields();
                    clearCheckBoxes();
                    return;
                }
            } else {
                // With no name given, the search goes ahead on the other fields.
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                overlayLayout.setVisibility(View.INVISIBLE);
                groups = new ArrayList<>();
                adapter = new InwardedVehicleExpandableAdapter2(getActivity(), groups);
            }


            resultsList.setAdapter(adapter);
            // No status is sent; status filtering is done locally by the check boxes.
            String status="";
            // The name without its code is sent, not the field text. The date is sent as yyyyMMdd,
            // and the final "true" is passed as isFiltered.
            runSearch(selectedCustName  ,  phoneNoInput.getText().toString(),status,regNoInput.getText().toString(), DateUtils.formatDate(appntDate.getText().toString(), "yyyyMMdd"),userProfile.getiLoginId(),customerCode,"true");
        }
        // Runs after every submit, so the next search starts from an empty form and no ticked
        // boxes.
        clearSearchFields();
                clearCheckBoxes();
            }
        };
    }

    private void createShowSearchListener() {
        showSearchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptied while the overlay is open; closing it by the background puts
                // loadedGroups back, and a search fills it from the response.
                groups = new ArrayList<>();
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
            }
        };
    }
    /**
     * Entries have the form "name(code)"; the submit check looks up selectedCustNameWithCode here.
     */
    private ArrayList<String> custNameSugessions=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.new_inward_search, container, false);
        // The profile is read once here; its login id is sent with every search.
        userProfile = UserProfileLoader.getUserProfile();
        new RenraVexSaver(getActivity());
        bindViews(v);
        // the inwarded vehicles tab's results, loaded before this tab was first shown, give its suggestions
        Fragment inwarded = getFragmentManager().findFragmentByTag(InwardedVehicleSearchFragment.class.getSimpleName());
        if (inwarded instanceof InwardedVehicleSearchFragment) {
            populateSuggestions(((InwardedVehicleSearchFragment) inwarded).searchResults);
        }

        // Listener to handle when a search group is expanded and having other expanded groups
        // Collapse those groups as they are not needed
        resultsList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int pos) {
                if (lastExpandedGroupPosition != -1 && pos != lastExpandedGroupPosition) {
                    resultsList.collapseGroup(lastExpandedGroupPosition);
                }
                lastExpandedGroupPosition = pos;

                // pos indexes the adapter's current list, which may be filteredGroups rather than
                // groups.
                InwardedVechicleGroup expandedGroup = adapter.getGroups().get(pos);
                expandedGroup.setExpandIndecator(true);
                adapter.notifyDataSetChanged();
            }
        });
        return v;
    }

    @Override
    public void onResponse(Object response, RequestTypes.RequestType requestType) {
        Log.e("Prepare Quote -  Inwarded vehicles", "Service Ended");
        Dialog progressDialog = AppUtils.progressDialog;
        // The shared progress dialog is dismissed only when it exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        // The response is cast to a list of InwardedVehiclesModel.
        ArrayList<InwardedVehiclesModel> resList = (ArrayList<InwardedVehiclesModel>) response;
        ArrayList<InwardedVechicleGroup> res_groups = new ArrayList<>();
        // loadedGroups points at the new list before it is filled, so an empty response leaves it
        // empty too.
        loadedGroups = res_groups;
        InwardedVechicleGroup group;InwardedVechicleChild child;InwardedVechicle_Parent parent;
        if (resList != null && resList.size()>0) {
            resultsList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);

            for (int i = 0; i < resList.size(); i++) {
                group = new InwardedVechicleGroup();
                parent = new InwardedVechicle_Parent();
                child = new InwardedVechicleChild();

                child.setPhoneNo(resList.get(i).getMobileNo());
                child.setModel(resList.get(i).getModel());child.setVpart(resList.get(i).getVpart());
                child.setDocumentDate(resList.get(i).getDocumentdate());child.setEngineNo(resList.get(i).getEngineNo());
                child.setCustomerCode(resList.get(i).getCustomerNo());child.setChassisNo(resList.get(i).getChassisNo());
                child.setAddress(resList.get(i).getAddress());child.setReportingDate(resList.get(i).getRepdt());child.setReportingTime(resList.get(i).getReptm());
                child.setKilometers(resList.get(i).getKmter());child.setZhour(resList.get(i).getZhour());
                child.setStreet(resList.get(i).getStreet());child.setCity(resList.get(i).getCity());
                child.setDistrict(resList.get(i).getDistrict());child.setRegion(resList.get(i).getRegion());
                child.setCountry(resList.get(i).getCountry());child.setPstlz(resList.get(i).getPostalCode());
                child.setAppdt(resList.get(i).getAppdt());child.setApptm(resList.get(i).getApptm());
                child.setDlrcd(resList.get(i).getDlrcd());child.setDlrnm(resList.get(i).getDlrnm());
                child.setSaorg(resList.get(i).getSaorg());child.setSognm(resList.get(i).getSognm());
                child.setEstim(resList.get(i).getEstim());child.setSernm(resList.get(i).getSername());
                child.setSerph(resList.get(i).getSerphone());child.setVbeln(resList.get(i).getDbmNo());
                child.setQutNo(resList.get(i).getQuotetNo());
                child.setFleetCounterUnit(resList.get(i).getFleetCounterUnit());
                // These two child fields are always empty strings, while the order number and
                // Vbeln both take the DBM number.
                child.setVkgrp("");child.setVkbur("");
                child.setAwtyp(resList.get(i).getAwtyp());child.setOrderNumber(resList.get(i).getDbmNo());
                child.setSdate(resList.get(i).getSdate());
                child.setStime(resList.get(i).getStime());
                child.setFailDate(resList.get(i).getFailDate());
                child.setSaldat(resList.get(i).getSaldat());

                parent.setRegno(resList.get(i).getVehicleRegNo());parent.setName(resList.get(i).getCustomerName());
                parent.setDriver(resList.get(i).getDrvnm());parent.setDriver_phone_no(resList.get(i).getDrvph());
                parent.setRegno(resList.get(i).getVehicleRegNo());parent.setServiceName(resList.get(i).getSername());
                parent.setServicePhNum(resList.get(i).getSerphone());
                parent.setBookingStatus(resList.get(i).getQstat());
                parent.setGstnNum(resList.get(i).getGstno());
                parent.setSapGstn(resList.get(i).getSapgstn());
                // Splits both strings on commas with any spaces around them and pairs the k-th
                // type with the k-th value, one line each. E.g. types "Engine, Body" and values
                // "12, No data" give "Engine-12\nBody-\n"; "No data" keeps the dash but drops the
                // value.
                List<String> warrantyValues = Arrays.asList(resList.get(i).getWarranty().split("\\s*,\\s*"));
                List<String> warrantyTypes = Arrays.asList(resList.get(i).getWrnty().split("\\s*,\\s*"));
                ArrayList<String> warrantyList=new ArrayList<>();
                for(int k=0;k<warrantyTypes.size();k++) {
                    warrantyList.add(warrantyValues.get(k).equalsIgnoreCase("No data")?warrantyTypes.get(k)+"-":warrantyTypes.get(k) + "-" + warrantyValues.get(k));
                }
                String warranty="";
                for(String strWarranty :warrantyList){
                    warranty+=strWarranty+"\n";
                }
                Log.e("final warranty", warranty);
                parent.setWarranty(warranty);
                group.setInwardedVechicle_Parent(parent);
                group.setInwardedVechicleChild(child);
                
                res_groups.add(group);
            }

            // Set only when rows came back; the status filter then reads these groups.
            groups = res_groups;

            adapter = new InwardedVehicleExpandableAdapter2(getActivity(), groups);
            resultsList.setAdapter(adapter);


            // Shows the row count and the field summary built at the last submit.
            matchingResultsValue.setText(resList.size()+"")  ;
            custNameValue.setText(filterSummary);
            // Fills the customer field's drop-down from the rows, using each row's name and
            // number.
            AutoCompleteHelper.setCustomerSuggestions(getActivity(), custNameInput, custNameSugessions, resList, row -> row.getCustomerName(), row -> row.getCustomerNo());

            // Finds the fragment tagged with this class's simple name and feeds it the same rows,
            // so its phone, registration and name suggestion lists grow as well.
            Fragment iMainFrag = getFragmentManager().findFragmentByTag(InwardedVehicleSearchFragment2.class.getSimpleName());
            if(iMainFrag instanceof InwardedVehicleSearchFragment2) ((InwardedVehicleSearchFragment2) iMainFrag).populateSuggestions(resList);

        } else {

            // No rows: the count shows 0 and the list gives way to the "no data" text, while
            // groups keeps the empty list set at submit.
            matchingResultsValue.setText("0")  ;
            custNameValue.setText(filterSummary);
            resultsList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(String message,int code) {}

    private class PhoneNoTextWatcher implements TextWatcher {

        /**
         * The field whose text is checked after each change.
         */
        private EditText editText;

        public PhoneNoTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * When the phone field holds one character, the maximum length is chosen from it: a
         * leading "0" allows 11 characters, any other first character 10. setFilters replaces the
         * field's filters, and the choice holds until the text is back to one character.
         */
        public void afterTextChanged(Editable s) {
            if (editText.getId() == R.id.act_phoneNo) {
                if (editText.getText().toString().length() == 1) {
                    if (editText.getText().toString().equals("0"))
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    else
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                }
            }
        }
    }

    /**
     * Static, so it is shared by every instance of this fragment and grows with each call to
     * populateSuggestions.
     */
    private static ArrayList<String> statusList = new ArrayList<>();
    private ArrayList<String> phoneSugessions=new ArrayList<>();
    private ArrayList<String> regNoSugessions =new ArrayList<>();

    /**
     * Works only when there are rows and the first row's isSearchLovRequired is "false", ignoring
     * case. Each call appends to the lists and then drops duplicates through a HashSet, so the
     * suggestions keep no order from the rows.
     */
    public void populateSuggestions(ArrayList<InwardedVehiclesModel> resList) {
        if (resList != null && resList.size() > 0 && !resList.get(0).getIsSearchLovRequired().isEmpty() && resList.get(0).getIsSearchLovRequired().equalsIgnoreCase("false")) {
            for (InwardedVehiclesModel model : resList) {
                phoneSugessions.add(model.getMobileNo());
                statusList.add(model.getStats());
                regNoSugessions.add(model.getVehicleRegNo());
                // This "name(code)" form is what onItemClick splits at '(' and the submit regex
                // reads the code from.
                custNameSugessions.add(model.getCustomerName() + "(" + model.getCustomerNo() + ")");
            }
            Set<String> customerNameSet = new HashSet<>(custNameSugessions);
            custNameSugessions.clear();
            custNameSugessions.addAll(customerNameSet);

            AutoCompleteHelper.setSuggestions(getActivity(), custNameInput, custNameSugessions);
            Set<String> phoneSet = new HashSet<>(phoneSugessions);
            phoneSugessions.clear();
            phoneSugessions.addAll(phoneSet);
            AutoCompleteHelper.setSuggestions(getActivity(), phoneNoInput, phoneSugessions);

            Set<String> regNoSet = new HashSet<>(regNoSugessions);
            regNoSugessions.clear();
            regNoSugessions.addAll(regNoSet);
            AutoCompleteHelper.setSuggestions(getActivity(), regNoInput, regNoSugessions);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is done when the fragment is hidden.
        if (hidden) {
        } else {
            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            // On being shown again, the ticked statuses, groups and loadedGroups all start empty,
            // and groups and loadedGroups share one empty list.
            ListOfStatusInput = new ArrayList<>();
            groups = new ArrayList<>();
            loadedGroups = groups;
            adapter = new InwardedVehicleExpandableAdapter2(getActivity(), groups);
            resultsList.setAdapter(adapter);
            clearSearchFields();
            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByLabel.setVisibility(View.GONE);
            custNameValue.setVisibility(View.GONE);
            matchingResultsValue.setText("");
            custNameValue.setText("");
            // The overlay is opened straight away, without the slide-in animation, so the form is
            // the first thing shown.
            overlayLayout.setVisibility(View.VISIBLE);
            clearSearchFields();
            clearCheckBoxes();
        }
    }
}
