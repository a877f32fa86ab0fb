/*
 * Searches open service bookings and lets the user start a vehicle inward from one of them. The
 * search button slides in an overlay of filter fields. The overlay's own search button builds a
 * text of the filled criteria, checks any customer name against the dropdown labels and starts
 * ServiceCallTask, whose result comes back to onResponse. onResponse fills the list and the
 * customer suggestions, and passes the rows to OpenBookingSearchFragment2 if that fragment is
 * found. Showing the fragment again, or pressing back while results are labelled, resets the
 * screen and loads every open booking with empty filters.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.renravex.RenraVexSaver;
import app.renravex.UserProfileLoader;
import app.service.call.ServiceCallTask;

import core.app.base.interfaces.BookingClickListener;
import app.service.api.callback.ResultCallback;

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
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ResultCallback so that each ServiceCallTask started by executeSearch reports back
 * through onResponse or onError on this instance.
 */
@SuppressLint("SimpleDateFormat")
public class OpenBookingSearchFragment extends Fragment implements ResultCallback {
	private AutoCompleteTextView customerNameField;
	private AutoCompleteTextView appointmentDateField;
	private AutoCompleteTextView phoneNoField;
	private AutoCompleteTextView vehicleNumberField;
	private ListView resultsList;
	private OpenBookingAdapter adapter;
	private boolean customerNameEdited;
	/**
	 * Set to today's date each time a date picker opens, and used as that picker's starting date.
	 */
	private Integer selectedYear, selectedMonth, selectedDay;
	private VehicleInwardModel vehicleInwardModel;
	private LinearLayout overlayLayout;
	/**
	 * Holds the last non-null search result. Row clicks index into it by position, which lines up
	 * because showBookings builds the adapter from this same list.
	 */
	ArrayList<OpenBookingModel> openBookings;
	private BookingClickListener mainActivity;
	private View.OnClickListener hideOverlayListener, searchClickListener, showOverlayListener;
	private TextView noDataText, matchingResultsLabel, filteredByLabel, matchingResultsValue, customerNameLabel;
	private String searchCriteria;

