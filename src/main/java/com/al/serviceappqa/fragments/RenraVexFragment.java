/*
 * Loads, edits and saves the quote of the vehicle group selected in MainActivity.
 * onHiddenChanged(false) or refreshScreen replaces the static request body renraVexSave, clears
 * the form, copies the vehicle into it and starts a request chain that onResponse continues:
 * QUOTE_ITEMS fills the form and builds quote sections, then sends REMARKS_SET, whose handler
 * sends PACKAGE_SET for package sections. Every section is built twice, as display groups in
 * updateJobQuotes and as TVbapSet rows in renraVexSave, and its view is appended to dynamicViews,
 * whose child order the add-part dialogs use to index updateJobQuotes. The voice button adds
 * package sections through LABOUR_LUBE, and the save, estimate and inspection actions convert the
 * form into renraVexSave, run ordered checks and send one of three save requests.
 */
package com.al.serviceappqa.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.tooltip.core.Tooltip;
import app.tooltip.core.TooltipManager;
import app.service.call.ServiceCallTask;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.RenraVexSectionAdapter;
import com.al.serviceappqa.models.CustomerAdvisorModel;
import com.al.serviceappqa.models.CustomerVoiceModel;
import com.al.serviceappqa.models.FloorSupervisorModel;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.RenraVexCreateNewModel;
import com.al.serviceappqa.models.RenraVexModel;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.JobTypeLov;
import com.al.serviceappqa.models.LabourLubeModel;
import com.al.serviceappqa.models.PackageModel;
import com.al.serviceappqa.models.PartsLOv;
import com.al.serviceappqa.models.QuoteItemsModel;
import com.al.serviceappqa.models.RemarksModel;
import com.al.serviceappqa.models.SubList;
import com.al.serviceappqa.models.TJobSet;
import com.al.serviceappqa.models.TVbapSet;
import com.al.serviceappqa.models.TechnicalAdvisorModel;
import com.al.serviceappqa.models.UpdateRenraVexMainModel;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.AutoCompleteHelper;
import com.al.serviceappqa.utils.CustomerVoicePopup;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.DecimalDigitsInputFilter;
import com.al.serviceappqa.utils.KeyboardUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.al.serviceappqa.utils.ValidationUtils;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Screen for updating a job quote for the selected inwarded vehicle. It shows the header details,
 * customer-voice sections with labour, lube and parts rows, and the save, estimate and
 * inspection-report actions. As a ResultCallback it receives, in onResponse, every request started
 * with this fragment as callback. Several fields are static and so shared by all instances.
 */
@SuppressLint("SimpleDateFormat")
public class RenraVexFragment extends Fragment implements View.OnClickListener, ResultCallback {
    /**
     * Static, so one popup is shared across instances; the scroll view's touch listener set in
     * initViews dismisses it while it is showing and then lets the touch pass on to the scroll
     * view.
     */
    public static CustomerVoicePopup popupWindow;
    private TextView orderNumView;
    private ImageView addPartsIcon;
    private EditText failureDateEdit;
    private EditText quoteNoEdit;
    private AutoCompleteTextView customerAdvisorView;
    private AutoCompleteTextView technicalAdvisorView;
    private AutoCompleteTextView floorSupervisorView;
    private LinearLayout vehicleDetailsLayout;
    private ImageView vehicleDetailsArrow;
    /**
     * Last failure date, taken from quote element 1 (getLfdte) by the QUOTE_ITEMS handler. The
     * three save methods pass it to isBeforeLastFailureDate and print it in that alert; it stays
     * null until QUOTE_ITEMS returns more than one element.
     */
    private String lastFailureDate;
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView phoneView;
    private TextView reportingDateView;
    private TextView reportingTimeView;
    private TextView modelView;
    private TextView chassisView;
    private TextView registrationView;
    private TextView engineView;
    private TextView kilometersView;
    private TextView hoursView;
    private TextView driverNameView;
    private TextView driverPhoneView;
    private TextView addressView;
    private TextView serviceContactNameView;
    private TextView serviceContactNoView;
    private EditText plannedDateEdit, plannedTimeEdit;
    private EditText customerGstnEdit;
    private AutoCompleteTextView jobTypeView;
    private LinearLayout dynamicViews;
    private Button estimateButton, saveButton;
    /**
     * Group list of the section being built. buildJobQuotes appends to it and hands it to the new
     * section's model, so its callers assign a fresh list first; otherwise the new section's
     * groups would follow the previous section's. The add-part dialogs' new-group path also tests
     * it for being non-empty.
     */
    private ArrayList<RenraVexCreateNewModel> renraVexList = new ArrayList<>();
    /**
     * One model per section, appended as each section view is appended to dynamicViews. The
     * add-part dialogs read it at the section view's child index, and the delete icons remove the
     * first entry whose customer voice matches the section label. Public, and replaced on reload
     * and again at the start of the QUOTE_ITEMS handler.
     */
    public ArrayList<UpdateRenraVexMainModel> updateJobQuotes = new ArrayList<>();
    /**
     * Package rows for the next buildJobQuotes call, split by the LABOUR_LUBE or PACKAGE_SET
     * handler just before: rows with item category P001 go here, P002 rows with material group 07
     * go to lubeList, and the remaining P002 rows go to partsList. Rows of other categories are
     * dropped.
     */
    private ArrayList<LabourLubeModel> labourList = new ArrayList<>();
    private ArrayList<LabourLubeModel> lubeList = new ArrayList<>();
    private ArrayList<LabourLubeModel> partsList = new ArrayList<>();
    /**
     * Quote rows for the next buildQuoteItems call, regrouped per customer voice by the
     * QUOTE_ITEMS handler: P001 rows come here, P002 rows with material group 05 go to lubeItems,
     * other P002 rows go to partItems. buildJobQuotes also reads partItems, by index, for the unit
     * of package parts.
     */
    private ArrayList<QuoteItemsModel> labourItems = new ArrayList<>();
    private ArrayList<QuoteItemsModel> lubeItems = new ArrayList<>();
    private ArrayList<QuoteItemsModel> partItems = new ArrayList<>();
    /**
     * Part list behind the add-part suggestions. onHiddenChanged and refreshScreen take it from
     * MainActivity, and a PARTS_LOV response replaces it; each dialog reads it when it opens.
     */
    private ArrayList<PartsLOv> partsLov = new ArrayList<>();
    /**
     * Result of QUOTE_ITEMS. Element 0 is tested for the registration-mismatch error, element 1
     * supplies the header values, and elements from index 1 on are grouped into quote sections.
     * The PACKAGE_SET handler skips any package whose id matches a customer voice name found here,
     * and the evir link reads element 1's job type.
     */
    public ArrayList<QuoteItemsModel> quoteItems = new ArrayList<>();
    private ArrayList<CustomerVoiceModel> customerVoices = new ArrayList<>();
    /**
     * Customer voice whose package id filters LABOUR_LUBE rows and whose awtyp is stamped on them
     * and on parts added in package sections. filterCustomerVoices sets it to the first kept
     * voice; picking a suggestion or pressing the voice button sets it from customerVoiceMap, and
     * the button leaves it null for text that is not a key there.
     */
    private CustomerVoiceModel selectedCustomerVoice = new CustomerVoiceModel();
    /**
     * Scratch group model, replaced before each group is built by buildJobQuotes, buildQuoteItems
     * and the add-part dialogs.
     */
    private RenraVexCreateNewModel currentRenraVex;
    /**
     * Voice text of the first filtered or searched voice, or of the last picked suggestion.
     * populateFromVehicle copies it into ICustvoice, which the save methods later overwrite with
     * the remarks text.
     */
    private String customerVoiceText = "";
    /**
     * Warranty lines built by the QUOTE_ITEMS handler, such as "Engine-12M\n". showTooltip
     * displays it, and while it is empty setJobTypes and the JOB_TYPE handler reverse the job type
     * suggestions; resetForm clears it.
     */
    private String warrantyText = "";
    /**
     * First TJobSet of every save: it carries the job type and the first remarks line, and the job
     * type pick sets its vbeln to "" and its job type. The same object is reused across presses,
     * so a tdline from an earlier save stays when the remarks split into no lines.
     */
    private TJobSet jobSet = new TJobSet();
    /**
     * Job type code, set by the job type pick or from quote element 1. It selects which job types
     * go into jobTypeItems and is written to jobSet on each save.
     */
    private String jobType;
    private ArrayList<JobTypeLov> jobTypes = new ArrayList<>();
    private JobTypeLov selectedJobType;
    private AutoCompleteTextView customerVoiceView;
    private ImageView clearCustomerVoiceIcon;
    private TextView evirView;
    private View rootView;
    private String selectedPartName;
    private String selectedPartNumber = "";
    private ArrayList<PartsLOv> filteredParts = new ArrayList<>();
    /**
     * 1 while the warranty tooltip is shown, 0 otherwise; the contained button's click reads and
     * flips it.
     */
    private int tooltipShown = 0;
    /**
     * Static and recreated by each showTooltip, so the dismiss in onClick acts on the manager of
     * the tooltip shown last.
     */
    public static TooltipManager tooltipManager;
    /**
     * Job choices passed to each section adapter, in the form "jobnumber : description", for
     * example "10 : Oil change". Rebuilt from jobTypes filtered by jobType, and by country in the
     * section builders and add-part dialogs.
     */
    private ArrayList<String> jobTypeItems = new ArrayList<>();
    private ArrayList<String> customerVoiceNames = new ArrayList<>();
    /**
     * Voice text to model; when two models share a text, the first one put stays.
     * filterCustomerVoices rebuilds it from scratch, while the CUSTOMERVOICESEARCH handler only
     * adds to it.
     */
    private HashMap<String, CustomerVoiceModel> customerVoiceMap = new HashMap<>();
    /**
     * Today's date, read again on each date picker click and used as that picker's start date.
     */
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;
    private ArrayList<String> jobTypeLabels = new ArrayList<>();
    private ArrayList<RemarksModel> remarks = new ArrayList<>();
    private ArrayList<PackageModel> packages = new ArrayList<>();
    /**
     * Host set in onAttach; the inspection navigation, setJobTypes calls and save requests use it,
     * cast to MainActivity where needed.
     */
    private Context context;
    private EditText remarksEdit;
    /**
     * Request body of every save. Static, so it outlives this instance; onHiddenChanged and
     * refreshScreen replace it, populateFromVehicle fills its header, section builders and
     * add-part dialogs append TVbapSet rows, and the delete icons remove the rows of their
     * section.
     */
    public static JobQuotesSave renraVexSave = new JobQuotesSave();
    /**
     * Static copy of the job type code, set by the job type pick and by the QUOTE_ITEMS handler.
     */
    public static String lastJobType;

