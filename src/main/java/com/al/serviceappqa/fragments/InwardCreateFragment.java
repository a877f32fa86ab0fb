package com.al.serviceappqa.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.service.api.callback.ResultCallback;
import app.renravex.RenraVexSaver;
import app.renravex.UserProfileLoader;
import app.service.core.listener.RecyclerItemClickListener;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.ChassisSearchAdapter;
import com.al.serviceappqa.models.ChassisSearchModel;
import com.al.serviceappqa.models.ChassisSearchRoot;
import com.al.serviceappqa.models.CommonModel;
import com.al.serviceappqa.models.CustomerDetailsModel;
import com.al.serviceappqa.models.CustomerMasterData;
import com.al.serviceappqa.models.DealerOutletModel;
import com.al.serviceappqa.models.InwardedVechicleChild;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.InwardedVechicle_Parent;
import com.al.serviceappqa.models.InwardedVehiclesModel;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.models.WarrantySet;
import com.al.serviceappqa.retrofit.ApiInterface;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.RequestTypes;
import com.al.serviceappqa.utils.ValidationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Takes clicks on the save, update registration and create quote buttons through onClick, and
 * ServiceCallTask results through onResponse and onError, so every server step of the inward flow
 * comes back into this class through a switch on the request type.
 */
public class InwardCreateFragment extends Fragment implements View.OnClickListener, ResultCallback {
    /**
     * The booking being built. fillFromCustomer replaces it with a fresh OpenBookingModel,
     * onHiddenChanged swaps in the activity's open booking, and validateAndSave creates an empty
     * one when it is null; the field watchers write into whichever object is held at the moment of
     * the edit.
     */
    public OpenBookingModel booking;
    /**
     * Outlets received with a DEALER_OUTLET reply; only their descriptions are used, to rebuild
     * dealerOutletNames.
     */
    ArrayList<DealerOutletModel> dealerOutletModels;
    /**
     * Layouts whose end icons start the customer master and chassis searches wired in bindViews.
     */
    private TextInputLayout regNoLayout;
    private TextInputLayout customerCodeLayout;
    private TextInputLayout chassisLayout;
    private TextInputLayout engineNoLayout;
    private TextInputLayout customerNameLayout;
    /**
     * licExpDateInput and licExpDateEdit are found by the same id, so they are one view: the click
     * listener goes on the first and the watcher on the second.
     */
    private TextInputEditText licExpDateInput, phoneEdit;
    private EditText modelEdit;
    private EditText addressEdit;
    private EditText reportingDateEdit;
    private EditText reportingTimeEdit;
    private EditText kilometersEdit;
    private EditText cumulativeEdit, hoursEdit;
    private EditText licExpDateEdit;
    private EditText licNumberEdit;
    private EditText driverNameEdit;
    private EditText serviceContactNameEdit;
    private EditText serviceContactNumberEdit;
    private EditText driverPhoneEdit;
  /**
   * Shows the profile's sale org; loadMasterData locks this field and resetForm unlocks it again.
   */
  private AutoCompleteTextView saleOrgView;
    private AutoCompleteTextView dealerOutletView, customerCodeView;
    private TextView cancelView;
    /**
     * Save and update registration share one enable rule in updateButtonState; create quote is
     * enabled only by a successful save reply.
     */
    private Button saveButton, createQuoteButton, updateRegButton;
    private AutoCompleteTextView customerNameView;
    private AutoCompleteTextView regNoView;
    private AutoCompleteTextView chassisView;
    private AutoCompleteTextView engineNoView;
    /**
     * Set to 0 when the cancel handler opens a discard dialog and to 1 after a chassis is picked
     * from the popup.
     */
    private int pendingAction;
    /**
     * The filter string of the most recent customer master query, kept in a field and also passed
     * to the task as its second argument.
     */
    private String serviceQuery;
    /**
     * Scratch date values, set to today's year, month and day each time a date picker opens; the
     * month stays zero-based as Calendar returns it, which is the form DatePickerDialog takes.
     */
    private Integer pickerYear;
    private Integer pickerMonth;
    private Integer pickerDay;
    /**
     * validateAndSave moves on to the registration date check and the warranty request only while
     * this is empty; any other value is shown in an alert instead.
     */
    private String validationMessage = "";
    /**
     * Dealer outlet descriptions offered as suggestions; fillFromCustomer takes the first entry as
     * the default outlet. They pass through a HashSet in loadMasterData, so the first entry is
     * whichever name the set yields first, not necessarily the first outlet loaded.
     */
    private ArrayList<String> dealerOutletNames = new ArrayList<>();
    /**
     * Rebuilt empty at the start of each validateAndSave; showAlertDialog reads its size and first
     * entry to decide whether OK continues to the registration date prompt, and showRegDatePrompt
     * appends to it when the chosen date precedes the sale date.
     */
    private ArrayList<String> validationErrors = new ArrayList<>();
    /**
     * Also rebuilt in validateAndSave; a non-empty list is shown in an alert with "Before saving"
     * appended and stops the save.
     */
    private ArrayList<String> validationWarnings = new ArrayList<>();
    /**
     * Readings the vehicle already had, set from the customer record or restored booking; a new
     * reading of the same unit must be strictly greater. With previousKilometers 12000.0, an entry
     * of "12000" fails as the same value and "11950" as a lower one. resetForm and failed parses
     * set 0.0, so a later entry of 0 fails as the same value and any positive one passes.
     */
    private double previousKilometers = 0.0, previousHours = 0.0;
    /**
     * Records from an INWARDEDVEHICLESSEARCH reply, turned into parent and child groups in
     * onResponse.
     */
    private ArrayList<InwardedVehiclesModel> inwardedVehicles = new ArrayList<>();
    /**
     * Recomputed from scratch by hasUnsavedInput; onHiddenChanged clears it each time the form is
     * shown.
     */
    private boolean hasInput = false;
    /**
     * Customer name upper-cased with Locale.US but not trimmed, mapped to its Kunnr value; when
     * two records share a name, the later one wins. getCustomerCode looks names up here.
     */
    private HashMap<String, String> kunnrByName = new HashMap<>();
    /**
     * Keys of this map and the three below are names upper-cased with Locale.US and trimmed.
     * loadMasterData appends one value per record without clearing, so a list can hold repeats
     * until a suggestion pick collapses it in place.
     */
    private HashMap<String, ArrayList<String>> licExtByName = new HashMap<>(); // for reg. no.
    private HashMap<String, ArrayList<String>> vhvinByName = new HashMap<>();   // for chassis
    private HashMap<String, ArrayList<String>> engCodeByName = new HashMap<>(); // for engine
    private HashMap<String, ArrayList<String>> kunnrListByName = new HashMap<>();  // for customerCode
    /**
     * Keys of this map and the three below are Kunnr values that are only trimmed; values are
     * appended per record as in the name-keyed maps.
     */
    private HashMap<String, ArrayList<String>> licExtByKunnr = new HashMap<>();
    private HashMap<String, ArrayList<String>> vhvinByKunnr = new HashMap<>();
    private HashMap<String, ArrayList<String>> engCodeByKunnr = new HashMap<>();
    private HashMap<String, ArrayList<String>> nameByKunnr = new HashMap<>();
    /**
     * True when the last comparison found the registration date strictly before the sale date; set
     * in validateAndSave and showRegDatePrompt and read by showAlertDialog's OK button.
     */
    private boolean regDateInvalid = false;
    /**
     * Chassis values from the last searchChassis reply, cleared at the start of each reply and
     * handed to the popup.
     */
    private List<String> chassisList = new ArrayList<>();

    /**
     * Shows warranty categories and types before the inward save. When the first entry's type is
     * "E" in any case, only its message appears and the type text stays blank; otherwise each
     * entry adds its Wcaty and its Ctype, each followed by a newline, so two entries give two
     * lines in each view. A null or empty list leaves both views blank. The INWARD_SAVE request
     * starts only from this dialog's OK button.
     */
    private void showWarrantyDialog( Context context, final ArrayList<WarrantySet> warrantySets ) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.warranty_alert_dialog, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // without the default dialog background.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        TextView categoryView = dialogView.findViewById(R.id.warranty_category);
        TextView descView = dialogView.findViewById(R.id.warranty_desc);
        String warrantyCategory = "", warrantyType = "";

        // getType and the loop both read entries, so the null and size checks keep an empty reply
        // from reaching them; the dialog still opens with blank text.
        if ( warrantySets != null && warrantySets.size() > 0) {
            // An "E" type on the first entry is handled as one message to show, not as a category
            // list.
            if ( warrantySets.get(0).getType().equalsIgnoreCase("E")) {
                warrantyCategory = warrantySets.get(0).getMessage();
            } else {
                for (WarrantySet warrantySet : warrantySets) {
                    warrantyCategory += (warrantySet.getWcaty() + "\n");
                    warrantyType += (warrantySet.getCtype() + "\n");
                }
            }
        }

        categoryView.setText(warrantyCategory);
        descView.setText(warrantyType);