	private HashMap<String, String> customerDetails = new HashMap<String, String>();
	private String selectedItem;
	/**
	 * selectedCustomerLabel keeps the whole dropdown text, such as "NAME(C01)", and
	 * selectedCustomerName keeps only "NAME". clearFields resets both to empty.
	 */
	private String selectedCustomerName = "", selectedCustomerLabel = "";
	private UserProfile userProfile;
	/**
	 * Passed to AutoCompleteHelper in onResponse along with the result rows. The search click
	 * accepts a typed customer name only when selectedCustomerLabel is contained in this list.
	 */
	private ArrayList<String> customerNames = new ArrayList<String>();
private ArrayList<String>test=new ArrayList<String>();
private ArrayList<String> phoneno=new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.open_bookings_search, container, false);
		mainActivity = (MainActivity)getActivity();
		// Called with null when the view is built, before any row tap has handed a booking to the
		// activity.
		mainActivity.onBookingClick(null);
        new RenraVexSaver(getActivity());
		bindViews(view);
		// Read once per view creation. Every search in this class is skipped unless this profile
		// and its login id are non-null.
		userProfile = UserProfileLoader.getUserProfile();

		resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// openBookings stays null until the first non-null response, so taps before that
				// do nothing.
				if(openBookings!= null && openBookings.size() > 0) {
					OpenBookingModel jobItem = openBookings.get(position);
					// The appointment text must be dd-MM-yyyy. Tomorrow's date is refused with the
					// toast, while today or any earlier day opens the inward screen.
					if(isValidAppointmentDate(jobItem.getAppoinmentDate())) {
						// Switches to the inward screen first and then hands the chosen booking to
						// the activity.
						showCreateInwardTabs();
						mainActivity.onBookingClick(jobItem);
					} else {
						Toast.makeText(getActivity(), "Cannot create Vehicle Inward for future appointment dates!!", Toast.LENGTH_SHORT).show();
					}
				}



			}
		});

		return view;
	}

	/**
	 * Arguments go to the task in this order. THREAD_POOL_EXECUTOR lets it run alongside other
	 * tasks, and the result arrives in onResponse.
	 */
	private void executeSearch(String iLoginId, String reportingDate, String customerCode,String customerName,String customerPhone,String vehicleRegNo,String flag) {
		Log.e("Inward Process -  Open bookings", "Service Started");
		// The filtered search passes "true" as the last argument. The reset searches in
		// onHiddenChanged and handleBackPressed pass "false" with every filter empty.
		new ServiceCallTask(RequestTypes.RequestType.VIOPENBOOKINGVERTICALSEARCH, this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,iLoginId, reportingDate, customerCode,customerName,customerPhone,vehicleRegNo,flag);
	}

	/**
	 * A null or empty list leaves the current adapter in place. onResponse only calls this with a
	 * non-empty list.
	 */
	private void showBookings(ArrayList<OpenBookingModel> openBookingsList) {
		if(openBookingsList != null && openBookingsList.size() > 0) {
			adapter = new OpenBookingAdapter(getActivity(), openBookingsList);
			resultsList.setAdapter(adapter);
		}
	}

	/**
	 * Looks up the views and wires every listener, so it must run before anything reads these
	 * fields. The search button and the result list are found by scanning the direct children of
	 * linear_layout by id, so both must sit directly inside it.
	 */
	private void bindViews(View root) {
		RelativeLayout relativeLayout = root.findViewById(R.id.relative_layout);
		LinearLayout linearLayout = root.findViewById(R.id.linear_layout);
		customerNameField = root.findViewById(R.id.act_custName);
		customerNameField.addTextChangedListener(new FieldTextWatcher(customerNameField));
		phoneNoField = root.findViewById(R.id.act_phoneNo);
		phoneNoField.addTextChangedListener(new FieldTextWatcher(phoneNoField));
		vehicleNumberField = root.findViewById(R.id.act_vehicle_number);
		appointmentDateField = root.findViewById(R.id.act_appnt_date);
		ImageView imgCalendarIcon = root.findViewById(R.id.img_calender_icon);
		noDataText = root.findViewById(R.id.no_data_found);
		LinearLayout createInwardBtn = root.findViewById(R.id.create_inward_btn);
		matchingResultsLabel = root.findViewById(R.id.tv_matchingResults);
		filteredByLabel = root.findViewById(R.id.tv_filteredby);
		matchingResultsValue = root.findViewById(R.id.tv_matchingResults_value);
		customerNameLabel = root.findViewById(R.id.tv_custName);

		Button searchButton = null;

		final int childCount = linearLayout.getChildCount();

		for (int i = 0; i < childCount; i++) {

			final View v = linearLayout.getChildAt(i);

			switch (v.getId()) {
				case R.id.btn_search:
					searchButton = (Button) v;
					break;
				case R.id.list:
					resultsList = (ListView) v;
					break;
				default:
					break;
			}
		}

		createInwardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCreateInwardTabs();
			}
		});

		overlayLayout = root.findViewById(R.id.openBooking_overlayout);
		// A fresh model per view. The two calendar handlers write the field's reporting date text
		// into it.
		vehicleInwardModel = new VehicleInwardModel();

		imgCalendarIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				selectedYear = c.get(Calendar.YEAR);
				selectedMonth = c.get(Calendar.MONTH);
				selectedDay = c.get(Calendar.DAY_OF_MONTH);
				// DatePickerHelper receives the date field, and its dateSetListener is handed to
				// the dialog to receive the picked date.
				DatePickerHelper datePickerHelper = new DatePickerHelper(appointmentDateField);
				DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
						datePickerHelper.dateSetListener, selectedYear, selectedMonth,
						selectedDay);
				datePickerDialog.show();
				if(vehicleInwardModel != null) {
					vehicleInwardModel.setReportingDate(appointmentDateField.getText().toString());
				}
			}
		});

		appointmentDateField.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Keeps the soft keyboard hidden when the date field is touched. Returning false
				// lets the touch carry on to the click handling below.
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				return false;
			}
		});

		appointmentDateField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				final Calendar c = Calendar.getInstance();
				selectedYear = c.get(Calendar.YEAR);
				selectedMonth = c.get(Calendar.MONTH);
				selectedDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerHelper datePickerHelper = new DatePickerHelper(appointmentDateField);
				DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
						datePickerHelper.dateSetListener, selectedYear, selectedMonth,
						selectedDay);
				datePickerDialog.show();
				if(vehicleInwardModel != null) {
					vehicleInwardModel.setReportingDate(appointmentDateField.getText().toString());
				}
			}

		});

		Button imgbtnVerLayoutSearch = root.findViewById(R.id.imgbtnVerLayoutSearch);

		// Each create method assigns its listener field, so it has to run before that field is
		// passed to setOnClickListener. Otherwise a null listener would be attached.
		createOverlayShowListener();
		searchButton.setOnClickListener(showOverlayListener);

		createSearchListener();

		imgbtnVerLayoutSearch.setOnClickListener(searchClickListener);

		LinearLayout transparentBackgroungLL = root.findViewById(R.id.ll_transparent_background);
		createHideListener();
		transparentBackgroungLL.setOnClickListener(hideOverlayListener);

		customerNameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The full label is stored because the search click takes the customer code from
				// its brackets and checks the label against customerNames.
				selectedCustomerLabel = parent.getItemAtPosition(position).toString();

				selectedItem = selectedCustomerLabel;
				// the customer name is the text before the bracketed customer code
				selectedCustomerName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('('));
				customerNameField.setText(selectedCustomerName);
			}

		});

	}

	/**
	 * Returns true only for a parseable dd-MM-yyyy date on or before today. A future date, or text
	 * that fails to parse, returns false.
	 */
	private boolean isValidAppointmentDate(String appointmentDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date date1 = sdf.parse(appointmentDate);
			// Formatting now and parsing it back drops the time of day, so an appointment dated
			// today compares equal rather than before.
			Date date2 = sdf.parse(sdf.format(new Date()));

			// Check if date1 is after date2
			if(date1.after(date2)) {
				System.out.println("Date1 is after Date2");
				return false;
			}

			// Check if date1 is Before date2
			if(date1.before(date2)) {
				System.out.println("Date1 is before Date2");
				return true;
			}

			// Check if date1 is equal to date2
			if(date1.equals(date2)) {
				System.out.println("Date1 is equal Date2");
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Empties the four inputs and the chosen customer. The result list and the criteria text are
	 * left as they are.
	 */
	private void clearFields() {
		customerNameField.setText("");
		phoneNoField.setText("");
		vehicleNumberField.setText("");
		appointmentDateField.setText("");
		selectedCustomerName = "";
		selectedCustomerLabel = "";
	}

	private void createHideListener() {

		// Tapping the transparent background slides the overlay out and discards whatever filters
		// were entered.
		hideOverlayListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
						R.anim.slide_out_right));
				overlayLayout.setVisibility(View.INVISIBLE);
				clearFields();
			}
		};
	}

	/**
	 * Opens the inward form.
	 */
	private void showCreateInwardTabs() {
		// the inward form is tab 1 of MainActivity's vehicle inward screen
		MainActivity activity = (MainActivity) getActivity();
		activity.showScreenType(RequestTypes.ScreenType.VEHICLE_INWARD, activity.screenTitle, 1);
	}

	private void createSearchListener() {

		searchClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The criteria are joined in a fixed field order: with phone and date filled, the
				// result is "Phone No , Appointment Date". The text is kept for onResponse to
				// show beside the match count.
				searchCriteria = "";
				if(customerNameField.getText().toString().length() > 0) {
					searchCriteria = "Customer Name";
				}
				if(phoneNoField.getText().toString().length() > 0) {
					searchCriteria =  (!TextUtils.isEmpty(searchCriteria)) ? (searchCriteria + " , Phone No") : "Phone No";
				}
				if(vehicleNumberField.getText().toString().length() > 0) {
					searchCriteria = (!TextUtils.isEmpty(searchCriteria)) ? (searchCriteria + " , Vehicle Regn No") : "Vehicle Regn No";
				}
				if(appointmentDateField.getText().toString().length() > 0) {
					searchCriteria = (!TextUtils.isEmpty(searchCriteria)) ? (searchCriteria + " , Appointment Date") : "Appointment Date";
				}
					// The list is emptied and the result header shown before the call, so old rows
					// do not stay on screen while the request runs.
					adapter = new OpenBookingAdapter(getActivity(), new ArrayList<OpenBookingModel> ());
					resultsList.setAdapter(adapter);
					matchingResultsValue.setText("");
					customerNameLabel.setText("");
					matchingResultsValue.setVisibility(View.VISIBLE);
					matchingResultsLabel.setVisibility(View.VISIBLE);
					filteredByLabel.setVisibility(View.VISIBLE);
					customerNameLabel.setVisibility(View.VISIBLE);
				// Without a login id no request is sent, but the fields are still cleared at the
				// end of the click.
				if(userProfile != null && userProfile.getiLoginId() != null) {
					String customerCode = "";
					// customer code is the last bracketed part of the selected label
					Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
					Matcher matcher = pattern.matcher(selectedCustomerLabel);
					// Keeps the last bracketed group. For "A(B)(C01)" the code is "C01", and a
					// label with no brackets leaves it "".
					while (matcher.find()) {
						customerCode = matcher.group(1);
					}

					if (!TextUtils.isEmpty(customerNameField.getText().toString())) {
						// Passes only when the label from the last dropdown pick is one of the
						// suggestion labels. A failed check hides the header, clears the inputs
						// and sends nothing.
						if (customerNames == null || !customerNames.contains(selectedCustomerLabel)) {
							Toast.makeText(getActivity(), "Please select customer name from given drop down", Toast.LENGTH_SHORT).show();
							matchingResultsValue.setVisibility(View.GONE);
							matchingResultsLabel.setVisibility(View.GONE);
							filteredByLabel.setVisibility(View.GONE);
							customerNameLabel.setVisibility(View.GONE);
							matchingResultsValue.setText("");
							customerNameLabel.setText("");
							clearFields();
							return;
						} else {
							overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
									R.anim.slide_out_right));
							overlayLayout.setVisibility(View.INVISIBLE);
							adapter = new OpenBookingAdapter(getActivity(), new ArrayList<>());
							resultsList.setAdapter(adapter);
							// Sends the name taken from the dropdown label, not the raw field
							// text. The date is converted to yyyyMMdd through DateUtils.
							executeSearch(userProfile.getiLoginId(), DateUtils.formatDate(appointmentDateField.getText().toString(), "yyyyMMdd"), customerCode,selectedCustomerName, phoneNoField.getText().toString(), vehicleNumberField.getText().toString(), "true");
						}
					} else {
						// a customer picked before the name field was emptied is not sent
						customerCode = "";
						selectedCustomerName = "";
						overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
								R.anim.slide_out_right));
						overlayLayout.setVisibility(View.INVISIBLE);
						adapter = new OpenBookingAdapter(getActivity(), new ArrayList<>());
						resultsList.setAdapter(adapter);
						executeSearch(userProfile.getiLoginId(), DateUtils.formatDate(appointmentDateField.getText().toString(), "yyyyMMdd"), customerCode,selectedCustomerName, phoneNoField.getText().toString(), vehicleNumberField.getText().toString(), "true");
					}
				}
				// Runs after executeSearch has already read the field values into the task's
				// arguments, so clearing here does not change the request.
				clearFields();
			}
		};
	}

	private void createOverlayShowListener() {

		showOverlayListener = new View.OnClickListener() {
			@Override

		 	public void onClick(View v) {
				// The overlay is made visible first and then given the slide-in animation.
				overlayLayout.setVisibility(View.VISIBLE);
				overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
						R.anim.slide_in_right));
			}
		};
	}

	@Override
	public void onError(String message, int code) {

	}

	@Override
	public void onResponse(Object serviceResult, RequestTypes.RequestType requestType) {
		Log.e("Inward Process -  Open bookings", "Service Ended");
		// Dismisses the shared progress dialog whenever one is showing, whatever the outcome of
		// the call.
		if(AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
			AppUtils.dismissProgressDialog();
		}
		if(serviceResult != null) {
			// Assumes the result for this request is an ArrayList of OpenBookingModel. The cast is
			// unchecked.
			openBookings = (ArrayList<OpenBookingModel>) serviceResult;
			if(openBookings.size() > 0) {
				resultsList.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
				showBookings(openBookings);
				// Builds the customer dropdown from the result rows. The name and number of each
				// row are supplied through the two lambdas.
				AutoCompleteHelper.setCustomerSuggestions(getActivity(), customerNameField, customerNames, openBookings, row -> row.getCustomerName(), row -> row.getCustomerNo());
				// Looks up the companion fragment by its class's simple name as the tag. If it is
				// present, it receives the same rows.
				Fragment fragment = getFragmentManager().findFragmentByTag(OpenBookingSearchFragment2.class.getSimpleName());
				if(fragment != null && fragment instanceof OpenBookingSearchFragment2) {
					((OpenBookingSearchFragment2)fragment).collectSuggestions(openBookings);
				}
				if(AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
					AppUtils.dismissProgressDialog();
				}
				// The header shows the row count, so seven rows give "7", next to the criteria
				// text kept by the last search click.
				matchingResultsValue.setText(openBookings.size() + "");
				customerNameLabel.setText(searchCriteria);
				return;
			}
		}
		// Reached for a null or empty result. The count shows "0", the list is hidden and the
		// no-data text is shown.
		matchingResultsValue.setText("0");
		customerNameLabel.setText(searchCriteria);
		resultsList.setVisibility(View.GONE);
		noDataText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) {
			adapter = new OpenBookingAdapter(getActivity(), new ArrayList<OpenBookingModel> ());
			resultsList.setAdapter(adapter);
			overlayLayout.setVisibility(View.INVISIBLE);
			clearFields();
			matchingResultsValue.setVisibility(View.GONE);
			matchingResultsLabel.setVisibility(View.GONE);
			filteredByLabel.setVisibility(View.GONE);
			customerNameLabel.setVisibility(View.GONE);
			matchingResultsValue.setText("");
			customerNameLabel.setText("");
			if(userProfile != null && userProfile.getiLoginId() != null) {
				Log.e("OnHIdden ", "service hidden method called");
				executeSearch(userProfile.getiLoginId(), "", "", "","","" ,"false");
			}



		}
	}

	/**
	 * Returns true when back is consumed. The first press closes an open overlay. A later press
	 * while the header is visible drops the filter and reloads everything. Otherwise it returns
	 * false so the caller can handle back.
	 */
	public boolean handleBackPressed() {
		if(overlayLayout.getVisibility() == View.VISIBLE) {
			overlayLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_out_right));
			overlayLayout.setVisibility(View.INVISIBLE);
			// Enables and makes the list clickable again once the overlay is gone.
			resultsList.setEnabled(true);
			resultsList.setClickable(true);
			return true;
		} else if(customerNameLabel.getVisibility() == View.VISIBLE) {
			// The press counts as consumed even when no reload can be sent for lack of a login id.
			if(userProfile != null && userProfile.getiLoginId() != null) {
				matchingResultsValue.setVisibility(View.GONE);
				matchingResultsLabel.setVisibility(View.GONE);
				filteredByLabel.setVisibility(View.GONE);
				customerNameLabel.setVisibility(View.GONE);
				matchingResultsValue.setText("");
				customerNameLabel.setText("");
				adapter = new OpenBookingAdapter(getActivity(), new ArrayList<OpenBookingModel> ());
				resultsList.setAdapter(adapter);
				executeSearch(userProfile.getiLoginId(), "", "", "","","" ,"false");
			}
			return true;
		}
		return false;
	}

	/**
	 * One watcher class serves both the name and phone fields. It tells them apart by the id of
	 * the field it was built with.
	 */
	private class FieldTextWatcher implements TextWatcher {
		private EditText editField;

		public FieldTextWatcher(EditText field) {
			this.editField = field;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			int viewId = editField.getId();
			switch (viewId) {
				case R.id.act_custName:
					OpenBookingSearchFragment.this.customerNameEdited = true;
					break;
				case R.id.act_phoneNo:
					// The length limit is decided only when the field holds exactly one character,
					// so the first digit fixes it. A leading "0" allows 11 characters and any
					// other first character allows 10. setFilters replaces every filter already on
					// the field.
					if(editField.getText().toString().length() == 1) {
						InputFilter[] filterArray = new InputFilter[1];
						if(editField.getText().toString().equals("0")) {
							filterArray[0] = new InputFilter.LengthFilter(11);
						} else {
							filterArray[0] = new InputFilter.LengthFilter(10);
						}
						editField.setFilters(filterArray);
					}
					break;
				default:
					break;
			}
		}
	}
}