    /**
     * Copies the selected vehicle into the static renraVexSave and into the header views. It must
     * run after renraVexSave has been replaced and the form reset, as onHiddenChanged and refreshScreen do. The
     * customer-voice sections are not touched.
     */
    private void populateFromVehicle(InwardedVechicleGroup selectedGroup) {
        renraVexSave.setICheck("Q");
        renraVexSave.setICustvoice(customerVoiceText);
        renraVexSave.setQutno(selectedGroup.getInwardedVechicleChild().getQutNo());
        // Dbmno is blanked here and set to vbeln further down, and vbeln also becomes Vbeln, the
        // quote number field and the order number view, so all four show the same number.
        renraVexSave.setQmnum("");
        renraVexSave.setDbmno("");
        renraVexSave.setSourc("");
        // Without a login id both ids are set to "" rather than left unset on the fresh request
        // body.
        if (MainActivity.getInstance().getLoginId() != null) {
            renraVexSave.setSrpid(MainActivity.getInstance().getLoginId());
            renraVexSave.setISrpid(MainActivity.getInstance().getLoginId());
        } else {
            renraVexSave.setSrpid("");
            renraVexSave.setISrpid("");
        }
        renraVexSave.setEngno(selectedGroup.getInwardedVechicleChild().getEngineNo());
        renraVexSave.setChsno(selectedGroup.getInwardedVechicleChild().getChassisNo());
        renraVexSave.setVhreg(selectedGroup.getInwardedVechicle_Parent().getRegno());
        renraVexSave.setModel(selectedGroup.getInwardedVechicleChild().getModel());
        renraVexSave.setKunnr(selectedGroup.getInwardedVechicleChild().getCustomerCode());
        renraVexSave.setName1(selectedGroup.getInwardedVechicle_Parent().getName());
        renraVexSave.setMobno(selectedGroup.getInwardedVechicleChild().getPhoneNo());
        renraVexSave.setAddrs(selectedGroup.getInwardedVechicleChild().getAddress());
        renraVexSave.setStreet(selectedGroup.getInwardedVechicleChild().getStreet());
        renraVexSave.setCity(selectedGroup.getInwardedVechicleChild().getCity());
        renraVexSave.setDistrict(selectedGroup.getInwardedVechicleChild().getDistrict());
        renraVexSave.setRegion(selectedGroup.getInwardedVechicleChild().getRegion());
        renraVexSave.setCountry(selectedGroup.getInwardedVechicleChild().getCountry());
        renraVexSave.setPstlz(selectedGroup.getInwardedVechicleChild().getPstlz());
        renraVexSave.setAppdt(selectedGroup.getInwardedVechicleChild().getAppdt());
        renraVexSave.setApptm(selectedGroup.getInwardedVechicleChild().getApptm());
        renraVexSave.setRepdt(selectedGroup.getInwardedVechicleChild().getReportingDate());
        renraVexSave.setDrvnm(selectedGroup.getInwardedVechicle_Parent().getDriver());
        renraVexSave.setDrvph(selectedGroup.getInwardedVechicle_Parent().getDriver_phone_no());
        renraVexSave.setReptm(selectedGroup.getInwardedVechicleChild().getReportingTime());
        renraVexSave.setKmetr(selectedGroup.getInwardedVechicleChild().getKilometers());
        renraVexSave.setReptm(selectedGroup.getInwardedVechicleChild().getReportingTime());
        renraVexSave.setZhour(selectedGroup.getInwardedVechicleChild().getZhour());
        renraVexSave.setDlrcd(selectedGroup.getInwardedVechicleChild().getDlrcd());
        renraVexSave.setDlrnm(selectedGroup.getInwardedVechicleChild().getDlrnm());
        renraVexSave.setSaorg(selectedGroup.getInwardedVechicleChild().getSaorg());
        renraVexSave.setSognm(selectedGroup.getInwardedVechicleChild().getSognm());
        renraVexSave.setEstim(selectedGroup.getInwardedVechicleChild().getEstim());
        renraVexSave.setSernm(selectedGroup.getInwardedVechicleChild().getSernm());
        renraVexSave.setSerph(selectedGroup.getInwardedVechicleChild().getSerph());
        renraVexSave.setVkgrp(selectedGroup.getInwardedVechicleChild().getVkgrp());
        renraVexSave.setVkbur(selectedGroup.getInwardedVechicleChild().getVkbur());
        renraVexSave.setAwtyp(selectedGroup.getInwardedVechicleChild().getAwtyp());
        renraVexSave.setZzscpnm(selectedGroup.getInwardedVechicle_Parent().getServiceName());
        renraVexSave.setZzscpph(selectedGroup.getInwardedVechicle_Parent().getServicePhNum());
        renraVexSave.setDbmno(selectedGroup.getInwardedVechicleChild().getVbeln());
        renraVexSave.setVbeln(selectedGroup.getInwardedVechicleChild().getVbeln());
        quoteNoEdit.setText(selectedGroup.getInwardedVechicleChild().getVbeln());
        customerNameView.setText(selectedGroup.getInwardedVechicle_Parent().getName());
        customerCodeView.setText(selectedGroup.getInwardedVechicleChild().getCustomerCode());
        phoneView.setText(selectedGroup.getInwardedVechicleChild().getPhoneNo());
        // formatDate throws ParseException for a reporting date it cannot parse; the trace is
        // printed and the view keeps the empty text resetForm gave it just before.
        try {
            reportingDateView.setText(DateUtils.formatDate(selectedGroup.getInwardedVechicleChild().getReportingDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reportingTimeView.setText(selectedGroup.getInwardedVechicleChild().getReportingTime());
        modelView.setText(selectedGroup.getInwardedVechicleChild().getModel());
        chassisView.setText(selectedGroup.getInwardedVechicleChild().getChassisNo());
        registrationView.setText(selectedGroup.getInwardedVechicle_Parent().getRegno());
        // Static on MainActivity, so the registration number stays readable there after this
        // screen is left.
        MainActivity.lastVehicleRegNo = selectedGroup.getInwardedVechicle_Parent().getRegno();
        engineView.setText(selectedGroup.getInwardedVechicleChild().getEngineNo());
        // Kilometres and the counter unit joined by one space, for example "12500" and "KM" give
        // "12500 KM".
        kilometersView.setText(selectedGroup.getInwardedVechicleChild().getKilometers() + " " + selectedGroup.getInwardedVechicleChild().getFleetCounterUnit());
        hoursView.setText(selectedGroup.getInwardedVechicleChild().getZhour());
        driverNameView.setText(selectedGroup.getInwardedVechicle_Parent().getDriver());
        driverPhoneView.setText(selectedGroup.getInwardedVechicle_Parent().getDriver_phone_no());
        addressView.setText(selectedGroup.getInwardedVechicleChild().getAddress());
        serviceContactNameView.setText(selectedGroup.getInwardedVechicle_Parent().getServiceName());
        serviceContactNoView.setText(selectedGroup.getInwardedVechicle_Parent().getServicePhNum());
        orderNumView.setText(selectedGroup.getInwardedVechicleChild().getVbeln());
        // A GSTN from the vehicle is shown and locked; with none the field stays editable and
        // empty. The save methods unlock the field again when the entered GSTN fails either GSTN
        // check.
        if (!TextUtils.isEmpty(selectedGroup.getInwardedVechicle_Parent().getGstnNum())) {
            customerGstnEdit.setText(selectedGroup.getInwardedVechicle_Parent().getGstnNum());
            customerGstnEdit.setEnabled(false);
            customerGstnEdit.setClickable(false);
        } else {
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);
        }
    }

    /**
     * Adds one package section labelled customerVoice, built by buildJobQuotes from labourList,
     * lubeList and partsList as the caller filled them just before. The view starts collapsed; its
     * arrow shows the group list and add-part bar, its delete icon drops the section from the
     * screen, updateJobQuotes and renraVexSave, and its add icon opens a part dialog whose checked
     * lookup result is appended to this section's model and request rows.
     */
    private void addCustomerVoiceSection(final String customerVoice, final ArrayList<LabourLubeModel> items) {


        // Inflated against dynamicViews so it takes that parent's layout params, but attached only
        // at the end of the method, after its groups and listeners are set up.
        final View customerVoiceView = getActivity().getLayoutInflater().inflate(R.layout.update_customer_voice, dynamicViews, false);
        LinearLayout layout = dynamicViews.findViewById(R.id.hidden_view);
        final TextView label = customerVoiceView.findViewById(R.id.tv_customer_voice);
        ImageView delete = customerVoiceView.findViewById(R.id.delete_icon);
        final ImageView arrow = customerVoiceView.findViewById(R.id.imgbt_arrow);
        LinearLayout arrowLayout = customerVoiceView.findViewById(R.id.imgbt_arrow_layout);
        final ListView jobList = customerVoiceView.findViewById(R.id.customer_voice_list);
        // The field ends up holding the last section's icon; each section's dialog listener is set
        // on its own icon here and works on that section's views and label.
        addPartsIcon = customerVoiceView.findViewById(R.id.imgadd_parts);
        final View view = customerVoiceView.findViewById(R.id.view_under_item);
        final LinearLayout partsLayout = customerVoiceView.findViewById(R.id.add_parts_layout);

        // buildJobQuotes appends groups to this list, so it is replaced first; otherwise this
        // section would also show the groups of the section built before it.
        renraVexList = new ArrayList<>();
        buildJobQuotes(customerVoice, items);
        jobTypeItems = new ArrayList<>();
        // Country filter: for "IN" only job types with an empty country are listed, for "LK" those
        // with "LK" or an empty country, and for any other country the list stays empty. The job
        // type must also equal jobType ignoring case; jobType "ab" keeps an entry with job type
        // "AB", number 10 and description "Oil change" as "10 : Oil change".
        if (jobTypes != null) {
            if (MainActivity.getInstance().getLand().equals("IN")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                    }
                }
            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if ((jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                    }
                }
            }
        }
        RenraVexSectionAdapter renraVexSectionAdapter = new RenraVexSectionAdapter(getActivity(), renraVexList, jobTypeItems);
        jobList.setAdapter(renraVexSectionAdapter);
        DateUtils.setListViewHeight(jobList);
        label.setText(customerVoice);
        // Removing a section: the label text names it, the view removal is posted, and the models
        // go at once, namely the first updateJobQuotes entry whose voice matches the label and
        // every TVbapSet whose zzccv matches it, both compared trimmed and ignoring case.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sectionLabel = label.getText().toString();
                // Posted, so the view leaves dynamicViews on a later pass of the UI thread, after
                // the model removals below have already run.
                dynamicViews.post(new Runnable() {
                    @Override
                    public void run() {
                        dynamicViews.removeView(customerVoiceView);
                    }

                });
                for (int i = 0; i < updateJobQuotes.size(); i++) {
                    if (updateJobQuotes.get(i).getCustomerVoice().trim().equalsIgnoreCase(sectionLabel.trim())) {
                        updateJobQuotes.remove(i);
                        break;
                    }
                }
                // Matching rows are removed from a copy while the original is walked by index;
                // removing from the list being indexed would shift the following row past the
                // loop. The copy then becomes the tVbapSet list, so rows for voices A, B and A
                // with label "a" leave only B.
                if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {
                    ArrayList<TVbapSet> tVbapSets = new ArrayList<>();
                    tVbapSets.addAll(renraVexSave.gettVbapSet());

                    for (int i = 0; i < renraVexSave.gettVbapSet().size(); i++) {
                        if (renraVexSave.gettVbapSet().get(i).getZzccv().trim().equalsIgnoreCase(sectionLabel.trim())) {
                            tVbapSets.remove(renraVexSave.gettVbapSet().get(i));
                        }
                    }
                    renraVexSave.settVbapSet(tVbapSets);
                }
            }
        });

        // Sections start collapsed; the arrow drawable is the only record of whether a section is
        // open.
        arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        jobList.setVisibility(View.GONE);
        partsLayout.setVisibility(View.GONE);
        arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read by comparing the arrow's drawable constant state with
                // arrow_bottom's: a down arrow means collapsed, so a tap shows the group list,
                // add-part bar and divider and turns the arrow up; otherwise the list and bar are
                // hidden, the divider made invisible and the arrow turned down.
                if (arrow.getDrawable().getConstantState().equals(getActivity().getResources().getDrawable(R.drawable.arrow_bottom).getConstantState())) {
                    arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    jobList.setVisibility(View.VISIBLE);
                    partsLayout.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);

                } else {
                    arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                    jobList.setVisibility(View.GONE);
                    partsLayout.setVisibility(View.GONE);
                    view.setVisibility(View.INVISIBLE);

                }
            }
        });
        // The dialog is built afresh on each tap, with suggestions from partsLov as it is at that
        // moment and a fresh unit map.
        addPartsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final View addPartsView = getActivity().getLayoutInflater().inflate(R.layout.add_parts, null);

                builder.setView(addPartsView);
                final AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final AutoCompleteTextView partNumber = addPartsView.findViewById(R.id.add_parts_part_num);
                final EditText quantity = addPartsView.findViewById(R.id.add_parts_quantity);
                quantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
                final EditText totalValue = addPartsView.findViewById(R.id.add_parts_rate);
                final AutoCompleteTextView partDescription = addPartsView.findViewById(R.id.add_parts_total_value);
                final TextView partUnit = addPartsView.findViewById(R.id.unit);
                final ImageView add = addPartsView.findViewById(R.id.add_parts_add);

                // Each part gives a suggestion "maktx :part1", such as "Filter :F20", mapped to
                // its base unit. Identical suggestions collapse in the HashSet, which also leaves
                // their order in the list unspecified.
                ArrayList<String> partNumberList = new ArrayList<>();
                final HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < partsLov.size(); i++) {
                    partNumberList.add(partsLov.get(i).getMaktx() + " :" + partsLov.get(i).getPart1());
                    map.put(partsLov.get(i).getMaktx() + " :" + partsLov.get(i).getPart1(), partsLov.get(i).getBaseunitofmeasure());
                }
                Set<String> set = new HashSet<>();
                set.addAll(partNumberList);
                partNumberList.clear();
                partNumberList.addAll(set);
                AutoCompleteHelper.setSuggestions(getActivity(), partNumber, partNumberList);

                partNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Suggestions are built as "maktx :part1", so the
                        // name is the text before the first colon, trailing space included, and
                        // the part number is the text after the last colon: "Brake pad :P100"
                        // gives "Brake pad " and "P100". The field then shows only the number, and
                        // that is what the lookup request sends.
                        selectedPartName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf(':'));
                        selectedPartNumber = parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().lastIndexOf(":") + 1);
                        // The unit is looked up with the full suggestion text before the field is
                        // changed to the bare part number.
                        partUnit.setText(map.get(parent.getItemAtPosition(position).toString()));
                        partNumber.setText(selectedPartNumber);
                    }
                });
                // The checks run twice: here, before any request is sent, and again on the lookup
                // result, where the whole-number rule for some units is added.
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(getActivity(), addPartsView);
                        ArrayList<String> errorList = new ArrayList<>();

                        if (ValidationUtils.isEmpty(partNumber.getText().toString())) {
                            errorList.add("Part Number");
                        }
                        if (ValidationUtils.isEmpty(quantity.getText().toString())) {
                            errorList.add("Quantity");
                        }
                        // A text of zeros only ("0", "00", "0.0") is refused here.
                        if (ValidationUtils.isZero(quantity.getText().toString())) {
                            errorList.add("Quantity cannot be zero");
                        }

                        // All failed checks go into one alert; an empty part number and quantity
                        // give "Please enter\n\n -Part Number\n -Quantity". The dialog stays open
                        // for correction.
                        if (errorList.size() > 0) {
                            String alertMsg = "Please enter\n";
                            for (int i = 0; i < errorList.size(); i++) {
                                alertMsg = alertMsg + "\n -" + errorList.get(i);

                            }
                            AlertUtils.showAlert(getActivity(), alertMsg, R.drawable.alert_warning_icon);
                        } else {
                            // The lookup has its own callback, so its result is handled here and
                            // not in the fragment's onResponse. It sends the login id and the part
                            // field text, which after a suggestion pick is just the part number.
                            new ServiceCallTask(RequestTypes.RequestType.PARTS_LOV_FILTER, new ResultCallback() {
                                @Override
                                public void onResponse(Object result, RequestTypes.RequestType type) {
                                    // The progress dialog is closed before the result is examined,
                                    // so it closes whatever the outcome.
                                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                                        AppUtils.dismissProgressDialog();
                                    }
                                    PartsLOv matchedPart = new PartsLOv();
                                    if (type == RequestTypes.RequestType.PARTS_LOV_FILTER && result != null) {
                                        filteredParts = (ArrayList<PartsLOv>) result;
                                        // A first row of type "E" means the part was not found and
                                        // only a toast is shown. With an empty or other type, row
                                        // 0 becomes the match; matchedPart starts as an empty
                                        // PartsLOv.
                                        if (TextUtils.isEmpty(filteredParts.get(0).getType()) || !filteredParts.get(0).getType().equalsIgnoreCase("E")) {
                                            if (filteredParts != null && filteredParts.size() > 0) {
                                                matchedPart = filteredParts.get(0);
                                            }
                                            partUnit.setText(matchedPart.getBaseunitofmeasure());

                                            // The section's position among dynamicViews children
                                            // serves as its index into updateJobQuotes, which
                                            // relies on both growing by one append per section.
                                            int index = dynamicViews.indexOfChild(customerVoiceView);
                                            ArrayList<String> lookupErrors = new ArrayList<>();
                                            // Index of the Parts group in this section, or -1. The
                                            // loop does not stop early, so with two such groups
                                            // the later one wins; groups Labour, Lube and Parts
                                            // give 2.
                                            int partsExistIndex = -1;
                                            //find if parts already exist.
                                            for (int j = 0; j < updateJobQuotes.get(index).getRenraVexCreateNewModel().size(); j++) {
                                                if (updateJobQuotes.get(index).getRenraVexCreateNewModel().get(j).getHeader().equals("Parts")) {
                                                    partsExistIndex = j;
                                                }
                                            }

                                            if (ValidationUtils.isEmpty(partNumber.getText().toString())) {
                                                lookupErrors.add("Part Number");
                                            }
                                            if (ValidationUtils.isEmpty(quantity.getText().toString())) {
                                                lookupErrors.add("Quantity");
                                            }
                                            if (ValidationUtils.isZero(quantity.getText().toString())) {
                                                lookupErrors.add("Quantity cannot be zero");
                                            }
                                            // Units "ea" and "no", ignoring case, take whole
                                            // quantities only: "2.5" is refused for a part whose
                                            // unit is "EA" while "2" is accepted, and other units
                                            // accept decimals.
                                            if (!TextUtils.isEmpty(quantity.getText().toString())) {
                                                Log.e("UOM", matchedPart.getBaseunitofmeasure());
                                                if ((matchedPart.getBaseunitofmeasure().equalsIgnoreCase("ea") || matchedPart.getBaseunitofmeasure().equalsIgnoreCase("no")) && quantity.getText().toString().trim().contains(".")) {
                                                    lookupErrors.add("valid quantity for part "+matchedPart.getMaktx()+". Quantity cannot be decimal");
                                                }
                                            }


                                            // With any error the alert is shown, nothing is added
                                            // and the dialog stays open.
                                            if (lookupErrors.size() > 0) {
                                                String alertMsg = "Please enter\n";
                                                for (int i = 0; i < lookupErrors.size(); i++) {
                                                    alertMsg = alertMsg + "\n -" + lookupErrors.get(i);
                                                }
                                                AlertUtils.showAlert(getActivity(), alertMsg, R.drawable.alert_warning_icon);
                                            } else {
                                                // Parts already exist so implement the UI
                                                final PartsLOv finalPartsLOv = matchedPart;
                                                // The section already has a Parts group: the row is
                                                // added to renraVexSave and to that group unless a
                                                // row with the same part number is already in it.
                                                if (partsExistIndex > -1) {

                                                    // Request row for the added part: part1 fills
                                                    // labval, both material numbers and the job
                                                    // description, the item category is P002, the voice
                                                    // is this section's label so its delete icon finds
                                                    // the row, and isChecked is "false".
                                                    TVbapSet tVbapSet = new TVbapSet();
                                                    tVbapSet.setVbeln("");
                                                    tVbapSet.setJobs("");
                                                    tVbapSet.setZzcustV("");
                                                    tVbapSet.setZmeng(quantity.getText().toString());
                                                    tVbapSet.setLabval(finalPartsLOv.getPart1());
                                                    tVbapSet.setMatnr18(finalPartsLOv.getPart1());
                                                    tVbapSet.setDescr1(finalPartsLOv.getMaktx());
                                                    tVbapSet.setItcat("P002");
                                                    tVbapSet.setMatnr40(finalPartsLOv.getPart1());
                                                    tVbapSet.setErnam("");
                                                    tVbapSet.setErdat("");
                                                    tVbapSet.setErzet("");
                                                    tVbapSet.setPosnr("");
                                                    tVbapSet.setLbrcat("");
                                                    // awtyp comes from the voice currently selected on
                                                    // screen, not from this section, and is left unset
                                                    // when that voice or its awtyp is null.
                                                    if (selectedCustomerVoice != null && selectedCustomerVoice.getAwtyp() != null) {
                                                        tVbapSet.setAwtyp(selectedCustomerVoice.getAwtyp());
                                                    }

                                                    tVbapSet.setTasknr("");
                                                    tVbapSet.setJobdesc(finalPartsLOv.getPart1());
                                                    tVbapSet.setZzccv(customerVoice);
                                                    tVbapSet.setIsChecked("false");


                                                    SubList subList = new SubList();
                                                    subList.setCount(quantity.getText().toString());
                                                    subList.setUnit(finalPartsLOv.getBaseunitofmeasure());
                                                    subList.setName(finalPartsLOv.getMaktx());
                                                    subList.setMaterialGrp(finalPartsLOv.getMatkl());
                                                    // The rate is the raw text of the rate field, which
                                                    // may be empty.
                                                    subList.setRate(totalValue.getText().toString());
                                                    subList.setNumber(finalPartsLOv.getPart1());
                                                    subList.setIsChecked(false);

                                                    // The duplicate test compares part numbers only; a
                                                    // match shows "Part already added!!" and skips both
                                                    // additions, and the dialog still closes below.
                                                    boolean isDataPresent = false;
                                                    for (int l = 0; l < updateJobQuotes.get(index).getRenraVexCreateNewModel().get(partsExistIndex).getSubListArrayList().size(); l++) {
                                                        if (updateJobQuotes.get(index).getRenraVexCreateNewModel().get(partsExistIndex).getSubListArrayList().get(l).getNumber().equals(subList.getNumber())) {

                                                            Toast.makeText(getActivity(), "Part already added!!", Toast.LENGTH_LONG).show();
                                                            isDataPresent = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!isDataPresent) {
                                                        renraVexSave.gettVbapSet().add(tVbapSet);
                                                        updateJobQuotes.get(index).getRenraVexCreateNewModel().get(partsExistIndex).getSubListArrayList().add(subList);
                                                        // Job choices are rebuilt with the same country
                                                        // filter, then the adapter is recreated over this
                                                        // section's groups taken from updateJobQuotes.
                                                        jobTypeItems = new ArrayList<>();

                                                        if (jobTypes != null) {
                                                            if (MainActivity.getInstance().getLand().equals("IN")) {
                                                                for (int i = 0; i < jobTypes.size(); i++) {
                                                                    if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                    }
                                                                }
                                                            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                                                for (int i = 0; i < jobTypes.size(); i++) {
                                                                    if ((jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        RenraVexSectionAdapter renraVexSectionAdapter = new RenraVexSectionAdapter(getActivity(), updateJobQuotes.get(index).getRenraVexCreateNewModel(), jobTypeItems);
                                                        jobList.setAdapter(renraVexSectionAdapter);
                                                        DateUtils.setListViewHeight(jobList);
                                                    }


                                                } else {
                                                    // Parts not in the UI so create.
                                                    TVbapSet tVbapSet = new TVbapSet();
                                                    tVbapSet.setVbeln("");
                                                    tVbapSet.setJobs("");
                                                    tVbapSet.setZzcustV("");
                                                    tVbapSet.setZmeng(quantity.getText().toString());
                                                    tVbapSet.setLabval(finalPartsLOv.getPart1());
                                                    tVbapSet.setMatnr18(finalPartsLOv.getPart1());
                                                    tVbapSet.setDescr1(finalPartsLOv.getMaktx());
                                                    tVbapSet.setItcat("P002");
                                                    tVbapSet.setMatnr40(finalPartsLOv.getPart1());
                                                    tVbapSet.setErnam("");
                                                    tVbapSet.setErdat("");
                                                    tVbapSet.setErzet("");
                                                    tVbapSet.setPosnr("");
                                                    tVbapSet.setLbrcat("");
                                                    if (selectedCustomerVoice != null && selectedCustomerVoice.getAwtyp() != null) {
                                                        tVbapSet.setAwtyp(selectedCustomerVoice.getAwtyp());
                                                    }
                                                    tVbapSet.setTasknr("");
                                                    tVbapSet.setJobdesc(finalPartsLOv.getPart1());
                                                    tVbapSet.setZzccv(customerVoice);
                                                    tVbapSet.setIsChecked("false");
                                                    // In this branch the request row is added before any
                                                    // display step, so renraVexSave holds it even when
                                                    // the steps below add nothing to the display.
                                                    renraVexSave.gettVbapSet().add(tVbapSet);


                                                    boolean isPartsExist = false;
                                                    // New Parts group with an empty SubList list; it is
                                                    // added to the section only when the section has no
                                                    // groups or none headed "Parts", compared ignoring
                                                    // case.
                                                    currentRenraVex = new RenraVexCreateNewModel();
                                                    ArrayList<SubList> subLists = new ArrayList<>();
                                                    currentRenraVex.setHeader("Parts");
                                                    currentRenraVex.setCustomerVoice(customerVoice);


                                                    SubList subList = new SubList();
                                                    subList.setCount(quantity.getText().toString());
                                                    subList.setUnit(finalPartsLOv.getBaseunitofmeasure());
                                                    subList.setName(finalPartsLOv.getMaktx());
                                                    subList.setMaterialGrp(finalPartsLOv.getMatkl());
                                                    subList.setRate(totalValue.getText().toString());
                                                    subList.setNumber(finalPartsLOv.getPart1());
                                                    subList.setIsChecked(false);
                                                    currentRenraVex.setSubListArrayList(subLists);

                                                    if (updateJobQuotes.get(index).getRenraVexCreateNewModel() != null && updateJobQuotes.get(index).getRenraVexCreateNewModel().size() > 0) {
                                                        for (int j = 0; j < updateJobQuotes.get(index).getRenraVexCreateNewModel().size(); j++) {
                                                            if (updateJobQuotes.get(index).getRenraVexCreateNewModel().get(j).getHeader().equalsIgnoreCase("Parts")) {
                                                                isPartsExist = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (updateJobQuotes.get(index).getRenraVexCreateNewModel() != null && (updateJobQuotes.get(index).getRenraVexCreateNewModel().size() == 0 || !isPartsExist)) {
                                                        updateJobQuotes.get(index).getRenraVexCreateNewModel().add(currentRenraVex);
                                                    }
                                                    // The SubList goes into the section's last group,
                                                    // which is the new Parts group when it was appended
                                                    // above, and only while renraVexList, the list of
                                                    // the most recently built section, is not empty.
                                                    if (updateJobQuotes.get(index).getRenraVexCreateNewModel() != null && updateJobQuotes.get(index).getRenraVexCreateNewModel().size() > 0) {
                                                        if (renraVexList != null && renraVexList.size() > 0) {
                                                            updateJobQuotes.get(index).getRenraVexCreateNewModel().get(updateJobQuotes.get(index).getRenraVexCreateNewModel().size() - 1).getSubListArrayList().add(subList);
                                                            jobTypeItems = new ArrayList<>();

                                                            if (jobTypes != null) {
                                                                if (MainActivity.getInstance().getLand().equals("IN")) {
                                                                    for (int i = 0; i < jobTypes.size(); i++) {
                                                                        if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                            jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                        }
                                                                    }
                                                                } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                                                    for (int i = 0; i < jobTypes.size(); i++) {
                                                                        if ((jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                            jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            RenraVexSectionAdapter renraVexSectionAdapter = new RenraVexSectionAdapter(getActivity(), updateJobQuotes.get(index).getRenraVexCreateNewModel(), jobTypeItems);
                                                            jobList.setAdapter(renraVexSectionAdapter);
                                                            DateUtils.setListViewHeight(jobList);
                                                        }
                                                    }
                                                }
                                                // Reached after either branch, a duplicate part
                                                // included, so the dialog closes once the lookup
                                                // passes its checks.
                                                dialog.dismiss();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "Please enter a valid part number", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }

                                // A failed lookup only closes the progress dialog; the part dialog
                                // stays open with its input.
                                @Override
                                public void onError(String error, int errorCode) {
                                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                                        AppUtils.dismissProgressDialog();
                                    }
                                }
                            }, getActivity()).execute(((MainActivity) getActivity()).getLoginId(), partNumber.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        });
        // Appended last, matching the append to updateJobQuotes done by buildJobQuotes earlier in
        // this method.
        dynamicViews.addView(customerVoiceView);
    }

    /**
     * Keeps the voices whose awtyp equals the selected vehicle's, makes the first kept one
     * selected, and rebuilds the text-to-model map and the suggestion names. Voices with awtyp A,
     * B and A for a vehicle of type A keep two. With none kept, the map is emptied but the
     * selection and the earlier suggestions are left as they were.
     */
    private void filterCustomerVoices(ArrayList<CustomerVoiceModel> allVoices) {
        Log.e("Customer filter", allVoices.size() + "");
        customerVoiceNames = new ArrayList<>();
        ArrayList<String> autoFillWords = new ArrayList<>();
        customerVoices = new ArrayList<>();
        customerVoiceMap = new HashMap<>();
        for (int i = 0; i < allVoices.size(); i++) {
            // equals is called on the vehicle's awtyp, so a voice with a null awtyp is not kept.
            if (((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getAwtyp().equals(allVoices.get(i).getAwtyp())) {
                customerVoices.add(allVoices.get(i));
                Log.e("Package Id", allVoices.get(i).getAwtyp() + " - " + allVoices.get(i).getPackageId());
            }
        }

        if (customerVoices != null && customerVoices.size() > 0) {
            selectedCustomerVoice = customerVoices.get(0);
            customerVoiceText = customerVoices.get(0).getCustvoice();

            for (int i = 0; i < customerVoices.size(); i++) {
                if (!customerVoiceMap.containsKey(customerVoices.get(i).getCustvoice())) {
                    customerVoiceMap.put(customerVoices.get(i).getCustvoice(), customerVoices.get(i));
                }
                customerVoiceNames.add(customerVoices.get(i).getCustvoice());
            }
        }
        // Duplicate names collapse through a HashSet, which leaves the suggestion order
        // unspecified.
        Set<String> set = new HashSet<>();
        set.addAll(customerVoiceNames);
        customerVoiceNames.clear();
        customerVoiceNames.addAll(set);
        Log.e("Customer after filter", customerVoiceNames.size() + "");
        // Suggestions are set only for a non-empty list and while the fragment is attached to an
        // activity.
        if (customerVoiceNames != null && customerVoiceNames.size() > 0 && getActivity() != null) {
            AutoCompleteHelper.setSuggestions(getActivity(), customerVoiceView, customerVoiceNames);
        }
    }

    /**
     * Cuts s into pieces of sublen characters, the last one shorter: "abcdefg" with 3 gives "abc",
     * "def" and "g", and "" gives an empty list. The save methods use it with 132 for the remark
     * lines.
     */
    private ArrayList<String> splitByLength(String s, int sublen) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < s.length(); i = i + sublen)
            list.add(s.substring(i, Math.min(s.length(), i + sublen)));
        return list;
    }

    /**
     * Binds the views of the inflated layout and sets the screen-level listeners; called once from
     * onCreateView, before any vehicle data is loaded.
     */
    private void initViews(View view) {

        orderNumView = view.findViewById(R.id.tv_order_num);
        // containedButton1 adds a customer-voice section and containedButton toggles the warranty
        // tooltip, both through onClick.
        Button voiceButton = view.findViewById(R.id.containedButton1);
        LinearLayout warrantyInclude = view.findViewById(R.id.included_warranty);
        dynamicViews = view.findViewById(R.id.dynamic_views);
        TextView vehicleDetailsTextView = view.findViewById(R.id.tv_vehicle_inward_details);
        vehicleDetailsLayout = view.findViewById(R.id.include);
        vehicleDetailsArrow = view.findViewById(R.id.vehicle_details_arrow);
        Button containedButton = view.findViewById(R.id.containedButton);
        customerVoiceView = view.findViewById(R.id.spnr_cust_voice);
        ImageView detailsArrow = view.findViewById(R.id.vehicle_details_arrow);
        saveButton = view.findViewById(R.id.bt_save);
        estimateButton = view.findViewById(R.id.bt_estimate);
        remarksEdit = view.findViewById(R.id.edt_remarks);
        quoteNoEdit = view.findViewById(R.id.et_quoteno);
        customerGstnEdit = view.findViewById(R.id.customer_gstn);
        serviceContactNameView = view.findViewById(R.id.tv_service_contact_name);
        serviceContactNoView = view.findViewById(R.id.tv_service_contact_no);
        plannedDateEdit = view.findViewById(R.id.edt_planned_completion_dt);
        plannedTimeEdit = view.findViewById(R.id.edt_planned_completion_tm);
        failureDateEdit = view.findViewById(R.id.edt_failure_dt);
        ImageView calenderIcon = view.findViewById(R.id.img_calender_icon);
        ImageView imgFailureCalender = view.findViewById(R.id.img_failure_calender_icon);
        jobTypeView = view.findViewById(R.id.edt_job_type);
        customerAdvisorView = view.findViewById(R.id.customer_advisor);
        technicalAdvisorView = view.findViewById(R.id.technical_advisor);
        floorSupervisorView = view.findViewById(R.id.floor_supervisor);
        clearCustomerVoiceIcon = view.findViewById(R.id.clear_customer_voice);
        // The clear icon starts invisible; the text watcher shows it for non-empty text and sets
        // it to GONE when the text becomes empty.
        clearCustomerVoiceIcon.setVisibility(View.INVISIBLE);
        evirView = view.findViewById(R.id.evir);
        evirView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inspection report opens only when quoteItems has a second element with a job
                // type, element 0 being the status entry. Otherwise the quote is saved through
                // saveRenraVexGstn instead.
                if (quoteItems != null && quoteItems.size() > 1 && !TextUtils.isEmpty(quoteItems.get(1).getJobtype())) {
                    ((MainActivity) context).flowType = "UPDATE_RENRAVEX";
                    ((MainActivity) context).titleView.setText("Vehicle Inspection Report");
                    ((MainActivity) context).screenTitle = "Vehicle Inspection Report";
                    ((MainActivity) context).headerLayout.setVisibility(View.GONE);
                    // An EvirFragment already registered under its class's simple name is shown
                    // again; a new one is created only when none is found.
                    Fragment evirFragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(EvirFragment.class.getSimpleName());
                    ((MainActivity) context).showScreen(evirFragment != null ? evirFragment : new EvirFragment(), 0);


                } else {
                    saveRenraVexGstn();
                }
            }
        });
        customerVoiceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
                    clearCustomerVoiceIcon.setVisibility(View.VISIBLE);
                } else {

                    clearCustomerVoiceIcon.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clearCustomerVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerVoiceView.setText("");
                clearCustomerVoiceIcon.setVisibility(View.GONE);
            }
        });
        // setOnClickListener keeps a single listener, so this one replaces the one above; the icon
        // still disappears because emptying the text makes the watcher set it to GONE.
        clearCustomerVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerVoiceView.setText("");

            }
        });
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        String resultDate = dayFormat.format(new Date());
        Calendar resultCal = Calendar.getInstance();
        try {
            resultCal.setTime(dayFormat.parse(resultDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String resultCalenderMaxDate = dayFormat.format(resultCal.getTime());

        String resultTime = new SimpleDateFormat("h:mm a").format(new Date());
        // The planned date picker opens at today's date with no range limit; its date-set listener
        // comes from a DatePickerHelper bound to the field.
        plannedDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickedYear = c.get(Calendar.YEAR);
                pickedMonth = c.get(Calendar.MONTH);
                pickedDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerHelper dateListener = new DatePickerHelper(plannedDateEdit);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateListener.dateSetListener,
                        pickedYear, pickedMonth, pickedDay);
                datePickerDialog.show();
            }
        });
        // The failure date picker cannot go past the present, since its maximum is
        // System.currentTimeMillis() at the time of the click.
        failureDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickedYear = c.get(Calendar.YEAR);
                pickedMonth = c.get(Calendar.MONTH);
                pickedDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerHelper dateListener = new DatePickerHelper(failureDateEdit);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateListener.dateSetListener,
                        pickedYear, pickedMonth, pickedDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
            }
        });
        plannedTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerHelper.showTimePicker(getActivity(), plannedTimeEdit);
            }
        });

        customerNameView = view.findViewById(R.id.tv_custName_value);
        customerCodeView = view.findViewById(R.id.tv_custCode_value);
        phoneView = view.findViewById(R.id.tv_phoneNum_value);
        reportingDateView = view.findViewById(R.id.tv_reporting_date_value);
        reportingTimeView = view.findViewById(R.id.tv_reporting_time_value);
        modelView = view.findViewById(R.id.tv_modelNum_value);
        chassisView = view.findViewById(R.id.tv_chassis_no);
        registrationView = view.findViewById(R.id.tv_regnNum_value);
        engineView = view.findViewById(R.id.tv_engineNum_value);
        kilometersView = view.findViewById(R.id.tv_kilometers_value);
        hoursView = view.findViewById(R.id.tv_hours_value);
        driverNameView = view.findViewById(R.id.tv_drivName_value);
        driverPhoneView = view.findViewById(R.id.tv_divphoneNum_value);
        addressView = view.findViewById(R.id.tv_address_value);
        ScrollView scrollView = view.findViewById(R.id.scrollview);
        // Touching the scroll view dismisses a showing popup; returning false leaves the touch
        // unconsumed, so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });



        // A picked suggestion selects its model when the map holds it, and its text becomes
        // customerVoiceText either way.
        customerVoiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (customerVoiceMap.containsKey(parent.getItemAtPosition(position).toString())) {
                    selectedCustomerVoice = customerVoiceMap.get(parent.getItemAtPosition(position).toString());
                }
                customerVoiceText = parent.getItemAtPosition(position).toString();

            }
        });
        // Save, estimate, voice, details arrow and tooltip buttons are all handled by onClick's
        // switch on the view id.
        saveButton.setOnClickListener(RenraVexFragment.this);
        estimateButton.setOnClickListener(RenraVexFragment.this);
        estimateButton.setClickable(true);
        estimateButton.setEnabled(true);
        voiceButton.setOnClickListener(RenraVexFragment.this);
        detailsArrow.setOnClickListener(RenraVexFragment.this);
        containedButton.setOnClickListener(RenraVexFragment.this);
        // The vehicle details block starts collapsed; onClick toggles it by comparing the arrow
        // drawable.
        vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        vehicleDetailsLayout.setVisibility(View.GONE);

        // Done on the quote number keyboard fetches that quote; returning false leaves the action
        // unconsumed, so the default Done handling still runs.
        quoteNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fetchRenraVex(quoteNoEdit.getText().toString());
                }

                return false;
            }
        });
        jobTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels take the form "jobtype - jobtypedesc", so the
                // field keeps only the trimmed job type: "AB - Running repair" becomes "AB". A
                // label without '-' makes substring throw.
                jobTypeView.setText(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                // The job choices rebuilt here are filtered by job type only; the section builders
                // rebuild them with the country filter before use.
                jobType = jobTypeView.getText().toString();
                jobTypeItems = new ArrayList<>();
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                    }
                }
                selectedJobType = jobTypes.get(position);
                // jobSet takes the job type with an empty vbeln, and the static lastJobType keeps
                // the code beyond this instance.
                jobSet.setVbeln("");
                jobSet.setJobType(jobType);
                lastJobType = jobType;
            }
        });
        // Advisor labels have the form "name - pernr": the text before the first '-' goes to the
        // field and Service_nm, the text after it to Service_ad, so "A Name - 1001" gives "A Name"
        // and "1001". A label without '-' makes substring throw. The suggestions are then set
        // again.
        customerAdvisorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                customerAdvisorView.setText(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setService_nm(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setService_ad(parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().indexOf('-') + 1).trim());
                loadCustomerAdvisors();
            }
        });
        // Same split as the customer advisor pick, into Tech_nm and Tech_ad.
        technicalAdvisorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                technicalAdvisorView.setText(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setTech_nm(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setTech_ad(parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().indexOf('-') + 1).trim());
                loadTechnicalAdvisors();
            }
        });
        // The field shows the name part, while only the number after the first '-' is stored, as
        // Supervisor.
        floorSupervisorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorSupervisorView.setText(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setSupervisor(parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().indexOf('-') + 1).trim());
                loadFloorSupervisors();
            }
        });
    }

    /**
     * Sends the typed quote number as JOBQUOTECREATENEW with this fragment as callback; onResponse
     * fills the header views from the result.
     */
    private void fetchRenraVex(String quoteNo) {
        new ServiceCallTask(RequestTypes.RequestType.JOBQUOTECREATENEW, this, getActivity()).execute(quoteNo);
    }

    /**
     * Same section view, delete, expand and add-part behaviour as addCustomerVoiceSection, but the
     * groups come from labourItems, lubeItems and partItems through buildQuoteItems, which
     * replaces renraVexList itself. Parts added from this section's dialog are sent with an empty
     * awtyp instead of the selected voice's.
     */
    private void addQuoteCustomerVoiceSection(final String customerVoice, final ArrayList<QuoteItemsModel> items) {


        final View customerVoiceView = getActivity().getLayoutInflater().inflate(R.layout.update_customer_voice, dynamicViews, false);
        LinearLayout layout = dynamicViews.findViewById(R.id.hidden_view);
        final TextView label = customerVoiceView.findViewById(R.id.tv_customer_voice);
        ImageView delete = customerVoiceView.findViewById(R.id.delete_icon);
        final ImageView arrow = customerVoiceView.findViewById(R.id.imgbt_arrow);
        LinearLayout arrowLayout = customerVoiceView.findViewById(R.id.imgbt_arrow_layout);
        final ListView jobList = customerVoiceView.findViewById(R.id.customer_voice_list);
        addPartsIcon = customerVoiceView.findViewById(R.id.imgadd_parts);
        final View view = customerVoiceView.findViewById(R.id.view_under_item);
        final LinearLayout partsLayout = customerVoiceView.findViewById(R.id.add_parts_layout);

        currentRenraVex = new RenraVexCreateNewModel();
        buildQuoteItems(customerVoice, items);
        jobTypeItems = new ArrayList<>();
        if (jobTypes != null) {
            if (MainActivity.getInstance().getLand().equals("IN")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                    }
                }
            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if ((jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                    }
                }
            }
        }
        RenraVexSectionAdapter renraVexSectionAdapter = new RenraVexSectionAdapter(getActivity(), renraVexList, jobTypeItems);
        jobList.setAdapter(renraVexSectionAdapter);
        DateUtils.setListViewHeight(jobList);
        label.setText(customerVoice);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sectionLabel = label.getText().toString();
                dynamicViews.post(new Runnable() {
                    @Override
                    public void run() {
                        dynamicViews.removeView(customerVoiceView);
                    }

                });
                for (int i = 0; i < updateJobQuotes.size(); i++) {
                    if (updateJobQuotes.get(i).getCustomerVoice().trim().equalsIgnoreCase(sectionLabel.trim())) {
                        updateJobQuotes.remove(i);
                        break;
                    }
                }
                if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {
                    ArrayList<TVbapSet> tVbapSets = new ArrayList<>();
                    tVbapSets.addAll(renraVexSave.gettVbapSet());

                    for (int i = 0; i < renraVexSave.gettVbapSet().size(); i++) {
                        if (renraVexSave.gettVbapSet().get(i).getZzccv().trim().equalsIgnoreCase(sectionLabel.trim())) {
                            tVbapSets.remove(renraVexSave.gettVbapSet().get(i));
                        }
                    }
                    renraVexSave.settVbapSet(tVbapSets);
                }
            }
        });

        arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        jobList.setVisibility(View.GONE);
        partsLayout.setVisibility(View.GONE);
        arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrow.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.arrow_bottom).getConstantState())) {
                    arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    jobList.setVisibility(View.VISIBLE);
                    partsLayout.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);

                } else {
                    arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                    jobList.setVisibility(View.GONE);
                    partsLayout.setVisibility(View.GONE);
                    view.setVisibility(View.INVISIBLE);

                }
            }
        });
        addPartsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final View addPartsView = getActivity().getLayoutInflater().inflate(R.layout.add_parts, null);


                builder.setView(addPartsView);
                final AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final AutoCompleteTextView partNumber = addPartsView.findViewById(R.id.add_parts_part_num);
                final EditText quantity = addPartsView.findViewById(R.id.add_parts_quantity);
                quantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
                final EditText totalValue = addPartsView.findViewById(R.id.add_parts_rate);
                final AutoCompleteTextView partDescription = addPartsView.findViewById(R.id.add_parts_total_value);
                final TextView partUnit = addPartsView.findViewById(R.id.unit);
                final ImageView add = addPartsView.findViewById(R.id.add_parts_add);
                ArrayList<String> partNumberList = new ArrayList<>();
                final HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < partsLov.size(); i++) {
                    partNumberList.add(partsLov.get(i).getMaktx() + " :" + partsLov.get(i).getPart1());
                    map.put(partsLov.get(i).getMaktx() + " :" + partsLov.get(i).getPart1(), partsLov.get(i).getBaseunitofmeasure());
                }
                Set<String> set = new HashSet<>();
                set.addAll(partNumberList);
                partNumberList.clear();
                partNumberList.addAll(set);
                AutoCompleteHelper.setSuggestions(getActivity(), partNumber, partNumberList);

                partNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedPartName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf(':'));
                        selectedPartNumber = parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().lastIndexOf(":") + 1);
                        partUnit.setText(map.get(parent.getItemAtPosition(position).toString()));
                        partNumber.setText(selectedPartNumber);
                    }
                });
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(getActivity(), addPartsView);
                        ArrayList<String> errorList = new ArrayList<>();

                        if (ValidationUtils.isEmpty(partNumber.getText().toString())) {
                            errorList.add("Part Number");
                        }

                        if (ValidationUtils.isEmpty(quantity.getText().toString())) {
                            errorList.add("Quantity");
                        }
                        if (ValidationUtils.isZero(quantity.getText().toString())) {
                            errorList.add("Quantity cannot be zero");
                        }
                        if (errorList.size() > 0) {
                            String alertMsg = "Please enter\n";
                            for (int i = 0; i < errorList.size(); i++) {
                                alertMsg = alertMsg + "\n -" + errorList.get(i);

                            }

                            AlertUtils.showAlert(getActivity(), alertMsg, R.drawable.alert_warning_icon);
                        } else {
                            new ServiceCallTask(RequestTypes.RequestType.PARTS_LOV_FILTER, new ResultCallback() {
                                @Override
                                public void onResponse(Object result, RequestTypes.RequestType type) {
                                    // Unlike the package section's dialog, the progress dialog is
                                    // closed only inside the non-null branch; onError closes it
                                    // when the request fails.
                                    if (type == RequestTypes.RequestType.PARTS_LOV_FILTER && result != null) {
                                        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                                            AppUtils.dismissProgressDialog();
                                        }
                                        filteredParts = (ArrayList<PartsLOv>) result;
                                        if (TextUtils.isEmpty(filteredParts.get(0).getType()) || !filteredParts.get(0).getType().equalsIgnoreCase("E")) {
                                            PartsLOv matchedPart = new PartsLOv();
                                            if (filteredParts != null && filteredParts.size() > 0) {
                                                matchedPart = filteredParts.get(0);
                                            }
                                            partUnit.setText(matchedPart.getBaseunitofmeasure());

                                            // As in the package section's dialog, this section's
                                            // child index in dynamicViews is its index into
                                            // updateJobQuotes.
                                            int index = dynamicViews.indexOfChild(customerVoiceView);
                                            ArrayList<String> errorList = new ArrayList<>();
                                            int partsExistIndex = -1;
                                            //find if parts already exist.
                                            for (int i = 0; i < updateJobQuotes.get(index).getRenraVexCreateNewModel().size(); i++) {
                                                if (updateJobQuotes.get(index).getRenraVexCreateNewModel().get(i).getHeader().equals("Parts")) {
                                                    partsExistIndex = i;
                                                }
                                            }
                                            if (ValidationUtils.isEmpty(partNumber.getText().toString())) {
                                                errorList.add("Part Number");
                                            }
                                            if (ValidationUtils.isEmpty(quantity.getText().toString())) {
                                                errorList.add("Quantity");
                                            }
                                            if (ValidationUtils.isZero(quantity.getText().toString())) {
                                                errorList.add("Quantity cannot be zero");
                                            }
                                            if (!TextUtils.isEmpty(quantity.getText().toString())) {
                                                Log.e("UOM", matchedPart.getBaseunitofmeasure());
                                                if ((matchedPart.getBaseunitofmeasure().equalsIgnoreCase("ea") || matchedPart.getBaseunitofmeasure().equalsIgnoreCase("no")) && quantity.getText().toString().trim().contains(".")) {
                                                    errorList.add("valid quantity for part "+matchedPart.getMaktx()+". Quantity cannot be decimal");
                                                }
                                            }

                                            if (errorList.size() > 0) {
                                                String alertMsg = "Please enter\n";
                                                for (int i = 0; i < errorList.size(); i++) {
                                                    alertMsg = alertMsg + "\n -" + errorList.get(i);
                                                }
                                                AlertUtils.showAlert(getActivity(), alertMsg, R.drawable.alert_warning_icon);
                                            } else {

                                                // Parts already exist so implement the UI
                                                final PartsLOv finalPartsLOv = matchedPart;
                                                if (partsExistIndex > -1) {
                                                    TVbapSet tVbapSet = new TVbapSet();
                                                    tVbapSet.setVbeln("");
                                                    tVbapSet.setJobs("");
                                                    tVbapSet.setZzcustV("");
                                                    tVbapSet.setZmeng(quantity.getText().toString());
                                                    tVbapSet.setLabval(finalPartsLOv.getPart1());
                                                    tVbapSet.setMatnr18(finalPartsLOv.getPart1());
                                                    tVbapSet.setDescr1(finalPartsLOv.getMaktx());
                                                    tVbapSet.setItcat("P002");
                                                    tVbapSet.setMatnr40(finalPartsLOv.getPart1());
                                                    tVbapSet.setErnam("");
                                                    tVbapSet.setErdat("");
                                                    tVbapSet.setErzet("");
                                                    tVbapSet.setPosnr("");
                                                    tVbapSet.setLbrcat("");
                                                    // Quote sections send added parts with an empty
                                                    // awtyp.
                                                    tVbapSet.setAwtyp("");
                                                    tVbapSet.setTasknr("");
                                                    tVbapSet.setJobdesc(finalPartsLOv.getPart1());
                                                    tVbapSet.setZzccv(customerVoice);
                                                    tVbapSet.setIsChecked("false");


                                                    SubList subList = new SubList();
                                                    subList.setCount(quantity.getText().toString());
                                                    subList.setUnit(finalPartsLOv.getBaseunitofmeasure());
                                                    subList.setName(finalPartsLOv.getMaktx());
                                                    subList.setMaterialGrp(finalPartsLOv.getMatkl());
                                                    subList.setRate(totalValue.getText().toString());
                                                    subList.setNumber(finalPartsLOv.getPart1());
                                                    subList.setIsChecked(false);

                                                    boolean isDataPresent = false;
                                                    for (int i = 0; i < updateJobQuotes.get(index).getRenraVexCreateNewModel().get(partsExistIndex).getSubListArrayList().size(); i++) {
                                                        if (updateJobQuotes.get(index).getRenraVexCreateNewModel().get(partsExistIndex).getSubListArrayList().get(i).getNumber().equals(subList.getNumber())) {

                                                            Toast.makeText(getActivity(), "Part already added!!", Toast.LENGTH_LONG).show();
                                                            isDataPresent = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!isDataPresent) {
                                                        renraVexSave.gettVbapSet().add(tVbapSet);
                                                        updateJobQuotes.get(index).getRenraVexCreateNewModel().get(partsExistIndex).getSubListArrayList().add(subList);
                                                        jobTypeItems = new ArrayList<>();

                                                        if (jobTypes != null) {
                                                            if (MainActivity.getInstance().getLand().equals("IN")) {
                                                                for (int i = 0; i < jobTypes.size(); i++) {
                                                                    if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                    }
                                                                }
                                                            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                                                for (int i = 0; i < jobTypes.size(); i++) {
                                                                    if ((jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        RenraVexSectionAdapter renraVexSectionAdapter = new RenraVexSectionAdapter(getActivity(), updateJobQuotes.get(index).getRenraVexCreateNewModel(), jobTypeItems);
                                                        jobList.setAdapter(renraVexSectionAdapter);
                                                        DateUtils.setListViewHeight(jobList);
                                                    }


                                                } else {
                                                    // Parts not in the UI so create.
                                                    TVbapSet tVbapSet = new TVbapSet();
                                                    tVbapSet.setVbeln("");
                                                    tVbapSet.setJobs("");
                                                    tVbapSet.setZzcustV("");
                                                    tVbapSet.setZmeng(quantity.getText().toString());
                                                    tVbapSet.setLabval(finalPartsLOv.getPart1());
                                                    tVbapSet.setMatnr18(finalPartsLOv.getPart1());
                                                    tVbapSet.setDescr1(finalPartsLOv.getMaktx());
                                                    tVbapSet.setItcat("P002");
                                                    tVbapSet.setMatnr40(finalPartsLOv.getPart1());
                                                    tVbapSet.setErnam("");
                                                    tVbapSet.setErdat("");
                                                    tVbapSet.setErzet("");
                                                    tVbapSet.setPosnr("");
                                                    tVbapSet.setLbrcat("");
                                                    tVbapSet.setAwtyp("");
                                                    tVbapSet.setTasknr("");
                                                    tVbapSet.setJobdesc(finalPartsLOv.getPart1());
                                                    tVbapSet.setZzccv(customerVoice);
                                                    tVbapSet.setIsChecked("false");
                                                    renraVexSave.gettVbapSet().add(tVbapSet);


                                                    boolean isPartsExist = false;
                                                    currentRenraVex = new RenraVexCreateNewModel();
                                                    ArrayList<SubList> subLists = new ArrayList<>();
                                                    currentRenraVex.setHeader("Parts");
                                                    currentRenraVex.setCustomerVoice(customerVoice);


                                                    SubList subList = new SubList();
                                                    subList.setCount(quantity.getText().toString());
                                                    subList.setUnit(finalPartsLOv.getBaseunitofmeasure());
                                                    subList.setName(finalPartsLOv.getMaktx());
                                                    subList.setMaterialGrp(finalPartsLOv.getMatkl());
                                                    subList.setRate(totalValue.getText().toString());
                                                    subList.setNumber(finalPartsLOv.getPart1());
                                                    subList.setIsChecked(false);
                                                    currentRenraVex.setSubListArrayList(subLists);

                                                    if (updateJobQuotes.get(index).getRenraVexCreateNewModel() != null && updateJobQuotes.get(index).getRenraVexCreateNewModel().size() > 0) {
                                                        for (int i = 0; i < updateJobQuotes.get(index).getRenraVexCreateNewModel().size(); i++) {
                                                            if (updateJobQuotes.get(index).getRenraVexCreateNewModel().get(i).getHeader().equalsIgnoreCase("Parts")) {
                                                                isPartsExist = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (updateJobQuotes.get(index).getRenraVexCreateNewModel() != null && (updateJobQuotes.get(index).getRenraVexCreateNewModel().size() == 0 || !isPartsExist)) {
                                                        updateJobQuotes.get(index).getRenraVexCreateNewModel().add(currentRenraVex);
                                                    }
                                                    if (updateJobQuotes.get(index).getRenraVexCreateNewModel() != null && updateJobQuotes.get(index).getRenraVexCreateNewModel().size() > 0) {
                                                        if (renraVexList != null && renraVexList.size() > 0) {
                                                            updateJobQuotes.get(index).getRenraVexCreateNewModel().get(updateJobQuotes.get(index).getRenraVexCreateNewModel().size() - 1).getSubListArrayList().add(subList);
                                                            jobTypeItems = new ArrayList<>();

                                                            if (jobTypes != null) {
                                                                if (MainActivity.getInstance().getLand().equals("IN")) {
                                                                    for (int i = 0; i < jobTypes.size(); i++) {
                                                                        if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                            jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                        }
                                                                    }
                                                                } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                                                    for (int i = 0; i < jobTypes.size(); i++) {
                                                                        if ((jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) && jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                                                            jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            RenraVexSectionAdapter renraVexSectionAdapter = new RenraVexSectionAdapter(getActivity(), updateJobQuotes.get(index).getRenraVexCreateNewModel(), jobTypeItems);
                                                            jobList.setAdapter(renraVexSectionAdapter);
                                                            DateUtils.setListViewHeight(jobList);
                                                        }
                                                    }
                                                }
                                                dialog.dismiss();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "Please enter a valid part number", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }

                                @Override
                                public void onError(String error, int errorCode) {
                                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                                        AppUtils.dismissProgressDialog();
                                    }
                                }
                            }, getActivity()).execute(((MainActivity) getActivity()).getLoginId(), partNumber.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        });
        dynamicViews.addView(customerVoiceView);
    }

    /**
     * Stores the list and sorts it in place by job number read as an integer, so "2" comes before
     * "10", unlike text order; Integer.valueOf throws NumberFormatException on a non-numeric job
     * number. The job type suggestions become its unique "jobtype - jobtypedesc" labels in
     * first-seen order, reversed while warrantyText is empty.
     */
    private void setJobTypes(ArrayList<JobTypeLov> jobTypeLovArrayList) {
        jobTypes = jobTypeLovArrayList;
        Collections.sort(jobTypes, new Comparator<JobTypeLov>() {
            @Override
            public int compare(JobTypeLov s1, JobTypeLov s2) {
                return Integer.valueOf(s1.getJobnumber()) - Integer.valueOf(s2.getJobnumber());
            }
        });
        jobTypeLabels = new ArrayList<>();
        if (jobTypeLovArrayList != null && jobTypeLovArrayList.size() > 0) {
            for (int i = 0; i < jobTypeLovArrayList.size(); i++) {
                jobTypeLabels.add(jobTypeLovArrayList.get(i).getJobtype() + " - " + jobTypeLovArrayList.get(i).getJobtypedesc());
            }
        }
        // Deduplication keeps the first occurrence: "A - x", "B - y", "A - x" give "A - x", "B -
        // y". The iterator also removes repeats from jobTypeLabels, so both lists end up equal.
        ArrayList<String> uniqueLabels = new ArrayList<>();
        Iterator<String> iterator = jobTypeLabels.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (!uniqueLabels.contains(s)) {
                uniqueLabels.add(s);
            } else {
                iterator.remove();
            }
        }
        for (int i = 0; i < jobTypeLabels.size(); i++) {
            Log.e("JOB without duplicates", uniqueLabels.get(i));
        }
        // With an empty warrantyText the sorted order is reversed, so labels from higher job
        // numbers are listed first.
        if (TextUtils.isEmpty(warrantyText) || warrantyText.length() <= 0) {
            Collections.reverse(uniqueLabels);
        }
        AutoCompleteHelper.setSuggestions(getActivity(), jobTypeView, uniqueLabels);
    }

    /**
     * Builds one customer-voice section model from labourList, lubeList and partsList, which the
     * LABOUR_LUBE or PACKAGE_SET handler fills just before. Each row is added twice: as a TVbapSet
     * on renraVexSave for the request and as a SubList for display. Groups appear in the order
     * Labour, Lube, Parts, and an empty list produces no group. Rows are appended to renraVexList,
     * so the caller clears it first.
     */
    private void buildJobQuotes(String customerVoice, ArrayList<LabourLubeModel> items) {
        //1. Labour
        if (labourList != null && labourList.size() > 0) {
            // Each group gets a fresh model and SubList list, and every row is mirrored into
            // renraVexSave as it is added.
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();
            currentRenraVex.setHeader("Labour");
            currentRenraVex.setCustomerVoice(customerVoice);

            for (int i = 0; i < labourList.size(); i++) {
                SubList subList = new SubList();
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                tVbapSet.setJobs("");
                tVbapSet.setZzcustV("");
                // Labour rows send their own labval, while the lube and parts rows below send the
                // material number as labval.
                tVbapSet.setZmeng(labourList.get(i).getZmeng());
                tVbapSet.setLabval(labourList.get(i).getLabval());
                tVbapSet.setMatnr18(labourList.get(i).getMatnr());
                tVbapSet.setDescr1(labourList.get(i).getDescr1());
                tVbapSet.setItcat(labourList.get(i).getItcat());
                tVbapSet.setMatnr40(labourList.get(i).getMatnr());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr("");
                tVbapSet.setLbrcat(labourList.get(i).getLbrcat());
                tVbapSet.setAwtyp(labourList.get(i).getAwtyp());
                tVbapSet.setTasknr("");
                tVbapSet.setJobdesc(labourList.get(i).getDescr1());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("false");
                renraVexSave.gettVbapSet().add(tVbapSet);

                // For display, labour rows show labval as the number and the currency field as the
                // rate, with isChecked and quoteItems both false.
                subList.setCount(labourList.get(i).getZmeng());
                subList.setName(labourList.get(i).getDescr1());
                subList.setNumber(labourList.get(i).getLabval());
                subList.setRate(labourList.get(i).getCurrency());
                subList.setMaterialGrp(labourList.get(i).getMaterialgrroup());
                subList.setIsChecked(false);
                subList.setQuoteItems(false);
                subLists.add(subList);
            }
            currentRenraVex.setSubListArrayList(subLists);
            renraVexList.add(currentRenraVex);

        }

        //2. Lube
        if (lubeList != null && lubeList.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();
            currentRenraVex.setHeader("Lube");
            currentRenraVex.setCustomerVoice(customerVoice);

            for (int i = 0; i < lubeList.size(); i++) {
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                tVbapSet.setJobs("");
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(lubeList.get(i).getZmeng());
                tVbapSet.setLabval(lubeList.get(i).getMatnr());
                tVbapSet.setMatnr18(lubeList.get(i).getMatnr());
                tVbapSet.setDescr1(lubeList.get(i).getDescr1());
                tVbapSet.setItcat(lubeList.get(i).getItcat());
                tVbapSet.setMatnr40(lubeList.get(i).getMatnr());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr("");
                tVbapSet.setLbrcat(lubeList.get(i).getLbrcat());
                tVbapSet.setAwtyp(lubeList.get(i).getAwtyp());
                tVbapSet.setTasknr("");
                tVbapSet.setJobdesc(lubeList.get(i).getDescr1());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("false");
                renraVexSave.gettVbapSet().add(tVbapSet);
                SubList subList = new SubList();
                subList.setCount(lubeList.get(i).getZmeng());
                subList.setName(lubeList.get(i).getDescr1());
                subList.setNumber(lubeList.get(i).getMatnr());
                subList.setRate(lubeList.get(i).getCurrency());
                subList.setMaterialGrp(lubeList.get(i).getMaterialgrroup());
                subList.setIsChecked(false);
                subList.setQuoteItems(false);

                subLists.add(subList);
            }
            currentRenraVex.setSubListArrayList(subLists);
            renraVexList.add(currentRenraVex);
        }

        //3. Parts
        if (partsList != null && partsList.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();
            currentRenraVex.setHeader("Parts");
            currentRenraVex.setCustomerVoice(customerVoice);

            for (int i = 0; i < partsList.size(); i++) {
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                tVbapSet.setJobs("");
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(partsList.get(i).getZmeng());
                tVbapSet.setLabval(partsList.get(i).getMatnr());
                tVbapSet.setMatnr18(partsList.get(i).getMatnr());
                tVbapSet.setDescr1(partsList.get(i).getDescr1());
                tVbapSet.setItcat(partsList.get(i).getItcat());
                tVbapSet.setMatnr40(partsList.get(i).getMatnr());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr("");
                tVbapSet.setLbrcat(partsList.get(i).getLbrcat());
                tVbapSet.setAwtyp(partsList.get(i).getAwtyp());
                tVbapSet.setTasknr("");
                tVbapSet.setJobdesc(partsList.get(i).getDescr1());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("false");
                renraVexSave.gettVbapSet().add(tVbapSet);
                SubList subList = new SubList();
                // Package parts display a count of "1", while their request row carries the
                // package quantity.
                subList.setCount("1");
                // The unit is read from partItems at the same index; past its end the exception is
                // caught and printed and the unit stays unset.
                try {
                    subList.setUnit(partItems.get(i).getUnit());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subList.setName(partsList.get(i).getDescr1());
                subList.setNumber(partsList.get(i).getMatnr());
                subList.setRate(partsList.get(i).getCurrency());
                subList.setMaterialGrp(partsList.get(i).getMaterialgrroup());
                subList.setIsChecked(false);
                subList.setQuoteItems(false);

                subLists.add(subList);
            }
            currentRenraVex.setSubListArrayList(subLists);
            renraVexList.add(currentRenraVex);
        }

        // The section model is appended even when all three lists are empty, which gives a section
        // with no groups.
        UpdateRenraVexMainModel updateRenraVexMainModel = new UpdateRenraVexMainModel();
        updateRenraVexMainModel.setCustomerVoice(customerVoice);
        updateRenraVexMainModel.setRenraVexCreateNewModel(renraVexList);
        updateJobQuotes.add(updateRenraVexMainModel);
    }


    /**
     * Builds a section from labourItems, lubeItems and partItems. Unlike package rows, these carry
     * job and item numbers, are sent as checked ("true"), and start checked in the list. Clears
     * renraVexList itself.
     */
    private void buildQuoteItems(String customerVoice, ArrayList<QuoteItemsModel> items) {
        renraVexList = new ArrayList<>();
        //1. Labour
        if (labourList != null && labourItems.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();
            currentRenraVex.setHeader("Labour");
            currentRenraVex.setCustomerVoice(customerVoice);

            for (int i = 0; i < labourItems.size(); i++) {
                SubList subList = new SubList();
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                // Quote rows carry the job number twice, as jobs and tasknr, their item number as
                // posnr and an empty awtyp; labour rows use the part number as lbrcat, while parts
                // rows below use the labour value.
                tVbapSet.setJobs(labourItems.get(i).getJobnumber());
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(labourItems.get(i).getQuantity());
                tVbapSet.setLabval(labourItems.get(i).getLabourvalue());
                tVbapSet.setMatnr18(labourItems.get(i).getPartno());
                tVbapSet.setDescr1(labourItems.get(i).getDescription());
                tVbapSet.setItcat(labourItems.get(i).getItemcat());
                tVbapSet.setMatnr40(labourItems.get(i).getPartno());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr(labourItems.get(i).getItemNo());
                tVbapSet.setLbrcat(labourItems.get(i).getPartno());
                tVbapSet.setAwtyp("");
                tVbapSet.setTasknr(labourItems.get(i).getJobnumber());
                tVbapSet.setJobdesc(labourItems.get(i).getDescription());
                tVbapSet.setZzccv(customerVoice);
                // A rate is sent only for material group "13", ignoring case; other rows leave the
                // request rate unset. A row with group "13" and amount "450" sends "450", one with
                // group "07" sends none.
                if (labourItems.get(i).getMaterialgrp().equalsIgnoreCase("13")) {
                    tVbapSet.setRate(labourItems.get(i).getAmount());
                }
                tVbapSet.setIsChecked("true");
                renraVexSave.gettVbapSet().add(tVbapSet);

                // The display row shows the amount as its rate and carries the job number, which
                // package rows do not.
                subList.setCount(labourItems.get(i).getQuantity());
                subList.setName(labourItems.get(i).getDescription());
                subList.setNumber(labourItems.get(i).getLabourvalue());
                subList.setRate(labourItems.get(i).getAmount());
                subList.setJobNumber(labourItems.get(i).getJobnumber());
                subList.setMaterialGrp(labourItems.get(i).getMaterialgrp());
                subList.setQuoteItems(true);
                subList.setIsChecked(true);
                subLists.add(subList);
            }
            currentRenraVex.setSubListArrayList(subLists);
            renraVexList.add(currentRenraVex);

        }

        //2. Lube
        if (lubeList != null && lubeItems.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();
            currentRenraVex.setHeader("Lube");
            currentRenraVex.setCustomerVoice(customerVoice);

            for (int i = 0; i < lubeItems.size(); i++) {
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                tVbapSet.setJobs(lubeItems.get(i).getJobnumber());
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(lubeItems.get(i).getQuantity());
                tVbapSet.setLabval(lubeItems.get(i).getPartno());
                tVbapSet.setMatnr18(lubeItems.get(i).getPartno());
                tVbapSet.setDescr1(lubeItems.get(i).getDescription());
                tVbapSet.setItcat(lubeItems.get(i).getItemcat());
                tVbapSet.setMatnr40(lubeItems.get(i).getPartno());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr(lubeItems.get(i).getItemNo());
                tVbapSet.setLbrcat(lubeItems.get(i).getPartno());
                tVbapSet.setAwtyp("");
                tVbapSet.setTasknr(lubeItems.get(i).getJobnumber());
                tVbapSet.setJobdesc(lubeItems.get(i).getDescription());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("true");
                if (lubeItems.get(i).getMaterialgrp().equalsIgnoreCase("13")) {
                    tVbapSet.setRate(lubeItems.get(i).getAmount());
                }
                renraVexSave.gettVbapSet().add(tVbapSet);
                SubList subList = new SubList();
                subList.setCount(lubeItems.get(i).getQuantity());
                subList.setName(lubeItems.get(i).getDescription());
                subList.setNumber(lubeItems.get(i).getPartno());
                subList.setRate(lubeItems.get(i).getAmount());
                subList.setJobNumber(lubeItems.get(i).getJobnumber());
                subList.setMaterialGrp(lubeItems.get(i).getMaterialgrp());
                subList.setIsChecked(true);
                subList.setQuoteItems(true);
                subLists.add(subList);
            }
            currentRenraVex.setSubListArrayList(subLists);
            renraVexList.add(currentRenraVex);
        }

        //3. Parts
        if (partItems != null && partItems.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();
            currentRenraVex.setHeader("Parts");
            currentRenraVex.setCustomerVoice(customerVoice);

            for (int i = 0; i < partItems.size(); i++) {
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                tVbapSet.setJobs(partItems.get(i).getJobnumber());
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(partItems.get(i).getQuantity());
                tVbapSet.setLabval(partItems.get(i).getPartno());
                tVbapSet.setMatnr18(partItems.get(i).getPartno());
                tVbapSet.setDescr1(partItems.get(i).getDescription());
                tVbapSet.setItcat(partItems.get(i).getItemcat());
                tVbapSet.setMatnr40(partItems.get(i).getPartno());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr(partItems.get(i).getItemNo());
                tVbapSet.setLbrcat(partItems.get(i).getLabourvalue());
                tVbapSet.setAwtyp("");
                tVbapSet.setTasknr(partItems.get(i).getJobnumber());
                tVbapSet.setJobdesc(partItems.get(i).getDescription());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("true");
                if (partItems.get(i).getMaterialgrp().equalsIgnoreCase("13")) {
                    tVbapSet.setRate(partItems.get(i).getAmount());
                }
                renraVexSave.gettVbapSet().add(tVbapSet);

                SubList subList = new SubList();
                subList.setCount(partItems.get(i).getQuantity());
                subList.setUnit(partItems.get(i).getUnit());
                subList.setName(partItems.get(i).getDescription());
                subList.setNumber(partItems.get(i).getPartno());
                subList.setRate(partItems.get(i).getAmount());
                subList.setJobNumber(partItems.get(i).getJobnumber());
                subList.setMaterialGrp(partItems.get(i).getMaterialgrp());
                subList.setIsChecked(true);
                subList.setQuoteItems(true);
                subLists.add(subList);
            }
            currentRenraVex.setSubListArrayList(subLists);
            renraVexList.add(currentRenraVex);
        }

        // As in buildJobQuotes, the model is appended even without groups; the QUOTE_ITEMS handler
        // calls this only when at least one of the three lists has rows.
        UpdateRenraVexMainModel updateRenraVexMainModel = new UpdateRenraVexMainModel();
        updateRenraVexMainModel.setCustomerVoice(customerVoice);
        updateRenraVexMainModel.setRenraVexCreateNewModel(renraVexList);
        updateJobQuotes.add(updateRenraVexMainModel);
    }

    /**
     * Clears the header and form fields, empties warrantyText and removes every section view, then
     * sets the planned date and time to now. It leaves renraVexSave, updateJobQuotes and the order
     * number and service contact views alone; onHiddenChanged and refreshScreen replace the models
     * just before calling it and populateFromVehicle rewrites those views after.
     */
    private void resetForm() {
        customerNameView.setText("");
        customerCodeView.setText("");
        phoneView.setText("");
        reportingDateView.setText("");
        reportingTimeView.setText("");
        modelView.setText("");
        chassisView.setText("");
        registrationView.setText("");
        engineView.setText("");
        kilometersView.setText("");
        hoursView.setText("");
        driverNameView.setText("");
        driverPhoneView.setText("");
        addressView.setText("");
        // Clearing warrantyText makes setJobTypes reverse the labels until a QUOTE_ITEMS result
        // supplies warranty lines.
        warrantyText = "";
        dynamicViews.removeAllViews();
        remarksEdit.setText("");
        plannedDateEdit.setText("");
        plannedTimeEdit.setText("");
        jobTypeView.setText("");
        customerAdvisorView.setText("");
        technicalAdvisorView.setText("");
        floorSupervisorView.setText("");
        failureDateEdit.setText("");
        quoteNoEdit.setText("");
        customerGstnEdit.setText("");
        customerVoiceView.setText("");



        // Formatting now as "dd-MM-yyyy", parsing that text and formatting again gives today's
        // date without a time part.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        String resultDate = dayFormat.format(new Date());
        Calendar resultCal = Calendar.getInstance();
        try {
            resultCal.setTime(dayFormat.parse(resultDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String resultCalenderMaxDate = dayFormat.format(resultCal.getTime());

        plannedDateEdit.setText(resultCalenderMaxDate);
        // The planned time defaults to now in "h:mm a", such as "9:05 AM"; the QUOTE_ITEMS handler
        // replaces both defaults when quote element 1 exists.
        String resultTime = new SimpleDateFormat("h:mm a").format(new Date());
        plannedTimeEdit.setText(resultTime);

        vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        vehicleDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Suggestions "ename - pernr" from MainActivity's customer advisors; the pick listener splits
     * them at the first '-'. With no advisors an empty list is passed.
     */
    private void loadCustomerAdvisors() {
        ArrayList<CustomerAdvisorModel> customerAdvisorList = ((MainActivity) getActivity()).getCustomerAdvisors();
        ArrayList<String> customerAdvisorName = new ArrayList<>();
        if (customerAdvisorList != null && customerAdvisorList.size() > 0) {
            for (CustomerAdvisorModel model : customerAdvisorList) {
                customerAdvisorName.add(model.getEname() + " - " + model.getPernr());
            }
        }
        AutoCompleteHelper.setSuggestions(getActivity(), customerAdvisorView, customerAdvisorName);
    }

    /**
     * Fills the service advisor with the logged-in user's name, shown and stored as Service_nm.
     * Service_ad takes the second element of getUserRole() and keeps its earlier value when that
     * element is empty. The QUOTE_ITEMS handler calls this for role "SA" when the quote has no
     * service advisor name.
     */
    private void setDefaultServiceAdvisor() {
        customerAdvisorView.setText(MainActivity.userProfile.getEname());
        loadCustomerAdvisors();
        renraVexSave.setService_nm(MainActivity.userProfile.getEname());
        if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[1])) {
            renraVexSave.setService_ad(((MainActivity) getActivity()).getUserRole()[1]);
        }
    }

    /**
     * Same "ename - pernr" suggestions, for floor supervisors from MainActivity.
     */
    private void loadFloorSupervisors() {
        ArrayList<FloorSupervisorModel> floorSupervisors = ((MainActivity) getActivity()).getFloorSupervisors();
        ArrayList<String> supervisorNames = new ArrayList<>();
        if (floorSupervisors != null && floorSupervisors.size() > 0) {
            for (FloorSupervisorModel model : floorSupervisors) {
                supervisorNames.add(model.getEname() + " - " + model.getPernr());
            }
        }
        AutoCompleteHelper.setSuggestions(getActivity(), floorSupervisorView, supervisorNames);
    }

    /**
     * Saves the quote: remarks become job text lines, form values are converted into renraVexSave,
     * then the checks below run in a fixed order and only the first failure is shown, as an alert.
     * When all pass, SAVE_JOB_QUOTE is sent with renraVexSave and this fragment as callback.
     */
    private void saveRenraVex() {
        // Remarks split into 132-character lines: 300 characters give lines of 132, 132 and 36.
        // The first goes on jobSet with the job type, and each further line becomes its own
        // TJobSet holding only text.
        ArrayList<String> remarkLines = splitByLength(remarksEdit.getText().toString(), 132);
        // jobType is sent, not the field text: after a quote load the field shows "jobtype -
        // jobtypedesc" while jobType holds the bare code.
        jobSet.setJobType(jobType);
        if (remarkLines != null && remarkLines.size() > 0) {
            jobSet.setTdline(remarkLines.get(0));
        }
        ArrayList<TJobSet> tJobSets = new ArrayList<>();
        tJobSets.add(jobSet);

        if (remarkLines != null && remarkLines.size() > 1) {
            for (int i = 1; i < remarkLines.size(); i++) {
                TJobSet jobSet = new TJobSet();
                jobSet.setTdline(remarkLines.get(i));
                tJobSets.add(jobSet);
            }
        }
        renraVexSave.settJobSet(tJobSets);
        renraVexSave.setZzfailure_dt(failureDateEdit.getText().toString());
        // The planned time and all dates are converted to request formats before any check runs,
        // so renraVexSave is rewritten even when an alert below stops the save. Appdt, Repdt,
        // Reptm and Apptm are read back from renraVexSave itself, so each press passes the already
        // converted values through the converters again. Each formatted time has "00" appended.
        renraVexSave.setFertig_time(AppUtils.formatTime(plannedTimeEdit.getText().toString()) + "00");
        renraVexSave.setFertig_dat(DateUtils.formatDate(plannedDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setZzfailure_dt(DateUtils.formatDate(failureDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setAppdt(DateUtils.formatDate(renraVexSave.getAppdt(), "yyyyMMdd"));
        renraVexSave.setRepdt(DateUtils.formatDate(renraVexSave.getRepdt(), "yyyyMMdd"));
        renraVexSave.setReptm(AppUtils.formatTime(renraVexSave.getReptm()) + "00");
        renraVexSave.setApptm(AppUtils.formatTime(renraVexSave.getApptm()) + "00");
        // ICustvoice, which populateFromVehicle set to the voice text, is replaced by the whole
        // remarks text, while the same remarks also go in 132-character pieces into the job text
        // set.
        renraVexSave.setICustvoice(remarksEdit.getText().toString());
        // The GSTN is stored trimmed, while the GSTN checks below read the untrimmed field text.
        renraVexSave.setGSTno(customerGstnEdit.getText().toString().trim());
        if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {
            for (TVbapSet tVbapSet : renraVexSave.gettVbapSet()) {
                if (!tVbapSet.getIsChecked().isEmpty() && tVbapSet.getIsChecked().equalsIgnoreCase("true")) {
                    if (tVbapSet.getJobs() != null && tVbapSet.getJobs().isEmpty()) {
                        break;
                    }
                }
            }


        }


        // The order decides which alert appears: empty planned date and time first, then
        // isFailureDateValid against the reporting date, which runs before the empty failure date
        // test, so an empty failure date is first judged by that helper.
        if (plannedDateEdit.getText() != null && plannedDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Planned completion date cannot be empty", R.drawable.alert_warning_icon);

        } else if (plannedTimeEdit.getText() != null && plannedTimeEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Planned completion time cannot be empty", R.drawable.alert_warning_icon);
        } else if (!DateUtils.isFailureDateValid(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), failureDateEdit.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter valid failure date", R.drawable.alert_warning_icon);
        } else if (!DateUtils.isNotPastDate(plannedDateEdit.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion date should not be less than current date", R.drawable.alert_warning_icon);

        } else if (failureDateEdit.getText() != null && failureDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Failure Date", R.drawable.alert_warning_icon);

        } else if (TextUtils.isEmpty(jobTypeView.getText().toString())) {
            // Only the field text is tested here; a label filled in by a quote load passes as
            // well.
            AlertUtils.showAlert(getActivity(), "Please enter Job Type", R.drawable.alert_warning_icon);

        } else if (remarksEdit.getText() == null || remarksEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Remarks", R.drawable.alert_warning_icon);

        } else if (!DateUtils.isValidDateTime(renraVexSave.getFertig_dat() + " " + renraVexSave.getFertig_time())) {
            // The converted "yyyyMMdd" date and the time with "00" appended are checked as one
            // string, so this test sees the values that will be sent, not the field text.
            AlertUtils.showAlert(getActivity(), "Please check Planned Completion Date and Time", R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeforeLastFailureDate(failureDateEdit.getText().toString(), lastFailureDate)) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than last failure date " + lastFailureDate, R.drawable.alert_warning_icon);

        } else if (DatePickerHelper.isBeforeSoldDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat())) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than Vehicle sold date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterInwardDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterDocumentDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);

        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            // The alert text names 30 days; the limit itself is decided inside
            // isBeyondAllowedDays, called here without a day count.
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 30 days from Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (customerAdvisorView.getText() != null && customerAdvisorView.getText().toString().isEmpty()) {
            // The people checks read the field text only; the ids in renraVexSave may still be the
            // ones copied from the loaded quote.
            AlertUtils.showAlert(getActivity(), "Please select Customer Advisor", R.drawable.alert_warning_icon);

        } else if (technicalAdvisorView.getText() != null && technicalAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Technical Advisor", R.drawable.alert_warning_icon);
        } else if (floorSupervisorView.getText() != null && floorSupervisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Floor Supervisor", R.drawable.alert_warning_icon);
        } else if (!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().length() < 15) {
            // A non-empty GSTN shorter than 15 characters is refused and the field unlocked so it
            // can be corrected; an empty GSTN skips both GSTN checks.
            AlertUtils.showAlert(getActivity(), "Please enter valid Cust. GSTN", R.drawable.alert_warning_icon);
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);

        } else if (!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && !customerGstnEdit.getText().toString().substring(0, 2).equalsIgnoreCase(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2))) {
            // The first two characters of the GSTN must equal those of the vehicle's SAP GSTN,
            // ignoring case: "ab…" against "AB…" passes and "CD…" fails. The length check above
            // ensures the entered text has at least 15 characters.
            AlertUtils.showAlert(getActivity(), "Cust. GSTN " + customerGstnEdit.getText().toString() + " for the Cust.GSTN Regn." + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2) + " is invalid. Please update", R.drawable.alert_warning_icon);
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);

        } else {
            // Sent with the context kept by onAttach rather than getActivity(); the result comes
            // back to onResponse.
            new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE, this, context).execute(renraVexSave);
        }

    }

    /**
     * Same preparation and checks as saveRenraVex, plus one more: the planned date must also pass
     * the limit check against the document date. Sends SAVE_JOB_QUOTE_GSTN. The inspection link
     * calls this when the quote has no job type yet.
     */
    private void saveRenraVexGstn() {
        ArrayList<String> remarkLines = splitByLength(remarksEdit.getText().toString(), 132);
        jobSet.setJobType(jobType);
        if (remarkLines != null && remarkLines.size() > 0) {
            jobSet.setTdline(remarkLines.get(0));
        }
        ArrayList<TJobSet> tJobSets = new ArrayList<>();
        tJobSets.add(jobSet);

        if (remarkLines != null && remarkLines.size() > 1) {
            for (int i = 1; i < remarkLines.size(); i++) {
                TJobSet jobSet = new TJobSet();
                jobSet.setTdline(remarkLines.get(i));
                tJobSets.add(jobSet);
            }
        }
        renraVexSave.settJobSet(tJobSets);
        renraVexSave.setZzfailure_dt(failureDateEdit.getText().toString());
        renraVexSave.setFertig_time(AppUtils.formatTime(plannedTimeEdit.getText().toString()) + "00");
        renraVexSave.setFertig_dat(DateUtils.formatDate(plannedDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setZzfailure_dt(DateUtils.formatDate(failureDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setAppdt(DateUtils.formatDate(renraVexSave.getAppdt(), "yyyyMMdd"));
        renraVexSave.setRepdt(DateUtils.formatDate(renraVexSave.getRepdt(), "yyyyMMdd"));
        renraVexSave.setReptm(AppUtils.formatTime(renraVexSave.getReptm()) + "00");
        renraVexSave.setApptm(AppUtils.formatTime(renraVexSave.getApptm()) + "00");
        renraVexSave.setICustvoice(remarksEdit.getText().toString());
        renraVexSave.setGSTno(customerGstnEdit.getText().toString().trim());
        if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {
            for (TVbapSet tVbapSet : renraVexSave.gettVbapSet()) {
                if (!tVbapSet.getIsChecked().isEmpty() && tVbapSet.getIsChecked().equalsIgnoreCase("true")) {
                    if (tVbapSet.getJobs() != null && tVbapSet.getJobs().isEmpty()) {
                        break;
                    }
                }
            }


        }


        if (plannedDateEdit.getText() != null && plannedDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Planned completion date cannot be empty", R.drawable.alert_warning_icon);

        } else if (plannedTimeEdit.getText() != null && plannedTimeEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Planned completion time cannot be empty", R.drawable.alert_warning_icon);
        } else if (!DateUtils.isFailureDateValid(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), failureDateEdit.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter valid failure date", R.drawable.alert_warning_icon);
        } else if (!DateUtils.isNotPastDate(plannedDateEdit.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion date should not be less than current date", R.drawable.alert_warning_icon);

        } else if (failureDateEdit.getText() != null && failureDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Failure Date", R.drawable.alert_warning_icon);

        } else if (TextUtils.isEmpty(jobTypeView.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter Job Type", R.drawable.alert_warning_icon);

        } else if (remarksEdit.getText() == null || remarksEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Remarks", R.drawable.alert_warning_icon);

        } else if (!DateUtils.isValidDateTime(renraVexSave.getFertig_dat() + " " + renraVexSave.getFertig_time())) {
            AlertUtils.showAlert(getActivity(), "Please check Planned Completion Date and Time", R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeforeLastFailureDate(failureDateEdit.getText().toString(), lastFailureDate)) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than last failure date " + lastFailureDate, R.drawable.alert_warning_icon);

        } else if (DatePickerHelper.isBeforeSoldDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat())) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than Vehicle sold date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterInwardDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterDocumentDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);

        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 30 days from Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), 90)) {
            // The extra check passes 90 as the day count against the document date, after the
            // reporting-date limit and before the people checks.
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 90 days from Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (customerAdvisorView.getText() != null && customerAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Customer Advisor", R.drawable.alert_warning_icon);

        } else if (technicalAdvisorView.getText() != null && technicalAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Technical Advisor", R.drawable.alert_warning_icon);
        } else if (floorSupervisorView.getText() != null && floorSupervisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Floor Supervisor", R.drawable.alert_warning_icon);
        } else if (!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().length() < 15) {
            AlertUtils.showAlert(getActivity(), "Please enter valid Cust. GSTN", R.drawable.alert_warning_icon);
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);

        } else if (!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && !customerGstnEdit.getText().toString().substring(0, 2).equalsIgnoreCase(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2))) {
            AlertUtils.showAlert(getActivity(), "Cust. GSTN " + customerGstnEdit.getText().toString() + " for the Cust.GSTN Regn." + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2) + " is invalid. Please update", R.drawable.alert_warning_icon);
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);

        } else {
            // SAVE_JOB_QUOTE_GSTN carries the same renraVexSave object that a normal save sends.
            new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE_GSTN, this, context).execute(renraVexSave);
        }

    }

    /**
     * Same preparation and checks as saveRenraVex, but without the document-date limit; sends
     * SAVE_ESTIMATE_JOB_QUOTE with one extra argument.
     */
    private void saveEstimate() {
        ArrayList<String> remarkLines = splitByLength(remarksEdit.getText().toString(), 132);
        jobSet.setJobType(jobType);
        if (remarkLines != null && remarkLines.size() > 0) {
            jobSet.setTdline(remarkLines.get(0));
        }
        ArrayList<TJobSet> tJobSets = new ArrayList<>();
        tJobSets.add(jobSet);

        if (remarkLines != null && remarkLines.size() > 1) {
            for (int i = 1; i < remarkLines.size(); i++) {
                TJobSet jobSet = new TJobSet();
                jobSet.setTdline(remarkLines.get(i));
                tJobSets.add(jobSet);
            }
        }

        renraVexSave.settJobSet(tJobSets);
        renraVexSave.setZzfailure_dt(failureDateEdit.getText().toString());
        renraVexSave.setFertig_time(AppUtils.formatTime(plannedTimeEdit.getText().toString()) + "00");
        renraVexSave.setFertig_dat(DateUtils.formatDate(plannedDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setZzfailure_dt(DateUtils.formatDate(failureDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setAppdt(DateUtils.formatDate(renraVexSave.getAppdt(), "yyyyMMdd"));
        renraVexSave.setRepdt(DateUtils.formatDate(renraVexSave.getRepdt(), "yyyyMMdd"));
        renraVexSave.setReptm(AppUtils.formatTime(renraVexSave.getReptm()) + "00");
        renraVexSave.setApptm(AppUtils.formatTime(renraVexSave.getApptm()) + "00");
        renraVexSave.setICustvoice(remarksEdit.getText().toString());
        renraVexSave.setGSTno(customerGstnEdit.getText().toString().trim());
        if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {
            for (TVbapSet tVbapSet : renraVexSave.gettVbapSet()) {
                if (!tVbapSet.getIsChecked().isEmpty() && tVbapSet.getIsChecked().equalsIgnoreCase("true")) {
                    if (tVbapSet.getJobs() != null && tVbapSet.getJobs().isEmpty()) {
                        break;
                    }
                }
            }


        }

        if (plannedDateEdit.getText() != null && plannedDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Planned completion date cannot be empty", R.drawable.alert_warning_icon);
        } else if (plannedTimeEdit.getText() != null && plannedTimeEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Planned completion time cannot be empty", R.drawable.alert_warning_icon);
        } else if (!DateUtils.isFailureDateValid(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), failureDateEdit.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter valid failure date", R.drawable.alert_warning_icon);
        } else if (!DateUtils.isNotPastDate(plannedDateEdit.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion date should not be less than current date", R.drawable.alert_warning_icon);

        } else if (failureDateEdit.getText() != null && failureDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Failure Date", R.drawable.alert_warning_icon);

        } else if (TextUtils.isEmpty(jobTypeView.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter Job Type", R.drawable.alert_warning_icon);

        } else if (remarksEdit.getText() == null || remarksEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Remarks", R.drawable.alert_warning_icon);

        } else if (!DateUtils.isValidDateTime(renraVexSave.getFertig_dat() + " " + renraVexSave.getFertig_time())) {
            AlertUtils.showAlert(getActivity(), "Please check Planned Completion Date and Time", R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeforeLastFailureDate(failureDateEdit.getText().toString(), lastFailureDate)) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than last failure date " + lastFailureDate, R.drawable.alert_warning_icon);

        } else if (DatePickerHelper.isBeforeSoldDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat())) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than Vehicle sold date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterInwardDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterDocumentDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);

        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 30 days from Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (customerAdvisorView.getText() != null && customerAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Customer Advisor", R.drawable.alert_warning_icon);

        } else if (technicalAdvisorView.getText() != null && technicalAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Technical Advisor", R.drawable.alert_warning_icon);
        } else if (floorSupervisorView.getText() != null && floorSupervisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Floor Supervisor", R.drawable.alert_warning_icon);
        } else if (!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().length() < 15) {
            AlertUtils.showAlert(getActivity(), "Please enter valid Cust. GSTN", R.drawable.alert_warning_icon);
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);

        } else if (!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && !customerGstnEdit.getText().toString().substring(0, 2).equalsIgnoreCase(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2))) {
            AlertUtils.showAlert(getActivity(), "Cust. GSTN " + customerGstnEdit.getText().toString() + " for the Cust.GSTN Regn. " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2) + " is invalid. Please update", R.drawable.alert_warning_icon);
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);
        } else {
            // The estimate request gets 20 as a second argument after renraVexSave; its response
            // also reaches onResponse.
            new ServiceCallTask(RequestTypes.RequestType.SAVE_ESTIMATE_JOB_QUOTE, this, context).execute(renraVexSave, 20);
        }
    }

    /**
     * Inflates the layout and wires its views; no vehicle data is loaded here, that happens in
     * onHiddenChanged(false) or refreshScreen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.serve_update_job_quote, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Keeps the host context for the MainActivity casts in the inspection navigation, the
     * setJobTypes calls and the save requests.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Routes results by request type. The QUOTE_ITEMS case sends REMARKS_SET and that case sends
     * PACKAGE_SET, so for one load the three handlers run in that order, each after the previous
     * response.
     */
    @Override
    public void onResponse(Object result, RequestTypes.RequestType type) {
        switch (type) {
            // Unlike filterCustomerVoices, search results are not filtered by awtyp and the map is
            // only added to, so texts from earlier results keep their models.
            case CUSTOMERVOICESEARCH: {
                customerVoiceNames = new ArrayList<>();
                customerVoices = (ArrayList<CustomerVoiceModel>) result;
                if (customerVoices != null && customerVoices.size() > 0) {
                    selectedCustomerVoice = customerVoices.get(0);
                    customerVoiceText = customerVoices.get(0).getCustvoice();
                    for (int i = 0; i < customerVoices.size(); i++) {
                        if (!customerVoiceMap.containsKey(customerVoices.get(i).getCustvoice())) {
                            customerVoiceMap.put(customerVoices.get(i).getCustvoice(), customerVoices.get(i));
                        }
                        customerVoiceNames.add(customerVoices.get(i).getCustvoice());
                    }
                }
                Set<String> set = new HashSet<>();
                set.addAll(customerVoiceNames);
                customerVoiceNames.clear();
                customerVoiceNames.addAll(set);
                if (customerVoiceNames != null && getActivity() != null && customerVoiceNames.size() > 0) {
                    AutoCompleteHelper.setSuggestions(getActivity(), customerVoiceView, customerVoiceNames);
                }
                break;
            }
            // The loop fills one shared model and adds it once per result, so every entry is that
            // same object holding the last result's values; the header shows those, and the phone,
            // hours and driver name come from the last result directly.
            case JOBQUOTECREATENEW: {
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                ArrayList<RenraVexModel> quoteModelArrayList = (ArrayList<RenraVexModel>) result;
                ArrayList<RenraVexModel> renraVexModelArrayList = new ArrayList<>();
                RenraVexModel model = new RenraVexModel();

                if (quoteModelArrayList != null && quoteModelArrayList.size() > 0) {
                    for (RenraVexModel quoteModel : quoteModelArrayList) {

                        model.setName(quoteModel.getName());
                        model.setCustomerNumber(quoteModel.getCustomerNumber());

                        model.setPersonalNumber(quoteModel.getPersonalNumber());
                        model.setReportingDate(quoteModel.getReportingDate());
                        model.setReportingTime(quoteModel.getReportingTime());

                        model.setModel(quoteModel.getModel());
                        model.setChasisNo(quoteModel.getChasisNo());
                        model.setVehicleRegNo(quoteModel.getVehicleRegNo());
                        model.setEngineNo(quoteModel.getEngineNo());
                        model.setKiloMeter(quoteModel.getKiloMeter());
                        model.setDriverPhoneNo(quoteModel.getDriverPhoneNo());
                        model.setAddress(quoteModel.getAddress());
                        renraVexModelArrayList.add(model);
                    }
                }
                if (renraVexModelArrayList.size() > 0) {
                    Log.d("no", "prininting dynamic data");
                    customerNameView.setText(renraVexModelArrayList.get(0).getName());
                    customerCodeView.setText(renraVexModelArrayList.get(0).getCustomerNumber());
                    phoneView.setText(quoteModelArrayList.get(quoteModelArrayList.size() - 1).getMobileNo());
                    reportingDateView.setText(renraVexModelArrayList.get(0).getReportingDate());
                    reportingTimeView.setText(renraVexModelArrayList.get(0).getReportingTime());
                    modelView.setText(renraVexModelArrayList.get(0).getModel());
                    chassisView.setText(renraVexModelArrayList.get(0).getChasisNo());
                    registrationView.setText(renraVexModelArrayList.get(0).getVehicleRegNo());
                    engineView.setText(renraVexModelArrayList.get(0).getEngineNo());
                    kilometersView.setText(renraVexModelArrayList.get(0).getKiloMeter());
                    hoursView.setText(quoteModelArrayList.get(quoteModelArrayList.size() - 1).getHour());
                    driverNameView.setText(quoteModelArrayList.get(quoteModelArrayList.size() - 1).getDriverName());
                    driverPhoneView.setText(renraVexModelArrayList.get(0).getDriverPhoneNo());
                    addressView.setText(renraVexModelArrayList.get(0).getAddress());
                }
                break;
            }
            // Adds a package section for the typed voice unless a section with that label exists,
            // compared ignoring case. Rows of the selected voice's package are split: P001 to
            // labour, P002 with material group 07 to lube, other P002 to parts, each stamped with
            // the voice's awtyp; rows of other packages are dropped. Rows P001, P002 with 07 and
            // P002 with 12 of the package make one group each.
            case LABOUR_LUBE: {
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                ArrayList<LabourLubeModel> labourLubeModelArrayList = (ArrayList<LabourLubeModel>) result;
                boolean isCustomerVoicePresent = false;
                for (int i = 0; i < dynamicViews.getChildCount(); i++) {
                    // The local TextView shadows the field; this.customerVoiceView is the input
                    // box, and the local is one section's label.
                    TextView customerVoiceView = dynamicViews.getChildAt(i).findViewById(R.id.tv_customer_voice);
                    if (this.customerVoiceView.getText().toString().equalsIgnoreCase(customerVoiceView.getText().toString())) {
                        isCustomerVoicePresent = true;
                        break;
                    }
                }
                if (!isCustomerVoicePresent) {
                    renraVexList = new ArrayList<>();
                    labourList = new ArrayList<>();
                    lubeList = new ArrayList<>();
                    partsList = new ArrayList<>();
                    if (labourLubeModelArrayList != null && labourLubeModelArrayList.size() > 0) {
                        for (int i = 0; i < labourLubeModelArrayList.size(); i++) {
                            LabourLubeModel labourLubeModel = labourLubeModelArrayList.get(i);
                            if (labourLubeModel.getItcat().equalsIgnoreCase("P001") && labourLubeModel.getPackageId().equals(selectedCustomerVoice.getPackageId())) {
                                labourLubeModel.setAwtyp(selectedCustomerVoice.getAwtyp());
                                labourList.add(labourLubeModel);
                            } else if (labourLubeModel.getItcat().equalsIgnoreCase("P002") && labourLubeModel.getPackageId().equals(selectedCustomerVoice.getPackageId()) && labourLubeModel.getMaterialgrroup().equalsIgnoreCase("07")) {
                                labourLubeModel.setAwtyp(selectedCustomerVoice.getAwtyp());
                                lubeList.add(labourLubeModel);
                            } else if (labourLubeModel.getItcat().equalsIgnoreCase("P002") && labourLubeModel.getPackageId().equals(selectedCustomerVoice.getPackageId()) && !labourLubeModel.getMaterialgrroup().equalsIgnoreCase("07")) {
                                labourLubeModel.setAwtyp(selectedCustomerVoice.getAwtyp());
                                partsList.add(labourLubeModel);
                            }
                        }
                        // The section label is the input text; the section is added whenever the
                        // response has rows, so if none belonged to the selected package it has no
                        // groups.
                        addCustomerVoiceSection(customerVoiceView.getText().toString(), labourLubeModelArrayList);
                    } else {
                        Toast.makeText(getActivity(), "No data found!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Customer voice already added!!", Toast.LENGTH_SHORT).show();
                }
                // The input is cleared in every outcome, duplicates and empty results included.
                customerVoiceView.setText("");
                break;
            }
            // Replaces jobTypes with the result and builds the same unique labels as setJobTypes,
            // but without sorting by job number first.
            case JOB_TYPE: {
                jobTypes = (ArrayList<JobTypeLov>) result;
                jobTypeLabels = new ArrayList<>();
                if (jobTypes != null && jobTypes.size() > 0) {
                    for (int i = 0; i < jobTypes.size(); i++) {
                        jobTypeLabels.add(jobTypes.get(i).getJobtype() + " - " + jobTypes.get(i).getJobtypedesc());
                    }
                }
                ArrayList<String> uniqueLabels = new ArrayList<>();
                Iterator<String> iterator = jobTypeLabels.iterator();
                while (iterator.hasNext()) {
                    String s = iterator.next();
                    if (!uniqueLabels.contains(s)) {
                        uniqueLabels.add(s);
                    } else {
                        iterator.remove();
                    }
                }
                for (int i = 0; i < jobTypeLabels.size(); i++) {
                    Log.e("JOB without duplicates", uniqueLabels.get(i));
                }
                if (TextUtils.isEmpty(warrantyText) || warrantyText.length() <= 0) {
                    Collections.reverse(uniqueLabels);
                }
                AutoCompleteHelper.setSuggestions(getActivity(), jobTypeView, uniqueLabels);

                break;
            }
            // Only stored; the next add-part dialog builds its suggestions from it.
            case PARTS_LOV:
                partsLov = (ArrayList<PartsLOv>) result;
                break;
            // The add-part dialogs handle their lookups in their own callbacks; a result of this
            // type sent to the fragment is only stored.
            case PARTS_LOV_FILTER:
                filteredParts = (ArrayList<PartsLOv>) result;
                break;
            // Package rows become LabourLubeModel rows, with value as quantity and matkl as
            // material group, unless the first row's type is "E". Extension ids come from rows 1
            // onward, so row 0's id counts only if a later row shares it: rows with ids X, Y, Y
            // give the single id Y. Each id not already a voice name in quoteItems becomes one
            // section labelled with that id.
            case PACKAGE_SET: {
                packages = new ArrayList<>();
                ArrayList<PackageModel> packageModels = (ArrayList<PackageModel>) result;
                if (packageModels != null && packageModels.size() > 0) {
                    packages = packageModels;
                }
                ArrayList<String> packageIdExts = new ArrayList<>();
                ArrayList<LabourLubeModel> labourLubeModels = new ArrayList<>();
                if (packages != null && packages.size() > 0 && !packages.get(0).getType().equalsIgnoreCase("E")) {
                    for (int i = 0; i < packages.size(); i++) {
                        LabourLubeModel packageLine = new LabourLubeModel();
                        packageLine.setPackageId(packages.get(i).getPackageId());
                        packageLine.setPackageIdExt(packages.get(i).getPackageIdExt());
                        packageLine.setItcat(packages.get(i).getItcat());
                        packageLine.setItcatt(packages.get(i).getItcatt());
                        packageLine.setLbrcat(packages.get(i).getLbrcat());
                        packageLine.setLabval(packages.get(i).getLabval());
                        packageLine.setDescr1(packages.get(i).getDescr1());
                        packageLine.setMatnr(packages.get(i).getMatnr());
                        packageLine.setZmeng(packages.get(i).getValue());
                        packageLine.setMaterialgrroup(packages.get(i).getMatkl());
                        packageLine.setType(packages.get(i).getType());
                        packageLine.setMessage(packages.get(i).getMessage());
                        labourLubeModels.add(packageLine);
                    }
                }

                for (int i = 1; i < labourLubeModels.size(); i++) {
                    packageIdExts.add(labourLubeModels.get(i).getPackageIdExt());
                }
                Set<String> uniquePackageIds = new HashSet<>();
                uniquePackageIds.addAll(packageIdExts);
                packageIdExts.clear();
                packageIdExts.addAll(uniquePackageIds);

                if (packageIdExts.size() > 0) {
                    for (int k = 0; k < packageIdExts.size(); k++) {

                        // A package already present in the quote items is not added again
                        boolean isPackageInQuote = false;
                        if (quoteItems != null && quoteItems.size() > 0) {
                            for (int i = 0; i < quoteItems.size(); i++) {
                                if (quoteItems.get(i).getCustomerVoiceName().equalsIgnoreCase(packageIdExts.get(k))) {
                                    isPackageInQuote = true;
                                    break;
                                }
                            }
                        }
                        if (!isPackageInQuote) {
                            renraVexList = new ArrayList<>();
                            labourList = new ArrayList<>();
                            lubeList = new ArrayList<>();
                            partsList = new ArrayList<>();
                            if (labourLubeModels.size() > 0) {

                                for (int i = 0; i < labourLubeModels.size(); i++) {
                                    LabourLubeModel packageRow = labourLubeModels.get(i);
                                    // Only rows with this id are split, into the same three lists
                                    // as LABOUR_LUBE, but without a package id filter and without
                                    // stamping an awtyp.
                                    if (packageRow.getPackageIdExt().equalsIgnoreCase(packageIdExts.get(k))) {
                                        if (packageRow.getItcat().equalsIgnoreCase("P001")) {
                                            labourList.add(packageRow);
                                        } else if (packageRow.getItcat().equalsIgnoreCase("P002") && packageRow.getMaterialgrroup().equalsIgnoreCase("07")) {
                                            lubeList.add(packageRow);
                                        } else if (packageRow.getItcat().equalsIgnoreCase("P002") && !packageRow.getMaterialgrroup().equalsIgnoreCase("07")) {
                                            partsList.add(packageRow);
                                        }
                                    }
                                }
                                addCustomerVoiceSection(packageIdExts.get(k), labourLubeModels);
                            }
                        }
                    }
                }

                // The progress dialog closes after the package sections are built.
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                break;
            }
            // Discards the earlier section models, then either blocks the actions on the
            // registration mismatch error or fills the form from element 1, builds one quote
            // section per voice name and sends REMARKS_SET.
            case QUOTE_ITEMS: {
                updateJobQuotes = new ArrayList<>();
                renraVexList = new ArrayList<>();
                quoteItems = (ArrayList<QuoteItemsModel>) result;
                if (quoteItems != null && quoteItems.size() > 0) {
                    // Only this exact message with type "E" stops the load; any other result,
                    // another "E" message included, takes the normal path below.
                    if (quoteItems.get(0).getType().equalsIgnoreCase("E") && quoteItems.get(0).getMessage().equalsIgnoreCase("Registration Number mismatch in Vehicle Master")) {
                        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                            AppUtils.dismissProgressDialog();
                        }
                        AlertUtils.showAlert(getActivity(), quoteItems.get(0).getMessage(), R.drawable.alert_warning_icon);
                        // onHiddenChanged(false) enables these buttons synchronously before this result arrives,
                        // so the disable here is what stays in force for the current load.
                        saveButton.setClickable(false);
                        saveButton.setEnabled(false);
                        estimateButton.setClickable(false);
                        estimateButton.setEnabled(false);
                        evirView.setClickable(false);
                        evirView.setEnabled(false);
                    } else {
                        saveButton.setClickable(true);
                        saveButton.setEnabled(true);
                        estimateButton.setClickable(true);
                        estimateButton.setEnabled(true);
                        evirView.setClickable(true);
                        evirView.setEnabled(true);
                        if (quoteItems != null && quoteItems.size() > 1) {
                            // Quote values replace the planned date and time that resetForm set to
                            // now.
                            plannedDateEdit.setText(quoteItems.get(1).getPlannedcompitiondt());
                            plannedTimeEdit.setText(quoteItems.get(1).getPlancomplitiontime());
                            // Without a job type the field stays editable in black; with one it
                            // shows the matching "jobtype - jobtypedesc" label, the last match
                            // winning, in grey and locked, and the evir link then opens the
                            // inspection report instead of saving.
                            if (TextUtils.isEmpty(quoteItems.get(1).getJobtype())) {
                                jobTypeView.setClickable(true);
                                jobTypeView.setEnabled(true);
                                jobTypeView.setTextColor(getActivity().getResources().getColor(R.color.clr_black));
                            } else {
                                if (jobTypes != null && jobTypes.size() > 0) {
                                    for (int i = 0; i < jobTypes.size(); i++) {
                                        if (jobTypes.get(i).getJobtype().equals(quoteItems.get(1).getJobtype())) {
                                            jobTypeView.setText(jobTypes.get(i).getJobtype() + " - " + jobTypes.get(i).getJobtypedesc());
                                        }
                                    }
                                }
                                jobTypeView.setTextColor(getActivity().getResources().getColor(R.color.grey_mis));
                                jobTypeView.setClickable(false);
                                jobTypeView.setEnabled(false);
                            }
                            failureDateEdit.setText(quoteItems.get(1).getFailuredate());
                            lastFailureDate = quoteItems.get(1).getLfdte();
                            // Names go to the fields here and the ids straight into renraVexSave
                            // below, so a save without a new pick resends the quote's people.
                            customerAdvisorView.setText(quoteItems.get(1).getService_nm());
                            loadCustomerAdvisors();
                            technicalAdvisorView.setText(quoteItems.get(1).getTech_nm());
                            loadTechnicalAdvisors();

                            floorSupervisorView.setText(quoteItems.get(1).getSupervisor_nm());
                            loadFloorSupervisors();
                            customerGstnEdit.setText(quoteItems.get(1).getGSTno());


                            renraVexSave.setService_ad(quoteItems.get(1).getService_ad());
                            renraVexSave.setTech_ad(quoteItems.get(1).getTech_ad());
                            renraVexSave.setSupervisor(quoteItems.get(1).getSupervisor());
                            renraVexSave.setService_nm(quoteItems.get(1).getService_nm());
                            renraVexSave.setTech_nm(quoteItems.get(1).getTech_nm());
                            // When the first element of getUserRole() is "TA" and the quote has no
                            // technical advisor name, or "SA" and it has no service advisor name,
                            // the logged-in user fills that slot.
                            if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[0])) {
                                if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("TA") && TextUtils.isEmpty(quoteItems.get(1).getTech_nm())) {
                                    setDefaultTechAdvisor();
                                } else if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("SA") && TextUtils.isEmpty(quoteItems.get(1).getService_nm())) {
                                    setDefaultServiceAdvisor();
                                }

                            }


                            // Warranty and warranty type are comma lists, split with surrounding
                            // spaces removed and paired by index, "No data" giving an empty value:
                            // "12M, No data" with "Engine, Body" gives "Engine-12M\nBody-\n". If
                            // the types list is longer, get(i) on the warranty list throws, the
                            // exception is caught and warrantyText keeps its previous value.
                            String warrantyString = "";
                            List<String> warrantyStringList = Arrays.asList(quoteItems.get(1).getWarranty().split("\\s*,\\s*"));
                            List<String> warrantyTypeStringList = Arrays.asList(quoteItems.get(1).getWarrantyType().split("\\s*,\\s*"));
                            try {
                                ArrayList<String> allWarrantyItems = new ArrayList<>();
                                for (int i = 0; i < warrantyTypeStringList.size(); i++) {
                                    if (!warrantyStringList.get(i).equalsIgnoreCase("No data")) {
                                        allWarrantyItems.add(warrantyTypeStringList.get(i) + "-" + warrantyStringList.get(i));
                                    } else {
                                        allWarrantyItems.add(warrantyTypeStringList.get(i) + "-");
                                    }
                                }
                                for (String s : allWarrantyItems) {
                                    warrantyString = warrantyString + s + "\n";
                                }
                                Log.e("final warranty", warrantyString);
                                warrantyText = warrantyString;
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // The job type and its static copy follow the quote; jobTypeItems is
                            // appended to here rather than rebuilt.
                            jobType = quoteItems.get(1).getJobtype();
                            lastJobType = jobType;
                            if (jobTypes != null) {

                                for (int i = 0; i < jobTypes.size(); i++) {
                                    if (jobTypes.get(i).getJobtype().equalsIgnoreCase(jobType)) {
                                        jobTypeItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                    }
                                }

                            }
                        }
                        // Voice names come from elements 1 onward and are deduplicated through a
                        // HashSet, so section order is unspecified. For each name its rows split
                        // by item category: P001 labour, P002 with material group 05 lube, other
                        // P002 parts; a name with none of these rows gets no section.
                        if (quoteItems != null && quoteItems.size() > 0) {
                            renraVexList = new ArrayList<>();
                            labourItems = new ArrayList<>();
                            lubeItems = new ArrayList<>();
                            partItems = new ArrayList<>();
                            ArrayList<String> voiceNames = new ArrayList<>();
                            for (int i = 1; i < quoteItems.size(); i++) {
                                voiceNames.add(quoteItems.get(i).getCustomerVoiceName());
                            }
                            /* FOR ALL CUSTOMERVOICE AND THEIR LABOUR LUBE PARTS ID'S */
                            Set<String> uniqueVoiceNames = new HashSet<>();
                            uniqueVoiceNames.addAll(voiceNames);
                            voiceNames.clear();
                            voiceNames.addAll(uniqueVoiceNames);

                            if (voiceNames.size() > 0) {
                                for (int k = 0; k < voiceNames.size(); k++) {
                                    labourItems = new ArrayList<>();
                                    lubeItems = new ArrayList<>();
                                    partItems = new ArrayList<>();
                                    for (int l = 1; l < quoteItems.size(); l++) {
                                        QuoteItemsModel quoteItemsModel = quoteItems.get(l);
                                        if (quoteItemsModel.getCustomerVoiceName().equalsIgnoreCase(voiceNames.get(k))) {
                                            if (quoteItemsModel.getItemcat().equalsIgnoreCase("P001")) {
                                                labourItems.add(quoteItemsModel);
                                            } else if (quoteItemsModel.getItemcat().equalsIgnoreCase("P002") && quoteItemsModel.getMaterialgrp().equalsIgnoreCase("05")) {
                                                lubeItems.add(quoteItemsModel);
                                            } else if (quoteItemsModel.getItemcat().equalsIgnoreCase("P002") && !quoteItemsModel.getMaterialgrp().equalsIgnoreCase("05")) {
                                                partItems.add(quoteItemsModel);
                                            }
                                        }
                                    }

                                    if (labourItems.size() > 0 || lubeItems.size() > 0 || partItems.size() > 0) {
                                        addQuoteCustomerVoiceSection(voiceNames.get(k), quoteItems);
                                    }
                                }
                            }
                        }

                        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                            AppUtils.dismissProgressDialog();
                        }
                        // The chain continues with the chassis number; the actions were enabled
                        // above, before remarks and packages arrive.
                        new ServiceCallTask(RequestTypes.RequestType.REMARKS_SET, this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getChassisNo());
                    }
                }
                break;
            }
            // Remark lines are joined without separators, so "Check brakes" and " and oil" give
            // "Check brakes and oil", which replaces the remarks text. PACKAGE_SET is then sent
            // with the vbeln.
            case REMARKS_SET: {
                remarks = (ArrayList<RemarksModel>) result;
                String appendRemarks = "";
                if (remarks != null && remarks.size() > 0) {
                    for (int i = 0; i < remarks.size(); i++) {
                        appendRemarks = appendRemarks + remarks.get(i).getTdline();
                    }
                }
                remarksEdit.setText(appendRemarks);
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                new ServiceCallTask(RequestTypes.RequestType.PACKAGE_SET, this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln());
                break;
            }
            // Technical advisor labels in the "ename - pernr" form of loadTechnicalAdvisors, but
            // built from this response instead of MainActivity's list.
            case TECHNICAL_ADVISOR: {
                Log.d("ContentValues", "didReceiveData: ");
                ArrayList<TechnicalAdvisorModel> technicalAdvisorModelArrayList = (ArrayList<TechnicalAdvisorModel>) result;
                Log.d("ContentValues", "didReceiveData: technicalAdvisorModelArrayList : " + technicalAdvisorModelArrayList.size());
                ArrayList<String> technicalAdvisorName = new ArrayList<>();
                if (technicalAdvisorModelArrayList != null && technicalAdvisorModelArrayList.size() > 0) {
                    for (TechnicalAdvisorModel model : technicalAdvisorModelArrayList) {
                        technicalAdvisorName.add(model.getEname() + " - " + model.getPernr());
                    }
                }
                Log.d("ContentValues", "didReceiveData: technicalAdvisorModelArrayList : " + technicalAdvisorName.size());
                AutoCompleteHelper.setSuggestions(getActivity(), technicalAdvisorView, technicalAdvisorName);
                break;
            }
            // Types without a case, the three save requests sent with this fragment as callback
            // among them, change nothing here.
            default:
                break;
        }
    }

    /**
     * Reloads the technical advisor suggestions from MainActivity as "ename - pernr", such as "A
     * Name - 1002"; a pick splits the label at its first '-'.
     */
    private void loadTechnicalAdvisors() {
        ArrayList<TechnicalAdvisorModel> technicalAdvisorList = ((MainActivity) getActivity()).getTechnicalAdvisors();
        ArrayList<String> technicalAdvisorName = new ArrayList<>();
        if (technicalAdvisorList != null && technicalAdvisorList.size() > 0) {
            for (TechnicalAdvisorModel model : technicalAdvisorList) {
                technicalAdvisorName.add(model.getEname() + " - " + model.getPernr());
            }
        }
        AutoCompleteHelper.setSuggestions(getActivity(), technicalAdvisorView, technicalAdvisorName);
    }

    /**
     * Puts the logged-in user's name in the technical advisor field and Tech_nm; Tech_ad takes the
     * second element of getUserRole() unless it is empty.
     */
    private void setDefaultTechAdvisor() {
        technicalAdvisorView.setText(MainActivity.userProfile.getEname());
        loadTechnicalAdvisors();
        renraVexSave.setTech_nm(MainActivity.userProfile.getEname());
        if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[1])) {
            renraVexSave.setTech_ad(((MainActivity) getActivity()).getUserRole()[1]);
        }
    }

    /**
     * A failed request only closes the progress dialog; the form and models stay as they were, and
     * because the next request of the load chain is sent from the success handler, a failed
     * QUOTE_ITEMS or REMARKS_SET stops the later steps.
     */
    @Override
    public void onError(String error, int code) {

        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }

    }

    /**
     * Does its work only when hidden is false. It refreshes the advisor, supervisor and job type
     * suggestions and locks the drawer closed. When a vehicle group is selected and
     * skipQuoteReload is not set, it also discards the previous request body and sections, fills
     * the form from the vehicle and starts the QUOTE_ITEMS, REMARKS_SET, PACKAGE_SET chain.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Suggestion lists and job types are refreshed from MainActivity on each show, before
            // the vehicle check below.
            loadCustomerAdvisors();
            loadTechnicalAdvisors();
            loadFloorSupervisors();
            setJobTypes(((MainActivity) context).getJobTypes());
            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            ((MainActivity) (getActivity())).searchIcon.setVisibility(View.GONE);
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Static MainActivity flags, set on every show of this screen whether or not a vehicle
            // is selected.
            MainActivity.isRefreshRequired = true;
            MainActivity.isLandingShown = false;
            if (((MainActivity) getActivity()).getSelectedInwardGroup() != null&&!((MainActivity) getActivity()).skipQuoteReload) {
                filterCustomerVoices(((MainActivity) getActivity()).getCustomerVoices());
                partsLov = ((MainActivity) getActivity()).getPartsList();
                // These resets must come before resetForm and populateFromVehicle.
                // populateFromVehicle writes into the new renraVexSave, and the emptied model
                // lists match the section views that resetForm removes.
                renraVexSave = new JobQuotesSave();
                updateJobQuotes = new ArrayList<>();
                renraVexList = new ArrayList<>();

                Fragment jobQuotesFragment = getActivity().getSupportFragmentManager().findFragmentByTag(JobQuotesFragment.class.getSimpleName());
                if (jobQuotesFragment != null && jobQuotesFragment instanceof JobQuotesFragment) {
                    JobQuotesFragment quotesFragment = (JobQuotesFragment) jobQuotesFragment;
                }
                resetForm();
                populateFromVehicle(((MainActivity) getActivity()).getSelectedInwardGroup());
                // Sent with customer code, registration number and vbeln; the result arrives later
                // through onResponse.
                new ServiceCallTask(RequestTypes.RequestType.QUOTE_ITEMS, RenraVexFragment.this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getCustomerCode(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getRegno(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln());

                // The vehicle's identifiers are copied to static MainActivity fields, where they
                // stay after this screen is left.
                MainActivity.selectedVehicleRegNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getRegno();
                MainActivity.selectedDbmNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln();
                MainActivity.selectedEstimateQuoteNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getQutNo();
                MainActivity.selectedCustomerCode = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getCustomerCode();
                MainActivity.selectedMobileNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getPhoneNo();
                MainActivity.selectedServiceContactNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getServicePhNum();
                MainActivity.selectedServiceContactName = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getServiceName();
                MainActivity.selectedCustomerName = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getName();
                MainActivity.selectedAddress = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getAddress();
                MainActivity.selectedDealerName = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDlrnm();
                MainActivity.selectedReportingDate = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate();
                MainActivity.selectedReportingTime = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingTime();
                // With a loaded vehicle the quote number cannot be edited; without one it stays
                // editable so a quote can be fetched by number.
                quoteNoEdit.setEnabled(false);
                quoteNoEdit.setClickable(false);
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
                estimateButton.setClickable(true);
                estimateButton.setEnabled(true);

            } else {
                quoteNoEdit.setEnabled(true);
                quoteNoEdit.setClickable(true);
            }

            saveButton.setClickable(true);
            saveButton.setEnabled(true);
            estimateButton.setClickable(true);
            estimateButton.setEnabled(true);
            evirView.setClickable(true);
            evirView.setEnabled(true);
            setJobTypes(((MainActivity) context).getJobTypes());


        }
    }
    /**
     * Same reload as onHiddenChanged(false), callable from outside; unlike it, it does not re-enable evirView.
     */
    public void refreshScreen() {
        loadCustomerAdvisors();
        loadTechnicalAdvisors();
        loadFloorSupervisors();
        setJobTypes(((MainActivity) context).getJobTypes());
        ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
        ((MainActivity) (getActivity())).searchIcon.setVisibility(View.GONE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.isRefreshRequired = true;
        MainActivity.isLandingShown = false;
        if (((MainActivity) getActivity()).getSelectedInwardGroup() != null&&!((MainActivity) getActivity()).skipQuoteReload) {
            filterCustomerVoices(((MainActivity) getActivity()).getCustomerVoices());
            partsLov = ((MainActivity) getActivity()).getPartsList();
            renraVexSave = new JobQuotesSave();
            updateJobQuotes = new ArrayList<>();
            renraVexList = new ArrayList<>();

            Fragment jobQuotesFragment = getActivity().getSupportFragmentManager().findFragmentByTag(JobQuotesFragment.class.getSimpleName());
            if (jobQuotesFragment != null && jobQuotesFragment instanceof JobQuotesFragment) {
                JobQuotesFragment quotesFragment = (JobQuotesFragment) jobQuotesFragment;
            }
            resetForm();
            populateFromVehicle(((MainActivity) getActivity()).getSelectedInwardGroup());
            new ServiceCallTask(RequestTypes.RequestType.QUOTE_ITEMS, RenraVexFragment.this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getCustomerCode(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getRegno(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln());

            MainActivity.selectedVehicleRegNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getRegno();
            MainActivity.selectedDbmNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln();
            MainActivity.selectedEstimateQuoteNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getQutNo();
            MainActivity.selectedCustomerCode = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getCustomerCode();
            MainActivity.selectedMobileNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getPhoneNo();
            MainActivity.selectedServiceContactNo = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getServicePhNum();
            MainActivity.selectedServiceContactName = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getServiceName();
            MainActivity.selectedCustomerName = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getName();
            MainActivity.selectedAddress = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getAddress();
            MainActivity.selectedDealerName = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDlrnm();
            MainActivity.selectedReportingDate = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate();
            MainActivity.selectedReportingTime = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingTime();
            quoteNoEdit.setEnabled(false);
            quoteNoEdit.setClickable(false);
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
            estimateButton.setClickable(true);
            estimateButton.setEnabled(true);

        } else {
            // Without a selected vehicle, or with skipQuoteReload set, the previous form and
            // request body are kept and only the quote number field is unlocked.
            quoteNoEdit.setEnabled(true);
            quoteNoEdit.setClickable(true);
        }
        setJobTypes(((MainActivity) context).getJobTypes());
    }

    /**
     * Re-enables save and estimate without touching evirView; in this class only the QUOTE_ITEMS
     * registration error disables them.
     */
    public void enableSaveButtons() {
        estimateButton.setClickable(true);
        estimateButton.setEnabled(true);
        saveButton.setClickable(true);
        saveButton.setEnabled(true);
    }

    /**
     * Same navigation as the evir link's report branch, but without its check that quote element 1
     * has a job type.
     */
    public void openInspectionReport() {
        ((MainActivity) context).flowType = "UPDATE_RENRAVEX";
        ((MainActivity) context).titleView.setText("Vehicle Inspection Report");
        ((MainActivity) context).screenTitle = "Vehicle Inspection Report";
        ((MainActivity) context).headerLayout.setVisibility(View.GONE);
        Fragment evirFragment = ((MainActivity) context).getSupportFragmentManager().findFragmentByTag(EvirFragment.class.getSimpleName());
        ((MainActivity) context).showScreen(evirFragment != null ? evirFragment : new EvirFragment(), 0);
    }

    /**
     * Dispatches the screen's buttons by view id; section and dialog buttons have their own
     * listeners.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.bt_save:
                saveRenraVex();
                View saveScreen = rootView.getRootView();
                saveScreen.setDrawingCacheEnabled(true);
                Bitmap saveSnapshot = Bitmap.createBitmap(saveScreen.getDrawingCache());
                saveScreen.setDrawingCacheEnabled(false); // clear drawing cache
                break;
            case R.id.bt_estimate:
                saveEstimate();
                View estimateScreen = rootView.getRootView();
                estimateScreen.setDrawingCacheEnabled(true);
                Bitmap estimateSnapshot = Bitmap.createBitmap(estimateScreen.getDrawingCache());
                estimateScreen.setDrawingCacheEnabled(false); // clear drawing cache
                break;
            // The tooltip toggles on tooltipShown: 1 dismisses it for this button through the
            // static manager, 0 shows a new one.
            case R.id.containedButton:
                MaterialButton containedButton = rootView.findViewById(R.id.containedButton);
                ConstraintLayout updateRenraVexLayout = rootView.findViewById(R.id.cv_update_job_quote);
                if (tooltipShown == 1) {
                    tooltipManager.dismiss(containedButton);
                    tooltipShown = 0;
                } else {
                    showTooltip();
                }
                break;
            // A section is requested only with a job type and a voice text, and the text must be a
            // key of customerVoiceMap whose model has a package id; otherwise nothing is sent and
            // no message appears. LABOUR_LUBE runs on the thread pool with the package id and the
            // chassis number shown on screen.
            case R.id.containedButton1:
                if (!jobTypeView.getText().toString().trim().isEmpty() && !TextUtils.isEmpty(customerVoiceView.getText().toString())) {
                    selectedCustomerVoice = customerVoiceMap.get(customerVoiceView.getText().toString());
                    if (selectedCustomerVoice != null && selectedCustomerVoice.getPackageId() != null) {
                        new ServiceCallTask(RequestTypes.RequestType.LABOUR_LUBE, this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectedCustomerVoice.getPackageId(), chassisView.getText().toString().trim());
                    }

                } else {
                    // When both are missing, only the job type toast appears.
                    if (jobTypeView.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getActivity(), "Please select Job Type", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(customerVoiceView.getText().toString())) {
                        Toast.makeText(getActivity(), "Please enter customer voice", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            // The details block toggles by comparing the arrow drawable with arrow_bottom, as the
            // section arrows do.
            case R.id.vehicle_details_arrow:
                if (vehicleDetailsArrow.getDrawable().getConstantState().equals(getActivity().getResources().getDrawable(R.drawable.arrow_bottom).getConstantState())) {
                    vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    vehicleDetailsLayout.setVisibility(View.VISIBLE);

                } else {
                    vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                    vehicleDetailsLayout.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * Creates a fresh static manager and shows warrantyText in an orange tooltip anchored to the
     * contained button inside the quote layout; for an empty text or just "-\n" it shows "Post
     * Warranty" instead. "-\n" is what the warranty builder makes from an empty type and an empty
     * warranty: each splits to one empty string, giving "" + "-" + "" and a newline.
     */
    private void showTooltip() {
        tooltipManager = new TooltipManager();
        MaterialButton containedButton = rootView.findViewById(R.id.containedButton);
        ConstraintLayout updateRenraVexLayout = rootView.findViewById(R.id.cv_update_job_quote);
        Tooltip.TooltipBuilder tip;
        if (!TextUtils.isEmpty(warrantyText) && !warrantyText.equals("-\n")) {
            tip = new Tooltip.TooltipBuilder(getActivity(), containedButton, updateRenraVexLayout, warrantyText, 1);
        } else {
            tip = new Tooltip.TooltipBuilder(getActivity(), containedButton, updateRenraVexLayout, "Post Warranty", 1);
        }
        tip.setBackgroundColor(getResources().getColor(R.color.tooltip_orange));
        tooltipManager.show(tip.build());
        tooltipShown = 1;
    }
}
