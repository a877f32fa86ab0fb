/*
 * Lists the logged-in user's inwarded vehicles in an expandable list, with a slide-in search
 * overlay and three booking-status check boxes to narrow the list. A server search runs in four
 * cases: the fragment being shown, a press of the overlay's search button, and each of the two
 * reset paths in onBackPressed. Each one goes through startInwardedVehiclesSearch to a background
 * ServiceCallTask, and its result comes back in onResponse. onResponse turns each result row into
 * a group holding a header object and a detail object, then installs a fresh adapter. The check
 * boxes filter the current groups locally without calling the server. groups and loadedGroups are
 * swapped as the overlay opens and closes, so the status filter always works on the list that is
 * on screen.
 */
package com.al.serviceappqa.fragments;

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
import com.al.serviceappqa.adapter.InwardedVehicleExpandableAdapter;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.InwardedVechicle_Parent;
import com.al.serviceappqa.models.InwardedVehiclesModel;
import com.al.serviceappqa.models.UserProfile;
import com.al.serviceappqa.models.VehicleInwardModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.RequestTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * This fragment shows server call and retrieve response from the server, on the
 * basis of search criteria it displays search results.
 * 
 */
public class InwardedVehicleSearchFragment extends Fragment implements ResultCallback {

	/**
	 * Groups the check boxes filter over; the overlay sets it to an empty list while open, and
	 * onResponse replaces it with the newly built groups.
	 */
	private ArrayList<InwardedVechicleGroup> groups = new ArrayList<InwardedVechicleGroup>();
	// the groups of the last results; closing the overlay without a search gives them back to groups
	private ArrayList<InwardedVechicleGroup> loadedGroups = new ArrayList<InwardedVechicleGroup>();
	/**
	 * Search criteria typed into the overlay; each one that is non-empty adds a label to
	 * filterDescription when a search starts.
	 */
	private AutoCompleteTextView customerNameInput, phoneInput, vehicleNumberInput,
			appointmentDateInput, statusInput;

	private LinearLayout overlayLayout;
	private ExpandableListView resultsList;
	private InwardedVehicleExpandableAdapter resultsAdapter;
	private UserProfile userProfile;
	private TextView customerNameView, matchingResultsValueView, matchingResultsLabel,
			filteredByLabel, noDataView;
	private View.OnClickListener showSearchListener, searchClickListener, hideOverlayListener;
	/**
	 * Today's date, read again on each date-picker open and used only as the picker's starting
	 * day.
	 */
	private Integer pickedYear, pickedMonth, pickedDay;
	private VehicleInwardModel inwardModel;

	private CheckBox convertedCheckBox, expiredCheckBox, openCheckBox;
	private ArrayList<String> statusFilters = new ArrayList<String>();
	/**
	 * Position of the one group currently expanded, or -1 when none has been expanded yet; lets
	 * the expand listener collapse the previous group.
	 */
	private int expandedGroupIndex = -1;
	/**
	 * customerName is the text before '(' of the chosen drop-down item and is what the search
	 * sends; selectedCustomerItem is the whole item, checked against customerSuggestions and
	 * parsed for the customer number.
	 */
	private String customerName = "", selectedCustomerItem = "";

	/**
	 * Drop-down entries for the customer name field, rebuilt in onResponse; a search by name is
	 * allowed only if the chosen item is among them.
	 */
	private ArrayList<String> customerSuggestions = new ArrayList<String>();
	// the last results; the prepare-quote tab takes its suggestions from them when first shown
	ArrayList<InwardedVehiclesModel> searchResults;
	/**
	 * Comma-joined labels of the filled criteria, built when a search starts and shown once its
	 * response arrives.
	 */
	private String filterDescription;
	private HashMap<String, String> pairs = new HashMap<String, String>();
	static ArrayList<String> array = new ArrayList<String>();