        dialog.setView(dialogView);
        // Touching outside does not close the dialog, so the user has to press OK, and that also
        // starts the save.
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.btn_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The save runs on the default AsyncTask executor with the current booking as its
                // only argument; its reply comes back to onResponse as INWARD_SAVE.
                new ServiceCallTask(RequestTypes.RequestType.INWARD_SAVE, InwardCreateFragment.this, context).execute(booking);
            }
        });
        dialog.show();
    }

    /**
     * Lists chassis values returned by searchChassis. A tap writes the value into the chassis
     * field and runs searchCustomerMaster; because that method tries registration number and
     * engine number before chassis, the picked chassis is the query key only when those two fields
     * are empty. Long presses do nothing.
     */
    private void showChassisPopup( Context context, final List<String> values  ) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.chassis_popup, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_chassis_search);
        // The adapter only renders the values; taps arrive through the RecyclerItemClickListener
        // below, which maps the position back into the same list.
        ChassisSearchAdapter adapter = new ChassisSearchAdapter(getActivity(), values);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The text is written before the search because searchCustomerMaster reads the
                // field, not the picked value.
                chassisView.setText(values.get(position));
                dialog.dismiss();
                searchCustomerMaster();
                pendingAction = 1;
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        dialog.show();
    }

    /**
     * Dims the screen behind a shown PopupWindow by half. The content's root view is the one
     * attached to the popup's window, so its layout params are window params; adding
     * FLAG_DIM_BEHIND with dimAmount 0.5 and calling updateViewLayout applies the change to the
     * open window. It has to run after the popup is shown, as in showPopupAlert, since only then
     * is the root attached with window params.
     */
    public static void dimPopupBackground(PopupWindow popup) {
        View overlay = popup.getContentView().getRootView();
        WindowManager wm = (WindowManager) popup.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;  // maximum is 1
        wm.updateViewLayout(overlay, params);
    }

    /**
     * Fills the form from one customer master record and starts a new booking from it. Identity
     * fields are filled, locked and greyed, reporting date and time are set to now, and the
     * record's reading goes to either the kilometre or the hours field with the other locked. Each
     * setText fires a field watcher that writes a trimmed copy into the new booking, and the
     * explicit setter that follows stores the raw value over it. It ends by focusing the driver
     * name and refreshing the save buttons.
     */
    private void fillFromCustomer( CustomerMasterData customer ){

        // Any booking held before, including the one onResponse just took from the activity, is
        // replaced here, so only values set in this method and by later edits reach the saved
        // booking.
        booking = new OpenBookingModel();

        customerNameView.setText(customer.getName1());
        booking.setCustomerName(customer.getName1());
        // Clickable, enabled and both focus flags are cleared so the field takes no taps, focus or
        // typing; resetForm and the else branch of loadBookingToForm turn them back on.
        customerNameView.setClickable(false);
        customerNameView.setEnabled(false);
        customerNameView.setFocusable(false);
        customerNameView.setFocusableInTouchMode(false);
        customerNameView.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        regNoView.setText(customer.getLicext());
        // The static MainActivity.lastVehicleRegNo gets the same registration number for use
        // outside this fragment; resetForm sets it back to "".
        MainActivity.lastVehicleRegNo = customer.getLicext();
        booking.setVehicleRegNo(customer.getLicext());
        regNoView.setClickable(false);
        regNoView.setEnabled(false);
        regNoView.setFocusable(false);
        regNoView.setFocusableInTouchMode(false);
        // Display only: the cumulative reading and the fleet counter unit joined by a space, such
        // as "48000 KM"; this field has no watcher, and nothing copies it into the booking.
        cumulativeEdit.setText(customer.getCumrd() + " " + customer.getFleetcounterunit());
        regNoView.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        engineNoView.setText(customer.getEngcode());
        booking.setEngineNo(customer.getEngcode());
        engineNoView.setClickable(false);
        engineNoView.setEnabled(false);
        engineNoView.setFocusable(false);
        engineNoView.setFocusableInTouchMode(false);
        engineNoView.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        chassisView.setText(customer.getVhvin());
        booking.setChassisNo(customer.getVhvin());
        chassisView.setClickable(false);
        chassisView.setEnabled(false);
        chassisView.setFocusable(false);
        chassisView.setFocusableInTouchMode(false);
        chassisView.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );


        // The Kunnr value fills the customer code field and becomes the booking's customer number.
        customerCodeView.setText(customer.getKunnr());
        booking.setCustomerNo(customer.getKunnr());
        customerCodeView.setClickable(false);
        customerCodeView.setEnabled(false);
        customerCodeView.setFocusable(false);
        customerCodeView.setFocusableInTouchMode(false);
        customerCodeView.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        // Phone, model and address are disabled and greyed, but unlike the auto-complete fields
        // above their focus flags are left unchanged.
        phoneEdit.setText(customer.getMobno());
        booking.setMobileNo(customer.getMobno() );
        phoneEdit.setClickable(false);
        phoneEdit.setEnabled(false);
        phoneEdit.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        modelEdit.setText(customer.getModel());
        booking.setModel(customer.getModel());
        modelEdit.setClickable(false);
        modelEdit.setEnabled(false);
        modelEdit.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        addressEdit.setText(customer.getAddrs());
        booking.setAddress(customer.getAddrs());
        addressEdit.setClickable(false);
        addressEdit.setEnabled(false);
        addressEdit.setTextColor( ContextCompat.getColor( getActivity(), R.color.clr_gray ) );

        // Today's date in dd-MM-yyyy form, the same pattern isDateBefore and the registration date
        // pickers parse.
        String day = new SimpleDateFormat("dd-MM-yyyy").format( new Date() );
        reportingDateEdit.setText(day);
        booking.setReportingDate( day );
        // Registration and sale dates are copied from the record for the date comparison in
        // validateAndSave and the registration dialogs, and for the sale date label those dialogs
        // show.
        booking.setRegDt( customer.getRegDt() );
        booking.setSaldt( customer.getSaldt() );
        booking.setCountry( customer.getCountry() );
        booking.setRegion( customer.getRegion() );
        // The field shows the 12-hour "h:mm a" text, while the booking keeps AppUtils.formatTime's
        // result with "00" appended; the reporting time watcher stores the same form on every
        // later change.
        String time = new SimpleDateFormat("h:mm a").format(  new Date() );
        reportingTimeEdit.setText( time );
        booking.setReportingTime( AppUtils.formatTime( time ) + "00");

        // The record's Kmetr value is the reading for both units, and the fleet counter unit,
        // compared ignoring case, decides which field gets it. A reading of exactly "0" counts as
        // no reading and leaves both fields open; the test is a string match, so "0.0" does not
        // count as zero.
        if ( customer.getFleetcounterunit().equalsIgnoreCase("KM") && !customer.getKmetr().equals("0")) {
            kilometersEdit.setText(customer.getKmetr());
            int kms = (int) Double.parseDouble(customer.getKmetr());
            booking.setKilometer( customer.getKmetr() );

            try {
                // The baseline is parsed from the string just stored; a value that does not parse
                // leaves a 0.0 baseline.
                previousKilometers = Double.parseDouble( booking.getKilometer() );
            } catch ( NumberFormatException ex ){
                previousKilometers = 0.0;
            }

            // Hours are cleared and locked because a kilometre reading is in place; the hours
            // watcher fired by the clearing re-enables the kilometre field, which stays usable.
            hoursEdit.setText("");
            hoursEdit.setClickable(false);
            hoursEdit.setEnabled(false);
        } else if ( customer.getFleetcounterunit().equalsIgnoreCase("HRS") && !customer.getKmetr().equals("0")) {
            hoursEdit.setText(customer.getKmetr());
            booking.setHour( customer.getKmetr() );
            try {
                previousHours = Double.parseDouble( booking.getHour() );
            } catch ( NumberFormatException ex ){
                previousHours = 0.0;
            }

            // The kilometre field is cleared and locked so that only an hours reading can be
            // entered.
            kilometersEdit.setText("");
            kilometersEdit.setClickable(false);
            kilometersEdit.setEnabled(false);
        } else {
            kilometersEdit.setText("");
            kilometersEdit.setClickable(true);
            kilometersEdit.setEnabled(true);

            hoursEdit.setText("");
            hoursEdit.setClickable(true);
            hoursEdit.setEnabled(true);
        }

        // Repeats the rule the kilometre watcher applies: once the kilometre field has text, the
        // hours field is empty and locked.
        if ( kilometersEdit.getText().toString().length() > 0 ) {
            hoursEdit.setText("");
            hoursEdit.setClickable(false);
            hoursEdit.setEnabled(false);
        }

        // default values
        MainActivity mainActivity = (MainActivity)getActivity();
        // The sale org text is "Saorg - Satxt" from the activity's user profile; the sale org
        // watcher then copies it into the booking, which validateAndSave checks. With no profile
        // the field keeps its earlier text.
        if ( ((MainActivity) getActivity()).userProfile != null ) {
            // set sale org.
            saleOrgView.setText(mainActivity.userProfile.getSaorg() + " - " + ((MainActivity) getActivity()).userProfile.getSatxt());
        }

        // The booking's sales organisation comes from the customer record, not from the profile
        // text shown in the sale org field.
        booking.setSaorg( customer.getSalesorg() );
        booking.setFleetcounterunit( customer.getFleetcounterunit() );

        dealerOutletView.setClickable( false );
        dealerOutletView.setEnabled( true );
        // Defaults the outlet to the first name in dealerOutletNames when any are loaded; the
        // outlet watcher also copies that name into the booking.
        if ( dealerOutletNames != null && dealerOutletNames.size() > 0 ) {
            dealerOutletView.setText( dealerOutletNames.get( 0 ).toString() );
        }

        if ( dealerOutletNames != null && dealerOutletNames.size() > 0 ) {
            booking.setDealerOutletName( dealerOutletNames.get(0).toString() );
            // The outlet code is set only when the first outlet in UserProfileLoader.dealerOutlets
            // has the same description, ignoring case and surrounding spaces; otherwise the
            // booking gets a name without a code.
            if ( UserProfileLoader.dealerOutlets != null && UserProfileLoader.dealerOutlets.size() > 0 && UserProfileLoader.dealerOutlets.get(0).getDesc().trim().equalsIgnoreCase(  dealerOutletNames.get(0).toString().trim() ) ) {
                booking.setDealerOutletCode( UserProfileLoader.dealerOutlets.get(0).getCode() );
            }
        }

        // Focus moves to the driver name, the first field left to fill once the identity fields
        // are locked.
        driverNameEdit.requestFocus();

        // With chassis, customer code and engine now filled, this enables save and update
        // registration.
        updateButtonState();
    }

    /**
     * One instance is attached per field and keyed by that field's id, so afterTextChanged can
     * send any change to the matching booking setter. The booking is read on every change, so a
     * swapped booking is picked up, and edits made while it is null are not recorded. Most values
     * are trimmed; customer code, mobile number and address are stored as typed, and the model
     * case stores nothing.
     */
    private class BookingFieldWatcher implements TextWatcher {
        private EditText target;
        public BookingFieldWatcher( EditText target ){
            this.target = target;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The switch uses the id of the field this watcher was built for; the Editable passed
            // in is that field's own text.
            switch ( target.getId() ) {
                case R.id.edtCustomerName:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setCustomerName( target.getText().toString().trim() );
                    break;
                case R.id.edtRegnNo:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setVehicleRegNo( target.getText().toString().trim() );
                    break;
                case R.id.edtEngineNo:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setEngineNo( target.getText().toString().trim() );
                    break;
                case R.id.edtChasisNo:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setChassisNo( target.getText().toString().trim() );
                    break;
                // The customer code is stored without trimming, unlike the other identity fields.
                case R.id.edtCustomerCode:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setCustomerNo( target.getText().toString() );
                    break;
                case R.id.edtPhoneNumber:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setMobileNo( target.getText().toString() );
                    break;
                // Model text is not copied by this watcher; the booking's model is set only by
                // fillFromCustomer.
                case R.id.edtModel:
                    break;
                case R.id.edtCustomerAddress:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setAddress( target.getText().toString() );
                    break;
                case R.id.edtReportingDate:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setReportingDate( target.getText().toString().trim() );
                    break;
                // The stored time is rebuilt from the field with formatTime and "00" appended, the
                // same form fillFromCustomer uses.
                case R.id.edtReportingTime:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setReportingTime( AppUtils.formatTime( reportingTimeEdit.getText().toString() ) + "00" );
                    break;
                // Kilometres and hours exclude each other: any non-blank kilometre text locks the
                // hours field and clearing it unlocks them, whether or not a booking exists.
                // Typing "5" locks hours; deleting it opens them again.
                case R.id.edtKilometers:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setKilometer( target.getText().toString().trim() );
                    if ( target.getText().toString().trim().length() > 0 ) {
                        hoursEdit.setClickable(false);
                        hoursEdit.setEnabled(false);
                    } else {
                        hoursEdit.setClickable(true);
                        hoursEdit.setEnabled(true);
                    }
                    break;
                // The same exclusion in the other direction: any non-blank hours text locks the
                // kilometre field.
                case R.id.edtHours:
                    if ( InwardCreateFragment.this.booking != null )
                       InwardCreateFragment.this.booking.setHour( target.getText().toString().trim() );
                    if ( target.getText().toString().trim().length() > 0 ) {
                        kilometersEdit.setClickable(false);
                        kilometersEdit.setEnabled(false);
                    } else {
                        kilometersEdit.setClickable(true);
                        kilometersEdit.setEnabled(true);
                    }
                    break;
                case R.id.edtLicNumber:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setDriverLicNumber( target.getText().toString().trim() );
                    break;

                case R.id.edtLicExpDt:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setLicExpDt( target.getText().toString().trim() );
                    break;

                case R.id.edtDriverName:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setDriverName( target.getText().toString().trim() );
                    break;

                case R.id.edtDriverPhoneNumber:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setDriverPhoneNo( target.getText().toString().trim() );
                    break;
                case R.id.acTvSaleOrg:
                    // the sale org text stands as the sales rep id (a blank one fails the Sale Org check)
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setiSalesrepId( target.getText().toString().trim() );
                    break;
                // Typing and picking a suggestion both end here, because a pick replaces the field
                // text; the item click handler in bindViews also sets the same name directly.
                case R.id.acTvDealerOutlet:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setDealerOutletName( target.getText().toString().trim() );
                    break;

                case R.id.service_contact_name:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setSername( target.getText().toString().trim() );
                    break;

                case R.id.service_contact_number:
                    if ( InwardCreateFragment.this.booking != null )
                        InwardCreateFragment.this.booking.setSerphone( target.getText().toString().trim() );
                    break;
                default:
            }
        }

    }

   /**
    * Parses both strings as dd-MM-yyyy and returns true only when the first date is strictly
    * earlier. Equal dates, a later first date or a string that fails to parse give false: a
    * registration date one day before the sale date returns true, the same day returns false.
    * SimpleDateFormat parses leniently by default, so an out-of-range day or month rolls over
    * instead of failing.
    */
   private boolean isDateBefore ( String strDate1, String strDate2  ){

       try {
           //Dates to compare
           Date date1 = new SimpleDateFormat("dd-MM-yyyy" ).parse(strDate1);
           Date date2 = new SimpleDateFormat("dd-MM-yyyy" ).parse(strDate2);

           // The three checks cover every result of comparing two parsed dates, so the final
           // return false is reached only after a ParseException.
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
               return false;
           }

       } catch (ParseException ex) {
           ex.printStackTrace();
       }
       return false;
   }

    /**
     * Looks up every view, attaches watchers, and wires the lookup icons, suggestion picks, date
     * and time pickers and the cancel link. It runs once from onCreateView, and the other methods
     * rely on the view fields it assigns.
     */
    private void bindViews( View baseView) {

        regNoLayout = baseView.findViewById(R.id.til_regno);
        customerCodeLayout = baseView.findViewById(R.id.til_customer_code);
        chassisLayout = baseView.findViewById(R.id.til_chassis_no);
        engineNoLayout = baseView.findViewById(R.id.til_engine_no);
        customerNameLayout = baseView.findViewById(R.id.til_cust_name);

        cancelView = baseView.findViewById(R.id.inward_cancel);
        customerNameView = baseView.findViewById(R.id.edtCustomerName);
        // Watchers are attached before any text is set, so the setText calls in fillFromCustomer,
        // loadBookingToForm and resetForm also pass through them.
        customerNameView.addTextChangedListener(new BookingFieldWatcher(customerNameView));
        regNoView = baseView.findViewById(R.id.edtRegnNo);
        regNoView.addTextChangedListener(new BookingFieldWatcher(regNoView));
        engineNoView = baseView.findViewById(R.id.edtEngineNo);
        engineNoView.addTextChangedListener(new BookingFieldWatcher(engineNoView));
        chassisView = baseView.findViewById(R.id.edtChasisNo);
        chassisView.addTextChangedListener(new BookingFieldWatcher(chassisView));
        customerCodeView = baseView.findViewById(R.id.edtCustomerCode);
        customerCodeView.addTextChangedListener(new BookingFieldWatcher(customerCodeView));
        phoneEdit = baseView.findViewById(R.id.edtPhoneNumber);
        phoneEdit.addTextChangedListener(new BookingFieldWatcher(phoneEdit));
        modelEdit = baseView.findViewById(R.id.edtModel);
        modelEdit.addTextChangedListener(new BookingFieldWatcher(modelEdit));
        addressEdit = baseView.findViewById(R.id.edtCustomerAddress);
        addressEdit.addTextChangedListener(new BookingFieldWatcher(addressEdit));
        reportingDateEdit = baseView.findViewById(R.id.edtReportingDate);
        ImageView img_calender_icon = baseView.findViewById(R.id.img_calender_icon);
        reportingDateEdit.addTextChangedListener(new BookingFieldWatcher(reportingDateEdit));
        reportingTimeEdit = baseView.findViewById(R.id.edtReportingTime);
        reportingTimeEdit.addTextChangedListener(new BookingFieldWatcher(reportingTimeEdit));
        kilometersEdit = baseView.findViewById(R.id.edtKilometers);
        kilometersEdit.addTextChangedListener(new BookingFieldWatcher(kilometersEdit));
        hoursEdit = baseView.findViewById(R.id.edtHours);
        hoursEdit.addTextChangedListener(new BookingFieldWatcher(hoursEdit));
        licExpDateEdit = baseView.findViewById(R.id.edtLicExpDt);
        ImageView imgCalenderIconLicExp = baseView.findViewById(R.id.img_calender_icon_lic_exp);
        TextInputEditText reportingDate = baseView.findViewById(R.id.edtReportingDate);
        TextInputEditText reportingTime = baseView.findViewById(R.id.edtReportingTime);
        licExpDateInput = baseView.findViewById(R.id.edtLicExpDt);
        licExpDateEdit.addTextChangedListener(new BookingFieldWatcher(licExpDateEdit));
        licNumberEdit = baseView.findViewById(R.id.edtLicNumber);
        licNumberEdit.addTextChangedListener(new BookingFieldWatcher(licNumberEdit));
        // The cumulative field gets no watcher; it only displays text set by the fill methods.
        cumulativeEdit = baseView.findViewById(R.id.edtCumulative);
        driverNameEdit = baseView.findViewById(R.id.edtDriverName);
        driverNameEdit.addTextChangedListener(new BookingFieldWatcher(driverNameEdit));
        driverPhoneEdit = baseView.findViewById(R.id.edtDriverPhoneNumber);
        driverPhoneEdit.addTextChangedListener(new BookingFieldWatcher(driverPhoneEdit));
        saleOrgView = baseView.findViewById(R.id.acTvSaleOrg);
        dealerOutletView = baseView.findViewById(R.id.acTvDealerOutlet);
        serviceContactNameEdit = baseView.findViewById(R.id.service_contact_name);
        serviceContactNameEdit.addTextChangedListener(new BookingFieldWatcher(serviceContactNameEdit));
        serviceContactNumberEdit = baseView.findViewById(R.id.service_contact_number);
        serviceContactNumberEdit.addTextChangedListener(new BookingFieldWatcher(serviceContactNumberEdit));
        TextView kmTextView = baseView.findViewById(R.id.km_text);
        saveButton = baseView.findViewById(R.id.bt_save);
        updateRegButton = baseView.findViewById(R.id.bt_update_registration);
        saveButton.setOnClickListener(this);
        updateRegButton.setOnClickListener(this);
        // The create quote button starts disabled, and only a successful INWARD_SAVE reply enables
        // it.
        createQuoteButton = baseView.findViewById(R.id.bt_create_quote);
        createQuoteButton.setClickable( false );
        createQuoteButton.setEnabled( false );
        createQuoteButton.setOnClickListener(this);

        // Picking a sale org suggestion writes its text straight into the booking's iSalesrepId;
        // the watcher added below stores the trimmed text on the same change.
        saleOrgView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                booking.setiSalesrepId( parent.getItemAtPosition( position ).toString() );
            }
        });

        // A picked outlet name is stored only when a booking exists.
        dealerOutletView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if (booking != null)
                    booking.setDealerOutletName(parent.getItemAtPosition(position).toString());
            }
        });

        saleOrgView.addTextChangedListener(new BookingFieldWatcher(saleOrgView));
        dealerOutletView.addTextChangedListener(new BookingFieldWatcher(dealerOutletView));

        // make value in caplocks
        regNoView.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        engineNoView.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        chassisView.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // Every lookup icon except the chassis one runs searchCustomerMaster, which chooses its
        // key from whichever fields are filled, not from the icon pressed.
        regNoLayout.setEndIconOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                searchCustomerMaster();
            }
        });

        customerCodeLayout.setEndIconOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                searchCustomerMaster();
            }
        });

        engineNoLayout.setEndIconOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                searchCustomerMaster();
            }
        });
        // The chassis icon asks the server for matching chassis values instead of searching
        // customer master directly. The length check counts the raw text, spaces included: "12345"
        // is searched, "1234" shows a toast.
        chassisLayout.setEndIconOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if(chassisView.getText().toString().length() >=5){
                    searchChassis(chassisView.getText().toString());
                }else {
                    Toast.makeText(getActivity(),"Please enter last 5 or more digits of Chassis no.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        customerNameLayout.setEndIconOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                searchCustomerMaster();
            }
        });

        // Picking a customer name narrows the registration, chassis, customer code and engine
        // suggestions to the values recorded under that name. The key is the name upper-cased with
        // Locale.US and trimmed, the same form loadMasterData uses for nameKey. No server search
        // runs here.
        customerNameView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if ( !TextUtils.isEmpty( customerNameView.getText().toString()) ) {

                    HashMap< String,  ArrayList<String> > licExtByName =  InwardCreateFragment.this.licExtByName;
                    HashMap< String,  ArrayList<String> > vhvinByName =  InwardCreateFragment.this.vhvinByName;
                    HashMap< String,  ArrayList<String> > engCodeByName =  InwardCreateFragment.this.engCodeByName;
                    HashMap< String,  ArrayList<String> > kunnrListByName =  InwardCreateFragment.this.kunnrListByName;

                    String enteredValue = customerNameView.getText().toString().toUpperCase(Locale.US).trim();
                    // reg nums
                    if (  licExtByName != null && licExtByName.size() > 0 && licExtByName.containsKey(enteredValue) ) {
                        // The stored list is collapsed to distinct values in place, so later picks
                        // reuse it already de-duplicated, in HashSet order rather than the
                        // original order. Two records with the same name and registration number
                        // leave one suggestion.
                        Set<String> hs = new HashSet<>();
                        hs.addAll( licExtByName.get(enteredValue) );
                        licExtByName.get( enteredValue ).clear();
                        licExtByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), regNoView, licExtByName.get( enteredValue ));
                    }

                    // chassis
                    if (  vhvinByName != null && vhvinByName.size() > 0 && vhvinByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( vhvinByName.get(enteredValue) );
                        vhvinByName.get( enteredValue ).clear();
                        vhvinByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), chassisView, vhvinByName.get( enteredValue ));
                    }

                    // customer codes
                    if (  kunnrListByName != null && kunnrListByName.size() > 0 && kunnrListByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( kunnrListByName.get(enteredValue) );
                        kunnrListByName.get( enteredValue ).clear();
                        kunnrListByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), customerCodeView, kunnrListByName.get( enteredValue ));
                    }

                    // engine
                    if (  engCodeByName != null && engCodeByName.size() > 0 && engCodeByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( engCodeByName.get(enteredValue) );
                        engCodeByName.get( enteredValue ).clear();
                        engCodeByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), engineNoView, engCodeByName.get( enteredValue ));
                    }
                }
            }
        });

        chassisView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchCustomerMaster();
            }
        });

        engineNoView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchCustomerMaster();
            }
        });

        // Picking a customer code narrows the registration, chassis, name and engine suggestions
        // to the values recorded under that code, in the same way as a name pick.
        customerCodeView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if ( !TextUtils.isEmpty( customerCodeView.getText().toString()) ) {
                    HashMap< String,  ArrayList<String> > licExtByKunnr = InwardCreateFragment.this.licExtByKunnr;
                    HashMap< String,  ArrayList<String> > vhvinByKunnr = InwardCreateFragment.this.vhvinByKunnr;
                    HashMap< String,  ArrayList<String> > engCodeByKunnr = InwardCreateFragment.this.engCodeByKunnr;
                    HashMap< String,  ArrayList<String> > nameByKunnr = InwardCreateFragment.this.nameByKunnr;

                    // Code keys are only trimmed, matching kunnrKey in loadMasterData. Uppercasing
                    // here would miss codes stored in lower case.
                    String enteredValue = customerCodeView.getText().toString().trim();

                    // reg nums
                    if (  licExtByKunnr != null && licExtByKunnr.size() > 0 && licExtByKunnr.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( licExtByKunnr.get(enteredValue) );
                        licExtByKunnr.get( enteredValue ).clear();
                        licExtByKunnr.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), regNoView, licExtByKunnr.get( enteredValue ));
                    }

                    // chassis
                    if (  vhvinByKunnr != null && vhvinByKunnr.size() > 0 && vhvinByKunnr.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( vhvinByKunnr.get(enteredValue) );
                        vhvinByKunnr.get( enteredValue ).clear();
                        vhvinByKunnr.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), chassisView, vhvinByKunnr.get( enteredValue ));
                    }

                    // customer names
                    if (  nameByKunnr != null && nameByKunnr.size() > 0 && nameByKunnr.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( nameByKunnr.get(enteredValue) );
                        nameByKunnr.get( enteredValue ).clear();
                        nameByKunnr.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), customerNameView, nameByKunnr.get( enteredValue ));
                    }

                    // engine
                    if (  engCodeByKunnr != null && engCodeByKunnr.size() > 0 && engCodeByKunnr.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( engCodeByKunnr.get(enteredValue) );
                        engCodeByKunnr.get( enteredValue ).clear();
                        engCodeByKunnr.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), engineNoView, engCodeByKunnr.get( enteredValue ));
                    }
                }
            }
        });


        // Opens a date picker on today. The maximum is ten seconds before now, which keeps future
        // days out while today stays selectable.
        reportingDateEdit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                final DatePickerHelper datePickerHelper = new DatePickerHelper( reportingDateEdit);

                DatePickerDialog datePickerDialog = new DatePickerDialog( getActivity(), datePickerHelper.dateSetListener, pickerYear, pickerMonth, pickerDay );
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() -10000);
                datePickerDialog.show();

                // show() does not wait for a choice, so this copies the field text as it was
                // before the pick; a date chosen afterwards reaches the booking only through a
                // change to the field, which its watcher records.
                if ( InwardCreateFragment.this.booking != null &&  reportingDateEdit != null ) {
                    InwardCreateFragment.this.booking.setReportingDate( reportingDateEdit.getText().toString() );
                }
            }

        });

        // The same applies to the reporting time: the copy happens as the picker opens, and a
        // later change to the field reaches the booking through its watcher.
        reportingTimeEdit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerHelper.showTimePicker( getActivity(), reportingTimeEdit );

                if ( InwardCreateFragment.this.booking != null &&  reportingTimeEdit != null ) {
                    InwardCreateFragment.this.booking.setReportingTime( AppUtils.formatTime( reportingTimeEdit.getText().toString() ) + "00");
                }
            }
        });

        // The licence expiry picker has neither a minimum nor a maximum date, so past and future
        // days are both allowed.
        licExpDateInput.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                final DatePickerHelper datePickerHelper = new DatePickerHelper( licExpDateEdit);
                DatePickerDialog datePickerDialog = new DatePickerDialog( getActivity(), datePickerHelper.dateSetListener, pickerYear, pickerMonth, pickerDay );
                datePickerDialog.show();

                if ( InwardCreateFragment.this.booking != null &&  licExpDateEdit != null ) {
                    InwardCreateFragment.this.booking.setLicExpDt( licExpDateEdit.getText().toString() );
                }
            }
        });

        // When any field has text, cancel asks before discarding; otherwise it only informs. Both
        // OK paths reset the form, while "No" just closes the dialog.
        cancelView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ( hasUnsavedInput() ){
                    pendingAction = 0;
                    showConfirmDialog("Do you want to discard the changes?", "Yes", "No", (dialogInterface, i) -> {
                        ((InwardCreateFragment) getActivity().getSupportFragmentManager().findFragmentByTag( InwardCreateFragment.class.getSimpleName() )).resetForm();
                        dialogInterface.dismiss();
                    }, (dialogInterface, i) -> dialogInterface.dismiss());
                }
                else {
                    showMessageDialog("No changes to discard", "OK", (dialogInterface, i) -> {
                        ((InwardCreateFragment) getActivity().getSupportFragmentManager().findFragmentByTag( InwardCreateFragment.class.getSimpleName() )).resetForm();
                        dialogInterface.dismiss();
                    });
                }
            }
        });
    }

    /**
     * Builds a two-button dialog with setCancelable(false), so the back key and outside taps
     * cannot close it and one of the caller's two listeners has to run.
     */
    public void showConfirmDialog(String message, String btnText1, String btnText2,
                                  DialogInterface.OnClickListener onClickListener1,
                                  DialogInterface.OnClickListener onClickListener2) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(btnText1, onClickListener1)
                .setNegativeButton(btnText2, onClickListener2)
                .setCancelable(false);

        dialog.create().show();
    }

    /**
     * The same non-cancelable dialog with a single button.
     */
    public void showMessageDialog(String message, String btnText, DialogInterface.OnClickListener onClickListener) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder( getActivity())
                .setMessage(message)
                .setPositiveButton(btnText, onClickListener)
                .setCancelable(false);

        dialog.create().show();
    }

    /**
     * Asks the server for chassis values matching the entered text and shows them through
     * showChassisPopup. The request runs asynchronously through Retrofit with a username and
     * password from CredentialStore; on Android its callbacks arrive on the main thread, so the UI
     * is touched directly. A failed call only closes the progress dialog and logs.
     */
    private void searchChassis(String chassisNo) {

        AppUtils.showProgressDialog(getActivity(), R.string.chassis_search);
        Log.e("Synchronization chassis no", "Service started");
        CredentialStore credentialStore = new CredentialStore();

        Retrofit adapter = RetrofitClient.createRetrofit(credentialStore.getUsername(), credentialStore.getPassword());

        // The filter built next is an equality test on IVhvin: an entry of AB'12 is sent as IVhvin
        // eq 'AB''12', with format "json".
        ApiInterface service = adapter.create(ApiInterface.class);
        // quotes are doubled so the value stays inside the filter literal
        Call<ChassisSearchRoot> call = service.getChassisNos("IVhvin"+" eq '"+chassisNo.replace("'", "''")+"'","json");
        call.enqueue(new Callback<ChassisSearchRoot>() {
            @Override
            public void onResponse(Call<ChassisSearchRoot> call, Response<ChassisSearchRoot> result) {
                Log.e("Synchronization Technical Advisor", "Service ended");
                Log.d("Retofit", "Response :  Technical Lov: " + result);
                // The progress dialog is shared through AppUtils, so it is closed only when it
                // still exists and is showing.
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    if (AppUtils.progressDialog != null)
                        AppUtils.progressDialog.dismiss();
                }
                // Old results are dropped before any check, so a reply with no match leaves the
                // list empty.
                chassisList.clear();
                // A reply without a body is read as an empty result list.
                ArrayList<ChassisSearchModel> chassisSearchModels = result.body() != null ? result.body().d.getResults() : new ArrayList<ChassisSearchModel>();
                // An error reply without a body, no results or an empty IVhvin in the first result
                // is treated as "no match".
                if (!chassisSearchModels.isEmpty() && !chassisSearchModels.get(0).IVhvin.isEmpty()) {
                    // Every result's Vhvin goes into the list, although only the first result's
                    // IVhvin was checked.
                    for (int i = 0; i < result.body().d.getResults().size(); i++) {
                        chassisList.add(result.body().d.getResults().get(i).Vhvin);
                    }
                    showChassisPopup(getActivity(),chassisList);
                }else {
                    Toast.makeText(getActivity(),"No data found", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<ChassisSearchRoot> call, Throwable t) {
                Log.e("Retrofit Technical", t.toString());

                if(AppUtils.progressDialog!=null && AppUtils.progressDialog.isShowing() ) {
                    if (AppUtils.progressDialog != null)
                        AppUtils.progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns the Kunnr value stored for the customer name currently in the name field, or "" when
     * none matches. The key comes from the field, upper-cased with Locale.US but not trimmed to
     * match kunnrByName's keys, so a name typed with a trailing space matches only a record whose
     * name had one.
     */
    private String getCustomerCode( String name ){
        HashMap<String, String> customerCodes = kunnrByName;
        String customerName = customerNameView.getText().toString().toUpperCase(Locale.US);
        if ( customerCodes != null && customerCodes.size() > 0 && customerCodes.containsKey( customerName ) )
            return customerCodes.get( customerName );

        return "";
    }

   /**
    * Success popup for a saved inward; OK closes it and opens the job quote screen, which also
    * resets this form.
    */
   private void showServeAlert(Context context, String statusMessage, int statusImageResource ){
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.serve_custom_popup, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        ((TextView) dialogView.findViewById(R.id.textView_alertText)).setText( statusMessage );

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.button_alert_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openQuoteScreen(0);
            }
        });

        dialog.show();
    }

    /**
     * Hides the activity's dashboard, inwarded vehicle, job status and search layouts, shows the
     * tab layout and switches to the JOB_QUOTE screen, then clears this form and the activity's
     * open booking through resetForm.
     */
    private void openQuoteScreen( int index ){
        ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.hamburger);
        ((MainActivity) getActivity()).dashboardLayout.setVisibility(View.GONE);
        ((MainActivity) getActivity()).inwardedVehicleLayout.setVisibility(View.GONE);
        ((MainActivity) getActivity()).jobStatusLayout.setVisibility(View.GONE);
        ((MainActivity) getActivity()).searchLayout.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tabLayout.setVisibility(View.VISIBLE);
        // the inwarded vehicles: tab 1 of the job quote screen
        ((MainActivity) getActivity()).showScreenType(RequestTypes.ScreenType.JOB_QUOTE, "Job Quote", 1);

        // The reset runs after the switch, so the quote screen is shown before the form and the
        // open booking are cleared.
        resetForm();
    }

    /**
     * Puts a restored booking back on the form. When it has a customer name, identity fields are
     * filled from it and locked as in fillFromCustomer, reporting date and time are reset to now,
     * and the stored reading picks the kilometre or hours field. Without a name the identity
     * fields are only unlocked and keep their text.
     */
    private void loadBookingToForm() {
        if (!TextUtils.isEmpty(booking.getCustomerName())) {
            kilometersEdit.setClickable(true);
            kilometersEdit.setEnabled(true);
            hoursEdit.setClickable(true);
            hoursEdit.setEnabled(true);

            customerNameView.setText(booking.getCustomerName());
            customerNameView.setClickable(false);
            customerNameView.setEnabled(false);
            customerNameView.setFocusable(false);
            customerNameView.setFocusableInTouchMode(false);

            // An empty adapter and a threshold of 1000 typed characters keep the locked name field
            // from showing suggestions.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.cdm_auto_list, R.id.acTextView, new ArrayList<String>());
            customerNameView.setAdapter(adapter);
            customerNameView.setThreshold(1000);

            customerNameView.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));
            regNoView.setText(booking.getVehicleRegNo());
            MainActivity.lastVehicleRegNo = booking.getVehicleRegNo();
            regNoView.setClickable(false);
            regNoView.setEnabled(false);
            regNoView.setFocusable(false);
            regNoView.setFocusableInTouchMode(false);
            regNoView.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            engineNoView.setText(booking.getEngineNo());
            engineNoView.setClickable(false);
            engineNoView.setEnabled(false);
            engineNoView.setFocusable(false);
            engineNoView.setFocusableInTouchMode(false);
            engineNoView.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            chassisView.setText(booking.getChassisNo());
            chassisView.setClickable(false);
            chassisView.setEnabled(false);
            chassisView.setFocusable(false);
            chassisView.setFocusableInTouchMode(false);
            chassisView.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            customerCodeView.setText(booking.getCustomerNo());
            customerCodeView.setClickable(false);
            customerCodeView.setEnabled(false);
            customerCodeView.setFocusable(false);
            customerCodeView.setFocusableInTouchMode(false);
            customerCodeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            phoneEdit.setText(booking.getMobileNo());
            phoneEdit.setClickable(false);
            phoneEdit.setEnabled(false);
            phoneEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            modelEdit.setText(booking.getModel());
            modelEdit.setClickable(false);
            modelEdit.setEnabled(false);
            modelEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            addressEdit.setText(booking.getAddress());
            addressEdit.setClickable(false);
            addressEdit.setEnabled(false);
            addressEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_gray));

            // In this branch the booking's own reporting date is replaced by today's date, so a
            // restored booking is reported at the moment it is shown.
            String reportingDate = booking.getReportingDate();
            String day = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            reportingDateEdit.setText(day);
            booking.setReportingDate(day);

            String time = new SimpleDateFormat("h:mm a").format(new Date());
            reportingTimeEdit.setText(time);
            booking.setReportingTime(AppUtils.formatTime(time) + "00");

            // Unlike fillFromCustomer, an empty reading also counts as no reading here. A booking
            // with unit "km" and kilometer "15200" fills the kilometre field, sets a 15200.0
            // baseline and locks hours.
            if (booking.getFleetcounterunit().equalsIgnoreCase("KM") && !booking.getKilometer().equals("0") && !booking.getKilometer().equals("") ) {
                kilometersEdit.setText(booking.getKilometer());
                int kms = (int) Double.parseDouble(booking.getKilometer());

                try {
                    // The baseline is re-parsed from the booking, so a restored booking checks new
                    // readings against its own stored value.
                    previousKilometers = Double.parseDouble(booking.getKilometer());
                } catch (NumberFormatException ex) {
                    previousKilometers = 0.0;
                }

                hoursEdit.setText("");
                hoursEdit.setClickable(false);
                hoursEdit.setEnabled(false);
            } else if (booking.getFleetcounterunit().equalsIgnoreCase("HRS") && !booking.getHour().equals("0") && !booking.getHour().equals("") ) {
                hoursEdit.setText(booking.getHour());

                try {
                    previousHours = Double.parseDouble(booking.getHour());
                } catch (NumberFormatException ex) {
                    previousHours = 0.0;
                }

                kilometersEdit.setText("");
                kilometersEdit.setClickable(false);
                kilometersEdit.setEnabled(false);
            } else {
                kilometersEdit.setText("");
                kilometersEdit.setClickable(true);
                kilometersEdit.setEnabled(true);

                hoursEdit.setText("");
                hoursEdit.setClickable(true);
                hoursEdit.setEnabled(true);
            }

            if ( kilometersEdit.getText().toString().length() > 0 ) {
                hoursEdit.setText("");
                hoursEdit.setClickable(false);
                hoursEdit.setEnabled(false);
            }

            // Driver, licence and service contact values come back from the booking, and their
            // watchers write the same values straight back.
            licNumberEdit.setText(booking.getDriverLicNumber());
            licExpDateEdit.setText(booking.getLicExpDt());

            driverNameEdit.setText(booking.getDriverName());
            driverPhoneEdit.setText(booking.getDriverPhoneNo());

            // default values
            MainActivity mainActivity = (MainActivity)getActivity();
            if ( ((MainActivity) getActivity()).userProfile != null ) {
                // set sale org.
                saleOrgView.setText(mainActivity.userProfile.getSaorg() + " - " + ((MainActivity) getActivity()).userProfile.getSatxt());
            }

            // The outlet is restored from the booking instead of being defaulted to the first name
            // as in fillFromCustomer.
            dealerOutletView.setText(booking.getDealerOutletName());
            dealerOutletView.setClickable( false );
            dealerOutletView.setEnabled( true );

            serviceContactNameEdit.setText(booking.getSername());
            serviceContactNumberEdit.setText(booking.getSerphone());

            // The cumulative text is rebuilt from the booking's Cumrd and unit, for example "48000
            // KM".
            cumulativeEdit.setText(booking.getCumrd() + " " + booking.getFleetcounterunit());

            // Passing 0 for every side removes any compound drawables shown on the identity
            // fields.
            customerNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            regNoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            engineNoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            chassisView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            customerCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            phoneEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            driverNameEdit.requestFocus();
        }
        else {
            // Identity fields are made editable again; their text is left as it was.
            customerNameView.setClickable(true);
            customerNameView.setEnabled(true);

            customerNameView.setFocusable(true);
            customerNameView.setFocusableInTouchMode(true);

            regNoView.setClickable(true);
            regNoView.setEnabled(true);
            regNoView.setFocusable(true);
            regNoView.setFocusableInTouchMode(true);

            engineNoView.setClickable(true);
            engineNoView.setEnabled(true);
            engineNoView.setFocusable(true);
            engineNoView.setFocusableInTouchMode(true);

            chassisView.setClickable(true);
            chassisView.setEnabled(true);
            chassisView.setFocusable(true);
            chassisView.setFocusableInTouchMode(true);

            customerCodeView.setClickable(true);
            customerCodeView.setEnabled(true);
            customerCodeView.setFocusable(true);
            customerCodeView.setFocusableInTouchMode(true);

            phoneEdit.setClickable(true);
            phoneEdit.setEnabled(true);

            modelEdit.setClickable(true);
            modelEdit.setEnabled(true);

            addressEdit.setClickable(true);
            addressEdit.setEnabled(true);

            hoursEdit.setClickable( true );
            hoursEdit.setEnabled( true );
        }
    }

    /**
     * Save and update registration are enabled together, only when chassis, customer code and
     * engine number all have text; registration number and customer name are not required. The
     * create quote button is not touched here.
     */
    private void updateButtonState() {
        final boolean enabled = (!TextUtils.isEmpty(chassisView.getText().toString()) && !TextUtils.isEmpty(customerCodeView.getText().toString()) && !TextUtils.isEmpty(engineNoView.getText().toString()));
        saveButton.setClickable( enabled );
        saveButton.setEnabled( enabled );
        updateRegButton.setClickable( enabled );
        updateRegButton.setEnabled( enabled );
    }

    /**
     * Queries customer master data from the first filled field, in this order: registration number
     * with name, registration number, engine number, chassis, customer code. Entered values are
     * uppercased and trimmed. Nothing is sent when userProfile is null. The result arrives in
     * onResponse as CUSTOMER_MASTER_DATA.
     */
    private void searchCustomerMaster(  ) {
        CustomerMasterData masterData = new CustomerMasterData();

        // 3 params; quotes in entered values are doubled so they stay inside the filter literals
        if ( !TextUtils.isEmpty( regNoView.getText().toString() ) && !TextUtils.isEmpty( customerNameView.getText().toString() ) ) {
            String customerCode = getCustomerCode( customerNameView.getText().toString().trim() );
            String regNo = regNoView.getText().toString().toUpperCase().trim();

            // Both the code found and the upper-cased registration number must be non-empty before
            // a query goes out.
            if ( !customerCode.isEmpty() && !regNo.isEmpty() ) {
                if ( ((MainActivity) getActivity()).userProfile != null ) {
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of queueing behind them on the default serial executor.
                    AsyncTask<Object, Void, Object> task = new ServiceCallTask(RequestTypes.RequestType.CUSTOMER_MASTER_DATA, this, getActivity());
                    // With login id L1, registration AB12 and code C9, the filter reads ISrpid eq
                    // 'L1' and IVreg eq 'AB12' and Ikunnr eq 'C9'.
                    serviceQuery = "ISrpid eq '" + ((MainActivity) getActivity()).userProfile.getiLoginId() + "' and IVreg eq '" + regNo.replace("'", "''") + "'"+" and Ikunnr eq '" + customerCode.replace("'", "''") + "'";
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).userProfile.getiLoginId(), serviceQuery);
                }
            }
        } else if ( !TextUtils.isEmpty( regNoView.getText().toString() ) ) {
            // In these branches the task object is built before the profile check but executed
            // only when a profile exists.
            AsyncTask<Object, Void, Object> task = new ServiceCallTask(RequestTypes.RequestType.CUSTOMER_MASTER_DATA, this, getActivity());
            if ( ((MainActivity) getActivity()).userProfile != null ) {
                // A registration number on its own queries on IVreg; as in every branch here, the
                // entered value is upper-cased and trimmed before its quotes are doubled.
                serviceQuery = "ISrpid eq '" + ((MainActivity) getActivity()).userProfile.getiLoginId() + "' and IVreg eq '" +  regNoView.getText().toString().toUpperCase().trim().replace("'", "''") + "'";
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).userProfile.getiLoginId(), serviceQuery);
            }
        } else if ( !TextUtils.isEmpty( engineNoView.getText().toString() ) ) {
            AsyncTask<Object, Void, Object> task = new ServiceCallTask(RequestTypes.RequestType.CUSTOMER_MASTER_DATA, this, getActivity());
            if ( ((MainActivity) getActivity()).userProfile != null ) {
                serviceQuery = "ISrpid eq '" + ((MainActivity) getActivity()).userProfile.getiLoginId() + "' and IEngcd eq '" +  engineNoView.getText().toString().toUpperCase().trim().replace("'", "''") + "'";
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).userProfile.getiLoginId(), serviceQuery);
            }
        } else if ( !TextUtils.isEmpty( chassisView.getText().toString() ) ) {
            AsyncTask<Object, Void, Object> task = new ServiceCallTask(RequestTypes.RequestType.CUSTOMER_MASTER_DATA, this, getActivity());
            if ( ((MainActivity) getActivity()).userProfile != null ) {
                serviceQuery = "ISrpid eq '" + ((MainActivity) getActivity()).userProfile.getiLoginId() + "' and IChass eq '" +  chassisView.getText().toString().toUpperCase().trim().replace("'", "''") + "'";
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).userProfile.getiLoginId(), serviceQuery);
            }
        } else if ( !TextUtils.isEmpty( customerCodeView.getText().toString() ) ) {
            AsyncTask<Object, Void, Object> task = new ServiceCallTask(RequestTypes.RequestType.CUSTOMER_MASTER_DATA, this, getActivity());
            if ( ((MainActivity) getActivity()).userProfile != null ) {
                // The code is upper-cased for the query, although the local code-keyed maps keep
                // its original case.
                serviceQuery = "ISrpid eq '" + ((MainActivity) getActivity()).userProfile.getiLoginId() + "' and Ikunnr eq '" +  customerCodeView.getText().toString().toUpperCase().trim().replace("'", "''") + "'";
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((MainActivity) getActivity()).userProfile.getiLoginId(), serviceQuery);
            }
        }

        // Runs straight away, before any reply, so it reflects the fields as typed;
        // fillFromCustomer refreshes the buttons again once a record arrives.
        updateButtonState();
    }

    /**
     * Rebuilds suggestion lists and lookup maps from the activity's customer details list. Each
     * record adds one entry to every suggestion list and one value under its name key and code key
     * in each map; the maps are appended to across calls and are not cleared here. Lists are made
     * distinct through HashSets, so their order is not kept. It also locks the sale org field and
     * rebuilds the outlet names from UserProfileLoader.dealerOutlets.
     */
    private void loadMasterData(){
        ArrayList<CustomerDetailsModel> customerDetailsModels = ((MainActivity) getActivity()).getCustomerDetailsList();
        ArrayList<String> customerCodes = new ArrayList<>();
        ArrayList<String> registrationNumbers = new ArrayList<>();
        ArrayList<String> engineCodes = new ArrayList<>();
        ArrayList<String> chassisNumbers = new ArrayList<>();
        ArrayList<String> customerNames = new ArrayList<>();



        // A null or empty list adds nothing, and the steps below then hand empty lists to
        // AutoCompleteHelper.
        if (  customerDetailsModels != null && customerDetailsModels.size() > 0 ) {
            for (int i = 0; i < customerDetailsModels.size(); i++) {
                chassisNumbers.add(customerDetailsModels.get(i).getVhvin());
                customerCodes.add(customerDetailsModels.get(i).getKunnr());
                registrationNumbers.add(customerDetailsModels.get(i).getLicext());
                engineCodes.add(customerDetailsModels.get(i).getEngcode());
                customerNames.add(customerDetailsModels.get(i).getName1());
                // The name-to-code map keeps only the last code seen for each upper-cased name,
                // and its key is not trimmed, unlike nameKey below.
                kunnrByName.put( customerDetailsModels.get(i).getName1().toUpperCase(Locale.US), customerDetailsModels.get(i).getKunnr() );

                // Name keys are upper-cased and trimmed, code keys only trimmed; the pick handlers
                // build their lookup keys the same way, so the two forms have to stay in step.
                String nameKey = customerDetailsModels.get(i).getName1().toUpperCase(Locale.US) .trim();
                String kunnrKey = customerDetailsModels.get(i).getKunnr() .trim();

                if ( !licExtByName.containsKey(nameKey) )
                    licExtByName.put( nameKey, new ArrayList<String>() );
                licExtByName.get(nameKey).add( customerDetailsModels.get(i).getLicext() );  // reg#

                if ( !vhvinByName.containsKey(nameKey) )
                    vhvinByName.put( nameKey, new ArrayList<String>() );
                vhvinByName.get(nameKey).add( customerDetailsModels.get(i).getVhvin() );  // chassis

                if ( !engCodeByName.containsKey(nameKey) )
                    engCodeByName.put( nameKey, new ArrayList<String>() );
                engCodeByName.get(nameKey).add( customerDetailsModels.get(i).getEngcode() );  // engine

                if ( !kunnrListByName.containsKey(nameKey) )
                    kunnrListByName.put( nameKey, new ArrayList<String>() );
                kunnrListByName.get(nameKey).add( customerDetailsModels.get(i).getKunnr() );  // customer code

                if ( !licExtByKunnr.containsKey(kunnrKey) )
                    licExtByKunnr.put( kunnrKey, new ArrayList<String>() );
                licExtByKunnr.get(kunnrKey).add( customerDetailsModels.get(i).getLicext() );  // reg#

                if ( !vhvinByKunnr.containsKey(kunnrKey) )
                    vhvinByKunnr.put( kunnrKey, new ArrayList<String>() );
                vhvinByKunnr.get(kunnrKey).add( customerDetailsModels.get(i).getVhvin() );  // chassis

                if ( !engCodeByKunnr.containsKey(kunnrKey) )
                    engCodeByKunnr.put( kunnrKey, new ArrayList<String>() );
                engCodeByKunnr.get(kunnrKey).add( customerDetailsModels.get(i).getEngcode() );  // engine

                if ( !nameByKunnr.containsKey(kunnrKey) )
                    nameByKunnr.put( kunnrKey, new ArrayList<String>() );
                nameByKunnr.get(kunnrKey).add( customerDetailsModels.get(i).getName1() );  // customer name



            }
        }

        Log.e("Master Data", "Reg NUm Count setLovs: " + registrationNumbers.size());

        // Duplicates are dropped through a HashSet: registration numbers A, B, A become A and B,
        // in no set order.
        Set<String> uniqueRegNos = new HashSet<>();
        uniqueRegNos.addAll( registrationNumbers );
        registrationNumbers.clear();
        registrationNumbers.addAll( uniqueRegNos );

        AutoCompleteHelper.setSuggestions( getActivity(), regNoView, registrationNumbers);

        Set<String> uniqueChassis = new HashSet<>();
        uniqueChassis.addAll( chassisNumbers );
        chassisNumbers.clear();
        chassisNumbers.addAll( uniqueChassis );
        AutoCompleteHelper.setSuggestions( getActivity(), chassisView, chassisNumbers);
        Set<String> uniqueEngines = new HashSet<>();
        uniqueEngines.addAll( engineCodes );
        engineCodes.clear();
        engineCodes.addAll( uniqueEngines );
        AutoCompleteHelper.setSuggestions( getActivity(), engineNoView, engineCodes);
        Set<String> uniqueCodes = new HashSet<>();
        uniqueCodes.addAll( customerCodes );
        customerCodes.clear();
        customerCodes.addAll( uniqueCodes );
        AutoCompleteHelper.setSuggestions( getActivity(), customerCodeView, customerCodes);

        // The sale org field is locked each time master data loads; resetForm unlocks it because
        // its own enabling runs after this call.
        saleOrgView.setClickable(false);
        saleOrgView.setEnabled(false);

        // Replaces any outlet names a DEALER_OUTLET reply had supplied with the descriptions from
        // UserProfileLoader.dealerOutlets.
        dealerOutletNames = new ArrayList<String>();
        // The loop reads UserProfileLoader.dealerOutlets without a null check, so that list has to
        // be loaded before this runs.
        for (int i = 0; i < UserProfileLoader.dealerOutlets.size(); i++) {
            dealerOutletNames.add( UserProfileLoader.dealerOutlets.get(i).getDesc() );
        }

        Set<String> uniqueOutlets = new HashSet<>();
        uniqueOutlets.addAll( dealerOutletNames );
        dealerOutletNames.clear();
        dealerOutletNames.addAll( uniqueOutlets );
        AutoCompleteHelper.setSuggestions( getActivity(), dealerOutletView, dealerOutletNames);

        // Names are made distinct only when there are any; an empty list still replaces the name
        // suggestions.
        ArrayList<String> nameSuggestions = new ArrayList<>();
        if (customerNames.size() > 0){
            HashSet<String> uniqueNames = new HashSet<String>(customerNames);
            nameSuggestions.addAll(uniqueNames);
        }

        AutoCompleteHelper.setSuggestions( getActivity(), customerNameView, nameSuggestions);
    }

    /**
     * Checks the booking, collects missing or invalid fields into validationErrors, and either
     * shows them in one alert or moves on. A missing registration number opens the registration
     * dialog before any error is shown. With no errors, a missing registration date opens
     * showRegDatePrompt; otherwise the update flag defaults to "I" and a WARRANTY_SET request
     * starts, whose reply leads to the warranty dialog and the save itself.
     */
    private void validateAndSave() {

        // Fresh lists on each call, so errors from an earlier attempt or appended by
        // showRegDatePrompt do not carry over.
        validationErrors = new ArrayList<>();
        validationWarnings = new ArrayList<>();

        // A null booking becomes an empty model; its missing registration number then sends the
        // flow to showRegDateDialog.
        if ( booking == null )
            booking = new OpenBookingModel();

        if (ValidationUtils.isEmpty( booking.getReportingDate() ) ) {
            validationErrors.add("Reporting Date");
        }

        if (ValidationUtils.isEmpty(booking.getReportingTime())) {
            validationErrors.add("Reporting Time");
        }

        // At least one reading is required. A kilometre reading is compared with
        // previousKilometers only when the unit is "KM", and an hours reading with previousHours
        // only when it is "HRS"; a reading for the other unit passes unchecked. With previousHours
        // 350.0, "349" fails as lower, "350" as the same, and "351" passes.
        if (ValidationUtils.isEmpty(booking.getKilometer()) && ValidationUtils.isEmpty(booking.getHour())) {
            validationErrors.add("Kilometers/Hours");
        } else if ( !ValidationUtils.isEmpty(booking.getKilometer()) && booking.getFleetcounterunit().equalsIgnoreCase("KM")) {
            if ( Double.parseDouble( booking.getKilometer() ) <  previousKilometers ) {
                // The message shows the baseline cut to an int, so 12000.7 appears as 12000.
                validationErrors.add("KM value cannot be less than previous value: " + ((int) previousKilometers));
            } else if ( Double.parseDouble( booking.getKilometer() ) == previousKilometers ) {
                validationErrors.add("KM value cannot be same as previous value: " + ((int) previousKilometers));
            }
        } else if ( !ValidationUtils.isEmpty(booking.getHour()) && booking.getFleetcounterunit().equalsIgnoreCase("HRS")) {
            if ( Double.parseDouble( booking.getHour() ) <  previousHours ) {
                validationErrors.add("Hours value cannot be less than previous value: " + ((int) previousHours));
            } else if ( Double.parseDouble( booking.getHour() ) == previousHours ) {
                validationErrors.add("Hours value cannot be same as previous value: " + ((int) previousHours));
            }
        }

        if (ValidationUtils.isEmpty(booking.getDriverName())) {
            validationErrors.add("Driver Name");
        }
        if(ValidationUtils.isEmpty(booking.getDriverPhoneNo())) {
            validationErrors.add("Driver Phone Number");
        } else {
            // Length under 10 and a first digit other than 6, 7, 8 or 9 are separate checks, so
            // "512345" adds two entries; lengths over 10 are not checked.
            if(booking.getDriverPhoneNo().length() < 10) {
                validationErrors.add("Enter valid driver number");
            }

            if(!(booking.getDriverPhoneNo().startsWith("6") || booking.getDriverPhoneNo().startsWith("7") ||
                    booking.getDriverPhoneNo().startsWith("8") || booking.getDriverPhoneNo().startsWith("9") ) ) {
                validationErrors.add("Enter valid driver phone number");
            }
        }

        if (ValidationUtils.isEmpty(booking.getiSalesrepId())) {
            validationErrors.add("Sale Org");
        }

        if (ValidationUtils.isEmpty( booking.getDealerOutletName())) {
            validationErrors.add("Dealer Outlet");
        }

        // The "Customer Name" and "Customer Phone Number" labels check the service contact fields
        // Sername and Serphone, not the locked customer fields.
        if (ValidationUtils.isEmpty( booking.getSername() )) {
            validationErrors.add("Customer Name");
        }

        if (ValidationUtils.isEmpty( booking.getSerphone() )) {
            validationErrors.add("Customer Phone Number");
        }else {
            // The customer phone checks mirror the driver phone checks and use the same message
            // for both faults, so a number failing both is listed twice.
            if(booking.getSerphone().length() < 10) {
                validationErrors.add("Enter valid customer phone number");
            }


            if(!(booking.getSerphone().startsWith("6") || booking.getSerphone().startsWith("7") ||
                    booking.getSerphone().startsWith("8") || booking.getSerphone().startsWith("9") ) ) {
                validationErrors.add("Enter valid customer phone number");
            }
        }


        // The dates are compared only when both exist. An earlier registration date sets
        // regDateInvalid but is listed only when nothing else has failed so far, so
        // showAlertDialog can see it as the single error and continue to the date prompt.
        if (  !TextUtils.isEmpty( booking.getRegDt() )
                && !TextUtils.isEmpty( booking.getSaldt() ) ) {
            regDateInvalid = isDateBefore(  booking.getRegDt(), booking.getSaldt() );
            if ( regDateInvalid && validationErrors.size() == 0 )
                validationErrors.add("Registration date shouldn't be less than Sales Date");
        }


        // The reporting date and the stored time are joined with a space and checked by DateUtils;
        // a failure is added to the list, not shown on its own.
        boolean dateTimeValid = DateUtils.isValidDateTime( booking.getReportingDate() + " " + booking.getReportingTime() );
        if ( !dateTimeValid ) {
            validationErrors.add("Please check Reporting Date and Time");
        }
        // Checked before the error alert: a missing registration number opens showRegDateDialog
        // with flag "I", which only stores the entered date and number, so save has to be pressed
        // again.
        if (ValidationUtils.isEmpty( booking.getVehicleRegNo() )) {
            showRegDateDialog(getActivity(), "Registration Number", "I");
            return;
        }

        // The alert lists each error on its own line after "Please enter": errors Reporting Date
        // and Driver Name give "Please enter", a blank line, " -Reporting Date" and " -Driver
        // Name".
        if ( validationErrors.size() > 0 ) {
            String alertMessage = "Please enter\n";

            for ( int i = 0; i < validationErrors.size(); ++i)
                alertMessage += ( "\n -" + validationErrors.get( i ).toString() );

            showAlertDialog(getActivity(), alertMessage, R.drawable.alert_warning_icon);
            return;
        }

        // Warnings stop the save the same way errors do, listed with "Before saving" at the end.
        if ( validationWarnings.size() > 0 ) {
            String alertMessage = "";
            for ( int i=0; i < validationWarnings.size(); ++i)
                alertMessage += ( "\n -" + validationWarnings.get( i ).toString() );
            alertMessage += "\n Before saving";
            showAlertDialog(getActivity(), alertMessage, R.drawable.alert_warning_icon);
            return;
        }

        if (ValidationUtils.isEmpty( booking.getVehicleRegNo() )) {
            showRegNumberDialog( getActivity(), "Registration Number" );
            return;
        }

        // Reached only when no errors or warnings remain and a registration number is present.
        if (ValidationUtils.isEmpty(validationMessage)) {
            // With no registration date the prompt takes over and starts the warranty request
            // itself once a valid date is chosen.
            if ( TextUtils.isEmpty( booking.getRegDt() ) ) {
                showRegDatePrompt( getActivity(), "Update Registration Date" );
                return;
            }

            // An update flag already set, for example by the registration dialogs, is kept;
            // otherwise "I" is used.
            if( TextUtils.isEmpty( booking.getUpdateRegisFlag() )) {
                booking.setUpdateRegisFlag("I");
            }

            // Chassis number and fleet counter unit are the task's arguments, and the reply
            // arrives in onResponse as WARRANTY_SET.
            new ServiceCallTask(RequestTypes.RequestType.WARRANTY_SET, InwardCreateFragment.this ,getActivity() ).execute( booking.getChassisNo(), booking.getFleetcounterunit() );
        } else {
            // A non-empty validationMessage is shown instead of starting the warranty request.
            showAlertDialog(getActivity(), validationMessage, R.drawable.alert_warning_icon);
        }
    }
    /**
     * Inflates the form, calls UserProfileLoader.load before the views are bound, and binds them.
     * Master data and any open booking are loaded in onHiddenChanged when the fragment is shown,
     * not here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View baseView = inflater.inflate(R.layout.serve_vi_createnew_fragment, container, false);

        UserProfileLoader.load();
        RenraVexSaver renraVexSaver = new RenraVexSaver( getActivity() );

        bindViews(baseView);

        return baseView;
    }
    /**
     * Asks for a missing registration number. OK stores it in the booking, the form and
     * MainActivity.lastVehicleRegNo, but does not resume saving. The user has to press save again.
     */
    public void showRegNumberDialog( Context context, String title) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.custom_dialogbox, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        TextView header_text = dialogView.findViewById(R.id.header_text);
        // The field with id edt_regdt serves here as the registration number input; its compound
        // drawables are removed and it is made focusable so it accepts typing.
        final EditText edt_regdt = dialogView.findViewById(R.id.edt_regdt);
        TextView sales_date = dialogView.findViewById(R.id.sales_date);
            sales_date.setVisibility(View.GONE);
    sales_date.setText("Sales Date: "+booking.getSaldt());
        edt_regdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0 );
        edt_regdt.setFocusable(true);
        txt_title.setText(title);
        header_text.setText("Registration number cannot be empty. Please enter registration number");
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        // OK stores whatever was typed, even an empty number.
        dialogView.findViewById(R.id.btn_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The raw text goes into the booking first; setting the registration field then
                // fires its watcher, which overwrites the booking value with a trimmed copy.
                booking.setVehicleRegNo(edt_regdt.getText().toString());
                regNoView.setText( edt_regdt.getText().toString() );
                MainActivity.lastVehicleRegNo = edt_regdt.getText().toString();
            }
        });
        dialog.show();
    }


    /**
     * Shows a status message with an icon. Its OK button decides what follows a failed validation:
     * when regDateInvalid is set and the registration date error is the only entry, or the list is
     * empty, OK opens showRegDatePrompt if a registration number exists and showRegNumberDialog if
     * not; with any other error list it just closes the dialog.
     */
    public void showAlertDialog(Context context, String statusMsg, int imageResource) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.alert_dialog, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        ImageView statusIcon = dialogView.findViewById(R.id.img_status);
        TextView alertText = dialogView.findViewById(R.id.textView_alertText);
        alertText.setText(statusMsg);
        statusIcon.setImageResource(imageResource);
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.button_alert_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if( regDateInvalid && validationErrors.size() == 0 ){
                    if( !ValidationUtils.isEmpty( booking.getVehicleRegNo() )) {
                        showRegDatePrompt( context, "Update Registration Date" );
                    } else {
                        showRegNumberDialog( getActivity(), "Registration Number" );
                    }
                } else if( regDateInvalid && validationErrors.size() == 1
                        && validationErrors.get(0).equals("Registration date shouldn't be less than Sales Date")) {
                    if( !ValidationUtils.isEmpty( booking.getVehicleRegNo() )) {
                        showRegDatePrompt( context, "Update Registration Date" );
                    } else {
                        showRegNumberDialog( getActivity(), "Registration Number" );
                    }
                }
                // The alert is dismissed after any follow-up dialog has been opened.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for both registration date and registration number, with the date picker bounded below
     * by the sale date. OK needs both fields, and a missing date is reported before a missing
     * number. With valid input the booking gets the date, the number, the given update flag and
     * IRefflag "R"; only flag "R" also sends an INWARD_SAVE_UPDATE request, so the "I" from
     * validateAndSave just stores the values.
     */
    public void showRegDateDialog( Context context, String title , String updateRegFlag) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.regn_validation_dialog, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        final EditText edt_regdt = dialogView.findViewById(R.id.edt_regdt);
        final TextView sales_date = dialogView.findViewById(R.id.sales_date);
        sales_date.setVisibility(View.VISIBLE);
        final EditText edt_regNumber = dialogView.findViewById(R.id.edt_regNumber);
        txt_title.setText(title);

        // The sale date label is filled only when the booking and its sale date exist.
        if ( booking != null && booking.getSaldt() != null ){
            sales_date.setText("Sales Date : "+booking.getSaldt());
        }
        edt_regdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today, with a lower bound set below.
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                final DatePickerHelper datePickerHelper = new DatePickerHelper( edt_regdt );

                DatePickerDialog datePickerDialog = new DatePickerDialog( getActivity(), datePickerHelper.dateSetListener, pickerYear, pickerMonth, pickerDay );

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    // The sale date is parsed as dd-MM-yyyy, at the start of that day; a parse
                    // failure leaves the picker with no minimum.
                    Date dateMin = dateFormat.parse(booking.getSaldt());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateMin);
                    cal.add(Calendar.DATE,0);

                    dateMin.setTime(c.getTime().getTime());

                    // The minimum keeps a registration date earlier than the sale date from being
                    // picked, the same rule isDateBefore checks on save.
                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                datePickerDialog.show();
            }
        });

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.btn_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(edt_regdt.getText().toString()) || TextUtils.isEmpty(edt_regNumber.getText().toString()) ){
                    if(TextUtils.isEmpty(edt_regdt.getText().toString())){
                        Toast.makeText(getActivity(), "Please enter Registration Date!", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(edt_regNumber.getText().toString())){
                        Toast.makeText(getActivity(), "Please enter Registration Number!", Toast.LENGTH_SHORT).show();
                    }else {
                        return;
                    }
                }else {
                    // Typed values are stored untrimmed, and setting the registration field then
                    // lets its watcher store a trimmed copy over the number.
                    dialog.dismiss();

                    if(  InwardCreateFragment.this.booking != null  ) {
                        InwardCreateFragment.this.booking.setRegDt(edt_regdt.getText().toString());
                        InwardCreateFragment.this.booking.setVehicleRegNo(edt_regNumber.getText().toString());
                        InwardCreateFragment.this.booking.setUpdateRegisFlag(updateRegFlag);
                        InwardCreateFragment.this.booking.setIRefflag("R");
                        regNoView.setText(edt_regNumber.getText().toString());

                        if(updateRegFlag.equalsIgnoreCase("R")){
                            regNoView.setText(edt_regNumber.getText().toString());
                            // The update request takes chassis and customer code from the form
                            // fields as they stand, overwriting the booking's values.
                            booking.setChassisNo(chassisView.getText().toString());
                            booking.setCustomerNo(customerCodeView.getText().toString());
                            new ServiceCallTask(RequestTypes.RequestType.INWARD_SAVE_UPDATE, InwardCreateFragment.this  , getActivity()).execute(booking);
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Dispatches ServiceCallTask results by request type. Each handled case first closes the
     * shared progress dialog if it is showing; a type with no case is ignored.
     */
    @Override
    public void onResponse(Object result, RequestTypes.RequestType requestType) {
        switch ( requestType ) {
            // Outlet descriptions replace the suggestion list as received, without de-duplication;
            // a null or empty reply leaves the old list in place.
            case DEALER_OUTLET:
                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                if (result != null) {
                    dealerOutletModels = (ArrayList<DealerOutletModel>) result;
                    if (dealerOutletModels != null && dealerOutletModels.size() > 0) {
                        dealerOutletNames = new ArrayList<String>();
                        for (int i = 0; i < dealerOutletModels.size(); i++) {
                            dealerOutletNames.add( dealerOutletModels.get(i).getDescr() );
                        }
                        AutoCompleteHelper.setSuggestions( getActivity(), dealerOutletView, dealerOutletNames);
                    }
                }
                break;

            // Extra customer details have arrived, so lookup maps and suggestions are rebuilt from
            // the activity's list.
            case CUSTOMER_DETAILS_EXTRA:


                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                loadMasterData();

                break;

            // Only the first returned record is used. The activity's open booking is taken first,
            // but fillFromCustomer replaces it with a fresh model; an empty list shows a toast and
            // a null result shows nothing.
            case CUSTOMER_MASTER_DATA:

                    if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                    if (result != null) {
                        ArrayList<CustomerMasterData> customers = (ArrayList<CustomerMasterData>) result;
                        if ( customers != null && customers.size() > 0 ) {
                            CustomerMasterData customer = customers.get( 0 );
                            if ( customer != null ) {
                                booking = ((MainActivity) getActivity()).getOpenBooking();
                                fillFromCustomer(customer);
                            }
                            }
                         else {
                            Toast.makeText(getActivity(), "No data found!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

            // Without a result no warranty dialog appears, and the save, which starts from that
            // dialog, does not run.
            case WARRANTY_SET:
                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                if ( result != null ) {
                    showWarrantyDialog( getActivity(), (ArrayList<WarrantySet>) result );
                }
                break;

            // Turns each inwarded vehicle record into a group of a parent, holding registration,
            // customer, driver, service contact, status and warranty, and a child holding the
            // remaining details, with Vkgrp, Vkbur and Awtyp left blank.
            case INWARDEDVEHICLESSEARCH:
                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();

                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                // The result is cast to a list of InwardedVehiclesModel; a null or empty result
                // skips the whole block.
                inwardedVehicles = (ArrayList<InwardedVehiclesModel>) result;
                ArrayList<InwardedVechicleGroup> inwardedVechicleList = new ArrayList<>();
                if (inwardedVehicles != null && inwardedVehicles.size() > 0) {
                    for (int i = 0; i < inwardedVehicles.size(); i++) {
                        InwardedVechicleGroup inwardedVechicleGroup = new InwardedVechicleGroup();
                        InwardedVechicle_Parent inwardedVechicle_parent = new InwardedVechicle_Parent();

                        InwardedVechicleChild inwardedVechicleChild = new InwardedVechicleChild();

                        inwardedVechicleChild.setPhoneNo(inwardedVehicles.get(i).getMobileNo());
                        inwardedVechicleChild.setModel(inwardedVehicles.get(i).getModel());
                        inwardedVechicleChild.setVpart(inwardedVehicles.get(i).getVpart());
                        inwardedVechicleChild.setDocumentDate(inwardedVehicles.get(i).getDocumentdate());
                        inwardedVechicleChild.setEngineNo(inwardedVehicles.get(i).getEngineNo());
                        inwardedVechicleChild.setCustomerCode(inwardedVehicles.get(i).getCustomerNo());
                        inwardedVechicleChild.setChassisNo(inwardedVehicles.get(i).getChassisNo());
                        inwardedVechicleChild.setAddress(inwardedVehicles.get(i).getAddress());
                        inwardedVechicleChild.setReportingDate(inwardedVehicles.get(i).getRepdt());
                        inwardedVechicleChild.setReportingTime(inwardedVehicles.get(i).getReptm());
                        inwardedVechicleChild.setKilometers(inwardedVehicles.get(i).getKmter());
                        inwardedVechicleChild.setZhour(inwardedVehicles.get(i).getZhour());
                        inwardedVechicleChild.setStreet(inwardedVehicles.get(i).getStreet());
                        inwardedVechicleChild.setCity(inwardedVehicles.get(i).getCity());
                        inwardedVechicleChild.setDistrict(inwardedVehicles.get(i).getDistrict());
                        inwardedVechicleChild.setRegion(inwardedVehicles.get(i).getRegion());
                        inwardedVechicleChild.setCountry(inwardedVehicles.get(i).getCountry());
                        inwardedVechicleChild.setPstlz(inwardedVehicles.get(i).getPostalCode());
                        inwardedVechicleChild.setAppdt(inwardedVehicles.get(i).getAppdt());
                        inwardedVechicleChild.setApptm(inwardedVehicles.get(i).getApptm());
                        inwardedVechicleChild.setDlrcd(inwardedVehicles.get(i).getDlrcd());
                        inwardedVechicleChild.setDlrnm(inwardedVehicles.get(i).getDlrnm());
                        inwardedVechicleChild.setSaorg(inwardedVehicles.get(i).getSaorg());
                        inwardedVechicleChild.setSognm(inwardedVehicles.get(i).getSognm());
                        inwardedVechicleChild.setEstim(inwardedVehicles.get(i).getEstim());
                        inwardedVechicleChild.setSernm(inwardedVehicles.get(i).getSername());
                        inwardedVechicleChild.setSerph(inwardedVehicles.get(i).getSerphone());
                        inwardedVechicleChild.setVbeln(inwardedVehicles.get(i).getDbmNo());
                        inwardedVechicleChild.setQutNo(inwardedVehicles.get(i).getQuotetNo());
                        inwardedVechicleChild.setVkgrp("");
                        inwardedVechicleChild.setVkbur("");
                        inwardedVechicleChild.setAwtyp("");


                        inwardedVechicle_parent.setRegno(inwardedVehicles.get(i).getVehicleRegNo());
                        inwardedVechicle_parent.setName(inwardedVehicles.get(i).getCustomerName());
                        inwardedVechicle_parent.setDriver(inwardedVehicles.get(i).getDrvnm());
                        inwardedVechicle_parent.setDriver_phone_no(inwardedVehicles.get(i).getDrvph());
                        inwardedVechicle_parent.setRegno(inwardedVehicles.get(i).getVehicleRegNo());
                        inwardedVechicle_parent.setServiceName(inwardedVehicles.get(i).getSername());
                        inwardedVechicle_parent.setServicePhNum(inwardedVehicles.get(i).getSerphone());
                        inwardedVechicle_parent.setBookingStatus(inwardedVehicles.get(i).getStats());
                        inwardedVechicle_parent.setWarranty(inwardedVehicles.get(i).getWrnty());
                        inwardedVechicleGroup.setInwardedVechicle_Parent(inwardedVechicle_parent);
                        inwardedVechicleGroup.setInwardedVechicleChild(inwardedVechicleChild);
                        inwardedVechicleList.add(inwardedVechicleGroup);
                    }
                    // Only the first group is shown, and the screen then switches to the job quote
                    // creation screen.
                    if (inwardedVechicleList.size() > 0){
                        ((MainActivity) getActivity()).showInwardedVehicleGroup( inwardedVechicleList.get(0) );
                    }

                    ((MainActivity) getActivity()).tabLayout.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).tabLayout.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).tabLayout.setScrollPosition(0, 0.0f, true);
                    // The action bar title and home icon are set for the job quote screen before
                    // the fragment tagged "RenraVexCreationFragment" is shown.
                    MainActivity.actionBar.setTitle("Job Quote");
                    MainActivity.actionBar.setHomeAsUpIndicator(R.drawable.navig_renravex);
                    Fragment quoteCreationFragment = getActivity().getSupportFragmentManager().findFragmentByTag("RenraVexCreationFragment");
                    ((MainActivity) getActivity()).showScreen(quoteCreationFragment, 0);
                }
                break;

            // Save reply: a first message of type "E" shows the failure reason; any other type
            // disables save, enables create quote and shows the success alert, whose OK opens the
            // job quote screen. A null result shows a generic failure.
            case INWARD_SAVE:
                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                if ( result != null ) {
                    // The save outcome is read from RenraVexSaver.commonModels, not from result. A
                    // non-null result with an empty list shows nothing.
                    ArrayList<CommonModel> commonModels = RenraVexSaver.commonModels;

                    // Nothing is shown when the saver's list is null or empty; otherwise the
                    // progress dialog check repeats before the first message is read.
                    if ( commonModels != null && commonModels.size() > 0 ){
                        CommonModel commonModel = commonModels.get(0);

                        if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();

                        if ( commonModel.getType().equalsIgnoreCase("E") ) {
                            AlertUtils.showAlert( getActivity(), "Create Vehicle Inward Failed!! \n Reason: " + commonModel.getMessage() , R.drawable.alert_warning_icon);
                        } else {
                            // After a successful save the save button stays disabled until
                            // resetForm enables it again.
                            saveButton.setClickable( false );
                            saveButton.setEnabled( false );
                            createQuoteButton.setClickable( true );
                            createQuoteButton.setEnabled( true );
                            showServeAlert(getActivity(), commonModel.getMessage(), R.drawable.alert_success_icon);
                        }
                    }
                } else {
                    AlertUtils.showAlert( getActivity(), "Create Vehicle Inward Failed!!", R.drawable.alert_warning_icon);
                }
                break;

            // Registration update reply, handled like the save reply; success uses a dimmed
            // PopupWindow whose OK also opens the job quote screen, and the buttons are left as
            // they were.
            case INWARD_SAVE_UPDATE:
                if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();
                if ( result != null ) {
                    ArrayList<CommonModel> commonModels = RenraVexSaver.commonModels;

                    if ( commonModels != null && commonModels.size() > 0 ){
                        CommonModel commonModel = commonModels.get(0);

                        if ( AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing() ) AppUtils.dismissProgressDialog();

                        if ( commonModel.getType().equalsIgnoreCase("E") )
                            AlertUtils.showAlert( getActivity(), "Update Registration Failed!! \n Reason: " + commonModel.getMessage() , R.drawable.alert_warning_icon);
                        else {
                            showPopupAlert(  getActivity(), commonModel.getMessage(), R.drawable.alert_success_icon );
                        }
                    }
                } else {
                    AlertUtils.showAlert( getActivity(), "Update Registration Failed!!", R.drawable.alert_warning_icon);
                }
                break;
        }
    }

    /**
     * Every task error shows the same retry alert; the message and result code are not displayed,
     * and the progress dialog is not closed here.
     */
    @Override
    public void onError(String message, int result) {
        AlertUtils.showAlert( getActivity(), "Please try again!!!", R.drawable.alert_warning_icon );
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged( hidden );

        // Each time the fragment is shown, the lookup data is
        // reloaded and any open booking held by the activity is restored into the form.
        if( !hidden ) {

            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator( R.drawable.new_arrow_back );
            ((MainActivity) getActivity()).searchIcon.setVisibility(View.GONE);

            // hasInput starts false each time the form appears.
            hasInput = false;
            // Master data is reloaded on every show, appending to the lookup maps again.
            loadMasterData();


            // Without an open booking in the activity, the booking held from before is kept and
            // the form is not refilled.
            if( ((MainActivity) getActivity()).getOpenBooking() != null  ) {
                booking = ((MainActivity) getActivity()).getOpenBooking();
                loadBookingToForm();
            }


            // Button state follows whatever the fields hold after loading.
            updateButtonState();
        }
    }

    /**
     * Asks for a registration date only, picked from a calendar bounded below by the sale date. OK
     * stores the date, turns to showRegNumberDialog when the registration number is missing, and
     * otherwise compares the dates: an earlier registration date adds an error and ends the flow,
     * while a valid one starts the WARRANTY_SET request that leads to saving. With either date
     * empty, the prompt opens again titled "Vehicle Inward".
     */
    public void showRegDatePrompt( Context context, String title ) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.custom_dialogbox, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        final EditText edt_regdt = dialogView.findViewById(R.id.edt_regdt);
        txt_title.setText(title);


        TextView header_text = dialogView.findViewById(R.id.header_text);
        header_text.setText("Registration Date");
        TextView sales_date = dialogView.findViewById(R.id.sales_date);
        sales_date.setVisibility(View.VISIBLE);
        sales_date.setText("Sales Date: "+booking.getSaldt());
        // The field is not focusable, so the date can be set only through the picker.
        edt_regdt.setFocusable(false);
        edt_regdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendar, 0 );

        edt_regdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                final DatePickerHelper datePickerHelper = new DatePickerHelper( edt_regdt );

                DatePickerDialog datePickerDialog = new DatePickerDialog( getActivity(), datePickerHelper.dateSetListener, pickerYear, pickerMonth, pickerDay );

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date dateMin = dateFormat.parse(booking.getSaldt());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateMin);
                    cal.add(Calendar.DATE,0);

                    dateMin.setTime(c.getTime().getTime());

                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                datePickerDialog.show();
            }
        });

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.btn_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The date is stored even when empty; the checks below decide what happens next.
                InwardCreateFragment.this.booking.setRegDt( edt_regdt.getText().toString() );

                // A missing registration number comes before the date comparison, and the number
                // dialog does not resume this flow afterwards.
                if ( ValidationUtils.isEmpty( InwardCreateFragment.this.booking.getVehicleRegNo() ) ) {
                    showRegNumberDialog( getActivity(), "Registration Number" );
                    return;
                }

                if (  !TextUtils.isEmpty( InwardCreateFragment.this.booking.getRegDt() ) && !TextUtils.isEmpty( InwardCreateFragment.this.booking.getSaldt() ) ) {
                    regDateInvalid = isDateBefore(InwardCreateFragment.this.booking.getRegDt(), InwardCreateFragment.this.booking.getSaldt());
                    // An invalid date only adds to validationErrors and no dialog follows;
                    // validateAndSave starts a fresh list when save is pressed again.
                    if ( regDateInvalid)  {
                        validationErrors.add("Registration date shouldn't be less than Sales Date");
                    } else {
                        // A valid date starts the warranty check directly; the other checks in
                        // validateAndSave had already passed, or failed only on the registration
                        // date, before this prompt could open.
                        new ServiceCallTask(RequestTypes.RequestType.WARRANTY_SET, InwardCreateFragment.this ,getActivity() ).execute( InwardCreateFragment.this.booking.getChassisNo(), InwardCreateFragment.this.booking.getFleetcounterunit() );
                        dialog.dismiss();
                        return;
                    }
                } else {
                    // An empty registration date or an empty sale date reopens this prompt under a
                    // different title.
                    showRegDatePrompt( getActivity(), "Vehicle Inward" );
                    return;
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a success message in a focusable, full-width PopupWindow at the screen centre; OK
     * closes it and opens the job quote screen.
     */
    public void showPopupAlert(Context context, String statusMessage, int statusImageResource ){
             LayoutInflater inflater = getLayoutInflater();
             View popupView = inflater.inflate(R.layout.serve_custom_popup, null);
             // The last argument makes the popup focusable, so it takes touches and key input
             // ahead of the window beneath.
             final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
             ((TextView) popupView.findViewById(R.id.textView_alertText)).setText(statusMessage);

                popupWindow.setOutsideTouchable(false);
           popupView.findViewById(R.id.button_alert_ok).setOnClickListener( new View.OnClickListener(){
                 @Override
                 public void onClick(View view) {
                     popupWindow.dismiss();
                     openQuoteScreen(0);
                 }
             });
             popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
             // The dimming needs the popup to be showing already, which is why it follows
             // showAtLocation.
             dimPopupBackground( popupWindow );
        }

    /**
     * Edits the registration date and number, prefilled from the booking, with the same checks and
     * storing rules as showRegDateDialog. The update registration button passes "I", so OK only
     * updates the booking and the form; a request is sent only for "R".
     */
    public void showRegEditDialog( Context context, String title ,String updateRegFlag) {
        LayoutInflater inflater = LayoutInflater.from( context );
        View dialogView = inflater.inflate(R.layout.regn_validation_dialog, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        final EditText edt_regdt = dialogView.findViewById(R.id.edt_regdt);
        final TextView sales_date = dialogView.findViewById(R.id.sales_date);
        sales_date.setVisibility(View.VISIBLE);
        final EditText edt_regNumber = dialogView.findViewById(R.id.edt_regNumber);
        txt_title.setText( title );

        if ( booking != null && booking.getSaldt() != null ){
            sales_date.setText("Sales Date : "+booking.getSaldt());
        }

        // Prefilling reads the booking directly, so a booking has to exist before this dialog
        // opens.
        edt_regdt.setText(booking.getRegDt());
        edt_regNumber.setText(booking.getVehicleRegNo());

        edt_regdt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                final DatePickerHelper datePickerHelper = new DatePickerHelper( edt_regdt );

                DatePickerDialog datePickerDialog = new DatePickerDialog( getActivity(), datePickerHelper.dateSetListener, pickerYear, pickerMonth, pickerDay );

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date dateMin = dateFormat.parse(booking.getSaldt());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateMin);
                    cal.add(Calendar.DATE,0);

                    dateMin.setTime(c.getTime().getTime());

                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                datePickerDialog.show();
            }
        });

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.btn_ok).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(edt_regdt.getText().toString()) || TextUtils.isEmpty(edt_regNumber.getText().toString()) ){
                    if(TextUtils.isEmpty(edt_regdt.getText().toString())){
                        Toast.makeText(getActivity(), "Please enter Registration Date!", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(edt_regNumber.getText().toString())){
                        Toast.makeText(getActivity(), "Please enter Registration Number!", Toast.LENGTH_SHORT).show();
                    }else {
                        return;
                    }
                }else {
                    dialog.dismiss();

                    if(  InwardCreateFragment.this.booking != null  ) {
                        InwardCreateFragment.this.booking.setRegDt(edt_regdt.getText().toString());
                        InwardCreateFragment.this.booking.setVehicleRegNo(edt_regNumber.getText().toString());
                        InwardCreateFragment.this.booking.setUpdateRegisFlag(updateRegFlag);
                        InwardCreateFragment.this.booking.setIRefflag("R");
                        regNoView.setText(edt_regNumber.getText().toString());

                        if(updateRegFlag.equalsIgnoreCase("R")){
                            regNoView.setText(edt_regNumber.getText().toString());
                            booking.setChassisNo(chassisView.getText().toString());
                            booking.setCustomerNo(customerCodeView.getText().toString());
                            new ServiceCallTask(RequestTypes.RequestType.INWARD_SAVE_UPDATE, InwardCreateFragment.this  , getActivity()).execute(booking);
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reports whether any of the 19 text fields checked below is non-empty; sale org and
     * cumulative are not checked. Once fillFromCustomer has run, the filled identity and reporting
     * fields alone make this true.
     */
    public boolean hasUnsavedInput() {
        hasInput = false;

        // Each check can only set the flag to true, so one non-empty field is enough and the order
        // of checks does not matter.
        if ( !TextUtils.isEmpty( customerNameView.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( regNoView.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( engineNoView.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( chassisView.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( customerCodeView.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( phoneEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( modelEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( addressEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( reportingDateEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( reportingTimeEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( kilometersEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( hoursEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( licNumberEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( licExpDateEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( driverNameEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( driverPhoneEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( dealerOutletView.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( serviceContactNameEdit.getText().toString() ) ) hasInput = true;
        if ( !TextUtils.isEmpty( serviceContactNumberEdit.getText().toString() ) ) hasInput = true;

        return hasInput;
    }

    /**
     * Clears the form for a new inward. Master data is reloaded first, the reading baselines go
     * back to 0.0 and the activity's open booking is cleared; then each field is emptied and
     * unlocked. The booking field itself is kept, so each setText("") passes through the watchers
     * and writes empty values into it.
     */
    public void resetForm() {
        // Loading master data first means the suggestion lists are rebuilt before the fields are
        // emptied.
        loadMasterData();

        previousHours = 0.0;
        previousKilometers = 0.0;

        ((MainActivity) getActivity()).setOpenBooking( null );

        customerNameView.setText("");
        customerNameView.setClickable(true);
        customerNameView.setEnabled(true);
        customerNameView.setFocusable(true);
        customerNameView.setFocusableInTouchMode(true);
        customerNameView.requestFocus();

        regNoView.setText("");
        regNoView.setClickable(true);
        regNoView.setEnabled(true);
        regNoView.setFocusable(true);
        regNoView.setFocusableInTouchMode(true);

        engineNoView.setText("");
        engineNoView.setClickable(true);
        engineNoView.setEnabled(true);
        engineNoView.setFocusable(true);
        engineNoView.setFocusableInTouchMode(true);

        chassisView.setText("");
        chassisView.setClickable(true);
        chassisView.setEnabled(true);
        chassisView.setFocusable(true);
        chassisView.setFocusableInTouchMode(true);


        customerCodeView.setText("");
        customerCodeView.setClickable(true);
        customerCodeView.setEnabled(true);
        customerCodeView.setFocusable(true);
        customerCodeView.setFocusableInTouchMode(true);

        phoneEdit.setText("");
        phoneEdit.setClickable(true);
        phoneEdit.setEnabled(true);

        modelEdit.setText("");
        modelEdit.setClickable(true);
        modelEdit.setEnabled(true);

        addressEdit.setText("");
        addressEdit.setClickable(true);
        addressEdit.setEnabled(true);

        // Reporting date and time are emptied too; the next customer lookup sets them to now
        // again.
        reportingDateEdit.setText("");
        reportingDateEdit.setClickable(true);
        reportingDateEdit.setEnabled(true);

        reportingTimeEdit.setText("");
        reportingTimeEdit.setClickable(true);
        reportingTimeEdit.setEnabled(true);

        kilometersEdit.setText("");
        kilometersEdit.setClickable(true);
        kilometersEdit.setEnabled(true);

        cumulativeEdit.setText("");

        hoursEdit.setText("");
        hoursEdit.setClickable( true );
        hoursEdit.setEnabled( true );

        licNumberEdit.setText("");
        licNumberEdit.setClickable(true);
        licNumberEdit.setEnabled(true);

        licExpDateEdit.setText("");
        licExpDateEdit.setClickable(true);
        licExpDateEdit.setEnabled(true);

        driverNameEdit.setText("");
        driverNameEdit.setClickable(true);
        driverNameEdit.setEnabled(true);

        driverPhoneEdit.setText("");
        driverPhoneEdit.setClickable(true);
        driverPhoneEdit.setEnabled(true);

        dealerOutletView.setText("");
        dealerOutletView.setClickable(true);
        dealerOutletView.setEnabled(true);

        // Enabling sale org here, after loadMasterData locked it, leaves it editable after a
        // reset.
        saleOrgView.setText("");
        saleOrgView.setClickable(true);
        saleOrgView.setEnabled(true);

        serviceContactNameEdit.setText("");
        serviceContactNameEdit.setClickable(true);
        serviceContactNameEdit.setEnabled(true);

        serviceContactNumberEdit.setText("");
        serviceContactNumberEdit.setClickable(true);
        serviceContactNumberEdit.setEnabled(true);

        // Save is enabled here without the chassis, code and engine test of updateButtonState.
        saveButton.setClickable( true );
        saveButton.setEnabled( true );

        // The shared static registration number is cleared along with the form.
        MainActivity.lastVehicleRegNo = "";
    }

    /**
     * Dispatches clicks by view id: save validates, update registration opens the edit dialog with
     * flag "I", create quote opens the job quote screen, and the customer name search id narrows
     * suggestions as a name pick does.
     */
    @Override
    public void onClick(View view) { // handle button click here
        switch( view.getId() ){
            case R.id.bt_save:
                    validateAndSave();
                break;
            case R.id.bt_update_registration:
                showRegEditDialog(getActivity(), "Update Registration", "I");
                break;
            case R.id.bt_create_quote:
                // Create quote goes straight to the quote screen, resetting the form on the way.
                openQuoteScreen(0);
                break;
            case R.id.search_customer_name:
                // The same narrowing as the customer name pick in bindViews, including
                // de-duplicating the stored lists in place.
                if ( !TextUtils.isEmpty( customerNameView.getText().toString()) ) {

                    HashMap< String,  ArrayList<String> > licExtByName =  InwardCreateFragment.this.licExtByName;
                    HashMap< String,  ArrayList<String> > vhvinByName =  InwardCreateFragment.this.vhvinByName;
                    HashMap< String,  ArrayList<String> > engCodeByName =  InwardCreateFragment.this.engCodeByName;
                    HashMap< String,  ArrayList<String> > kunnrListByName =  InwardCreateFragment.this.kunnrListByName;

                    String enteredValue = customerNameView.getText().toString().toUpperCase(Locale.US).trim();
                    // reg nums
                    if (  licExtByName != null && licExtByName.size() > 0 && licExtByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( licExtByName.get(enteredValue) );
                        licExtByName.get( enteredValue ).clear();
                        licExtByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), regNoView, licExtByName.get( enteredValue ));
                    }

                    // chassis
                    if (  vhvinByName != null && vhvinByName.size() > 0 && vhvinByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( vhvinByName.get(enteredValue) );
                        vhvinByName.get( enteredValue ).clear();
                        vhvinByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), chassisView, vhvinByName.get( enteredValue ));
                    }

                    // customer codes
                    if (  kunnrListByName != null && kunnrListByName.size() > 0 && kunnrListByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( kunnrListByName.get(enteredValue) );
                        kunnrListByName.get( enteredValue ).clear();
                        kunnrListByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), customerCodeView, kunnrListByName.get( enteredValue ));
                    }

                    // engine
                    if (  engCodeByName != null && engCodeByName.size() > 0 && engCodeByName.containsKey(enteredValue) ) {
                        Set<String> hs = new HashSet<>();
                        hs.addAll( engCodeByName.get(enteredValue) );
                        engCodeByName.get( enteredValue ).clear();
                        engCodeByName.get( enteredValue ).addAll( hs );

                        AutoCompleteHelper.setSuggestions( getActivity(), engineNoView, engCodeByName.get( enteredValue ));
                    }
                }

                break;

            default:
        }
    }
}
