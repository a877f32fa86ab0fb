/*
 * Lets the user search open bookings by customer name, phone number, vehicle number and
 * appointment date, entered in an overlay that slides in over the results list. The search
 * button's listener checks the fields, sends a ServiceCallTask request, and onResponse fills the
 * list and the "filtered by" labels. Picking a customer suggestion sets selectedItem and
 * customerName, the search listener reads them, and clearFields resets them right after.
 * Suggestions come from the results already held by the sibling OpenBookingSearchFragment when the
 * view is built. Tapping a result whose appointment date is not in the future opens the vehicle
 * inward form and hands that booking to MainActivity.
 */
package com.al.serviceappqa.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import core.app.base.interfaces.BookingClickListener;
import app.service.api.callback.ResultCallback;

import app.renravex.UserProfileLoader;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.OpenBookingAdapter;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.models.UserProfile;
import com.al.serviceappqa.models.VehicleInwardModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.RequestTypes;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lint's locale warning is suppressed for the SimpleDateFormat instances in isDateNotInFuture,
 * which use the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class OpenBookingSearchFragment2 extends Fragment implements ResultCallback {
    private ListView resultsList;
    private UserProfile userProfile;
    private View.OnClickListener searchClickListener, showOverlayListener, hideOverlayListener;
    /**
     * Set to today's date each time the picker opens. The date the user picks goes into
     * appointmentDateInput through DatePickerHelper, not into these fields.
     */
    private Integer selectedYear, selectedMonth,
            selectedDay;
    private AutoCompleteTextView customerNameInput, phoneInput;
    private BookingClickListener bookingListener;
    private OpenBookingAdapter resultsAdapter;
    /**
     * Holds the latest non-null search result. List taps index into it, and it is the same list
     * given to the adapter in showBookings.
     */
    private ArrayList<OpenBookingModel> openBookings = null;
    private VehicleInwardModel inwardModel;
    private LinearLayout overlayLayout;
    private TextView noDataText, matchingResultsLabel,
            matchingResultsValue, customerNameLabel, filteredByLabel;
    private AutoCompleteTextView appointmentDateInput,
            vehicleNumberInput;
    private boolean customerNameEdited = false;
    /**
     * Built by the search listener before the request and shown by onResponse once the reply
     * arrives.
     */
    private String filterSummary;
    private String customerName = "";
    /**
     * Full text of the picked customer suggestion, in the form name(number). It is empty until a
     * pick is made, and an empty value fails the suggestion check in the search listener.
     */
    private String selectedItem = "";
    private String selectedItemText;
    /**
     * Each entry has the form name(number), which both the item-click handler and the search
     * pattern parse.
     */
    private ArrayList<String> customerNameSuggestions = new ArrayList<>();
    private ArrayList<String> mobileNoSuggestions = new ArrayList<>();
    private ArrayList<String> vehicleNoSuggestions = new ArrayList<>();

    /**
     * Its only caller is the search listener, which passes the date already converted to yyyyMMdd
     * and the flag "true". The seven strings go to the task as varargs in this order.
     */
    private void searchBookings(String loginId, String reportingDate,
                                String customerNo,
                                String customerName,
                                String mobileNo,
                                String vehicleRegNo,
                                String flag) {
        // Running on the thread pool lets this request run alongside other AsyncTasks instead of
        // waiting in the serial queue. The reply comes back through onResponse().
        new ServiceCallTask(RequestTypes.RequestType.VIOPENBOOKINGVERTICALSEARCH, this, getActivity())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginId, reportingDate,
                customerNo, customerName, mobileNo, vehicleRegNo, flag);
    }

    /**
     * Binds the views and wires every listener. resultsList is found only among the direct
     * children of linear_layout, so the list must stay a direct child there or it will be null
     * when adapters are set.
     */
    private void initViews(View inflateLayout) {
        RelativeLayout parentlayout = inflateLayout.findViewById(R.id.relative_layout);
        LinearLayout inputView = inflateLayout.findViewById(R.id.linear_layout);
        customerNameInput = inflateLayout.findViewById(R.id.act_custName);
        customerNameInput.addTextChangedListener(new InputWatcher(customerNameInput));
        phoneInput = inflateLayout.findViewById(R.id.act_phoneNo);
        phoneInput.addTextChangedListener(new InputWatcher(phoneInput));
        vehicleNumberInput = inflateLayout.findViewById(R.id.act_vehicle_number);
        appointmentDateInput = inflateLayout.findViewById(R.id.act_appnt_date);
        ImageView datePickerIcon = inflateLayout.findViewById(R.id.img_calender_icon);
        noDataText = inflateLayout.findViewById(R.id.no_data_found);
        matchingResultsLabel = inflateLayout.findViewById(R.id.tv_matchingResults);
        filteredByLabel = inflateLayout.findViewById(R.id.tv_filteredby);
        matchingResultsValue = inflateLayout.findViewById(R.id.tv_matchingResults_value);
        customerNameLabel = inflateLayout.findViewById(R.id.tv_custName);
        // Matches each child of the input layout by id. Only the list case stores anything outside
        // the loop.
        for (int i = 0, l = inputView.getChildCount(); i < l; i++) {
            View v = inputView.getChildAt(i);
            switch (v.getId()) {
                case R.id.btn_search:
                    Button searchButton = (Button) v;
                    break;
                case R.id.list:
                    resultsList = (ListView) v;
                    break;
            }
        }
        overlayLayout = inflateLayout.findViewById(R.id.openBooking_overlayout);
        // Created here so the date handlers can record a reporting date on it.
        inwardModel = new VehicleInwardModel();
        // Listener to handle the Date input
        datePickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //To show current date in the datepicker
                Calendar mcurrentDate = Calendar.getInstance();
                // The picker always opens at today, not at a date already in the field.
                selectedYear = mcurrentDate.get(Calendar.YEAR);
                selectedMonth = mcurrentDate.get(Calendar.MONTH);
                selectedDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerHelper datePickerHelper = new DatePickerHelper(appointmentDateInput);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(),
                        datePickerHelper.dateSetListener,
                        selectedYear, selectedMonth, selectedDay);
                mDatePicker.show();
                // show() does not wait for a choice, so this stores the field text as it was
                // before the dialog opened.
                if (null != inwardModel)
                    inwardModel.setReportingDate(appointmentDateInput.getText().toString());
            }
        });
        // Hides the soft keyboard on touch. Returning false lets the click still reach the click
        // listener, which opens the picker.
        appointmentDateInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                getActivity().getWindow().
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                return false;
            }
        });

        appointmentDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getWindow().
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                Calendar mcurrentDate = Calendar.getInstance();
                selectedYear = mcurrentDate.get(Calendar.YEAR);
                selectedMonth = mcurrentDate.get(Calendar.MONTH);
                selectedDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerHelper datePickerHelper = new DatePickerHelper(appointmentDateInput);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(),
                        datePickerHelper.dateSetListener,
                        selectedYear, selectedMonth, selectedDay);
                mDatePicker.show();
                if (null != inwardModel)
                    inwardModel.setReportingDate(appointmentDateInput.getText().toString());
            }
        });

        // btn_search only slides the overlay in. This button inside the overlay runs the actual
        // search.
        Button searchButton = inflateLayout.findViewById(R.id.imgbtnVerLayoutSearch);
        // Each init method must run before its setOnClickListener call, because the listener
        // fields are null until then and a null listener leaves the view with no click handler.
        initShowOverlayListener();
        inflateLayout.findViewById(R.id.btn_search).setOnClickListener(showOverlayListener);
        initSearchListener();
        searchButton.setOnClickListener(searchClickListener);
        createHideOverlayListener();
        inflateLayout.findViewById(R.id.ll_transparent_background).setOnClickListener(hideOverlayListener);
        customerNameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = parent.getItemAtPosition(position).toString();
                selectedItemText = selectedItem;
                // Keeps the text before the first '(', so "Name(1001)" gives "Name". Entries from
                // collectSuggestions always contain '('. Text without one makes indexOf return -1,
                // and substring then throws.
                customerName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('('));
                customerNameInput.setText(customerName);
            }
        });
    }

    /**
     * A null or empty list leaves the current adapter in place. Callers that need a blank list set
     * an empty adapter themselves.
     */
    private void showBookings(ArrayList<OpenBookingModel> bookings) {
        if (null != bookings && bookings.size() > 0) {
            resultsAdapter = new OpenBookingAdapter(getActivity(), bookings);
            resultsList.setAdapter(resultsAdapter);
        }
    }

    /**
     * Both dates are parsed as dd-MM-yyyy, so today is reduced to midnight and the time of day
     * drops out. A booking dated today compares equal and returns true, and one dated tomorrow
     * returns false.
     */
    private boolean isDateNotInFuture(String dateString) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = dateFormat.parse(dateString);
            Date date2 = dateFormat.parse(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            if (date1.after(date2)) {
                System.out.println("Date1 is after Date2");
                return false;
            }
            if (date1.before(date2)) {
                System.out.println("Date1 is before Date2");
                return true;
            }
            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                return true;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Reached only when parsing fails, so an unreadable date counts as future and blocks
        // inward creation.
        return false;
    }

    /**
     * Resetting selectedItem means the next search with a customer name needs a fresh pick from
     * the drop-down. filterSummary and the suggestion lists are kept.
     */
    private void clearFields() {
        customerNameInput.setText("");
        phoneInput.setText("");
        vehicleNumberInput.setText("");
        appointmentDateInput.setText("");
        customerName = "";
        selectedItem = "";
    }

    /**
     * The listener built here closes the overlay from the transparent background beside it.
     */
    private void createHideOverlayListener() {
        hideOverlayListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                overlayLayout.setVisibility(View.INVISIBLE);
                // Closing the overlay this way also throws away any picked suggestion and typed
                // filters.
                clearFields();
            }
        };
    }

    /**
     * One watcher class serves both fields and tells them apart by view id.
     */
    private class InputWatcher implements TextWatcher {
        private EditText editText;

        public InputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Ids other than these two get no handling.
            switch (editText.getId()) {
                case R.id.act_custName: {
                    customerNameEdited = true;
                    break;
                }
                case R.id.act_phoneNo: {
                    // A leading 0 allows one extra digit
                    if (editText.getText().toString().length() == 1) {
                        InputFilter[] inputFilter;
                        if (editText.getText().toString().equals("0")) {
                            inputFilter = new InputFilter[1];
                            inputFilter[0] = new InputFilter.LengthFilter(11);
                            editText.setFilters(inputFilter);
                        } else {
                            inputFilter = new InputFilter[1];
                            inputFilter[0] = new InputFilter.LengthFilter(10);
                            editText.setFilters(inputFilter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the inward form.
     */
    private void showInwardForm() {
        // the inward form is tab 1 of MainActivity's vehicle inward screen
        MainActivity activity = (MainActivity) getActivity();
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity.showScreenType(RequestTypes.ScreenType.VEHICLE_INWARD, activity.screenTitle, 1);
    }

    /**
     * Builds the search listener. It validates the customer name against the suggestions, hides
     * the overlay, sends the request, then clears the inputs.
     */
    private void initSearchListener() {
        searchClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the "filtered by" text in a fixed order from the non-empty fields. For
                // example, phone plus date gives "Phone No , Appointment Date". onResponse shows it.
                filterSummary = "";
                if (customerNameInput.getText().toString().length() > 0)
                    filterSummary = "Customer Name";
                if (phoneInput.getText().toString().length() > 0)
                    filterSummary = TextUtils.isEmpty(filterSummary) ? "Phone No" : filterSummary + " , Phone No";
                if( vehicleNumberInput.getText().toString().length()>0)
                    filterSummary = TextUtils.isEmpty(filterSummary) ? "Vehicle Regn No" : filterSummary + " , Vehicle Regn No";
                if (appointmentDateInput.getText().toString().length() > 0)
                    filterSummary = TextUtils.isEmpty(filterSummary) ? "Appointment Date" : filterSummary + " , Appointment Date";
                // Old rows are cleared before the request, so they are not shown while the reply
                // is pending.
                resultsAdapter = new OpenBookingAdapter(getActivity(), new ArrayList<>());
                resultsList.setAdapter(resultsAdapter);
                matchingResultsValue.setText("");
                customerNameLabel.setText("");
                matchingResultsValue.setVisibility(View.VISIBLE);
                matchingResultsLabel.setVisibility(View.VISIBLE);
                filteredByLabel.setVisibility(View.VISIBLE);
                customerNameLabel.setVisibility(View.VISIBLE);
                // With no profile or login id, nothing is sent, but the fields are still cleared
                // at the end.
                if (null != userProfile && null != userProfile.getiLoginId()) {
                    // The customer number is the text inside the parentheses of the selected suggestion
                    Pattern patternVal = Pattern.compile("\\(([^)]+)\\)");
                    Matcher m = patternVal.matcher(selectedItem);
                    String custNo = "";

                    // The loop keeps the last parenthesised group. For example, "Name (A)(1001)"
                    // gives "1001", and an empty selectedItem leaves custNo as "".
                    while (m.find()) {
                        custNo = m.group(1);
                    }
                    // Without a customer name, the search runs on the other fields only, with the
                    // customer number and name both blank.
                    if (TextUtils.isEmpty(customerNameInput.getText().toString())) {
                        custNo = "";
                        customerName = "";
                        overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                        overlayLayout.setVisibility(View.INVISIBLE);
                        resultsAdapter = new OpenBookingAdapter(getActivity(), new ArrayList<>());
                        resultsList.setAdapter(resultsAdapter);
                    } else {
                        // The name counts only if the picked text is one of the collected
                        // suggestions. Typing a name without picking leaves selectedItem as "",
                        // which fails this check. So does an empty suggestion list.
                        if (null != customerNameSuggestions && customerNameSuggestions.size() > 0 && customerNameSuggestions.contains(selectedItem)) {
                            overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
                            overlayLayout.setVisibility(View.INVISIBLE);
                            resultsAdapter = new OpenBookingAdapter(getActivity(), new ArrayList<>());
                            resultsList.setAdapter(resultsAdapter);
                        } else {
                            Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
                            matchingResultsValue.setVisibility(View.GONE);
                            matchingResultsLabel.setVisibility(View.GONE);
                            filteredByLabel.setVisibility(View.GONE);
                            customerNameLabel.setVisibility(View.GONE);
                            matchingResultsValue.setText("");
                            customerNameLabel.setText("");
                            clearFields();
                            return;
                        }
                    }
                    // The customer name sent is the part parsed from the picked suggestion, not
                    // the raw text typed in the field.
                    searchBookings(userProfile.getiLoginId(),
                            DateUtils.formatDate(appointmentDateInput.getText().toString(), "yyyyMMdd"),
                            custNo,
                            customerName,
                            phoneInput.getText().toString(),
                            vehicleNumberInput.getText().toString(),
                            "true");
                }
                // Runs right after the request is built, so the request already holds the field
                // values. filterSummary survives for onResponse.
                clearFields();
            }
        };
    }

    /**
     * Builds the listener that slides the filter overlay in.
     */
    private void initShowOverlayListener() {
        showOverlayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
            }

        };
    }

    /**
     * Inflates the layout and hands MainActivity a null booking before any list tap can pass a
     * real one. It then wires the views, loads suggestions from the sibling tab and reads the user
     * profile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflateLayout = inflater.inflate(R.layout.new_open_bookings_search, container, false);
        // The cast requires the host MainActivity to implement BookingClickListener.
        bookingListener = (MainActivity) getActivity();
        bookingListener.onBookingClick(null);
        initViews(inflateLayout);
        // the open bookings tab's results, loaded before this tab was first shown, give its suggestions
        Fragment bookings = getFragmentManager().findFragmentByTag(OpenBookingSearchFragment.class.getSimpleName());
        if (bookings instanceof OpenBookingSearchFragment) {
            collectSuggestions(((OpenBookingSearchFragment) bookings).openBookings);
        }
        // Read once here. The search listener checks it on every click.
        userProfile = UserProfileLoader.getUserProfile();
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing happens until a search has returned rows.
                if (null != openBookings && openBookings.size() > 0) {
                    OpenBookingModel bookingModel = openBookings.get(position);
                    // Appointment dates are expected as dd-MM-yyyy, and anything unparseable is
                    // treated as a future date.
                    if (isDateNotInFuture(bookingModel.getAppoinmentDate())) {
                        // The inward form is shown before the booking is passed to the listener.
                        showInwardForm();
                        bookingListener.onBookingClick(bookingModel);
                    } else {
                        Toast.makeText(getActivity(), "Cannot create Vehicle Inward for future appointment dates!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return inflateLayout;
    }

    /**
     * Receives the search reply. The result is cast to a list of OpenBookingModel without a check,
     * so a reply of another type throws ClassCastException here.
     */
    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {

        // The progress dialog is dismissed first, whichever branch follows.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        if (null != result) {
            openBookings = (ArrayList<OpenBookingModel>) result;
            if (null != openBookings && openBookings.size() > 0) {
                resultsList.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                showBookings(openBookings);
                // The two lambdas supply each row's customer name and number for the suggestions.
                AutoCompleteHelper.setCustomerSuggestions(getActivity(), customerNameInput, customerNameSuggestions, openBookings, row -> row.getCustomerName(), row -> row.getCustomerNo());
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                // The count is the number of returned rows, so 3 rows show "3".
                matchingResultsValue.setText(openBookings.size() + "");
                customerNameLabel.setText(filterSummary);
            } else {
                // An empty list and a null result give the same display: a count of 0 and the
                // no-data text in place of the list.
                matchingResultsValue.setText("0");
                customerNameLabel.setText(filterSummary);
                resultsList.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        } else {
            matchingResultsValue.setText("0");
            customerNameLabel.setText(filterSummary);
            resultsList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message, int code) {

    }

    /**
     * Fills the three suggestion lists only when the first row's isSearchLovRequired is "false",
     * in any letter case. No other row's flag is checked. New values are appended to what the
     * lists already hold and then deduplicated.
     */
    public void collectSuggestions(ArrayList<OpenBookingModel> openBookings) {
        if (null != openBookings && openBookings.size() > 0 && !openBookings.get(0).getIsSearchLovRequired().isEmpty() && openBookings.get(0).getIsSearchLovRequired().equalsIgnoreCase("false")) {
            for (OpenBookingModel openBookingModel : openBookings) {
                mobileNoSuggestions.add(openBookingModel.getMobileNo());
                vehicleNoSuggestions.add(openBookingModel.getVehicleRegNo());
                // This name(number) format is what the item-click handler and the search pattern
                // parse back.
                customerNameSuggestions.add(openBookingModel.getCustomerName() + "(" + openBookingModel.getCustomerNo() + ")");
            }
            // The copy through a HashSet removes duplicates but does not keep the original order.
            Set<String> uniqueNames = new HashSet<>(customerNameSuggestions);
            customerNameSuggestions.clear();
            customerNameSuggestions.addAll(uniqueNames);
            AutoCompleteHelper.setSuggestions(getActivity(), customerNameInput, customerNameSuggestions);
            Set<String> uniquePhones = new HashSet<>(mobileNoSuggestions);
            mobileNoSuggestions.clear();
            mobileNoSuggestions.addAll(uniquePhones);
            AutoCompleteHelper.setSuggestions(getActivity(), phoneInput, mobileNoSuggestions);
            Set<String> uniqueVehicleNumbers = new HashSet<>(vehicleNoSuggestions);
            vehicleNoSuggestions.clear();
            vehicleNoSuggestions.addAll(uniqueVehicleNumbers);
            AutoCompleteHelper.setSuggestions(getActivity(), vehicleNumberInput, vehicleNoSuggestions);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the fragment stops being menu-visible, the screen goes back to its start state. The
        // overlay is shown, the fields are cleared, and the results labels are hidden and blanked.
        // Before its view is made or after it is gone there is nothing to reset.
        if (!menuVisible && getView() != null) {
            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            // An empty adapter replaces old results so they do not show again when the tab
            // returns.
            resultsAdapter = new OpenBookingAdapter(getActivity(), new ArrayList<>());
            resultsList.setAdapter(resultsAdapter);
            overlayLayout.setVisibility(View.VISIBLE);
            clearFields();
            matchingResultsValue.setVisibility(View.GONE);
            matchingResultsLabel.setVisibility(View.GONE);
            filteredByLabel.setVisibility(View.GONE);
            customerNameLabel.setVisibility(View.GONE);
            matchingResultsValue.setText("");
            customerNameLabel.setText("");
        }
    }
}