	/**
	 * Generates the inwarded vehicles search service call
	 */
	private void startInwardedVehiclesSearch(String customerNameTxt,
			String phoneText, String statusTxt, String vehicleTxt,
			String appointmentDate, String iLoginId, String customerNo,
			String isFiltered) {
		// Paired with the "Service Ended" log in onResponse.
		Log.e("Prepare Quote -  Inwarded vehicles", "Service Started");
		// Runs on the thread-pool executor with this fragment as the callback, so the result
		// arrives in onResponse. The eight strings are positional and must keep this order; "true"
		// or "false" in the last one marks a user search or the unfiltered load.
		new ServiceCallTask(RequestTypes.RequestType.INWARDEDVEHICLESSEARCH, this,
				getActivity()).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, customerNameTxt, phoneText,
				statusTxt, vehicleTxt, appointmentDate, iLoginId, customerNo,
				isFiltered);
	}

	/**
	 * This method binds all the components on this page such as LinearLayouts,
	 * AutoCompleteTextViews EditTexts, CheckBoxes etc.
	 * 
	 * @param view
	 */
	private void bindViews(View view) {

		resultsList = view.findViewById(R.id.lvExp);
		overlayLayout = view.findViewById(R.id.openBooking_overlayout);
		noDataView = view.findViewById(R.id.no_data_found);
		customerNameInput = view.findViewById(R.id.act_custName);
		// The watcher is attached to the name field as well, but it only acts when its field has
		// the phone input's id, so here it does nothing.
		customerNameInput.addTextChangedListener(new PhoneNumberLengthWatcher(customerNameInput));
		phoneInput = view.findViewById(R.id.act_phoneNo);
		phoneInput.addTextChangedListener(new PhoneNumberLengthWatcher(phoneInput));
		vehicleNumberInput = view.findViewById(R.id.act_vehicle_number);
		appointmentDateInput = view.findViewById(R.id.act_appnt_date);
		statusInput = view.findViewById(R.id.act_status);

		ImageView calendarImageView = view.findViewById(R.id.img_calender_icon);
		convertedCheckBox = view.findViewById(R.id.checkbox_converted);
		expiredCheckBox = view.findViewById(R.id.checkbox_expired);
		openCheckBox = view.findViewById(R.id.checkbox_open);

		matchingResultsLabel = view.findViewById(R.id.tv_matchingResults);
		filteredByLabel = view.findViewById(R.id.tv_filteredby);
		matchingResultsValueView = view.findViewById(R.id.tv_matchingResults_value);
		customerNameView = view.findViewById(R.id.tv_custName);

		convertedCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (convertedCheckBox.isChecked()) {
					// statusFilters follows the boxes through these handlers and resetCheckBoxes. A box is
					// added when ticked and removed when unticked, so each status appears at most
					// once.
					statusFilters.add("Converted");
				} else {
					statusFilters.remove("Converted");
				}

				// Re-filters at once on every tick or untick, with no server call.
				applyStatusFilter();
			}
		});

		expiredCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (expiredCheckBox.isChecked()) {
					statusFilters.add("Expired");
				} else {
					statusFilters.remove("Expired");
				}
				applyStatusFilter();
			}
		});

		openCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (openCheckBox.isChecked()) {
					statusFilters.add("Open");
				} else {
					statusFilters.remove("Open");
				}
				applyStatusFilter();
			}
		});

		inwardModel = new VehicleInwardModel();
		calendarImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens at today. A DatePickerHelper bound to the date field provides
				// the set listener.
				Calendar c = Calendar.getInstance();
				pickedYear = c.get(Calendar.YEAR);
				pickedMonth = c.get(Calendar.MONTH);
				pickedDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerHelper dph = new DatePickerHelper(appointmentDateInput);
				DatePickerDialog dpd = new DatePickerDialog(getActivity(),
						dph.dateSetListener, pickedYear, pickedMonth,
						pickedDay);

				dpd.show();
				if (inwardModel != null)
					inwardModel.setReportingDate(appointmentDateInput
							.getText().toString());

			}
		});

		// Hides the soft keyboard on touch. Returning false lets the touch go on to the click
		// listener below, which opens the picker.
		appointmentDateInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

				return false;
			}

		});
		appointmentDateInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				Calendar c = Calendar.getInstance();
				pickedYear = c.get(Calendar.YEAR);
				pickedMonth = c.get(Calendar.MONTH);
				pickedDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerHelper dph = new DatePickerHelper(appointmentDateInput);
				DatePickerDialog dpd = new DatePickerDialog(getActivity(),
						dph.dateSetListener, pickedYear, pickedMonth,
						pickedDay);

				dpd.show();
				if (inwardModel != null)
					inwardModel.setReportingDate(appointmentDateInput
							.getText().toString());
			}

		});

		Button imgbtnSearch = view.findViewById(R.id.imgbtnVerLayoutSearch);
		Button btnSearch = view.findViewById(R.id.btn_search);

		// The listeners must be created before they are set on the buttons; otherwise the fields
		// would still be null and the buttons would get no listener.
		createShowSearchListener();
		createSearchListener();
		// btnSearch only opens the overlay, while imgbtnSearch inside the overlay runs the search.
		btnSearch.setOnClickListener(showSearchListener);
		imgbtnSearch.setOnClickListener(searchClickListener);

		LinearLayout transparentBackgroundLayout = view.findViewById(R.id.ll_transparent_background);
		createHideOverlayListener();
		transparentBackgroundLayout.setOnClickListener(hideOverlayListener);

		customerNameInput
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Kept whole so the search listener can match it against
						// customerSuggestions and take the number inside its parentheses.
						selectedCustomerItem = parent.getItemAtPosition(
								position).toString();
						// Takes the text before the first '(', so the item must contain one. For
						// example, "ABC (1001)" gives "ABC " with its trailing space kept, and
						// that is the text shown in the field.
						customerName = parent.getItemAtPosition(position)
								.toString()
								.substring(
										0,
										parent.getItemAtPosition(position)
												.toString().indexOf('('));
						customerNameInput.setText(customerName);

					}
				});

	}

	/**
	 * Resets all the checked check boxes
	 * and empties statusFilters, as setChecked fires no click handler
	 */
	private void resetCheckBoxes() {
		convertedCheckBox.setChecked(false);
		expiredCheckBox.setChecked(false);
		openCheckBox.setChecked(false);
		statusFilters.clear();
	}

	/**
	 * This method clears all search fields on the search overlay
	 */
	private void clearSearchFields() {

		customerNameInput.setText("");
		phoneInput.setText("");
		vehicleNumberInput.setText("");
		appointmentDateInput.setText("");
		statusInput.setText("");
		// Resetting these fields too means a later search without a new drop-down pick sends no
		// customer name or number.
		customerName = "";
		selectedCustomerItem = "";
	}

	/**
	 * Filters the search results by the checked booking statuses
	 */
	private void applyStatusFilter() {

		// Built fresh on each call, so unticking a box never leaves stale entries behind.
		ArrayList<InwardedVechicleGroup> filteredGroups = new ArrayList<InwardedVechicleGroup>();
		if (groups != null && groups.size() > 0
				&& statusFilters.size()>0) {

			
			// The outer loop runs over the statuses in the order they were ticked, so results are
			// grouped by tick order. For example, ticking Open and then Expired lists all Open
			// groups first, then all Expired ones, each in the original order.
			for (int j = 0; j < statusFilters.size(); j++) {

				for (int i = 0; i < groups.size(); i++) {

					// Compared ignoring case against the status that onResponse copied from the
					// row's Qstat.
					if (groups.get(i).getInwardedVechicle_Parent()
							.getBookingStatus()
							.equalsIgnoreCase(statusFilters.get(j))) {

						filteredGroups.add(groups.get(i));

					}

				}

			}

			// When nothing matches, the old adapter stays in place but is hidden behind the
			// no-data view.
			if (filteredGroups.size() > 0) {
				resultsList.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(),
						filteredGroups);
			} else {
				resultsList.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				return;

			}

		}else if(statusFilters.size()==0){
			// With no box ticked, the full groups list is shown again; this is how unticking the
			// last box restores the list.
			resultsList.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
		}else{
			// Reached when boxes are ticked but groups is null or empty, as while the overlay is
			// open; the list is left as it is.
			return;
		}
	

		// A new adapter is set each time, so group expansion state is not carried over.
		resultsList.setAdapter(resultsAdapter);
	}

	/**
	 * Creates the listener that hides the search overlay when the transparent
	 * background is clicked
	 */
	private void createHideOverlayListener() {
		hideOverlayListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closing the overlay without searching discards the typed criteria and restores
				// the groups of the last response, which the show listener had swapped out.
				overlayLayout.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.slide_out_right));
				overlayLayout.setVisibility(View.INVISIBLE);
				clearSearchFields();
				groups = loadedGroups;

			}
		};

	}

	/**
	 * this method displays the search results based on different search
	 * criteria fill by user
	 */
	private void createSearchListener() {
		searchClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Without a login id no search runs, but the fields and boxes are still cleared
				// below.
				if (userProfile != null && userProfile.getiLoginId() != null) {

					// Example: with only the name and date filled, the result is "Customer Name ,
					// Inward Date".
					filterDescription = "";
					if (customerNameInput.getText().toString().length() > 0) {
						filterDescription = "Customer Name";
					}

					if (phoneInput.getText().toString().length() > 0) {
						if (!TextUtils.isEmpty(filterDescription)) {
							filterDescription = filterDescription + " , "
									+ "Phone No";
						} else {
							filterDescription = "Phone No";
						}
					}

					if (statusInput.getText().toString().length() > 0) {
						if (!TextUtils.isEmpty(filterDescription)) {
							filterDescription = filterDescription + " , "
									+ "Status";
						} else {
							filterDescription = "Status";
						}
					}

					if (vehicleNumberInput.getText().toString().length() > 0) {
						if (!TextUtils.isEmpty(filterDescription)) {
							filterDescription = filterDescription + " , "
									+ "Registration No";
						} else {
							filterDescription = "Registration No";

						}
					}

					if (appointmentDateInput.getText().toString().length() > 0) {
						if (!TextUtils.isEmpty(filterDescription)) {
							filterDescription = filterDescription + " , "
									+ "Inward Date";
						} else {
							filterDescription = "Inward Date";

						}
					}

					// The result labels become visible now but stay empty until onResponse fills
					// them.
					matchingResultsValueView.setText("");
					customerNameView.setText("");
					matchingResultsValueView.setVisibility(View.VISIBLE);
					matchingResultsLabel.setVisibility(View.VISIBLE);
					filteredByLabel.setVisibility(View.VISIBLE);
					customerNameView.setVisibility(View.VISIBLE);

					String customerNumToSearch = "";

					// Takes the text of each parenthesized part of the chosen item, keeping the
					// last one found. "ABC (1001)" gives "1001", and an empty selection leaves "".
					Matcher m = Pattern.compile("\\(([^)]+)\\)").matcher(selectedCustomerItem);
					while(m.find()) {
						customerNumToSearch=m.group(1);
					}

					// A typed name counts only if the matching item was chosen from the drop-down.
					// On failure, everything is reset and no call is made.
					if (!TextUtils.isEmpty(customerNameInput.getText().toString())) {
						// check fro already added customers or not

						if (customerSuggestions != null
								&& customerSuggestions
										.contains(selectedCustomerItem)) {
							overlayLayout.setAnimation(AnimationUtils
									.loadAnimation(getActivity(),
											R.anim.slide_out_right));
							overlayLayout.setVisibility(View.INVISIBLE);
							// groups is emptied so the check boxes have nothing to filter until
							// the response arrives.
							groups = new ArrayList<InwardedVechicleGroup>();
							resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(),
									groups);
						} else {
							Toast.makeText(
									getActivity(),
									"Please select customer name from given drop down",
									Toast.LENGTH_SHORT).show();
							matchingResultsValueView.setVisibility(View.GONE);
							matchingResultsLabel.setVisibility(View.GONE);
							filteredByLabel.setVisibility(View.GONE);
							customerNameView.setVisibility(View.GONE);
							matchingResultsValueView.setText("");
							customerNameView.setText("");
							clearSearchFields();
							resetCheckBoxes();
							return;

						}

					} else {
						overlayLayout.setAnimation(AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.slide_out_right));
						overlayLayout.setVisibility(View.INVISIBLE);
						groups = new ArrayList<InwardedVechicleGroup>();
						resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
					}

					// The old results are cleared from the list before the call, and onResponse
					// fills it later.
					resultsList.setAdapter(resultsAdapter);
					// customerName comes from the drop-down selection, not from the field's
					// current text. The date is converted to yyyyMMdd form by DateUtils.
					startInwardedVehiclesSearch(customerName, phoneInput
							.getText().toString(), statusInput.getText()
							.toString(), vehicleNumberInput.getText()
							.toString(),
							DateUtils.formatDate(appointmentDateInput
																.getText()
																.toString(),
															"yyyyMMdd"),
							userProfile.getiLoginId(), customerNumToSearch,
							"true");
				}

				// Runs after every press, so the overlay is empty the next time it opens.
				clearSearchFields();
				resetCheckBoxes();

			}

		};

	}

	/**
	 * Creates the listener that shows the search overlay
	 */
	private void createShowSearchListener() {

		showSearchListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// groups is emptied while the overlay is open. Closing the overlay without a
				// search restores loadedGroups; a search leaves it empty until onResponse.
				groups = new ArrayList<InwardedVechicleGroup>();
				overlayLayout.setVisibility(View.VISIBLE);
				overlayLayout.setAnimation(AnimationUtils.loadAnimation(
						getActivity(), R.anim.slide_in_right));

			}
		};

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(
				R.layout.vi_inwarded_vehicle_listview_search, container, false);

		// Read once per view creation; every later search takes the login id from it.
		userProfile = UserProfileLoader.getUserProfile();

		new RenraVexSaver(getActivity());

		bindViews(view);

		// Keeps at most one group open: expanding a group collapses the one opened before it.
		resultsList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				// close previously opened group
				if ((expandedGroupIndex != -1)
						&& groupPosition != expandedGroupIndex) {
					resultsList.collapseGroup(expandedGroupIndex);
				}

				expandedGroupIndex = groupPosition;
				// Marks the group's expand indicator on the current adapter's model and redraws
				// the list.
				resultsAdapter.getGroups().get(groupPosition)
						.setExpandIndecator(true);
				resultsAdapter.notifyDataSetChanged();
			}
		});

		return view;

	}

	@Override
	public void onResponse(Object result, RequestTypes.RequestType requestType) {

		Log.e("Prepare Quote -  Inwarded vehicles", "Service Ended");

		// Dismisses the shared progress dialog only if one exists and is showing.
		if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
			AppUtils.dismissProgressDialog();
		}

		// Process response from the server
		searchResults = (ArrayList<InwardedVehiclesModel>) result;

		// loadedGroups takes this same list before it is filled, so after the loop both fields
		// refer to the full results. An empty response makes loadedGroups empty.
		ArrayList<InwardedVechicleGroup> preBookings = new ArrayList<InwardedVechicleGroup>();
		loadedGroups = preBookings;

		if (searchResults != null && searchResults.size() > 0) {

			resultsList.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			// Each row becomes one group: the parent holds what the header shows and is filtered
			// on, and the child holds the details.
			for (int i = 0; i < searchResults.size(); i++) {

				InwardedVechicleGroup preBookingGroup = new InwardedVechicleGroup();

				InwardedVechicle_Parent preBookingParent = new InwardedVechicle_Parent();

				InwardedVechicleChild preBookingChild = new InwardedVechicleChild();

				preBookingChild.setPhoneNo(searchResults.get(i).getMobileNo());
				preBookingChild.setModel(searchResults.get(i).getModel());
				preBookingChild.setVpart(searchResults.get(i).getVpart());
				preBookingChild.setDocumentDate(searchResults.get(i)
						.getDocumentdate());
				preBookingChild.setEngineNo(searchResults.get(i)
						.getEngineNo());
				preBookingChild.setCustomerCode(searchResults.get(i)
						.getCustomerNo());
				preBookingChild.setChassisNo(searchResults.get(i)
						.getChassisNo());
				preBookingChild.setAddress(searchResults.get(i)
						.getAddress());
				preBookingChild.setReportingDate(searchResults.get(i)
						.getRepdt());
				preBookingChild.setReportingTime(searchResults.get(i)
						.getReptm());
				preBookingChild.setKilometers(searchResults.get(i)
						.getKmter());
				preBookingChild.setZhour(searchResults.get(i)
						.getZhour());
				preBookingChild.setStreet(searchResults.get(i).getStreet());
				preBookingChild.setCity(searchResults.get(i).getCity());
				preBookingChild.setDistrict(searchResults.get(i)
						.getDistrict());
				preBookingChild.setRegion(searchResults.get(i).getRegion());
				preBookingChild.setCountry(searchResults.get(i)
						.getCountry());
				preBookingChild.setPstlz(searchResults.get(i)
						.getPostalCode());
				preBookingChild.setAppdt(searchResults.get(i).getAppdt());
				preBookingChild.setApptm(searchResults.get(i).getApptm());
				preBookingChild.setDlrcd(searchResults.get(i).getDlrcd());
				preBookingChild.setDlrnm(searchResults.get(i).getDlrnm());
				preBookingChild.setSaorg(searchResults.get(i).getSaorg());
				preBookingChild.setSognm(searchResults.get(i).getSognm());
				preBookingChild.setEstim(searchResults.get(i).getEstim());
				preBookingChild.setSernm(searchResults.get(i).getSername());
				preBookingChild.setSerph(searchResults.get(i)
						.getSerphone());
				// Both Vbeln and OrderNumber take the row's DbmNo.
				preBookingChild.setVbeln(searchResults.get(i).getDbmNo());
				preBookingChild.setQutNo(searchResults.get(i)
						.getQuotetNo());
				preBookingChild.setFleetCounterUnit(searchResults.get(i)
						.getFleetCounterUnit());
				// These two are always set empty here rather than read from the row.
				preBookingChild.setVkgrp("");
				preBookingChild.setVkbur("");
				preBookingChild.setAwtyp(searchResults.get(i)
						.getAwtyp());
				preBookingChild.setOrderNumber(searchResults.get(i)
						.getDbmNo());
				preBookingChild.setSdate(searchResults.get(i).getSdate());
				preBookingChild.setStime(searchResults.get(i).getStime());
				preBookingChild.setFailDate(searchResults.get(i)
						.getFailDate());
				preBookingChild.setSaldat(searchResults.get(i)
						.getSaldat());

				// Make parent
				preBookingParent.setRegno(searchResults.get(i)
						.getVehicleRegNo());
				// The parent's registration number is set twice from the same getter.
				preBookingParent.setName(searchResults.get(i)
						.getCustomerName());
				preBookingParent.setDriver(searchResults.get(i)
						.getDrvnm());
				preBookingParent.setDriver_phone_no(searchResults.get(i)
						.getDrvph());
				preBookingParent.setRegno(searchResults.get(i)
						.getVehicleRegNo());
				preBookingParent.setServiceName(searchResults.get(i)
						.getSername());
				preBookingParent.setServicePhNum(searchResults.get(i)
						.getSerphone());
				// This value is what applyStatusFilter compares with "Converted", "Expired" and
				// "Open".
				preBookingParent.setBookingStatus(searchResults.get(i)
						.getQstat());
				preBookingParent.setChdate(searchResults.get(i).getRepdt());
				preBookingParent.setChtime(searchResults.get(i).getReptm());
				preBookingParent.setGstnNum(searchResults.get(i).getGstno());
				preBookingParent.setSapGstn(searchResults.get(i)
						.getSapgstn());


				// Both strings are split on commas with any surrounding spaces removed, and
				// entries are paired by position. For each warranty type, warrantyValues must
				// therefore have at least as many entries as warrantyTypes.
				String allWarantyItems = searchResults.get(i).getWarranty();
				List<String> warrantyValues = Arrays.asList(allWarantyItems
						.split("\\s*,\\s*"));
				;

				String allWarantyTypes = searchResults.get(i).getWrnty();
				List<String> warrantyTypes = Arrays.asList(allWarantyTypes
						.split("\\s*,\\s*"));
				ArrayList<String> warrantyList=new ArrayList<String>();
				for (int j = 0; j < warrantyTypes.size(); j++) {

					// A "No data" value, compared ignoring case, keeps the type with an empty
					// value. For example, types "Engine,Battery" with values "10000, No data" give
					// "Engine-10000" and "Battery-".
					if(!warrantyValues.get(j).equalsIgnoreCase("No data")){
                    warrantyList.add(warrantyTypes.get(j)+"-"+warrantyValues.get(j));
					}
					else{
						warrantyList.add(warrantyTypes.get(j)+"-");
					}
				}

				// Joins the entries with a newline after each, trailing one included, so the
				// example above becomes "Engine-10000\nBattery-\n".
				String warrantyKms = "";
				for(String s:warrantyList){
					warrantyKms = warrantyKms+s + "\n";
				}
				Log.e("final warranty",warrantyKms);

				preBookingParent.setWarranty(warrantyKms);

				preBookingGroup.setInwardedVechicle_Parent(preBookingParent);
				preBookingGroup.setInwardedVechicleChild(preBookingChild);

				preBookings.add(preBookingGroup);

			}

			// groups takes the new list, so any box ticked afterwards filters these results.
			groups = preBookings;
			resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
			resultsList.setAdapter(resultsAdapter);
			// The count is the number of rows received, with no check-box filter applied.
			matchingResultsValueView.setText("" + searchResults.size());
			customerNameView.setText(filterDescription);

			// save customer names list for cross validation of customer name
			// selection
			if ("false".equals(searchResults.get(0).getIsSearchLovRequired())) {
				// Suggestions are rebuilt only when the first row's flag is "false"; otherwise the
				// previous list is kept for checking the next name search.
				customerSuggestions.clear();
				AutoCompleteHelper.setCustomerSuggestions(getActivity(), customerNameInput, customerSuggestions, searchResults, row -> row.getCustomerName(), row -> row.getCustomerNo());
			}

			// Also hands the results to the sibling tab, found by its class's simple name, when
			// that fragment is currently added.
			Fragment searchTab=getFragmentManager().findFragmentByTag(InwardedVehicleSearchFragment2.class.getSimpleName());
			if(null!=searchTab && searchTab instanceof InwardedVehicleSearchFragment2){

				((InwardedVehicleSearchFragment2) searchTab).populateSuggestions(searchResults);
			}

		} else {

			// An empty or null result shows a count of zero with the filter labels, and the
			// no-data view replaces the list.
			matchingResultsValueView.setText("0");
			customerNameView.setText(filterDescription);
			resultsList.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {

			// Each time the fragment is shown again, filters and results are reset and the
			// unfiltered list is reloaded from the server.
			statusFilters = new ArrayList<String>();
			groups = new ArrayList<InwardedVechicleGroup>();

			resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
			resultsList.setAdapter(resultsAdapter);

			if (userProfile != null && userProfile.getiLoginId() != null) {

				// All criteria are empty and the last argument is "false", which marks the
				// unfiltered load.
				startInwardedVehiclesSearch("", "", "", "", "",
						userProfile.getiLoginId(), "", "false");
			}

			clearSearchFields();

			matchingResultsValueView.setVisibility(View.GONE);
			matchingResultsLabel.setVisibility(View.GONE);
			filteredByLabel.setVisibility(View.GONE);
			customerNameView.setVisibility(View.GONE);
			matchingResultsValueView.setText("");
			customerNameView.setText("");
			// The overlay is hidden directly without the slide-out animation.
			overlayLayout.setVisibility(View.INVISIBLE);
			clearSearchFields();
			resetCheckBoxes();

		}
	}

	public boolean onBackPressed() {

		// Returns true when the press was used here; false leaves it to the caller. An open
		// overlay is closed first, restoring the last results.
		if (overlayLayout.getVisibility() == View.VISIBLE) {
			overlayLayout.setAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_out_right));
			overlayLayout.setVisibility(View.INVISIBLE);
			groups = loadedGroups;

			resultsList.setEnabled(true);
			resultsList.setClickable(true);
			return true;
		}

		// A second press, after a search or with any status ticked, clears the search labels and
		// boxes and reloads the unfiltered list.
		if (customerNameView.getVisibility() == View.VISIBLE
				|| expiredCheckBox.isChecked() || convertedCheckBox.isChecked()
				|| openCheckBox.isChecked()) {

			if (userProfile != null && userProfile.getiLoginId() != null) {

				matchingResultsValueView.setVisibility(View.GONE);
				matchingResultsLabel.setVisibility(View.GONE);
				filteredByLabel.setVisibility(View.GONE);
				customerNameView.setVisibility(View.GONE);
				matchingResultsValueView.setText("");
				customerNameView.setText("");
				groups = new ArrayList<InwardedVechicleGroup>();
				resultsAdapter = new InwardedVehicleExpandableAdapter(getActivity(), groups);
				resultsList.setAdapter(resultsAdapter);
				resetCheckBoxes();
				statusFilters = new ArrayList<String>();
				startInwardedVehiclesSearch("", "", "", "", "",
						userProfile.getiLoginId(), "", "false");
			}

			// Returns true even without a login id, in which case nothing is reset.
			return true;
		}

		// Nothing was open or filtered, so the press is left to the caller.
		return false;

	}

	 /**
	  * Caps the phone number length based on its first digit. setFilters replaces any filters
	  * already on the field.
	  */
	 private class PhoneNumberLengthWatcher implements TextWatcher {

		        private EditText editText;

				public PhoneNumberLengthWatcher(EditText editTxt) {
					editText = editTxt;
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
							int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if(editText.getId() == R.id.act_phoneNo) {
					       // Acts only when exactly one character is present. The cap chosen then
					       // stays in force until the field is back to one character, for example
					       // after it is cleared and retyped.
					       if(editText.getText().toString().length()==1) {
					            InputFilter[] fArray= {null};
					            // A leading "0" allows 11 characters; any other first character
					            // allows 10.
					            if(editText.getText().toString().equals("0")) {
					                 fArray[0] = new InputFilter.LengthFilter(11);

					               } else {
					                   fArray[0] = new InputFilter.LengthFilter(10);
					               }
					            editText.setFilters(fArray);

					      }
					 }
				}
	 }

	@Override
	public void onError(String message, int code) {

	}
}
