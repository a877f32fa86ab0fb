/*
 * Drives the job quote screen for one inwarded vehicle. It copies the vehicle chosen in
 * MainActivity into the static renraVexSave payload and a read-only panel, loads the saved quote,
 * its remarks and its package voices, and lets the user add customer-voice rows whose Labour, Lube
 * and Parts sections mirror TVbapSet lines in that payload. reloadRenraVex resets the form and
 * sends QUOTE_ITEMS; the QUOTE_ITEMS reply in onResponse sends REMARKS_SET, and the REMARKS_SET
 * reply sends PACKAGE_SET, so quote rows come before package rows. Each row view in
 * dynamicViewsLayout is paired by position with one entry of updateRenraVexModels, and each
 * payload line is tied to its row by its Zzccv voice text. The three save methods check the form,
 * rewrite dates and times in the payload and send it through ServiceCallTask.
 */
package com.al.serviceappqa.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import app.service.call.ServiceCallTask;

import app.tooltip.core.Tooltip;
import app.tooltip.core.TooltipManager;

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
import com.al.serviceappqa.utils.DatePickerHelper;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.DecimalDigitsInputFilter;
import com.al.serviceappqa.utils.KeyboardUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.al.serviceappqa.utils.CustomerVoicePopup;
import com.al.serviceappqa.utils.ValidationUtils;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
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
 * SimpleDateFormat is built throughout this class without a Locale, so every date and time string
 * it formats or parses follows the device's default locale. The annotation silences the lint
 * warning about that for the whole class rather than at each use.
 */
@SuppressLint("SimpleDateFormat")
public class RenraVexCreationFragment extends Fragment implements View.OnClickListener, ResultCallback {
    /**
     * One static payload shared by every instance. It is replaced in onHiddenChanged and reloadRenraVex, and
     * rows add and remove its TVbapSet lines.
     */
    public static JobQuotesSave renraVexSave = new JobQuotesSave();
    /**
     * A new manager is created by showWarrantyTooltip each time the tooltip is shown, and onClick
     * dismisses through it when tooltipShown is 1. Because the field is static, the instance is
     * shared by every fragment instance and is not cleared when this fragment goes away.
     */
    public static TooltipManager tooltipHelper;
    /**
     * This class only reads the popup. The scroll view's touch listener dismisses it when it is
     * showing, and a null value is skipped, so the touch still scrolls normally.
     */
    public static CustomerVoicePopup suggestionPopup;
    /**
     * One entry per voice row, holding the voice name and that row's section list.
     * buildQuoteItemGroups and buildLabourLubePartGroups append entries, and the row delete
     * handlers drop the first entry whose trimmed voice name equals the row label, ignoring case.
     * QUOTE_ITEMS, onHiddenChanged and reloadRenraVex replace it with a new empty list.
     */
    public ArrayList<UpdateRenraVexMainModel> updateRenraVexModels = new ArrayList<>();
    /**
     * Reply of QUOTE_ITEMS. Element 0 is only checked for an error type and message, element 1
     * supplies the quote header fields, and every element from index 1 onward is an item line that
     * is grouped into rows by its customer voice name. PACKAGE_SET reads this list to skip package
     * voices that already arrived with the quote.
     */
    public ArrayList<QuoteItemsModel> quoteItems = new ArrayList<>();
    /**
     * Static copy of currentJobTypeCode. It is written when a job type is picked and when
     * QUOTE_ITEMS takes the quote's job type, so it can be read without an instance of this
     * fragment.
     */
    public static String sharedJobTypeCode;
    /**
     * Set from a picked part suggestion to the text after its last colon; the part number field is
     * then set to the same text, and that text is what the lookup sends.
     */
    String selectedPartNumber = "";
    /**
     * Part catalogue behind the add-parts suggestions. Each reset fills it from
     * MainActivity.getPartsList, and a PARTS_LOV reply replaces it.
     */
    ArrayList<PartsLOv> partsLov = new ArrayList<>();
    /**
     * Reply of the PARTS_LOV_FILTER lookup. addPartToJob and the quote-row dialog both use only
     * element 0 of it as the part to add.
     */
    ArrayList<PartsLOv> partsFilterResults = new ArrayList<>();
    String selectedPartName;
    /**
     * Planned completion date in dd-MM-yyyy, set to today by bindViews and clearFields. The save
     * methods convert it to yyyyMMdd for Fertig_dat and check it against the inward and document
     * dates.
     */
    private EditText plannedDateEdit;
    /**
     * Planned completion time in h:mm a, set to the current time by default. The save methods pass
     * it through AppUtils.formatTime and append 00 for Fertig_time.
     */
    private EditText plannedTimeEdit;
    /**
     * Quote number field. It shows the inward record's order number, pressing Done on it runs
     * fetchRenraVex, and both resets disable it.
     */
    private EditText quoteNoEdit;
    /**
     * Failure date in dd-MM-yyyy. Its picker range depends on the document date, and the save
     * methods check it against the last failure, sold, inward and document dates, in that order.
     */
    private EditText failureDateEdit;
    private EditText remarksEdit;
    /**
     * Customer GSTN. It is locked when the vehicle record supplies one. At save, an empty field
     * passes, 1 to 14 characters fail, and a longer value must start with the same two characters
     * as the SAP GSTN.
     */
    private EditText customerGstnEdit;
    /**
     * Holds one inflated voice row per customer voice, in the same order as updateRenraVexModels;
     * clearFields empties it.
     */
    private LinearLayout dynamicViewsLayout;
    /**
     * Job type catalogue; each entry carries a job type code, a job number, a description and a
     * land code. setJobTypes keeps the list it is given here after sorting it in place by job
     * number.
     */
    private ArrayList<JobTypeLov> jobTypes = new ArrayList<>();
    /**
     * Labels of the form job number, space, colon, space, description for the current job type,
     * handed to each RenraVexSectionAdapter. Every builder rebuilds it before making an adapter,
     * except QUOTE_ITEMS, which appends to it.
     */
    private ArrayList<String> jobTypeDisplayItems = new ArrayList<>();
    /**
     * Customer voice texts offered as suggestions. They pass through a HashSet, so duplicates are
     * dropped and the original order is not kept.
     */
    private ArrayList<String> customerVoiceNames = new ArrayList<>();
    /**
     * Labels of the form code, space, hyphen, space, description. The job type click handler takes
     * the code as the text before the first hyphen, so the code itself must not contain one.
     */
    private ArrayList<String> jobTypeNames = new ArrayList<>();
    /**
     * Reply of REMARKS_SET; its Tdline texts are joined into the remarks field.
     */
    private ArrayList<RemarksModel> remarksList = new ArrayList<>();
    /**
     * Reply of PACKAGE_SET. The handler first sets a new empty list and keeps the reply only when
     * it is non-empty.
     */
    private ArrayList<PackageModel> packageList = new ArrayList<>();
    /**
     * Voices kept for the selected vehicle. filterCustomerVoices keeps only those whose Awtyp
     * equals the inward record's, and CUSTOMERVOICESEARCH replaces the list without that filter.
     */
    private ArrayList<CustomerVoiceModel> customerVoices = new ArrayList<>();
    private JobTypeLov selectedJobTypeLov;
    private Button saveButton;
    private Button estimateButton;
    private TextView evirView;
    private AutoCompleteTextView jobTypeView;
    private AutoCompleteTextView customerVoiceView;
    private ImageView clearCustomerVoiceView;
    private AutoCompleteTextView customerAdvisorView;
    private AutoCompleteTextView technicalAdvisorView;
    private AutoCompleteTextView floorSupervisorView;
    /**
     * Maps a voice text to its model. When two models share a text, the first one stays. It
     * resolves the text picked or typed in customerVoiceView into the model whose package ID and
     * Awtyp are used.
     */
    private HashMap<String, CustomerVoiceModel> customerVoiceMap = new HashMap<>();
    /**
     * Voice whose package ID is sent with LABOUR_LUBE and whose Awtyp tags labour, lube and part
     * lines. A pick that misses the map leaves the old value in place, while the voice button sets
     * it to null when its map lookup finds nothing.
     */
    private CustomerVoiceModel selectedCustomerVoice = new CustomerVoiceModel();
    private LinearLayout vehicleDetailsLayout;
    private ImageView vehicleDetailsArrow;
    /**
     * Scratch reference reused by every builder for the section being filled. Only its current
     * value matters; no method relies on what an earlier call left in it.
     */
    private RenraVexCreateNewModel currentRenraVexGroup;
    /**
     * Sections of the voice row being built. The list object itself is stored in that row's model
     * and handed to its adapter, so each new voice needs a fresh list first; otherwise two rows
     * would share and show one section list.
     */
    private ArrayList<RenraVexCreateNewModel> renraVexGroups = new ArrayList<>();
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView phoneNumView;
    private TextView reportingDateView;
    private TextView reportingTimeView;
    private TextView modelView;
    private TextView chassisNoView;
    private TextView regnoView;
    private TextView engineNoView;
    private TextView kilometersView;
    private TextView hoursView;
    private TextView driverNameView;
    private TextView driverPhoneView;
    private TextView addressView;
    private TextView serviceContactNameView;
    private TextView serviceContactNoView;
    private View rootView;
    /**
     * 1 while the warranty tooltip is showing, 0 otherwise. The tooltip button reads it to choose
     * between showing and dismissing.
     */
    private int tooltipShown = 0;
    /**
     * Context stored by onAttach. Save requests use it, and several calls cast it to MainActivity,
     * so the host activity must be a MainActivity.
     */
    private Context attachedContext;
    /**
     * Package rows for the voice being built: labour (P001), lube (P002 with material group 07)
     * and other parts (P002). LABOUR_LUBE and PACKAGE_SET refill all three just before calling
     * addDynamicView, which reads them through buildLabourLubePartGroups.
     */
    private ArrayList<LabourLubeModel> labourList = new ArrayList<>();
    private ArrayList<LabourLubeModel> lubeList = new ArrayList<>();
    private ArrayList<LabourLubeModel> partList = new ArrayList<>();
    /**
     * Saved quote lines for one voice: labour (P001), lube (P002 with material group 05) and other
     * parts (P002). QUOTE_ITEMS refills them for each voice before calling
     * addCustomerVoiceRowFromQuote.
     */
    private ArrayList<QuoteItemsModel> labourItems = new ArrayList<>();
    private ArrayList<QuoteItemsModel> lubeItems = new ArrayList<>();
    private ArrayList<QuoteItemsModel> partItems = new ArrayList<>();
    /**
     * Today's year, month and day, stored each time a date picker opens and used as its starting
     * date; the month is zero-based as Calendar returns it.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    /**
     * Single job header reused across saves. It becomes element 0 of the payload's job list and
     * keeps its job type and first remark line until the next save overwrites them.
     */
    private TJobSet jobSet = new TJobSet();
    /**
     * Voice text last chosen. LABOUR_LUBE compares it with the row labels to refuse a voice
     * already added, and populateVehicleDetails puts it into ICustvoice.
     */
    private String customerVoiceText = "";
    /**
     * Warranty lines shown by the tooltip. When it is empty, setJobTypes and JOB_TYPE also show
     * the job type labels in reverse order.
     */
    private String warrantyText = "";
    /**
     * Job type code used to filter jobTypeDisplayItems. It comes from the picked label or from the
     * quote's job type.
     */
    private String currentJobTypeCode;
    /**
     * Last failure date from the quote. The save methods refuse a failure date before it.
     */
    private String lastFailureDate;
    /**
     * Document date in yyyyMMdd, read when the failure date picker opens to set its lower limit.
     */
    private String documentDate;
    private TextView orderNumber;
    /**
     * Each row builder overwrites this field, so after several rows it refers to the last row's
     * icon. Every row's listener is attached while the field still holds that row's own icon.
     */
    private ImageView addPartsImage;

    /**
     * Adds the part held in element 0 of partsFilterResults to the row rowView once the dialog
     * input passes its checks. With errors, an alert lists them and the dialog stays open.
     * Otherwise it builds a TVbapSet line and a SubList row from the part. If the row already has
     * a Parts section, the part goes in unless a part with the same number is there. If not, a
     * Parts section is added at the end and the part goes into it. The row's adapter is then
     * rebuilt so the list shows the change.
     */
    final void addPartToJob(View rowView, AutoCompleteTextView partNumberView, EditText quantityView, String customerVoiceName, ListView voicesList, AlertDialog dialog, EditText addPartsRate, TextView addPartsUnit) {
        PartsLOv partsObj = new PartsLOv();
        // With no lookup result, partsObj stays an empty PartsLOv, and its fields feed the checks
        // and lines below.
        if (partsFilterResults != null && partsFilterResults.size() > 0) {
            partsObj = partsFilterResults.get(0);
        }
        // The row's position among dynamicViewsLayout children is used as an index into
        // updateRenraVexModels. The two lists stay in the same order only because every row
        // builder appends its UpdateRenraVexMainModel just before adding the row view, and the
        // delete handlers drop one entry from each. Adding, moving or removing rows any other way
        // breaks this pairing, and the part lands in another voice's sections.
        final int clickedPosition = dynamicViewsLayout.indexOfChild(rowView);
        // Ends at the index of the last section whose header is exactly Parts, or -1 when there is
        // none; this choice decides which of the two branches below runs.
        int partsPosition = -1;
        for (int j = 0; j < updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size(); j++) {
            if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(j).getHeader().equals("Parts")) {
                partsPosition = j;
            }
        }
        boolean partsPresent = false;
        // The unit label is set before validation, so it updates even when the input is then
        // refused.
        addPartsUnit.setText(partsObj.getBaseunitofmeasure());
        ArrayList<String> listErrors = new ArrayList<String>();
        if (ValidationUtils.isEmpty(partNumberView.getText().toString())) {
            listErrors.add("Part Number");
        }
        if (ValidationUtils.isEmpty(quantityView.getText().toString())) {
            listErrors.add("Quantity");
        }
        // A trimmed text of zeros only, with or without a decimal point, counts as zero here.
        if (ValidationUtils.isZero(quantityView.getText().toString())) {
            listErrors.add("Quantity cannot be zero");
        }
        // Whole-unit rule: for unit EA or NO, ignoring case, any dot in the trimmed quantity is
        // refused, so 2.5 and 2.0 are both errors while 2 passes. Other units accept decimals.
        if (!TextUtils.isEmpty(quantityView.getText().toString())) {
            Log.e("UOM", partsObj.getBaseunitofmeasure());

            if (partsObj.getBaseunitofmeasure().equalsIgnoreCase("ea") ||
                    partsObj.getBaseunitofmeasure().equalsIgnoreCase("no")) {
                if (quantityView.getText().toString().trim().contains(".")) {
                    listErrors.add("valid quantity for part " + partsObj.getMaktx() + ". Quantity cannot be decimal");
                }
            }


        }

        // The message is a header followed by one line per error, so a missing part number alone
        // gives Please enter, a blank line, then -Part Number.
        if (listErrors.size() > 0) {
            String message = "Please enter\n";
            int errorsSize = listErrors.size();
            for (int i = 0; i < errorsSize; i++) {
                message += "\n -" + listErrors.get(i);
            }
            AlertUtils.showAlert(getActivity(), message, R.drawable.alert_warning_icon);
        } else {
           int i=0;
            // Branch for a row that already has a Parts section. The payload line is built first
            // but is only added after the duplicate check below.
            if (partsPosition > -1) {
                TVbapSet newTVbapSet = new TVbapSet();
                newTVbapSet.setVbeln("");
                newTVbapSet.setJobs("");
                newTVbapSet.setZzcustV("");
                newTVbapSet.setZmeng(quantityView.getText().toString());
                newTVbapSet.setLabval(partsObj.getPart1());
                newTVbapSet.setMatnr18(partsObj.getPart1());
                newTVbapSet.setDescr1(partsObj.getMaktx());
                newTVbapSet.setItcat("P002");
                newTVbapSet.setMatnr40(partsObj.getPart1());
                newTVbapSet.setErnam("");
                newTVbapSet.setErdat("");
                newTVbapSet.setErzet("");
                newTVbapSet.setPosnr("");
                newTVbapSet.setLbrcat("");
                newTVbapSet.setAwtyp("");
                // The line takes the Awtyp of the voice last picked in the voice field, not one
                // tied to this row, and stays empty when that voice has none.
                if (selectedCustomerVoice != null && selectedCustomerVoice.getAwtyp() != null) {
                    newTVbapSet.setAwtyp(selectedCustomerVoice.getAwtyp());
                }
                newTVbapSet.setTasknr("");
                newTVbapSet.setJobdesc(partsObj.getPart1());
                newTVbapSet.setZzccv(customerVoiceName);
                newTVbapSet.setIsChecked("false");
                // Zzccv links this payload line to the row. The delete handlers remove lines by
                // this same text, so it must equal the row label; the line goes in below, once the
                // part is not already in the row.

                SubList subListObj = new SubList();
                subListObj.setCount(quantityView.getText().toString());
                subListObj.setUnit(partsObj.getBaseunitofmeasure());
                subListObj.setName(partsObj.getMaktx());
                subListObj.setMaterialGrp(partsObj.getMatkl());
                subListObj.setRate(addPartsRate.getText().toString());
                subListObj.setNumber(partsObj.getPart1());
                subListObj.setIsChecked(false);
                // The duplicate check compares part numbers exactly, case included. A duplicate
                // shows a toast and adds nothing, and the dialog is still dismissed at the end.
                for (int k = 0; k < updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(partsPosition).getSubListArrayList().size(); k++) {
                    if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(partsPosition).getSubListArrayList().get(k).getNumber().equals(subListObj.getNumber())) {
                        Toast.makeText(getActivity(), "Part already added!!", Toast.LENGTH_LONG).show();
                        partsPresent = true;
                        break;
                    }
                }
                if (!partsPresent) {
                    renraVexSave.gettVbapSet().add(newTVbapSet);
                    updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(partsPosition).getSubListArrayList().add(subListObj);
                    jobTypeDisplayItems = new ArrayList<>();
                    // Only lands IN and LK fill the labels. IN keeps job types with an empty land
                    // code; LK keeps those with LK or empty. Both also need the job type to equal
                    // currentJobTypeCode ignoring case, and any other land leaves the list empty.
                    if (jobTypes != null) {
                        if (MainActivity.getInstance().getLand().equals("IN")) {
                            for (i = 0; i < jobTypes.size(); i++) {
                                if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                    jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                }
                            }
                        } else if (MainActivity.getInstance().getLand().equals("LK")) {
                            for (i = 0; i < jobTypes.size(); i++) {
                                if (jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) {
                                    if (jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                        jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                    }
                                }
                            }
                        }
                    }

                    Log.e("JobType setPart2222",""+jobTypeDisplayItems.size());
                    // The adapter is rebuilt on the row's full section list, so the new part shows
                    // and the list height is then recomputed.
                    RenraVexSectionAdapter voiceListAdapter = new RenraVexSectionAdapter(getActivity(), updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel(),jobTypeDisplayItems);
                    voicesList.setAdapter(voiceListAdapter);
                    DateUtils.setListViewHeight(voicesList);
                }
            } else {
                // Branch for a row with no Parts section yet. Here the payload line is added at
                // once, before the section exists.
                TVbapSet newTVbapSet = new TVbapSet();
                newTVbapSet.setVbeln("");
                newTVbapSet.setJobs("");
                newTVbapSet.setZzcustV("");
                newTVbapSet.setZmeng(quantityView.getText().toString());
                newTVbapSet.setLabval(partsObj.getPart1());
                newTVbapSet.setMatnr18(partsObj.getPart1());
                newTVbapSet.setDescr1(partsObj.getMaktx());
                newTVbapSet.setItcat("P002");
                newTVbapSet.setMatnr40(partsObj.getPart1());
                newTVbapSet.setErnam("");
                newTVbapSet.setErdat("");
                newTVbapSet.setErzet("");
                newTVbapSet.setPosnr("");
                newTVbapSet.setLbrcat("");
                newTVbapSet.setAwtyp("");
                if (selectedCustomerVoice != null && selectedCustomerVoice.getAwtyp() != null) {
                    newTVbapSet.setAwtyp(selectedCustomerVoice.getAwtyp());
                }
                newTVbapSet.setTasknr("");
                newTVbapSet.setJobdesc(partsObj.getPart1());
                newTVbapSet.setZzccv(customerVoiceName);
                newTVbapSet.setIsChecked("false");
                renraVexSave.gettVbapSet().add(newTVbapSet);

                // New Parts section for this voice, starting with an empty row list; the part row
                // is put in it below.
                currentRenraVexGroup = new RenraVexCreateNewModel();
                ArrayList<SubList> subListArrayList = new ArrayList<>();
                currentRenraVexGroup.setHeader("Parts");
                currentRenraVexGroup.setCustomerVoice(customerVoiceName);
                SubList subListObj = new SubList();
                subListObj.setCount(quantityView.getText().toString());
                subListObj.setUnit(partsObj.getBaseunitofmeasure());
                subListObj.setName(partsObj.getMaktx());
                subListObj.setMaterialGrp(partsObj.getMatkl());
                subListObj.setRate(addPartsRate.getText().toString());
                subListObj.setNumber(partsObj.getPart1());
                subListObj.setIsChecked(false);

                currentRenraVexGroup.setSubListArrayList(subListArrayList);

                // add a new "Parts" section only when this customer voice has none yet
                boolean addPartsSection = false;
                // The loop sets the flag to true after each non-Parts section and stops with false
                // at a Parts one. In this branch partsPosition is -1, so it always ends true:
                // sections Labour and Lube become Labour, Lube, Parts.
                if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel() != null && updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() > 0) {
                    for (int k = 0; k < updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size(); k++) {
                        if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(k).getHeader().equalsIgnoreCase("Parts")) {
                            addPartsSection = false;
                            break;
                        }
                        addPartsSection = true;
                    }
                }
                // An empty section list also gets the Parts section.
                if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel() != null && updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() == 0) {
                    addPartsSection = true;
                }

                if (addPartsSection) {
                    updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().add(currentRenraVexGroup);
                }

                // The part joins the last section, which is the Parts section just added. This
                // step also needs renraVexGroups to be non-empty; when it is empty, the payload
                // line added above stays but no row is shown.
                if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel() != null && updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() > 0) {
                    if (renraVexGroups != null && renraVexGroups.size() > 0) {
                        updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get((updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() - 1)).getSubListArrayList().add(subListObj);
                        jobTypeDisplayItems = new ArrayList<>();
                        if (jobTypes != null) {
                            if (MainActivity.getInstance().getLand().equals("IN")) {
                                for (i = 0; i < jobTypes.size(); i++) {
                                    if (jobTypes.get(i).getLand().equals("") && jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                        jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                    }
                                }
                            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                for (i = 0; i < jobTypes.size(); i++) {
                                    if (jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) {
                                        if (jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                            jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                        }
                                    }
                                }
                            }
                        }
                        Log.e("JobType addDynamicView",""+jobTypeDisplayItems.size());
                        RenraVexSectionAdapter voiceListAdapter = new RenraVexSectionAdapter(getActivity(), updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel(),jobTypeDisplayItems);
                        voicesList.setAdapter(voiceListAdapter);
                    }
                }
                // The list height is recomputed whether or not a row was added.
                DateUtils.setListViewHeight(voicesList);


            }
            // Reached on every valid input, including a duplicate part.
            dialog.dismiss();
        }
    }

    /**
     * Inflates the layout with an inflater taken from the activity rather than the one passed in,
     * without attaching it to container, then binds every view. The rest of the class assumes
     * bindViews has run, since the fields it sets are used without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.serve_update_job_quote, container, false);

        bindViews(rootView);
        return rootView;
    }

    /**
     * Copies the selected inwarded vehicle into the static renraVexSave header and into the
     * read-only vehicle panel. Callers replace renraVexSave first, so these values start a fresh
     * payload. ICheck is always "Q" here.
     */
    private void populateVehicleDetails(InwardedVechicleGroup selectedGroup) {

        renraVexSave.setICheck("Q");
        // Both resets call filterCustomerVoices before this, so this is the first voice kept for
        // the vehicle. The save methods later overwrite ICustvoice with the remarks text.
        renraVexSave.setICustvoice(customerVoiceText);
        renraVexSave.setQutno(selectedGroup.getInwardedVechicleChild().getQutNo());
        renraVexSave.setQmnum("");
        renraVexSave.setDbmno("");
        renraVexSave.setSourc("");
        // A null login ID becomes an empty string in both ID fields.
        renraVexSave.setSrpid(MainActivity.getInstance().getLoginId() != null ? MainActivity.getInstance().getLoginId() : "");
        renraVexSave.setISrpid(MainActivity.getInstance().getLoginId() != null ? MainActivity.getInstance().getLoginId() : "");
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
        // Dbmno was cleared above; this later call fills it with the inward order number, so that
        // value is the one sent.
        renraVexSave.setDbmno(selectedGroup.getInwardedVechicleChild().getVbeln());
        renraVexSave.setVbeln(selectedGroup.getInwardedVechicleChild().getVbeln());

        // The quote number field shows the inward record's order number.
        quoteNoEdit.setText(selectedGroup.getInwardedVechicleChild().getOrderNumber());
        customerNameView.setText(selectedGroup.getInwardedVechicle_Parent().getName());
        customerCodeView.setText(selectedGroup.getInwardedVechicleChild().getCustomerCode());
        phoneNumView.setText(selectedGroup.getInwardedVechicleChild().getPhoneNo());

        try {
            // formatDate can throw ParseException; if it does, the failure date is left unset too,
            // because both calls share one try block.
            reportingDateView.setText(DateUtils.formatDate(selectedGroup.getInwardedVechicleChild().getReportingDate()));
            failureDateEdit.setText(selectedGroup.getInwardedVechicleChild().getReportingDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reportingTimeView.setText(selectedGroup.getInwardedVechicleChild().getReportingTime());

        modelView.setText(selectedGroup.getInwardedVechicleChild().getModel());
        chassisNoView.setText(selectedGroup.getInwardedVechicleChild().getChassisNo());
        regnoView.setText(selectedGroup.getInwardedVechicle_Parent().getRegno());
        // Also published as MainActivity.lastVehicleRegNo, a static read outside this fragment.
        MainActivity.lastVehicleRegNo = selectedGroup.getInwardedVechicle_Parent().getRegno();
        engineNoView.setText(selectedGroup.getInwardedVechicleChild().getEngineNo());
        // Reading and unit are joined with one space.
        kilometersView.setText(selectedGroup.getInwardedVechicleChild().getKilometers() +
                " " + selectedGroup.getInwardedVechicleChild().getFleetCounterUnit());
        hoursView.setText(selectedGroup.getInwardedVechicleChild().getZhour());
        driverNameView.setText(selectedGroup.getInwardedVechicle_Parent().getDriver());
        driverPhoneView.setText(selectedGroup.getInwardedVechicle_Parent().getDriver_phone_no());
        addressView.setText(selectedGroup.getInwardedVechicleChild().getAddress());
        // Warranty text from the vehicle record; a later QUOTE_ITEMS reply replaces it with its
        // own warranty lines.
        warrantyText = selectedGroup.getInwardedVechicle_Parent().getWarranty();
        serviceContactNameView.setText(selectedGroup.getInwardedVechicle_Parent().getServiceName());
        serviceContactNoView.setText(selectedGroup.getInwardedVechicle_Parent().getServicePhNum());
        orderNumber.setText(selectedGroup.getInwardedVechicleChild().getVbeln());

        // A GSTN on record is shown and locked; with none, the field stays editable. A failed GSTN
        // check at save unlocks it again either way.
        if (!TextUtils.isEmpty(selectedGroup.getInwardedVechicle_Parent().getGstnNum())) {
            customerGstnEdit.setText(selectedGroup.getInwardedVechicle_Parent().getGstnNum());
            customerGstnEdit.setEnabled(false);
            customerGstnEdit.setClickable(false);
        }else {
            customerGstnEdit.setEnabled(true);
            customerGstnEdit.setClickable(true);
        }
        Log.e("warranty", warrantyText);
    }

    /**
     * Only shows the result code in a short toast; no request code is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getActivity(), "frag " + resultCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    /**
     * Builds the Labour, Lube and Parts sections for one voice of a saved quote from labourItems,
     * lubeItems and partItems; quoteItemsModels is only null-checked. Each item is written twice:
     * once as a TVbapSet payload line and once as a SubList row for display. The method ends by
     * appending one UpdateRenraVexMainModel.
     */
    private void buildQuoteItemGroups(String customerVoiceName, ArrayList<QuoteItemsModel> quoteItemsModels) {
        // A fresh list, so this voice's sections are not shared with the previous row's model and
        // adapter.
        renraVexGroups = new ArrayList<>();

        // A null quoteItemsModels skips only the Labour section; the Lube and Parts conditions do
        // not look at it.
        if (quoteItemsModels != null && labourItems.size() > 0) {
            currentRenraVexGroup = new RenraVexCreateNewModel();
            ArrayList<SubList> subListArrayList = new ArrayList<>();
            currentRenraVexGroup.setHeader("Labour");
            currentRenraVexGroup.setCustomerVoice(customerVoiceName);
            for (int i = 0; i < labourItems.size(); i++) {
                SubList subListObj = new SubList();
                TVbapSet newtvBapSetObj = new TVbapSet();
                newtvBapSetObj.setVbeln("");
                newtvBapSetObj.setJobs(labourItems.get(i).getJobnumber());
                newtvBapSetObj.setZzcustV("");
                newtvBapSetObj.setZmeng(labourItems.get(i).getQuantity());
                newtvBapSetObj.setLabval(labourItems.get(i).getLabourvalue());
                newtvBapSetObj.setMatnr18(labourItems.get(i).getPartno());
                newtvBapSetObj.setDescr1(labourItems.get(i).getDescription());
                newtvBapSetObj.setItcat(labourItems.get(i).getItemcat());
                newtvBapSetObj.setMatnr40(labourItems.get(i).getPartno());
                newtvBapSetObj.setErnam("");
                newtvBapSetObj.setErdat("");
                newtvBapSetObj.setErzet("");
                newtvBapSetObj.setPosnr(labourItems.get(i).getItemNo());
                newtvBapSetObj.setLbrcat(labourItems.get(i).getPartno());
                newtvBapSetObj.setAwtyp("");
                newtvBapSetObj.setTasknr(labourItems.get(i).getJobnumber());
                newtvBapSetObj.setJobdesc(labourItems.get(i).getDescription());
                newtvBapSetObj.setZzccv(customerVoiceName);
                // Only material group 13, ignoring case, sends its amount as the line rate. Other
                // lines leave Rate unset, while their displayed row still shows the amount.
                if (labourItems.get(i).getMaterialgrp().equalsIgnoreCase("13")) {
                    newtvBapSetObj.setRate(labourItems.get(i).getAmount());
                }
                // Quote lines start checked, both in the payload, as the text true, and in the
                // row. Package lines start unchecked.
                newtvBapSetObj.setIsChecked("true");
                renraVexSave.gettVbapSet().add(newtvBapSetObj);

                subListObj.setCount(labourItems.get(i).getQuantity());
                subListObj.setName(labourItems.get(i).getDescription());
                // For labour the row shows the labour value as its number, while the payload's
                // material fields carry the part number.
                subListObj.setNumber(labourItems.get(i).getLabourvalue());
                subListObj.setRate(labourItems.get(i).getAmount());
                subListObj.setJobNumber(labourItems.get(i).getJobnumber());
                subListObj.setMaterialGrp(labourItems.get(i).getMaterialgrp());
                subListObj.setQuoteItems(true);
                subListObj.setIsChecked(true);

                subListArrayList.add(subListObj);
            }
            currentRenraVexGroup.setSubListArrayList(subListArrayList);
            renraVexGroups.add(currentRenraVexGroup);
        }

        // Built under the same rules as Labour, with the part number as both the payload labour
        // value and the displayed number.
        if (lubeList != null && lubeItems.size() > 0) {
            currentRenraVexGroup = new RenraVexCreateNewModel();
            ArrayList<SubList> subListArrayList = new ArrayList<>();
            currentRenraVexGroup.setHeader("Lube");
            currentRenraVexGroup.setCustomerVoice(customerVoiceName);
            for (int i = 0; i < lubeItems.size(); i++) {
                TVbapSet newtvBapSetObj = new TVbapSet();
                newtvBapSetObj.setVbeln("");
                newtvBapSetObj.setJobs(lubeItems.get(i).getJobnumber());
                newtvBapSetObj.setZzcustV("");
                newtvBapSetObj.setZmeng(lubeItems.get(i).getQuantity());
                newtvBapSetObj.setLabval(lubeItems.get(i).getPartno());
                newtvBapSetObj.setMatnr18(lubeItems.get(i).getPartno());
                newtvBapSetObj.setDescr1(lubeItems.get(i).getDescription());
                newtvBapSetObj.setItcat(lubeItems.get(i).getItemcat());
                newtvBapSetObj.setMatnr40(lubeItems.get(i).getPartno());
                newtvBapSetObj.setErnam("");
                newtvBapSetObj.setErdat("");
                newtvBapSetObj.setErzet("");
                newtvBapSetObj.setPosnr(lubeItems.get(i).getItemNo());
                newtvBapSetObj.setLbrcat(lubeItems.get(i).getPartno());
                newtvBapSetObj.setAwtyp("");
                newtvBapSetObj.setTasknr(lubeItems.get(i).getJobnumber());
                newtvBapSetObj.setJobdesc(lubeItems.get(i).getDescription());
                newtvBapSetObj.setZzccv(customerVoiceName);
                newtvBapSetObj.setIsChecked("true");
                if (lubeItems.get(i).getMaterialgrp().equalsIgnoreCase("13")) {
                    newtvBapSetObj.setRate(lubeItems.get(i).getAmount());
                }
                renraVexSave.gettVbapSet().add(newtvBapSetObj);

                SubList subListObj = new SubList();
                subListObj.setCount(lubeItems.get(i).getQuantity());
                subListObj.setName(lubeItems.get(i).getDescription());
                subListObj.setNumber(lubeItems.get(i).getPartno());
                subListObj.setRate(lubeItems.get(i).getAmount());
                subListObj.setJobNumber(lubeItems.get(i).getJobnumber());
                subListObj.setMaterialGrp(lubeItems.get(i).getMaterialgrp());
                subListObj.setIsChecked(true);
                subListObj.setQuoteItems(true);

                subListArrayList.add(subListObj);
            }
            currentRenraVexGroup.setSubListArrayList(subListArrayList);
            renraVexGroups.add(currentRenraVexGroup);
        }

        // Parts rows also carry the unit. The payload's Lbrcat takes the labour value here, while
        // Labour and Lube lines take the part number.
        if (partItems != null && partItems.size() > 0) {
            currentRenraVexGroup = new RenraVexCreateNewModel();
            ArrayList<SubList> subListArrayList = new ArrayList<>();
            currentRenraVexGroup.setHeader("Parts");
            currentRenraVexGroup.setCustomerVoice(customerVoiceName);
            for (int i = 0; i < partItems.size(); i++) {
                TVbapSet newtvBapSetObj = new TVbapSet();
                newtvBapSetObj.setVbeln("");
                newtvBapSetObj.setJobs(partItems.get(i).getJobnumber());
                newtvBapSetObj.setZzcustV("");
                newtvBapSetObj.setZmeng(partItems.get(i).getQuantity());
                newtvBapSetObj.setLabval(partItems.get(i).getPartno());
                newtvBapSetObj.setMatnr18(partItems.get(i).getPartno());
                newtvBapSetObj.setDescr1(partItems.get(i).getDescription());
                newtvBapSetObj.setItcat(partItems.get(i).getItemcat());
                newtvBapSetObj.setMatnr40(partItems.get(i).getPartno());
                newtvBapSetObj.setErnam("");
                newtvBapSetObj.setErdat("");
                newtvBapSetObj.setErzet("");
                newtvBapSetObj.setPosnr(partItems.get(i).getItemNo());
                newtvBapSetObj.setLbrcat(partItems.get(i).getLabourvalue());
                newtvBapSetObj.setAwtyp("");
                newtvBapSetObj.setTasknr(partItems.get(i).getJobnumber());
                newtvBapSetObj.setJobdesc(partItems.get(i).getDescription());
                newtvBapSetObj.setZzccv(customerVoiceName);
                newtvBapSetObj.setIsChecked("true");
                if (partItems.get(i).getMaterialgrp().equalsIgnoreCase("13")) {
                    newtvBapSetObj.setRate(partItems.get(i).getAmount());
                }
                renraVexSave.gettVbapSet().add(newtvBapSetObj);

                SubList subListObj = new SubList();
                subListObj.setCount(partItems.get(i).getQuantity());
                subListObj.setUnit(partItems.get(i).getUnit());
                subListObj.setName(partItems.get(i).getDescription());
                subListObj.setNumber(partItems.get(i).getPartno());
                subListObj.setRate(partItems.get(i).getAmount());
                subListObj.setJobNumber(partItems.get(i).getJobnumber());
                subListObj.setMaterialGrp(partItems.get(i).getMaterialgrp());
                subListObj.setIsChecked(true);
                subListObj.setQuoteItems(true);

                subListArrayList.add(subListObj);
            }
            currentRenraVexGroup.setSubListArrayList(subListArrayList);
            renraVexGroups.add(currentRenraVexGroup);
        }


        // Appending here, before the caller adds the row view, keeps the model list and the row
        // list at the same positions.
        UpdateRenraVexMainModel updateRenraVexObj = new UpdateRenraVexMainModel();
        updateRenraVexObj.setCustomerVoice(customerVoiceName);
        updateRenraVexObj.setRenraVexCreateNewModel(renraVexGroups);

        updateRenraVexModels.add(updateRenraVexObj);
    }

    /**
     * Builds one collapsed row for a voice of the loaded quote and appends it to
     * dynamicViewsLayout. buildQuoteItemGroups fills the sections and payload lines from
     * labourItems, lubeItems and partItems, which the caller must fill for this voice first. The
     * row gets a delete handler, an expand toggle, and an add-parts dialog that checks the typed
     * part with the PARTS_LOV_FILTER service before adding it.
     */
    private void addCustomerVoiceRowFromQuote(final String customerVoiceName, final ArrayList<QuoteItemsModel> quoteItemsModels) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rowView = inflater.inflate(R.layout.update_customer_voice, dynamicViewsLayout, false);
        LinearLayout hiddenView = dynamicViewsLayout.findViewById(R.id.hidden_view);

        TextView voiceLabel = rowView.findViewById(R.id.tv_customer_voice);

        ImageView deleteIcon = rowView.findViewById(R.id.delete_icon);
        ImageView arrowImage = rowView.findViewById(R.id.imgbt_arrow);
        LinearLayout arrowLayout = rowView.findViewById(R.id.imgbt_arrow_layout);
        final ListView voicesList = rowView.findViewById(R.id.customer_voice_list);

        addPartsImage = rowView.findViewById(R.id.imgadd_parts);

        final View under = rowView.findViewById(R.id.view_under_item);
        final LinearLayout addpartsLayout = rowView.findViewById(R.id.add_parts_layout);

        currentRenraVexGroup = new RenraVexCreateNewModel();
        // This must run before the adapter is built, because it replaces renraVexGroups with this
        // voice's sections.
        buildQuoteItemGroups(customerVoiceName, quoteItemsModels);

        jobTypeDisplayItems = new ArrayList<>();

        // Same land filter as in addPartToJob: only lands IN and LK yield labels, both limited to
        // currentJobTypeCode.
        if(jobTypes!=null){

            if (MainActivity.getInstance().getLand().equals("IN")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getLand().equals("")) {
                        if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                            jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                        }
                    }

                }
            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) {
                        if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                            jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                        }
                    }

                }
            }
        }
        // The adapter uses renraVexGroups, which is the list stored in this voice's model, so
        // parts added later through updateRenraVexModels show here.
        RenraVexSectionAdapter voiceListAdapter = new RenraVexSectionAdapter(getActivity(), renraVexGroups,jobTypeDisplayItems);
        voicesList.setAdapter(voiceListAdapter);
        DateUtils.setListViewHeight(voicesList);


        voiceLabel.setText(customerVoiceName);
        // Deletes the row and everything tied to its label: the first model with that voice name
        // and every payload line whose Zzccv matches, both compared trimmed and ignoring case. The
        // view removal is posted, so it runs on a later pass of the main thread, after the model
        // and lines are already gone.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String selectedCustomerVoice = voiceLabel.getText().toString();
                dynamicViewsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        dynamicViewsLayout.removeView(rowView);
                    }
                });
                for(int i=0;i<updateRenraVexModels.size();i++){
                    if(updateRenraVexModels.get(i).getCustomerVoice().trim().equalsIgnoreCase(selectedCustomerVoice.trim())){
                        updateRenraVexModels.remove(i);
                        break;
                    }
                }


                if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {

                        // Matching lines are removed from a copy while the loop walks the
                        // original, so the loop indexes stay valid; the copy then replaces the
                        // payload list. For lines tagged v1, v2 and v1, deleting v1 leaves only
                        // the v2 line.
                        ArrayList<TVbapSet> mCopiedList = new ArrayList<>();
                        mCopiedList.addAll(renraVexSave.gettVbapSet());
                        for (int j = 0; j < renraVexSave.gettVbapSet().size(); j++) {
                            if (renraVexSave.gettVbapSet().get(j).getZzccv().trim().equalsIgnoreCase(selectedCustomerVoice.trim())) {
                                mCopiedList.remove(renraVexSave.gettVbapSet().get(j));

                            }
                        }
                    renraVexSave.settVbapSet(mCopiedList);

                }
            }
        });
        // Rows start collapsed: the list and add-parts area are hidden and the arrow points down.
        arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        voicesList.setVisibility(View.GONE);
        addpartsLayout.setVisibility(View.GONE);
        arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's drawable state is compared with that of a fresh down-arrow drawable
                // to tell collapsed from expanded. Expanding shows the list, the add-parts area
                // and the underline; collapsing hides them, the underline only as INVISIBLE so it
                // keeps its space.
                ConstantState currentArrow = arrowImage.getDrawable().getConstantState();
                ConstantState collapsedArrow = getResources().getDrawable(R.drawable.arrow_bottom).getConstantState();

                if (currentArrow.equals(collapsedArrow)) {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    voicesList.setVisibility(View.VISIBLE);
                    addpartsLayout.setVisibility(View.VISIBLE);
                    under.setVisibility(View.VISIBLE);
                } else {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                    voicesList.setVisibility(View.GONE);
                    addpartsLayout.setVisibility(View.GONE);
                    under.setVisibility(View.INVISIBLE);
                }
            }
        });

        addPartsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on a touch outside it and is drawn on a transparent window
                // background.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View inflatedLayout = inflater.inflate(R.layout.add_parts, null);
                builder.setView(inflatedLayout);
                final AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final AutoCompleteTextView partNumberView = inflatedLayout.findViewById(R.id.add_parts_part_num);
                final EditText quantityView = inflatedLayout.findViewById(R.id.add_parts_quantity);

                // Quantity input is limited by DecimalDigitsInputFilter with the values 7 and 2.
                quantityView.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});

                final TextView addPartsUnit = inflatedLayout.findViewById(R.id.unit);
                final EditText addPartsRate = inflatedLayout.findViewById(R.id.add_parts_rate);
                final AutoCompleteTextView addPartsTotal = inflatedLayout.findViewById(R.id.add_parts_total_value);
                ImageView addButton = inflatedLayout.findViewById(R.id.add_parts_add);

                // Suggestions read name, space, colon, part number, and each label maps to its
                // base unit. The HashSet step drops repeated labels and does not keep the
                // catalogue order.
                final ArrayList<String> partSuggestions = new ArrayList<>();
                final HashMap<String, String> nameUnitMap = new HashMap<>();
                for (int i = 0; i < partsLov.size(); i++) {
                    partSuggestions.add(partsLov.get(i).getMaktx() + " :" + partsLov.get(i).getPart1());
                    nameUnitMap.put(partsLov.get(i).getMaktx() + " :" + partsLov.get(i).getPart1(), partsLov.get(i).getBaseunitofmeasure());
                }
                Set<String> uniqueNames = new HashSet<String>();
                uniqueNames.addAll(partSuggestions);
                partSuggestions.clear();
                partSuggestions.addAll(uniqueNames);
                AutoCompleteHelper.setSuggestions(getActivity(), partNumberView, partSuggestions);


                partNumberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The name is the text before the first colon and the number the text
                        // after the last, so the label Filter :A100 gives Filter with its trailing
                        // space, and A100. The field then shows just A100, and that is the text
                        // the lookup sends.
                        selectedPartName = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf(':'));
                        selectedPartNumber = parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().lastIndexOf(":") + 1);
                        addPartsUnit.setText(nameUnitMap.get(parent.getItemAtPosition(position).toString()));
                        partNumberView.setText(selectedPartNumber);
                    }
                });


                // A first pass rejects empty or zero input at once. The part is then looked up
                // with the login ID and the field text, and the reply repeats these checks, adds
                // the whole-unit rule, and only then adds the part.
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(getActivity(), inflatedLayout);
                        ArrayList<String> listErrors = new ArrayList<String>();
                        if (ValidationUtils.isEmpty(partNumberView.getText().toString())) {
                            listErrors.add("Part Number");
                        }
                        if (ValidationUtils.isEmpty(quantityView.getText().toString())) {
                            listErrors.add("Quantity");
                        }
                        if (ValidationUtils.isZero(quantityView.getText().toString())) {
                            listErrors.add("Quantity cannot be zero");
                        }
                        if (listErrors.size() > 0) {
                            String message = "Please enter\n";
                            int errorsSize = listErrors.size();
                            for (int i = 0; i < errorsSize; i++) {
                                message += "\n -" + listErrors.get(i);
                            }
                            AlertUtils.showAlert(getActivity(), message, R.drawable.alert_warning_icon);
                        } else {
                            ServiceCallTask call = new ServiceCallTask(RequestTypes.RequestType.PARTS_LOV_FILTER, new ResultCallback() {
                                @Override
                                public void onResponse(Object result, RequestTypes.RequestType requestType) {
                                    if (requestType == RequestTypes.RequestType.PARTS_LOV_FILTER) {
                                        if (result != null) {
                                            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                                                AppUtils.dismissProgressDialog();
                                            }
                                            // Unlike the fragment's own PARTS_LOV_FILTER case,
                                            // this callback stores the reply and acts on it.
                                            // Element 0 with type E, ignoring case, means the
                                            // number was not found: a toast shows and the dialog
                                            // stays open.
                                            partsFilterResults = (ArrayList<PartsLOv>) result;
                                            PartsLOv partsObj = new PartsLOv();

                                            if (!TextUtils.isEmpty(partsFilterResults.get(0).getType()) &&
                                                    partsFilterResults.get(0).getType().equalsIgnoreCase("E")) {
                                                Toast.makeText(getActivity(), "Please enter a valid part number", Toast.LENGTH_SHORT).show();

                                            } else {

                                                if (partsFilterResults != null && partsFilterResults.size() > 0) {
                                                    partsObj = partsFilterResults.get(0);
                                                }
                                                addPartsUnit.setText(partsObj.getBaseunitofmeasure());

                                                final PartsLOv finalPartsObj = partsObj;

                                                // The row's index is read when the reply arrives, so
                                                // it reflects any rows deleted while the lookup ran.
                                                final int clickedPosition = dynamicViewsLayout.indexOfChild(rowView);
                                                int partsPosition = -1;

                                                for (int j = 0; j < updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size(); j++) {
                                                    if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(j).getHeader().equals("Parts")) {
                                                        partsPosition = j;
                                                    }
                                                }
                                                boolean partsPresent = false;

                                                ArrayList<String> listErrors = new ArrayList<String>();
                                                if (ValidationUtils.isEmpty(partNumberView.getText().toString())) {
                                                    listErrors.add("Part Number");
                                                }
                                                if (ValidationUtils.isEmpty(quantityView.getText().toString())) {
                                                    listErrors.add("Quantity");
                                                }
                                                if (ValidationUtils.isZero(quantityView.getText().toString())) {
                                                    listErrors.add("Quantity cannot be zero");
                                                }


                                                if (!TextUtils.isEmpty(quantityView.getText().toString())) {
                                                    Log.e("UOM", finalPartsObj.getBaseunitofmeasure());

                                                    if (finalPartsObj.getBaseunitofmeasure().equalsIgnoreCase("ea") ||
                                                            finalPartsObj.getBaseunitofmeasure().equalsIgnoreCase("no")) {
                                                        if (quantityView.getText().toString().trim().contains(".")) {
                                                            listErrors.add("valid quantity for part " + finalPartsObj.getMaktx() + ". Quantity cannot be decimal");
                                                        }
                                                    }


                                                }

                                                if (listErrors.size() > 0) {
                                                    String message = "Please enter\n";
                                                    int errorsSize = listErrors.size();
                                                    for (int i = 0; i < errorsSize; i++) {
                                                        message += "\n -" + listErrors.get(i);
                                                    }
                                                    AlertUtils.showAlert(getActivity(), message, R.drawable.alert_warning_icon);
                                                } else {
                                                    int i=0;
                                                    // Same two branches as addPartToJob, except that
                                                    // these lines leave Awtyp empty instead of taking
                                                    // the selected voice's.
                                                    if (partsPosition > -1) {
                                                        TVbapSet newTVbapSet = new TVbapSet();
                                                        newTVbapSet.setVbeln("");
                                                        newTVbapSet.setJobs("");
                                                        newTVbapSet.setZzcustV("");
                                                        newTVbapSet.setZmeng(quantityView.getText().toString());
                                                        newTVbapSet.setLabval(finalPartsObj.getPart1());
                                                        newTVbapSet.setMatnr18(finalPartsObj.getPart1());
                                                        newTVbapSet.setDescr1(finalPartsObj.getMaktx());
                                                        newTVbapSet.setItcat("P002");
                                                        newTVbapSet.setMatnr40(finalPartsObj.getPart1());
                                                        newTVbapSet.setErnam("");
                                                        newTVbapSet.setErdat("");
                                                        newTVbapSet.setErzet("");
                                                        newTVbapSet.setPosnr("");
                                                        newTVbapSet.setLbrcat("");
                                                        newTVbapSet.setAwtyp("");
                                                        newTVbapSet.setTasknr("");
                                                        newTVbapSet.setJobdesc(finalPartsObj.getPart1());
                                                        newTVbapSet.setZzccv(customerVoiceName);
                                                        newTVbapSet.setIsChecked("false");

                                                        SubList subListObj = new SubList();
                                                        subListObj.setCount(quantityView.getText().toString());
                                                        subListObj.setUnit(finalPartsObj.getBaseunitofmeasure());
                                                        subListObj.setName(finalPartsObj.getMaktx());
                                                        subListObj.setMaterialGrp(finalPartsObj.getMatkl());
                                                        subListObj.setRate(addPartsRate.getText().toString());
                                                        subListObj.setNumber(finalPartsObj.getPart1());
                                                        subListObj.setIsChecked(false);
                                                        for (int k = 0; k < updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(partsPosition).getSubListArrayList().size(); k++) {
                                                            if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(partsPosition).getSubListArrayList().get(k).getNumber().equals(subListObj.getNumber())) {
                                                                Toast.makeText(getActivity(), "Part already added!!", Toast.LENGTH_LONG).show();
                                                                partsPresent = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!partsPresent) {
                                                            renraVexSave.gettVbapSet().add(newTVbapSet);
                                                            updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(partsPosition).getSubListArrayList().add(subListObj);
                                                            jobTypeDisplayItems = new ArrayList<>();
                                                            if(jobTypes!=null){
                                                                if (MainActivity.getInstance().getLand().equals("IN")) {
                                                                    for (i = 0; i < jobTypes.size(); i++) {
                                                                        if (jobTypes.get(i).getLand().equals("")) {
                                                                            if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                                                                jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                            }
                                                                        }

                                                                    }
                                                                } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                                                    for (i = 0; i < jobTypes.size(); i++) {
                                                                        if (jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) {
                                                                            if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                                                                jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }

                                                            RenraVexSectionAdapter voiceListAdapter = new RenraVexSectionAdapter(getActivity(), updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel(),jobTypeDisplayItems);
                                                            voicesList.setAdapter(voiceListAdapter);
                                                            DateUtils.setListViewHeight(voicesList);
                                                        }
                                                    } else {
                                                        TVbapSet newTVbapSet = new TVbapSet();
                                                        newTVbapSet.setVbeln("");
                                                        newTVbapSet.setJobs("");
                                                        newTVbapSet.setZzcustV("");
                                                        newTVbapSet.setZmeng(quantityView.getText().toString());
                                                        newTVbapSet.setLabval(finalPartsObj.getPart1());
                                                        newTVbapSet.setMatnr18(finalPartsObj.getPart1());
                                                        newTVbapSet.setDescr1(finalPartsObj.getMaktx());
                                                        newTVbapSet.setItcat("P002");
                                                        newTVbapSet.setMatnr40(finalPartsObj.getPart1());
                                                        newTVbapSet.setErnam("");
                                                        newTVbapSet.setErdat("");
                                                        newTVbapSet.setErzet("");
                                                        newTVbapSet.setPosnr("");
                                                        newTVbapSet.setLbrcat("");
                                                        newTVbapSet.setAwtyp("");
                                                        newTVbapSet.setTasknr("");
                                                        newTVbapSet.setJobdesc(finalPartsObj.getPart1());
                                                        newTVbapSet.setZzccv(customerVoiceName);
                                                        newTVbapSet.setIsChecked("false");
                                                        renraVexSave.gettVbapSet().add(newTVbapSet);

                                                        currentRenraVexGroup = new RenraVexCreateNewModel();
                                                        ArrayList<SubList> subListArrayList = new ArrayList<>();
                                                        currentRenraVexGroup.setHeader("Parts");
                                                        currentRenraVexGroup.setCustomerVoice(customerVoiceName);
                                                        SubList subListObj = new SubList();
                                                        subListObj.setCount(quantityView.getText().toString());
                                                        subListObj.setUnit(finalPartsObj.getBaseunitofmeasure());
                                                        subListObj.setName(finalPartsObj.getMaktx());
                                                        subListObj.setMaterialGrp(finalPartsObj.getMatkl());
                                                        subListObj.setRate(addPartsRate.getText().toString());
                                                        subListObj.setNumber(finalPartsObj.getPart1());
                                                        subListObj.setIsChecked(false);

                                                        currentRenraVexGroup.setSubListArrayList(subListArrayList);

                                                        boolean addPartsSection = false;
                                                        if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel() != null && updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() > 0) {
                                                            for (int k = 0; k < updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size(); k++) {
                                                                if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get(k).getHeader().equalsIgnoreCase("Parts")) {
                                                                    addPartsSection = false;
                                                                    break;
                                                                }
                                                                addPartsSection = true;
                                                            }
                                                        }
                                                        if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel() != null && updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() == 0) {
                                                            addPartsSection = true;
                                                        }

                                                        if (addPartsSection) {
                                                            updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().add(currentRenraVexGroup);
                                                        }


                                                        // The part is placed only when the row has sections
                                                        // and renraVexGroups is non-empty; otherwise only
                                                        // the payload line added above remains.
                                                        boolean found = false;
                                                        if (updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel() != null && updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() > 0) {
                                                            if (renraVexGroups != null && renraVexGroups.size() > 0) {
                                                                found = true;
                                                            }
                                                        }

                                                        if (found) {
                                                            updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().get((updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel().size() - 1)).getSubListArrayList().add(subListObj);
                                                            jobTypeDisplayItems = new ArrayList<>();
                                                            if(jobTypes!=null){
                                                                if (MainActivity.getInstance().getLand().equals("IN")) {
                                                                    for (i = 0; i < jobTypes.size(); i++) {
                                                                        if (jobTypes.get(i).getLand().equals("")) {
                                                                            if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                                                                jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                            }
                                                                        }

                                                                    }
                                                                } else if (MainActivity.getInstance().getLand().equals("LK")) {
                                                                    for (i = 0; i < jobTypes.size(); i++) {
                                                                        if (jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) {
                                                                            if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                                                                jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }

                                                            RenraVexSectionAdapter voiceListAdapter = new RenraVexSectionAdapter(getActivity(), updateRenraVexModels.get(clickedPosition).getRenraVexCreateNewModel(),jobTypeDisplayItems);
                                                            voicesList.setAdapter(voiceListAdapter);
                                                            DateUtils.setListViewHeight(voicesList);
                                                        }
                                                    }
                                                    // The dialog closes on any valid input, a duplicate
                                                    // included.
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    }
                                }

                                // On a failed lookup only the progress dialog is dismissed; the
                                // add-parts dialog stays open with its input intact.
                                @Override
                                public void onError(String content, int progressValue) {
                                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                                        AppUtils.dismissProgressDialog();
                                    }
                                }
                            }, getActivity());

                            // Sends the logged-in user's ID and the typed part number; the reply
                            // comes back to the callback above.
                            call.execute(((MainActivity) getActivity()).getLoginId(), partNumberView.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        });
        // The view is added after buildQuoteItemGroups appended its model, so both lists grow at
        // the same position.
        dynamicViewsLayout.addView(rowView);
    }

    /**
     * The reply arrives in onResponse under JOBQUOTECREATENEW.
     */
    private void fetchRenraVex(String quoteno) {
        new ServiceCallTask(RequestTypes.RequestType.JOBQUOTECREATENEW, this, getActivity()).execute(quoteno);
    }

    /**
     * Keeps the voices whose Awtyp equals that of the selected inward record, makes the first kept
     * one the current voice, and offers the distinct texts as suggestions. The map and lists are
     * rebuilt on each call. With no match, selectedCustomerVoice and customerVoiceText keep their
     * old values and the old suggestions stay, since the adapter is only replaced for a non-empty
     * list.
     */
    private void filterCustomerVoices(ArrayList<CustomerVoiceModel> customVoice) {
        Log.e("Cstmr Vce Sze filter", "" + customVoice.size());
        customerVoiceNames = new ArrayList<>();
        customerVoices = new ArrayList<>();
        customerVoiceMap = new HashMap<>();
        for (int i = 0; i < customVoice.size(); i++) {
            // The Awtyp comparison is exact and case-sensitive.
            if (((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getAwtyp().equals(customVoice.get(i).getAwtyp())) {
                customerVoices.add(customVoice.get(i));
                Log.e("Package Id", customVoice.get(i).getAwtyp() + " - " + customVoice.get(i).getPackageId());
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
        Set<String> uniqueVoices = new HashSet<String>();
        uniqueVoices.addAll(customerVoiceNames);
        customerVoiceNames.clear();
        customerVoiceNames.addAll(uniqueVoices);

        Log.e("Customer after filter", "" + customerVoiceNames.size());

        // Suggestions are set only for a non-empty list while an activity is attached.
        if (customerVoiceNames != null && customerVoiceNames.size() > 0 && getActivity() != null) {
            AutoCompleteHelper.setSuggestions(getActivity(), this.customerVoiceView, customerVoiceNames);
        }
    }

    /**
     * Adds one collapsed row for a package-based voice. The caller must fill labourList, lubeList
     * and partList for this voice and reset renraVexGroups first, because
     * buildLabourLubePartGroups appends to it.
     */
    private void addDynamicView(String storedCustomerVoice, final ArrayList<LabourLubeModel> labourPartMaterials) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rowView = inflater.inflate(R.layout.update_customer_voice, dynamicViewsLayout, false);
        LinearLayout hiddenView = dynamicViewsLayout.findViewById(R.id.hidden_view);

        TextView voiceLabel = rowView.findViewById(R.id.tv_customer_voice);

        ImageView deleteIcon = rowView.findViewById(R.id.delete_icon);
        ImageView arrowImage = rowView.findViewById(R.id.imgbt_arrow);
        LinearLayout arrowLayout = rowView.findViewById(R.id.imgbt_arrow_layout);
        final ListView voicesList = rowView.findViewById(R.id.customer_voice_list);
        addPartsImage = rowView.findViewById(R.id.imgadd_parts);
        final View under = rowView.findViewById(R.id.view_under_item);
        final LinearLayout addpartsLayout = rowView.findViewById(R.id.add_parts_layout);

        currentRenraVexGroup = new RenraVexCreateNewModel();
        // This must run before the adapter is built, so that renraVexGroups holds this voice's
        // sections.
        buildLabourLubePartGroups(storedCustomerVoice, labourPartMaterials);

        // Same land filter as in addPartToJob, limited to currentJobTypeCode.
        jobTypeDisplayItems = new ArrayList<>();
        if(jobTypes!=null){
            if (MainActivity.getInstance().getLand().equals("IN")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getLand().equals("")) {
                        if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                            jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                        }
                    }

                }
            } else if (MainActivity.getInstance().getLand().equals("LK")) {
                for (int i = 0; i < jobTypes.size(); i++) {
                    if (jobTypes.get(i).getLand().equals("LK") || jobTypes.get(i).getLand().equals("")) {
                        if(jobTypes.get(i).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                            jobTypeDisplayItems.add(jobTypes.get(i).getJobnumber() + " : " + jobTypes.get(i).getDescription());
                        }
                    }

                }
            }
        }
        Log.e("JobType addDynamicView",""+ jobTypeDisplayItems.size());

        RenraVexSectionAdapter voiceListAdapter = new RenraVexSectionAdapter(getActivity(), renraVexGroups,jobTypeDisplayItems);
        voicesList.setAdapter(voiceListAdapter);
        DateUtils.setListViewHeight(voicesList);

        voiceLabel.setText(storedCustomerVoice);
        // Same delete steps as the quote rows: the model and payload lines go at once, the view on
        // a later pass of the main thread.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String selectedCustomerVoice = voiceLabel.getText().toString();
                dynamicViewsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        dynamicViewsLayout.removeView(rowView);
                    }
                });
                for(int i=0;i<updateRenraVexModels.size();i++){
                    if(updateRenraVexModels.get(i).getCustomerVoice().trim().equalsIgnoreCase(selectedCustomerVoice.trim())){
                        updateRenraVexModels.remove(i);

                        break;
                    }
                }


                if (renraVexSave.gettVbapSet() != null && renraVexSave.gettVbapSet().size() > 0) {

                        ArrayList<TVbapSet> mCopiedList = new ArrayList<>();
                        mCopiedList.addAll(renraVexSave.gettVbapSet());
                        for (int j = 0; j < renraVexSave.gettVbapSet().size(); j++) {
                            if (renraVexSave.gettVbapSet().get(j).getZzccv().trim().equalsIgnoreCase(selectedCustomerVoice.trim())) {
                                mCopiedList.remove(renraVexSave.gettVbapSet().get(j));

                            }
                        }
                    renraVexSave.settVbapSet(mCopiedList);

                }
            }
        });
        arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        voicesList.setVisibility(View.GONE);
        addpartsLayout.setVisibility(View.GONE);
        arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantState currentArrow = arrowImage.getDrawable().getConstantState();
                ConstantState collapsedArrow = getActivity().getResources().getDrawable(R.drawable.arrow_bottom).getConstantState();

                if (currentArrow.equals(collapsedArrow)) {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    voicesList.setVisibility(View.VISIBLE);
                    addpartsLayout.setVisibility(View.VISIBLE);
                    under.setVisibility(View.VISIBLE);
                } else {
                    arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                    voicesList.setVisibility(View.GONE);
                    addpartsLayout.setVisibility(View.GONE);
                    under.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Unlike quote rows, the add-parts click here goes to AddPartsClickListener, built with
        // this fragment, the row view, the voice name and the row's list view.
        addPartsImage.setOnClickListener(new AddPartsClickListener(this, rowView,storedCustomerVoice,voicesList));

        // Added after buildLabourLubePartGroups appended the model, which keeps the two lists
        // aligned.
        dynamicViewsLayout.addView(rowView);
    }

    /**
     * Turns the package lists into up to three sections plus their payload lines. renraVexGroups
     * is not reset here.
     */
    private void buildLabourLubePartGroups(String customerVoiceName, ArrayList<LabourLubeModel> labourPartMaterials) {
        // Labour section: one payload line and one display row per labour entry, with the job,
        // task and position fields empty.
        if (labourList != null && labourList.size() > 0) {
            currentRenraVexGroup = new RenraVexCreateNewModel();
            ArrayList<SubList> subListArrayList = new ArrayList<>();
            currentRenraVexGroup.setHeader("Labour");
            currentRenraVexGroup.setCustomerVoice(customerVoiceName);
            for (int i = 0; i < labourList.size(); i++) {
                SubList subListObj = new SubList();
                TVbapSet newtvBapSetObj = new TVbapSet();
                newtvBapSetObj.setVbeln("");
                newtvBapSetObj.setJobs("");
                newtvBapSetObj.setZzcustV("");
                newtvBapSetObj.setZmeng(labourList.get(i).getZmeng());
                newtvBapSetObj.setLabval(labourList.get(i).getLabval());
                newtvBapSetObj.setMatnr18(labourList.get(i).getMatnr());
                newtvBapSetObj.setDescr1(labourList.get(i).getDescr1());
                newtvBapSetObj.setItcat(labourList.get(i).getItcat());
                newtvBapSetObj.setMatnr40(labourList.get(i).getMatnr());
                newtvBapSetObj.setErnam("");
                newtvBapSetObj.setErdat("");
                newtvBapSetObj.setErzet("");
                newtvBapSetObj.setPosnr("");
                // Package lines carry Lbrcat and Awtyp from the package row; LABOUR_LUBE sets that
                // Awtyp from the selected voice before this runs, while PACKAGE_SET sets none.
                newtvBapSetObj.setLbrcat(labourList.get(i).getLbrcat());
                newtvBapSetObj.setAwtyp(labourList.get(i).getAwtyp());
                newtvBapSetObj.setTasknr("");
                newtvBapSetObj.setJobdesc(labourList.get(i).getDescr1());
                newtvBapSetObj.setZzccv(customerVoiceName);
                // Package lines start unchecked, as the text false, and their rows are not marked
                // as quote items.
                newtvBapSetObj.setIsChecked("false");
                renraVexSave.gettVbapSet().add(newtvBapSetObj);

                subListObj.setCount(labourList.get(i).getZmeng());
                subListObj.setName(labourList.get(i).getDescr1());
                subListObj.setNumber(labourList.get(i).getLabval());
                // The row's rate comes from getCurrency of the package row.
                subListObj.setRate(labourList.get(i).getCurrency());
                subListObj.setMaterialGrp(labourList.get(i).getMaterialgrroup());
                subListObj.setIsChecked(false);
                subListObj.setQuoteItems(false);
                subListArrayList.add(subListObj);
            }
            currentRenraVexGroup.setSubListArrayList(subListArrayList);
            renraVexGroups.add(currentRenraVexGroup);
        }

        // Lube uses the material number for both the payload labour value and the displayed
        // number.
        if (lubeList != null && lubeList.size() > 0) {
            currentRenraVexGroup = new RenraVexCreateNewModel();
            ArrayList<SubList> subListArrayList = new ArrayList<>();
            currentRenraVexGroup.setHeader("Lube");
            currentRenraVexGroup.setCustomerVoice(customerVoiceName);
            for (int i = 0; i < lubeList.size(); i++) {
                TVbapSet newtvBapSetObj = new TVbapSet();
                newtvBapSetObj.setVbeln("");
                newtvBapSetObj.setJobs("");
                newtvBapSetObj.setZzcustV("");
                newtvBapSetObj.setZmeng(lubeList.get(i).getZmeng());
                newtvBapSetObj.setLabval(lubeList.get(i).getMatnr());
                newtvBapSetObj.setMatnr18(lubeList.get(i).getMatnr());
                newtvBapSetObj.setDescr1(lubeList.get(i).getDescr1());
                newtvBapSetObj.setItcat(lubeList.get(i).getItcat());
                newtvBapSetObj.setMatnr40(lubeList.get(i).getMatnr());
                newtvBapSetObj.setErnam("");
                newtvBapSetObj.setErdat("");
                newtvBapSetObj.setErzet("");
                newtvBapSetObj.setPosnr("");
                newtvBapSetObj.setLbrcat(lubeList.get(i).getLbrcat());
                newtvBapSetObj.setAwtyp(lubeList.get(i).getAwtyp());
                newtvBapSetObj.setTasknr("");
                newtvBapSetObj.setJobdesc(lubeList.get(i).getDescr1());
                newtvBapSetObj.setZzccv(customerVoiceName);
                newtvBapSetObj.setIsChecked("false");
                renraVexSave.gettVbapSet().add(newtvBapSetObj);

                SubList subListObj = new SubList();
                subListObj.setCount(lubeList.get(i).getZmeng());
                subListObj.setName(lubeList.get(i).getDescr1());
                subListObj.setNumber(lubeList.get(i).getMatnr());
                subListObj.setRate(lubeList.get(i).getCurrency());
                subListObj.setMaterialGrp(lubeList.get(i).getMaterialgrroup());
                subListObj.setIsChecked(false);
                subListObj.setQuoteItems(false);

                subListArrayList.add(subListObj);
            }
            currentRenraVexGroup.setSubListArrayList(subListArrayList);
            renraVexGroups.add(currentRenraVexGroup);
        }

        if (partList != null && partList.size() > 0) {
            currentRenraVexGroup = new RenraVexCreateNewModel();
            ArrayList<SubList> subListArrayList = new ArrayList<>();
            currentRenraVexGroup.setHeader("Parts");
            currentRenraVexGroup.setCustomerVoice(customerVoiceName);
            for (int i = 0; i < partList.size(); i++) {
                TVbapSet newtvBapSetObj = new TVbapSet();
                newtvBapSetObj.setVbeln("");
                newtvBapSetObj.setJobs("");
                newtvBapSetObj.setZzcustV("");
                newtvBapSetObj.setZmeng(partList.get(i).getZmeng());
                newtvBapSetObj.setLabval(partList.get(i).getMatnr());
                newtvBapSetObj.setMatnr18(partList.get(i).getMatnr());
                newtvBapSetObj.setDescr1(partList.get(i).getDescr1());
                newtvBapSetObj.setItcat(partList.get(i).getItcat());
                newtvBapSetObj.setMatnr40(partList.get(i).getMatnr());
                newtvBapSetObj.setErnam("");
                newtvBapSetObj.setErdat("");
                newtvBapSetObj.setErzet("");
                newtvBapSetObj.setPosnr("");
                newtvBapSetObj.setLbrcat(partList.get(i).getLbrcat());
                newtvBapSetObj.setAwtyp(partList.get(i).getAwtyp());
                newtvBapSetObj.setTasknr("");
                newtvBapSetObj.setJobdesc(partList.get(i).getDescr1());
                newtvBapSetObj.setZzccv(customerVoiceName);
                newtvBapSetObj.setIsChecked("false");
                renraVexSave.gettVbapSet().add(newtvBapSetObj);

                SubList subListObj = new SubList();
                // Part rows always show a count of 1, while the payload line sends the package
                // quantity Zmeng.
                subListObj.setCount("1");
                subListObj.setName(partList.get(i).getDescr1());
                subListObj.setNumber(partList.get(i).getMatnr());
                subListObj.setRate(partList.get(i).getCurrency());
                subListObj.setMaterialGrp(partList.get(i).getMaterialgrroup());
                subListObj.setIsChecked(false);
                subListObj.setQuoteItems(false);
                subListArrayList.add(subListObj);
            }
            currentRenraVexGroup.setSubListArrayList(subListArrayList);
            renraVexGroups.add(currentRenraVexGroup);
        }

        // renraVexGroups itself goes into the model, so a caller that skipped the reset would also
        // hand the previous voice's sections to this one.
        UpdateRenraVexMainModel updateRenraVexObj = new UpdateRenraVexMainModel();
        updateRenraVexObj.setCustomerVoice(customerVoiceName);
        updateRenraVexObj.setRenraVexCreateNewModel(renraVexGroups);

        updateRenraVexModels.add(updateRenraVexObj);
    }

    /**
     * Keeps and sorts the job type catalogue, builds code-and-description labels, removes repeated
     * labels and sets them as the job type suggestions. Sorting is done in place on the list
     * passed in, so the caller's list changes order too.
     */
    private void setJobTypes(ArrayList<JobTypeLov> jobTypeArrayList) {

        this.jobTypes = jobTypeArrayList;
        // Job numbers are compared as integers, so 9 sorts before 10, unlike text order.
        // Integer.valueOf needs every job number to be a decimal integer string, or the call ends
        // with a NumberFormatException.
        Collections.sort(jobTypeArrayList, new Comparator<JobTypeLov>() {
            @Override
            public int compare(JobTypeLov value1, JobTypeLov value2) {
                return (Integer.valueOf(value1.getJobnumber()) - Integer.valueOf(value2.getJobnumber()));
            }
        });
        jobTypeNames = new ArrayList<>();
        if (jobTypeArrayList != null && jobTypeArrayList.size() > 0) {
            for (int i = 0; i < jobTypeArrayList.size(); i++) {
                jobTypeNames.add(jobTypeArrayList.get(i).getJobtype() + " - " + jobTypeArrayList.get(i).getJobtypedesc());
                String jobTypeLabel = jobTypeArrayList.get(i).getJobtype() + " - " + jobTypeArrayList.get(i).getJobtypedesc();
                Log.e("JOB_TYPE in creation", jobTypeLabel);
            }
        }
        // Unlike the HashSet steps elsewhere, this keeps the first occurrence and the order:
        // labels A, B, A become A, B.
        ArrayList<String> removedDuplicatedJobType = new ArrayList<>();
        Iterator<String> jobTypeIterator = jobTypeNames.iterator();
        while (jobTypeIterator.hasNext()) {
            String label = jobTypeIterator.next();
            if (removedDuplicatedJobType.contains(label)) {
                jobTypeIterator.remove();
            } else {
                removedDuplicatedJobType.add(label);
            }
        }
        for (int i = 0; i < jobTypeNames.size(); i++) {
            Log.e("JOB_TYPE wihout dup", removedDuplicatedJobType.get(i));
        }

        // Without warranty text the labels are shown in reverse, highest job number first.
        if (TextUtils.isEmpty(warrantyText) || warrantyText.length() <= 0) {
            Collections.reverse(removedDuplicatedJobType);
        }
        AutoCompleteHelper.setSuggestions(getActivity(), jobTypeView, removedDuplicatedJobType);
    }

    /**
     * Empties the vehicle panel, form fields and voice rows, then sets the planned date and time
     * to now and collapses the vehicle panel. It does not touch the payload or
     * updateRenraVexModels; the resets replace those just before calling it.
     */
    private void clearFields() {
        driverNameView.setText("");
        driverPhoneView.setText("");
        addressView.setText("");

        customerNameView.setText("");
        customerCodeView.setText("");
        phoneNumView.setText("");
        reportingDateView.setText("");
        reportingTimeView.setText("");
        modelView.setText("");
        chassisNoView.setText("");
        regnoView.setText("");
        engineNoView.setText("");
        kilometersView.setText("");
        hoursView.setText("");
        warrantyText = "";
        customerGstnEdit.setText("");
        customerVoiceView.setText("");
        // Removing the row views here matches the fresh updateRenraVexModels the callers create,
        // so both lists restart at size zero.
        dynamicViewsLayout.removeAllViews();
        remarksEdit.setText("");
        plannedDateEdit.setText("");
        plannedTimeEdit.setText("");
        jobTypeView.setText("");
        customerAdvisorView.setText("");
        technicalAdvisorView.setText("");
        floorSupervisorView.setText("");
        failureDateEdit.setText("");
        quoteNoEdit.setText("");

        // Today is formatted, parsed back and formatted again with the same pattern, so the field
        // ends up with today's date in dd-MM-yyyy.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        SimpleDateFormat plannedFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(plannedFormat.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String plannedFormattedDate = plannedFormat.format(c.getTime());
        plannedDateEdit.setText(plannedFormattedDate);

        // The pattern h:mm a gives the hour without a leading zero and an AM or PM marker, for
        // example 9:05 AM.
        SimpleDateFormat localTimeFormat = new SimpleDateFormat("h:mm a");
        String currentTime = localTimeFormat.format(new Date());
        plannedTimeEdit.setText(currentTime);
        failureDateEdit.setText("");
        vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        vehicleDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Offers the customer advisors from MainActivity as labels of the form name, space, hyphen,
     * space, personnel number; a null or empty list sets an empty suggestion list.
     */
    private void loadCustomerAdvisors() {
        ArrayList<CustomerAdvisorModel> customerAdvisorArrayList = ((MainActivity) getActivity()).getCustomerAdvisors();

        ArrayList<String> customerAdvisorNames = new ArrayList<>();

        if (customerAdvisorArrayList != null && customerAdvisorArrayList.size() > 0) {
            for (CustomerAdvisorModel cm : customerAdvisorArrayList) {
                customerAdvisorNames.add(cm.getEname() + " - " + cm.getPernr());
            }
        }
        AutoCompleteHelper.setSuggestions(getActivity(), customerAdvisorView, customerAdvisorNames);
    }

    /**
     * Fills the customer advisor field and the payload name with the user's own name. Element 1 of
     * the user role array supplies the ID and is written only when non-empty, so an empty one
     * leaves any earlier ID in the payload.
     */
    private void applyDefaultServiceAdvisor() {
        customerAdvisorView.setText(MainActivity.userProfile.getEname());
        loadCustomerAdvisors();
        renraVexSave.setService_nm(MainActivity.userProfile.getEname());
        if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[1])) {
            renraVexSave.setService_ad(((MainActivity) getActivity()).getUserRole()[1]);
        }
    }

    /**
     * Same label format as the advisor lists, built from MainActivity's floor supervisors.
     */
    private void loadFloorSupervisors() {
        ArrayList<FloorSupervisorModel> floorSupervisorModelArrayList = ((MainActivity) getActivity()).getFloorSupervisors();

        ArrayList<String> floorSupervisorNames = new ArrayList<>();

        if (floorSupervisorModelArrayList != null && floorSupervisorModelArrayList.size() > 0) {
            for (FloorSupervisorModel fm : floorSupervisorModelArrayList) {
                floorSupervisorNames.add(fm.getEname() + " - " + fm.getPernr());
            }
        }
        AutoCompleteHelper.setSuggestions(getActivity(), floorSupervisorView, floorSupervisorNames);

    }

    /**
     * Looks up every view, sets the date and time defaults, and wires the pickers and item
     * listeners. Clicks on estimate, save, the voice button, the vehicle details arrow and the
     * tooltip button go to this fragment's onClick.
     */
    private void bindViews(View rootView) {
        orderNumber = rootView.findViewById(R.id.tv_order_num);
        Button voiceButton = rootView.findViewById(R.id.containedButton1);
        LinearLayout includedWarranty = rootView.findViewById(R.id.included_warranty);
        dynamicViewsLayout = rootView.findViewById(R.id.dynamic_views);
        TextView vehicleDetailsView = rootView.findViewById(R.id.tv_vehicle_inward_details);
        vehicleDetailsLayout = rootView.findViewById(R.id.include);
        vehicleDetailsArrow = rootView.findViewById(R.id.vehicle_details_arrow);
        Button tooltip = rootView.findViewById(R.id.containedButton);
        customerVoiceView = rootView.findViewById(R.id.spnr_cust_voice);
        // Same id as vehicleDetailsArrow, so both fields refer to one view, and its click reaches
        // onClick's vehicle_details_arrow case.
        ImageView detailsArrow = rootView.findViewById(R.id.vehicle_details_arrow);
        saveButton = rootView.findViewById(R.id.bt_save);
        estimateButton = rootView.findViewById(R.id.bt_estimate);
        remarksEdit = rootView.findViewById(R.id.edt_remarks);
        quoteNoEdit = rootView.findViewById(R.id.et_quoteno);
        serviceContactNameView = rootView.findViewById(R.id.tv_service_contact_name);
        serviceContactNoView = rootView.findViewById(R.id.tv_service_contact_no);
        plannedDateEdit = rootView.findViewById(R.id.edt_planned_completion_dt);
        plannedTimeEdit = rootView.findViewById(R.id.edt_planned_completion_tm);
        failureDateEdit = rootView.findViewById(R.id.edt_failure_dt);
        ImageView calendarIcon = rootView.findViewById(R.id.img_calender_icon);
        ImageView failurecalendarIcon = rootView.findViewById(R.id.img_failure_calender_icon);
        jobTypeView = rootView.findViewById(R.id.edt_job_type);
        customerAdvisorView = rootView.findViewById(R.id.customer_advisor);
        technicalAdvisorView = rootView.findViewById(R.id.technical_advisor);
        floorSupervisorView = rootView.findViewById(R.id.floor_supervisor);

        clearCustomerVoiceView = rootView.findViewById(R.id.clear_customer_voice);
        customerGstnEdit = rootView.findViewById(R.id.customer_gstn);
        evirView = rootView.findViewById(R.id.evir);
        // A click on this view sends the GSTN variant of the save.
        evirView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRenraVexWithGstn();
            }
        });

        // The clear icon starts INVISIBLE, keeping its space, but is switched to GONE once the
        // text becomes empty.
        clearCustomerVoiceView.setVisibility(View.INVISIBLE);
        customerVoiceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() != 0) {
                    clearCustomerVoiceView.setVisibility(View.VISIBLE);

                } else {
                    clearCustomerVoiceView.setVisibility(View.GONE);
                }
            }
        });
        clearCustomerVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerVoiceView.setText("");
                clearCustomerVoiceView.setVisibility(View.GONE);
            }
        });

        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        SimpleDateFormat plannedFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(plannedFormat.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String plannedFormattedDate = plannedFormat.format(c.getTime());
        plannedDateEdit.setText(plannedFormattedDate);


        SimpleDateFormat localTimeFormat = new SimpleDateFormat("h:mm a");
        String currentTime = localTimeFormat.format(new Date());
        plannedTimeEdit.setText(currentTime);
        // The minimum date is one second before now, so today can still be picked but no earlier
        // day.
        plannedDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar cldr = Calendar.getInstance();
                pickerYear = cldr.get(Calendar.YEAR);
                pickerMonth = cldr.get(Calendar.MONTH);
                pickerDay = cldr.get(Calendar.DAY_OF_MONTH);

                DatePickerHelper dateListener = new DatePickerHelper(plannedDateEdit);
                DatePickerDialog picker = new DatePickerDialog(getActivity(), dateListener.dateSetListener, pickerYear, pickerMonth, pickerDay);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                picker.show();
            }
        });
        // With a document date in yyyyMMdd, the lower limit is derived from it and the upper limit
        // is one second before now; a parse failure leaves both unset. Without a document date
        // only the upper limit applies, so any past day can be picked.
        failureDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar cldr = Calendar.getInstance();
                pickerYear = cldr.get(Calendar.YEAR);
                pickerMonth = cldr.get(Calendar.MONTH);
                pickerDay = cldr.get(Calendar.DAY_OF_MONTH);

                DatePickerHelper dateListener = new DatePickerHelper(failureDateEdit);
                DatePickerDialog picker = new DatePickerDialog(getActivity(), dateListener.dateSetListener, pickerYear, pickerMonth, pickerDay);
                if (((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate() != null) {
                    documentDate = ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    Date date = null;
                    try {
                        date = formatter.parse(documentDate);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        // earliest selectable failure date is 45 days before the document date
                        calendar.add(Calendar.DAY_OF_MONTH, -45);
                        date.setTime(cldr.getTime().getTime());

                        picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                        picker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    picker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

                }

                picker.show();
            }
        });

        plannedTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerHelper.showTimePicker(getActivity(), plannedTimeEdit);
            }
        });

        customerNameView = rootView.findViewById(R.id.tv_custName_value);
        customerCodeView = rootView.findViewById(R.id.tv_custCode_value);
        phoneNumView = rootView.findViewById(R.id.tv_phoneNum_value);
        reportingDateView = rootView.findViewById(R.id.tv_reporting_date_value);
        reportingTimeView = rootView.findViewById(R.id.tv_reporting_time_value);
        modelView = rootView.findViewById(R.id.tv_modelNum_value);
        chassisNoView = rootView.findViewById(R.id.tv_chassis_no);
        regnoView = rootView.findViewById(R.id.tv_regnNum_value);
        engineNoView = rootView.findViewById(R.id.tv_engineNum_value);
        kilometersView = rootView.findViewById(R.id.tv_kilometers_value);
        hoursView = rootView.findViewById(R.id.tv_hours_value);
        driverNameView = rootView.findViewById(R.id.tv_drivName_value);
        driverPhoneView = rootView.findViewById(R.id.tv_divphoneNum_value);
        addressView = rootView.findViewById(R.id.tv_address_value);
        final ScrollView scrollView = rootView.findViewById(R.id.scrollview);
        // Any touch on the scroll view closes an open suggestion popup; returning false lets the
        // scroll view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (suggestionPopup != null) {
                    if (suggestionPopup.isShowing()) {
                        suggestionPopup.dismiss();
                    }
                }
                return false;
            }
        });

        // The chosen text is kept even when the map lacks it; then selectedCustomerVoice keeps its
        // previous model.
        customerVoiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (customerVoiceMap.containsKey(parent.getItemAtPosition(position).toString())) {
                    selectedCustomerVoice = customerVoiceMap.get(parent.getItemAtPosition(position).toString());
                }
                customerVoiceText = parent.getItemAtPosition(position).toString();
            }
        });

        estimateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        detailsArrow.setOnClickListener(this);
        tooltip.setOnClickListener(this);
        vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
        vehicleDetailsLayout.setVisibility(View.GONE);

        // Pressing Done looks up the typed quote number; returning false leaves the default Done
        // handling in place.
        quoteNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fetchRenraVex(quoteNoEdit.getText().toString());
                }
                return false;
            }
        });

        // The code is the text before the first hyphen, trimmed, so A1 - Desc gives A1. The labels
        // built here take every land, unlike the IN and LK filters in the row builders, and
        // setJobTypes then rebuilds the suggestion list.
        jobTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jobTypeView.setText(parent.getItemAtPosition(position).toString());
                currentJobTypeCode = parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim();


                jobTypeDisplayItems = new ArrayList<>();
                for (int j = 0; j < jobTypes.size(); j++) {
                    if (jobTypes.get(j).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                        jobTypeDisplayItems.add(jobTypes.get(j).getJobnumber() + " : " + jobTypes.get(j).getDescription());
                    }
                }
                Log.e("JobType onItem", "" + jobTypeDisplayItems.size());
                selectedJobTypeLov = jobTypes.get(position);
                jobSet.setVbeln("");
                jobSet.setJobType(currentJobTypeCode);
                sharedJobTypeCode = currentJobTypeCode;
                setJobTypes(((MainActivity) attachedContext).getJobTypes());
            }
        });

        // The field keeps only the name. The payload gets the name and, as the ID, the text after
        // the first hyphen, so Name - 1001 gives Name and 1001; a name that contains a hyphen is
        // cut at it. The suggestions are reloaded afterwards.
        customerAdvisorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                customerAdvisorView.setText(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());

                renraVexSave.setService_nm(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setService_ad(parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().indexOf('-') + 1).trim());
                loadCustomerAdvisors();
            }
        });

        // Same split as the customer advisor, filling Tech_nm and Tech_ad.
        technicalAdvisorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                technicalAdvisorView.setText(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());

                renraVexSave.setTech_nm(parent.getItemAtPosition(position).toString().substring(0, parent.getItemAtPosition(position).toString().indexOf('-')).trim());
                renraVexSave.setTech_ad(parent.getItemAtPosition(position).toString().substring(parent.getItemAtPosition(position).toString().indexOf('-') + 1).trim());
                loadTechnicalAdvisors();
            }
        });

        // Only the ID after the hyphen goes into the payload, as Supervisor; the name stays in the
        // field only.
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
     * Cuts token into pieces of size characters, the last one shorter: 300 characters with size
     * 132 give pieces of 132, 132 and 36. An empty token gives an empty list. size must be
     * positive, or the loop never ends.
     */
    private ArrayList<String> splitText(String token, int size) {
        ArrayList<String> strings = new ArrayList<>();
        int index = 0;
        while (index < token.length()) {
            strings.add(token.substring(index, Math.min(index + size, token.length())));
            index += size;
        }
        return strings;
    }


    /**
     * Builds the job list from the remarks, writes dates, times, remarks and GSTN into the
     * payload, then checks the form in a fixed order and shows an alert for the first failure.
     * Only when every check passes is the payload sent as SAVE_JOB_QUOTE; onResponse has no case
     * for that type, so its reply is not handled here.
     */
    private void saveRenraVex() {
        // Remarks are cut into 132-character pieces: the first goes on jobSet, and each later
        // piece gets its own TJobSet carrying only that text.
        ArrayList<String> remarksArrayList = splitText(remarksEdit.getText().toString(), 132);
        jobSet.setJobType(currentJobTypeCode);
        if (remarksArrayList != null && remarksArrayList.size() > 0) {
            // With empty remarks, jobSet keeps the line from an earlier save, though the remarks
            // check below then stops the send.
            jobSet.setTdline(remarksArrayList.get(0));
        }

        ArrayList<TJobSet> tjobSetArrayList = new ArrayList<>();
        tjobSetArrayList.add(jobSet);

        if (remarksArrayList != null && remarksArrayList.size() > 1) {
            for (int i = 1; i < remarksArrayList.size(); i++) {
                TJobSet lineJobSet = new TJobSet();
                lineJobSet.setTdline(remarksArrayList.get(i));
                tjobSetArrayList.add(lineJobSet);
            }
        }
        renraVexSave.settJobSet(tjobSetArrayList);
        // Every value below is written into the static renraVexSave before any check runs, so an
        // alert further down leaves these values in place. Zzfailure_dt is first set to the raw
        // text and then replaced by the yyyyMMdd form; the second call wins.
        renraVexSave.setZzfailure_dt(failureDateEdit.getText().toString());
        // The planned time is passed through AppUtils.formatTime and then gets "00" appended. The
        // reporting and appointment times below get the same treatment.
        renraVexSave.setFertig_time(AppUtils.formatTime(plannedTimeEdit.getText().toString()) + "00");
        renraVexSave.setFertig_dat(DateUtils.formatDate(plannedDateEdit.getText().toString(), "yyyyMMdd"));
        renraVexSave.setZzfailure_dt(DateUtils.formatDate(failureDateEdit.getText().toString(), "yyyyMMdd"));
        // These read and rewrite the payload's own fields, so after one call they already hold the
        // converted values, and a later call converts those again.
        renraVexSave.setAppdt(DateUtils.formatDate(renraVexSave.getAppdt(), "yyyyMMdd"));
        renraVexSave.setRepdt(DateUtils.formatDate(renraVexSave.getRepdt(), "yyyyMMdd"));
        renraVexSave.setReptm(AppUtils.formatTime(renraVexSave.getReptm()) + "00");
        renraVexSave.setApptm(AppUtils.formatTime(renraVexSave.getApptm()) + "00");
        // ICustvoice, which populateVehicleDetails set to the voice text, is replaced by the
        // remarks text.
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


        // Checks run in this order and only the first failing one alerts: failure date, job type,
        // remarks, planned date and time, the four failure date limits, the two planned date
        // limits, then the three people fields.
        if (failureDateEdit.getText() != null && failureDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Failure Date", R.drawable.alert_warning_icon);
        }


        else if (TextUtils.isEmpty(jobTypeView.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter Job Type", R.drawable.alert_warning_icon);
        } else if (remarksEdit.getText() == null || remarksEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Remarks", R.drawable.alert_warning_icon);
        }
        else if (!DateUtils.isValidDateTime(renraVexSave.getFertig_dat()+" "+renraVexSave.getFertig_time())) {
            AlertUtils.showAlert(getActivity(), "Please check Planned Completion Date and Time", R.drawable.alert_warning_icon);

        }
        else if (DatePickerHelper.isBeforeLastFailureDate(failureDateEdit.getText().toString(), lastFailureDate)) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than last failure date " + lastFailureDate, R.drawable.alert_warning_icon);
        }
        else if (DatePickerHelper.isBeforeSoldDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat())) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than Vehicle sold date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat(), R.drawable.alert_warning_icon);
        }
        else if (DatePickerHelper.isAfterInwardDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterDocumentDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 30 days from Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), 90)) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 90 days from Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (customerAdvisorView.getText() != null && customerAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Customer Advisor", R.drawable.alert_warning_icon);
        } else if (technicalAdvisorView.getText() != null && technicalAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Technical Advisor", R.drawable.alert_warning_icon);
        } else if (floorSupervisorView.getText() != null && floorSupervisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Floor Supervisor", R.drawable.alert_warning_icon);
        } else {
            // GSTN rule: an empty field sends; 1 to 14 characters alert; otherwise the first two
            // characters must equal those of the SAP GSTN, ignoring case, so 12 against 12 sends
            // and 12 against 34 alerts. Each failure unlocks the field for editing.
            if(!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().length() < 15){
                AlertUtils.showAlert(getActivity(), "Please enter valid Cust. GSTN", R.drawable.alert_warning_icon);
                customerGstnEdit.setEnabled(true);
                customerGstnEdit.setClickable(true);
            }else if(!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().substring(0,2).equalsIgnoreCase(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2))) {
                new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE, this, attachedContext).execute(renraVexSave);

            } else if(TextUtils.isEmpty(customerGstnEdit.getText().toString())){
                new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE, this, attachedContext).execute(renraVexSave);
            }
            else {
                AlertUtils.showAlert(getActivity(), "Cust. GSTN " + customerGstnEdit.getText().toString() + " for the Cust.GSTN Regn. " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2) + " is invalid. Please update", R.drawable.alert_warning_icon);
                customerGstnEdit.setEnabled(true);
                customerGstnEdit.setClickable(true);
            }
        }

    }

    /**
     * Same steps and checks as saveRenraVex, but the request type is SAVE_JOB_QUOTE_GSTN.
     */
    private void saveRenraVexWithGstn() {
        // These steps and checks match saveRenraVex and saveEstimateRenraVex; a change to one of
        // the three must be made in the others to keep them alike.
        ArrayList<String> remarksArrayList = splitText(remarksEdit.getText().toString(), 132);
        jobSet.setJobType(currentJobTypeCode);
        if (remarksArrayList != null && remarksArrayList.size() > 0) {
            jobSet.setTdline(remarksArrayList.get(0));
        }

        ArrayList<TJobSet> tjobSetArrayList = new ArrayList<>();
        tjobSetArrayList.add(jobSet);

        if (remarksArrayList != null && remarksArrayList.size() > 1) {
            for (int i = 1; i < remarksArrayList.size(); i++) {
                TJobSet lineJobSet = new TJobSet();
                lineJobSet.setTdline(remarksArrayList.get(i));
                tjobSetArrayList.add(lineJobSet);
            }
        }
        renraVexSave.settJobSet(tjobSetArrayList);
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


        if (failureDateEdit.getText() != null && failureDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Failure Date", R.drawable.alert_warning_icon);
        }


        else if (TextUtils.isEmpty(jobTypeView.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter Job Type", R.drawable.alert_warning_icon);
        } else if (remarksEdit.getText() == null || remarksEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Remarks", R.drawable.alert_warning_icon);
        }
        else if (!DateUtils.isValidDateTime(renraVexSave.getFertig_dat()+" "+renraVexSave.getFertig_time())) {
            AlertUtils.showAlert(getActivity(), "Please check Planned Completion Date and Time", R.drawable.alert_warning_icon);

        }
        else if (DatePickerHelper.isBeforeLastFailureDate(failureDateEdit.getText().toString(), lastFailureDate)) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than last failure date " + lastFailureDate, R.drawable.alert_warning_icon);
        }
        else if (DatePickerHelper.isBeforeSoldDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat())) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than Vehicle sold date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat(), R.drawable.alert_warning_icon);
        }
        else if (DatePickerHelper.isAfterInwardDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterDocumentDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 30 days from Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), 90)) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 90 days from Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (customerAdvisorView.getText() != null && customerAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Customer Advisor", R.drawable.alert_warning_icon);
        } else if (technicalAdvisorView.getText() != null && technicalAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Technical Advisor", R.drawable.alert_warning_icon);
        } else if (floorSupervisorView.getText() != null && floorSupervisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Floor Supervisor", R.drawable.alert_warning_icon);
        }
        else {

            if(!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().length() < 15){
                AlertUtils.showAlert(getActivity(), "Please enter valid Cust. GSTN", R.drawable.alert_warning_icon);
                customerGstnEdit.setEnabled(true);
                customerGstnEdit.setClickable(true);
            }else if(!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().substring(0,2).equalsIgnoreCase(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2))) {
                // onResponse has no case for SAVE_JOB_QUOTE_GSTN either.
                new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE_GSTN, this, attachedContext).execute(renraVexSave);

            } else if(TextUtils.isEmpty(customerGstnEdit.getText().toString())){
                new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE_GSTN, this, attachedContext).execute(renraVexSave);
            }
            else {
                AlertUtils.showAlert(getActivity(), "Cust. GSTN " + customerGstnEdit.getText().toString() + " for the Cust.GSTN Regn. " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2) + " is invalid. Please update", R.drawable.alert_warning_icon);
                customerGstnEdit.setEnabled(true);
                customerGstnEdit.setClickable(true);
            }
        }

    }

    /**
     * Same steps and checks as saveRenraVex, but it sends SAVE_ESTIMATE_JOB_QUOTE with 10 as a
     * second argument.
     */
    private void saveEstimateRenraVex() {
        ArrayList<String> remarksArrayList = splitText(remarksEdit.getText().toString(), 132);
        jobSet.setJobType(currentJobTypeCode);
        if (remarksArrayList != null && remarksArrayList.size() > 0) {
            jobSet.setTdline(remarksArrayList.get(0));
        }

        ArrayList<TJobSet> tjobSetArrayList = new ArrayList<>();
        tjobSetArrayList.add(jobSet);

        if (remarksArrayList != null && remarksArrayList.size() > 1) {
            for (int i = 1; i < remarksArrayList.size(); i++) {
                TJobSet lineJobSet = new TJobSet();
                lineJobSet.setTdline(remarksArrayList.get(i));
                tjobSetArrayList.add(lineJobSet);
            }
        }
        renraVexSave.settJobSet(tjobSetArrayList);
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


        if (failureDateEdit.getText() != null && failureDateEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Failure Date", R.drawable.alert_warning_icon);
        }


        else if (TextUtils.isEmpty(jobTypeView.getText().toString())) {
            AlertUtils.showAlert(getActivity(), "Please enter Job Type", R.drawable.alert_warning_icon);
        } else if (remarksEdit.getText() == null || remarksEdit.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please enter Remarks", R.drawable.alert_warning_icon);
        }
        else if (!DateUtils.isValidDateTime(renraVexSave.getFertig_dat()+" "+renraVexSave.getFertig_time())) {
            AlertUtils.showAlert(getActivity(), "Please check Planned Completion Date and Time", R.drawable.alert_warning_icon);

        }
        else if (DatePickerHelper.isBeforeLastFailureDate(failureDateEdit.getText().toString(), lastFailureDate)) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than last failure date " + lastFailureDate, R.drawable.alert_warning_icon);
        }
        else if (DatePickerHelper.isBeforeSoldDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat())) {
            AlertUtils.showAlert(getActivity(), "Failure date should not be less than Vehicle sold date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getSaldat(), R.drawable.alert_warning_icon);
        }
        else if (DatePickerHelper.isAfterInwardDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isAfterDocumentDate(failureDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate())) {
            AlertUtils.showAlert(getActivity(), "Failure date should be less than Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate())) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 30 days from Inward date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getReportingDate(), R.drawable.alert_warning_icon);
        } else if (DatePickerHelper.isBeyondAllowedDays(plannedDateEdit.getText().toString(), ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), 90)) {
            AlertUtils.showAlert(getActivity(), "Planned Completion Date should be within 90 days from Document date " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getDocumentDate(), R.drawable.alert_warning_icon);
        } else if (customerAdvisorView.getText() != null && customerAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Customer Advisor", R.drawable.alert_warning_icon);
        } else if (technicalAdvisorView.getText() != null && technicalAdvisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Technical Advisor", R.drawable.alert_warning_icon);
        } else if (floorSupervisorView.getText() != null && floorSupervisorView.getText().toString().isEmpty()) {
            AlertUtils.showAlert(getActivity(), "Please select Floor Supervisor", R.drawable.alert_warning_icon);
        }
        else {

            if(!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().length() < 15){
                AlertUtils.showAlert(getActivity(), "Please enter valid Cust. GSTN", R.drawable.alert_warning_icon);
                customerGstnEdit.setEnabled(true);
                customerGstnEdit.setClickable(true);
            }else if(!TextUtils.isEmpty(customerGstnEdit.getText().toString()) && customerGstnEdit.getText().toString().substring(0,2).equalsIgnoreCase(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2))) {
                // The payload is sent with Integer 10 as a second argument; onResponse has no case
                // for this type.
                new ServiceCallTask(RequestTypes.RequestType.SAVE_ESTIMATE_JOB_QUOTE, this, attachedContext).execute(renraVexSave, Integer.valueOf(10));

            } else if(TextUtils.isEmpty(customerGstnEdit.getText().toString())){
                new ServiceCallTask(RequestTypes.RequestType.SAVE_ESTIMATE_JOB_QUOTE, this, attachedContext).execute(renraVexSave, Integer.valueOf(10));
            }
            else {
                AlertUtils.showAlert(getActivity(), "Cust. GSTN " + customerGstnEdit.getText().toString() + " for the Cust.GSTN Regn. " + ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getSapGstn().substring(0, 2) + " is invalid. Please update", R.drawable.alert_warning_icon);
                customerGstnEdit.setEnabled(true);
                customerGstnEdit.setClickable(true);
            }
        }

    }

    /**
     * Handles each reply sent with this fragment as callback, chosen by request type. remarks
     * starts empty on each call, so the warranty text built for QUOTE_ITEMS and the remarks built
     * for REMARKS_SET never mix. Types without a case, such as the three saves, fall to default
     * and do nothing.
     */
    @Override
    public void onResponse(Object object, RequestTypes.RequestType requestType) {
        String remarks = "";

        switch (requestType) {
            // Unlike filterCustomerVoices there is no Awtyp filter, and customerVoiceMap is not
            // cleared, so entries from earlier replies stay and an older model keeps its text.
            case CUSTOMERVOICESEARCH: {
                this.customerVoiceNames = new ArrayList<>();
                customerVoices = (ArrayList<CustomerVoiceModel>) object;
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
                Set<String> uniqueVoices = new HashSet<String>();
                uniqueVoices.addAll(customerVoiceNames);
                customerVoiceNames.clear();
                customerVoiceNames.addAll(uniqueVoices);


                if (customerVoiceNames != null && customerVoiceNames.size() > 0 && getActivity() != null) {
                    AutoCompleteHelper.setSuggestions(getActivity(), this.customerVoiceView, customerVoiceNames);
                }
                break;
            }
            // Reply to the quote number typed in quoteNoEdit; it fills the vehicle panel.
            case JOBQUOTECREATENEW: {
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                ArrayList<RenraVexModel> renraVexModels = (ArrayList<RenraVexModel>) object;

                ArrayList<RenraVexModel> quoteModels = new ArrayList<>();
                // quoteModel is made once and added on each pass, so every entry of quoteModels is
                // that one object holding the last model's values. The panel therefore shows the
                // last model's fields, except mobile number, hours and driver name, which come
                // from the first.
                RenraVexModel quoteModel = new RenraVexModel();
                if (renraVexModels != null && renraVexModels.size() > 0) {
                    for (RenraVexModel model : renraVexModels) {
                        quoteModel.setName(model.getName());
                        quoteModel.setCustomerNumber(model.getCustomerNumber());
                        quoteModel.setPersonalNumber(model.getPersonalNumber());
                        quoteModel.setReportingDate(model.getReportingDate());
                        quoteModel.setReportingTime(model.getReportingTime());
                        quoteModel.setModel(model.getModel());
                        quoteModel.setChasisNo(model.getChasisNo());
                        quoteModel.setVehicleRegNo(model.getVehicleRegNo());
                        quoteModel.setEngineNo(model.getEngineNo());
                        quoteModel.setKiloMeter(model.getKiloMeter());
                        quoteModel.setDriverPhoneNo(model.getDriverPhoneNo());
                        quoteModel.setAddress(model.getAddress());
                        quoteModels.add(quoteModel);
                    }

                }
                if (quoteModels.size() > 0) {
                    Log.d("no", "prininting dynamic data");
                    customerNameView.setText(quoteModels.get(0).getName());
                    customerCodeView.setText(quoteModels.get(0).getCustomerNumber());
                    phoneNumView.setText(renraVexModels.get(0).getMobileNo());
                    reportingDateView.setText(quoteModels.get(0).getReportingDate());
                    reportingTimeView.setText(quoteModels.get(0).getReportingTime());
                    modelView.setText(quoteModels.get(0).getModel());
                    chassisNoView.setText(quoteModels.get(0).getChasisNo());
                    regnoView.setText(quoteModels.get(0).getVehicleRegNo());
                    engineNoView.setText(quoteModels.get(0).getEngineNo());
                    kilometersView.setText(quoteModels.get(0).getKiloMeter());
                    hoursView.setText(renraVexModels.get(0).getHour());
                    driverNameView.setText(renraVexModels.get(0).getDriverName());
                    driverPhoneView.setText(quoteModels.get(0).getDriverPhoneNo());
                    addressView.setText(quoteModels.get(0).getAddress());
                }
                break;
            }

            case LABOUR_LUBE: {
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }

                ArrayList<LabourLubeModel> labourLubeModels = (ArrayList<LabourLubeModel>) object;
                boolean voiceAlreadyAdded = false;
                // The voice is refused when any row label equals customerVoiceText, ignoring case.
                for (int i = 0; i < dynamicViewsLayout.getChildCount(); i++) {
                    View voiceRow = dynamicViewsLayout.getChildAt(i);
                    TextView voiceLabel = voiceRow.findViewById(R.id.tv_customer_voice);

                    if (customerVoiceText.equalsIgnoreCase(voiceLabel.getText().toString())) {
                        voiceAlreadyAdded = true;
                        break;
                    }
                }

                if (!voiceAlreadyAdded) {
                    renraVexGroups = new ArrayList<>();
                    labourList = new ArrayList<>();
                    lubeList = new ArrayList<>();
                    partList = new ArrayList<>();
                    LabourLubeModel materialRow = new LabourLubeModel();
                    if (labourLubeModels != null && labourLubeModels.size() > 0) {
                        for (int g = 0; g < labourLubeModels.size(); g++) {
                            materialRow = labourLubeModels.get(g);
                            // Only rows of the selected voice's package are kept: P001 goes to
                            // labour, P002 with material group 07 to lube, other P002 to parts,
                            // and anything else is dropped. Kept rows take the voice's Awtyp.
                            if (materialRow.getItcat().equalsIgnoreCase("P001") && materialRow.getPackageId().equals(selectedCustomerVoice.getPackageId())) {
                                materialRow.setAwtyp(selectedCustomerVoice.getAwtyp());
                                labourList.add(materialRow);
                            } else if (materialRow.getItcat().equalsIgnoreCase("P002") && materialRow.getPackageId().equals(selectedCustomerVoice.getPackageId()) && materialRow.getMaterialgrroup().equalsIgnoreCase("07")) {
                                materialRow.setAwtyp(selectedCustomerVoice.getAwtyp());
                                lubeList.add(materialRow);
                            } else if (materialRow.getItcat().equalsIgnoreCase("P002") && materialRow.getPackageId().equals(selectedCustomerVoice.getPackageId()) && !materialRow.getMaterialgrroup().equalsIgnoreCase("07")) {
                                materialRow.setAwtyp(selectedCustomerVoice.getAwtyp());
                                partList.add(materialRow);
                            }

                        }
                        // A row is added whenever the reply is non-empty, even when nothing
                        // matched the package, and it is labelled with the field text, which can
                        // differ from the customerVoiceText used in the duplicate check when the
                        // text was typed rather than picked.
                        addDynamicView(customerVoiceView.getText().toString(), labourLubeModels);
                    } else {
                        Toast.makeText(getActivity(), "No data found!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Customer voice already added!!", Toast.LENGTH_SHORT).show();
                }

                // The voice field is cleared on every path.
                customerVoiceView.setText("");


                break;
            }
            // Same labels, repeat removal and reversal as setJobTypes, but without sorting; it
            // also unlocks the job type field.
            case JOB_TYPE: {
                jobTypes = (ArrayList<JobTypeLov>) object;
                jobTypeNames = new ArrayList<>();
                if (jobTypes != null && jobTypes.size() > 0) {
                    for (int i = 0; i < jobTypes.size(); i++) {
                        jobTypeNames.add(jobTypes.get(i).getJobtype() + " - " + jobTypes.get(i).getJobtypedesc());
                        String jobTypeLabel = jobTypes.get(i).getJobtype() + " - " + jobTypes.get(i).getJobtypedesc();
                        Log.e("JOB_TYPE in creation", jobTypeLabel);
                    }
                }

                ArrayList<String> removeDupJobTypes = new ArrayList<>();
                Iterator<String> iterator = jobTypeNames.iterator();
                while (iterator.hasNext()) {
                    String label = iterator.next();
                    if (removeDupJobTypes.contains(label)) {
                        iterator.remove();
                    } else {
                        removeDupJobTypes.add(label);
                    }
                }
                for (int i = 0; i < jobTypeNames.size(); i++) {
                    Log.e("without duplicates", removeDupJobTypes.get(i));
                }
                if (TextUtils.isEmpty(warrantyText) || warrantyText.length() <= 0) {
                    Collections.reverse(removeDupJobTypes);
                }

                AutoCompleteHelper.setSuggestions(getActivity(), jobTypeView, removeDupJobTypes);

                jobTypeView.setClickable(true);
                jobTypeView.setEnabled(true);

                break;
            }

            case PARTS_LOV:
                // Replaces the part catalogue used by the add-parts suggestions.
                partsLov = (ArrayList<PartsLOv>) object;
                break;

            // Only stored; the add-parts dialog uses its own callback for the lookup it sends.
            case PARTS_LOV_FILTER:
                partsFilterResults = (ArrayList<PartsLOv>) object;


                break;

            // Package rows for the inward order. One row is added per distinct package extension
            // not already in the quote, each built from the package rows with that extension.
            case PACKAGE_SET: {
                this.packageList = new ArrayList<>();
                // The local list shadows the field; the field takes it only when non-empty.
                ArrayList<PackageModel> packageList = (ArrayList<PackageModel>) object;
                if (packageList != null && packageList.size() > 0) {
                    this.packageList = packageList;
                }

                ArrayList<String> packageExts = new ArrayList<>();
                ArrayList<LabourLubeModel> packageRows = new ArrayList<>();
                LabourLubeModel materialRow;
                // Rows are built only when element 0's type is not E, ignoring case.
                if (this.packageList != null && this.packageList.size() > 0 && !this.packageList.get(0).getType().equalsIgnoreCase("E")) {
                    for (int g = 0; g < this.packageList.size(); g++) {
                        materialRow = new LabourLubeModel();
                        materialRow.setPackageId(this.packageList.get(g).getPackageId());
                        materialRow.setPackageIdExt(this.packageList.get(g).getPackageIdExt());
                        materialRow.setItcat(this.packageList.get(g).getItcat());
                        materialRow.setItcatt(this.packageList.get(g).getItcatt());
                        materialRow.setLbrcat(this.packageList.get(g).getLbrcat());
                        materialRow.setLabval(this.packageList.get(g).getLabval());
                        materialRow.setDescr1(this.packageList.get(g).getDescr1());
                        materialRow.setMatnr(this.packageList.get(g).getMatnr());
                        materialRow.setZmeng(this.packageList.get(g).getValue());
                        materialRow.setMaterialgrroup(this.packageList.get(g).getMatkl());
                        materialRow.setType(this.packageList.get(g).getType());
                        materialRow.setMessage(this.packageList.get(g).getMessage());
                        packageRows.add(materialRow);
                    }

                }

                // Extensions are collected from index 1 on, so element 0's extension counts only
                // if a later row repeats it. The HashSet step drops repeats and leaves the order
                // of the rows unspecified.
                for (int g = 1; g < packageRows.size(); g++) {
                    packageExts.add(packageRows.get(g).getPackageIdExt());
                }
                Set<String> uniqueExtensions = new HashSet<String>();
                uniqueExtensions.addAll(packageExts);
                packageExts.clear();
                packageExts.addAll(uniqueExtensions);

                if (packageExts != null && packageExts.size() > 0) {
                    for (int i = 0; i < packageExts.size(); i++) {
                        // skip packages whose customer voice is already part of the loaded quote
                        boolean voiceInQuote = false;
                        // An extension equal to a quote item's voice name, ignoring case, is
                        // skipped because its row came with the quote.
                        if (quoteItems != null && quoteItems.size() > 0) {
                            for (int j = 0; j < quoteItems.size(); j++) {
                                if (quoteItems.get(j).getCustomerVoiceName().equalsIgnoreCase(packageExts.get(i))) {
                                    voiceInQuote = true;
                                    break;
                                }
                            }
                        }

                        if (!voiceInQuote) {
                            renraVexGroups = new ArrayList<>();
                            labourList = new ArrayList<>();
                            lubeList = new ArrayList<>();
                            partList = new ArrayList<>();
                            materialRow = new LabourLubeModel();
                            if (packageRows != null && packageRows.size() > 0) {
                                for (int g = 0; g < packageRows.size(); g++) {
                                    materialRow = packageRows.get(g);
                                    // Rows are picked by extension here, not by package ID, and no
                                    // Awtyp is assigned to them.
                                    if (materialRow.getPackageIdExt().equalsIgnoreCase(packageExts.get(i))) {
                                        if (materialRow.getItcat().equalsIgnoreCase("P001")) {
                                            labourList.add(materialRow);
                                        } else if (materialRow.getItcat().equalsIgnoreCase("P002") && materialRow.getMaterialgrroup().equalsIgnoreCase("07")) {
                                            lubeList.add(materialRow);
                                        } else if (materialRow.getItcat().equalsIgnoreCase("P002") && !materialRow.getMaterialgrroup().equalsIgnoreCase("07")) {
                                            partList.add(materialRow);
                                        }
                                    }
                                }
                                // A row is added for the extension even when none of its rows fell
                                // into the three lists.
                                addDynamicView(packageExts.get(i), packageRows);
                            }
                        }
                    }

                }

                // PACKAGE_SET is the last reply of the chain, so the progress dialog is dismissed
                // here.
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }

                break;
            }
            case QUOTE_ITEMS: {
                // updateRenraVexModels starts empty here, so the row list must also be empty for
                // the index pairing used in addPartToJob to hold. reloadRenraVex clears the rows
                // through clearFields before sending this request.
                updateRenraVexModels = new ArrayList<>();
                renraVexGroups = new ArrayList<>();
                quoteItems = (ArrayList<QuoteItemsModel>) object;
                if (quoteItems != null && quoteItems.size() > 0) {
                    // Only this exact E message locks save, estimate and the evir view; other E
                    // replies go through the normal branch.
                    if (quoteItems.get(0).getType().equalsIgnoreCase("E") &&
                            quoteItems.get(0).getMessage().equalsIgnoreCase("Registration Number mismatch in Vehicle Master")) {


                        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                            AppUtils.dismissProgressDialog();
                        }

                        AlertUtils.showAlert(getActivity(), quoteItems.get(0).getMessage(), R.drawable.alert_warning_icon);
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
                        // item 1 carries the quote header data
                        if (quoteItems != null && quoteItems.size() > 1) {
                            plannedDateEdit.setText(quoteItems.get(1).getPlannedcompitiondt());
                            plannedTimeEdit.setText(quoteItems.get(1).getPlancomplitiontime());
                            // Planned date and time fall back to now only when both are empty.
                            if (quoteItems.get(1).getPlannedcompitiondt().equals("") && quoteItems.get(1).getPlancomplitiontime().equals("")) {
                                String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                                SimpleDateFormat plannedFormat = new SimpleDateFormat("dd-MM-yyyy");
                                Calendar c = Calendar.getInstance();
                                try {
                                    c.setTime(plannedFormat.parse(currentDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                String plannedFormattedDate = plannedFormat.format(c.getTime());
                                plannedDateEdit.setText(plannedFormattedDate);

                                SimpleDateFormat localTimeFormat = new SimpleDateFormat("h:mm a");
                                String currentTime = localTimeFormat.format(new Date());
                                plannedTimeEdit.setText(currentTime);
                            }
                            // With no job type on the quote the field stays editable; otherwise it
                            // shows the matching label greyed out and locked.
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
                            customerAdvisorView.setText(quoteItems.get(1).getService_nm());
                            loadCustomerAdvisors();
                            technicalAdvisorView.setText(quoteItems.get(1).getTech_nm());
                            loadTechnicalAdvisors();
                            floorSupervisorView.setText(quoteItems.get(1).getSupervisor_nm());
                            loadFloorSupervisors();
                            customerGstnEdit.setText(quoteItems.get(1).getGSTno());
                            // The payload's advisor names and IDs come from the quote, so a save
                            // with no changes sends them back as loaded.
                            renraVexSave.setService_ad(quoteItems.get(1).getService_ad());
                            renraVexSave.setTech_ad(quoteItems.get(1).getTech_ad());
                            renraVexSave.setSupervisor(quoteItems.get(1).getSupervisor());
                            renraVexSave.setService_nm(quoteItems.get(1).getService_nm());
                            renraVexSave.setTech_nm(quoteItems.get(1).getTech_nm());
                            // Role defaults apply here only when the quote has no name for that
                            // role. In onHiddenChanged and reloadRenraVex they apply unconditionally.
                            if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[0])) {
                                if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("TA")) {
                                    if (TextUtils.isEmpty(quoteItems.get(1).getTech_nm())) {
                                        applyDefaultTechnicalAdvisor();
                                    }
                                } else if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("SA")) {
                                    if (TextUtils.isEmpty(quoteItems.get(1).getService_nm())) {
                                        applyDefaultServiceAdvisor();
                                    }
                                }
                            }




                            // Warranty values and types are split on commas with any spaces around
                            // them and paired by index; No data gives the type and hyphen alone.
                            // Values A, No data with types T1, T2 give T1-A, newline, T2-,
                            // newline. Fewer values than types throw inside the try and leave
                            // warrantyText unchanged.
                            List<String> warranties = Arrays.asList(quoteItems.get(1).getWarranty().split("\\s*,\\s*"));
                            List<String> warrantyTypes = Arrays.asList(quoteItems.get(1).getWarrantyType().split("\\s*,\\s*"));

                            try {
                                ArrayList<String> warrantyLines = new ArrayList<>();
                                for (int i = 0; i < warrantyTypes.size(); i++) {
                                    if (!warranties.get(i).equalsIgnoreCase("No data")) {
                                        warrantyLines.add(warrantyTypes.get(i) + "-" + warranties.get(i));
                                    } else {
                                        warrantyLines.add(warrantyTypes.get(i) + "-");
                                    }
                                }

                                for (String finalWarranty : warrantyLines) {
                                    remarks += finalWarranty + "\n";
                                }
                                Log.e("final warranty", remarks);
                                warrantyText = remarks;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // jobTypeDisplayItems is appended to here, not rebuilt; reloadRenraVex
                            // empties it before sending this request.
                            currentJobTypeCode = quoteItems.get(1).getJobtype();
                            sharedJobTypeCode = currentJobTypeCode;
                            if (jobTypes != null) {
                                for (int j = 0; j < jobTypes.size(); j++) {
                                    if (jobTypes.get(j).getJobtype().equalsIgnoreCase(currentJobTypeCode)) {
                                        jobTypeDisplayItems.add(jobTypes.get(j).getJobnumber() + " : " + jobTypes.get(j).getDescription());
                                    }
                                }
                            }
                        }
                        // Rows are made per distinct voice name among elements 1 onward; the
                        // HashSet step means the rows need not follow the reply's order.
                        if (quoteItems != null && quoteItems.size() > 0) {
                            renraVexGroups = new ArrayList<>();
                            labourItems = new ArrayList<>();
                            lubeItems = new ArrayList<>();
                            partItems = new ArrayList<>();

                            ArrayList<String> voiceItemName = new ArrayList<>();
                            QuoteItemsModel quoteItemsModel = new QuoteItemsModel();
                            for (int g = 1; g < quoteItems.size(); g++) {
                                voiceItemName.add(quoteItems.get(g).getCustomerVoiceName());
                            }
                            Set<String> uniqueVoiceNames = new HashSet<String>();
                            uniqueVoiceNames.addAll(voiceItemName);
                            voiceItemName.clear();
                            voiceItemName.addAll(uniqueVoiceNames);

                            if (voiceItemName != null && voiceItemName.size() > 0) {
                                for (int i = 0; i < voiceItemName.size(); i++) {
                                    labourItems = new ArrayList<>();
                                    lubeItems = new ArrayList<>();
                                    partItems = new ArrayList<>();

                                    for (int g = 1; g < quoteItems.size(); g++) {
                                        quoteItemsModel = quoteItems.get(g);
                                        if (quoteItemsModel.getCustomerVoiceName().equalsIgnoreCase(voiceItemName.get(i))) {
                                            // Lube here is P002 with material group 05, while the
                                            // package paths use 07.
                                            if (quoteItemsModel.getItemcat().equalsIgnoreCase("P001")) {
                                                labourItems.add(quoteItemsModel);
                                            } else if (quoteItemsModel.getItemcat().equalsIgnoreCase("P002") && quoteItemsModel.getMaterialgrp().equalsIgnoreCase("05")) {
                                                lubeItems.add(quoteItemsModel);
                                            } else if (quoteItemsModel.getItemcat().equalsIgnoreCase("P002") && !quoteItemsModel.getMaterialgrp().equalsIgnoreCase("05")) {
                                                partItems.add(quoteItemsModel);
                                            }
                                        }
                                    }
                                    // A voice gets a row only when it has at least one P001 or
                                    // P002 item.
                                    if (labourItems.size() > 0 || lubeItems.size() > 0 || partItems.size() > 0) {
                                        addCustomerVoiceRowFromQuote(voiceItemName.get(i), quoteItems);
                                    }
                                }
                            }
                        }

                        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                            AppUtils.dismissProgressDialog();
                        }


                        // Next step of the chain: remarks for the chassis number, whose reply then
                        // requests the packages.
                        new ServiceCallTask(RequestTypes.RequestType.REMARKS_SET, this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getChassisNo());
                    }
                }
                break;
            }


            case REMARKS_SET: {
                this.remarksList = (ArrayList<RemarksModel>) object;
                if (remarksList != null && remarksList.size() > 0) {
                    for (int i = 0; i < remarksList.size(); i++) {
                        // Remark lines are joined with no separator, so abc and def give abcdef.
                        remarks += remarksList.get(i).getTdline();
                    }
                }
                remarksEdit.setText(remarks);

                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }

                // Last request of the chain: packages for the inward order number.
                new ServiceCallTask(RequestTypes.RequestType.PACKAGE_SET, this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln());
                break;
            }
            // Same labels as loadTechnicalAdvisors, built from a reply instead of from
            // MainActivity.
            case TECHNICAL_ADVISOR: {
                Log.d("RenraVexCreationFragmen", "didReceiveData: ");
                ArrayList<TechnicalAdvisorModel> technicalAdvisorModelArrayList = (ArrayList<TechnicalAdvisorModel>) object;

                Log.d("RenraVexCreationFragmen", "didReceiveData: technicalAdvisorModelArrayList : " + technicalAdvisorModelArrayList.size());

                ArrayList<String> technicalAdvisorNames = new ArrayList<>();
                if (technicalAdvisorModelArrayList != null && technicalAdvisorModelArrayList.size() > 0) {
                    for (TechnicalAdvisorModel tm : technicalAdvisorModelArrayList) {
                        technicalAdvisorNames.add(tm.getEname() + " - " + tm.getPernr());
                    }
                }

                Log.d("RenraVexCreationFragmen", "didReceiveData: technicalAdvisorModelArrayList : " + technicalAdvisorNames.size());

                AutoCompleteHelper.setSuggestions(getActivity(), technicalAdvisorView, technicalAdvisorNames);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Errors of requests sent with this fragment as callback are ignored.
     */
    @Override
    public void onError(String inputString, int flag) {

    }

    /**
     * With hidden false, this resets the payload and form for the selected vehicle and fills the
     * dropdowns. It does not load the saved quote; reloadRenraVex does that.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing runs when the fragment is hidden; only becoming visible resets the screen.
        if (!hidden) {
            loadCustomerAdvisors();
            loadTechnicalAdvisors();
            loadFloorSupervisors();
            jobTypeView.setClickable(true);
            jobTypeView.setEnabled(true);
            setJobTypes(((MainActivity) attachedContext).getJobTypes());

            ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
            ((MainActivity) getActivity()).searchIcon.setVisibility(View.GONE);
            // The drawer is locked closed while this screen is shown.
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // The reset runs only when a vehicle is selected and skipQuoteReload is
            // false. Otherwise only the quote number field is locked.
            if (((MainActivity) getActivity()).getSelectedInwardGroup() != null && !((MainActivity) getActivity()).skipQuoteReload) {
                filterCustomerVoices(((MainActivity) getActivity()).getCustomerVoices());
                partsLov = ((MainActivity) getActivity()).getPartsList();
                jobTypeDisplayItems = new ArrayList<>();
                // Models are reset before clearFields removes the row views, so both lists restart
                // empty together; the payload is replaced before populateVehicleDetails fills it.
                updateRenraVexModels = new ArrayList<>();
                renraVexSave = new JobQuotesSave();
                renraVexGroups = new ArrayList<>();
                clearFields();
                Fragment existingFragment = getActivity().getSupportFragmentManager().findFragmentByTag(JobQuotesFragment.class.getSimpleName());

                if (existingFragment != null && existingFragment instanceof JobQuotesFragment) {
                    JobQuotesFragment temp = (JobQuotesFragment) existingFragment;
                }

                // The selected vehicle's values are also published as static MainActivity fields.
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

                populateVehicleDetails(((MainActivity) getActivity()).getSelectedInwardGroup());
                quoteNoEdit.setEnabled(false);
                quoteNoEdit.setClickable(false);
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
                estimateButton.setClickable(true);
                estimateButton.setEnabled(true);
            } else {
                quoteNoEdit.setEnabled(false);
                quoteNoEdit.setClickable(false);
            }
            // Save, estimate and the evir view are enabled on every show, whether or not a vehicle
            // is selected.
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
            estimateButton.setClickable(true);
            estimateButton.setEnabled(true);
            evirView.setClickable(true);
            evirView.setEnabled(true);
            setJobTypes(((MainActivity) attachedContext).getJobTypes());

            // Element 0 of the user role array picks the default: TA fills the technical advisor
            // and SA the customer advisor, each overwriting whatever the field held.
            if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[0])) {
                if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("TA")) {
                    applyDefaultTechnicalAdvisor();
                } else if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("SA")) {
                    applyDefaultServiceAdvisor();
                }
            }
        }
    }

    /**
     * Same reset as onHiddenChanged(false), plus the QUOTE_ITEMS request that starts the chain of quote items,
     * remarks and packages.
     */
    public void reloadRenraVex() {
        loadCustomerAdvisors();
        loadTechnicalAdvisors();
        loadFloorSupervisors();
        setJobTypes(((MainActivity) attachedContext).getJobTypes());

        ((MainActivity) getActivity()).drawerToggle.setHomeAsUpIndicator(R.drawable.new_arrow_back);
        ((MainActivity) getActivity()).searchIcon.setVisibility(View.GONE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (((MainActivity) getActivity()).getSelectedInwardGroup() != null && !((MainActivity) getActivity()).skipQuoteReload) {
            filterCustomerVoices(((MainActivity) getActivity()).getCustomerVoices());
            partsLov = ((MainActivity) getActivity()).getPartsList();
            jobTypeDisplayItems = new ArrayList<>();
            updateRenraVexModels = new ArrayList<>();
            renraVexSave = new JobQuotesSave();
            renraVexGroups = new ArrayList<>();
            clearFields();
            Fragment existingFragment = getActivity().getSupportFragmentManager().findFragmentByTag(JobQuotesFragment.class.getSimpleName());

            if (existingFragment != null && existingFragment instanceof JobQuotesFragment) {
                JobQuotesFragment temp = (JobQuotesFragment) existingFragment;
            }

            // The quote request is sent with the customer code, registration number and order
            // number before the vehicle details are copied; its reply is handled in onResponse.
            new ServiceCallTask(RequestTypes.RequestType.QUOTE_ITEMS, this, getActivity()).execute(((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getCustomerCode(),
                    ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicle_Parent().getRegno(),
                    ((MainActivity) getActivity()).getSelectedInwardGroup().getInwardedVechicleChild().getVbeln());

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

            populateVehicleDetails(((MainActivity) getActivity()).getSelectedInwardGroup());
            quoteNoEdit.setEnabled(false);
            quoteNoEdit.setClickable(false);
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
            estimateButton.setClickable(true);
            estimateButton.setEnabled(true);
        } else {
            quoteNoEdit.setEnabled(false);
            quoteNoEdit.setClickable(false);
        }
        setJobTypes(((MainActivity) attachedContext).getJobTypes());

        // These defaults fill the fields now. When the QUOTE_ITEMS reply arrives, it writes the
        // quote's names and applies a default only where the quote has none.
        if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[0])) {
            if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("TA")) {
                applyDefaultTechnicalAdvisor();
            } else if (((MainActivity) getActivity()).getUserRole()[0].equalsIgnoreCase("SA")) {
                applyDefaultServiceAdvisor();
            }
        }
    }

    /**
     * Shows the warranty text in an orange tooltip anchored to the tooltip button. Post Warranty
     * replaces empty text and the single line hyphen-newline, which is what QUOTE_ITEMS builds
     * from an empty warranty and warranty type: each splits to one empty string, giving a hyphen
     * and a newline.
     */
    private void showWarrantyTooltip() {
        tooltipHelper = new TooltipManager();
        MaterialButton tooltipButton = rootView.findViewById(R.id.containedButton);
        ConstraintLayout screenView = rootView.findViewById(R.id.cv_update_job_quote);
        Tooltip.TooltipBuilder builder;
        if (TextUtils.isEmpty(warrantyText) || warrantyText.equals("-\n")) {
            builder = new Tooltip.TooltipBuilder(getActivity(), tooltipButton, screenView, "Post Warranty", 1);
        } else {
            builder = new Tooltip.TooltipBuilder(getActivity(), tooltipButton, screenView, warrantyText, 1);
        }
        builder.setBackgroundColor(getResources().getColor(R.color.tooltip_orange));
        tooltipHelper.show(builder.build());
        tooltipShown = 1;
    }

    /**
     * Casts the host activity; getActivity returns null while detached.
     */
    MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Turns estimate and save back on; the evir view is left as it is.
     */
    public void enableActionButtons() {
        estimateButton.setClickable(true);
        estimateButton.setEnabled(true);
        saveButton.setClickable(true);
        saveButton.setEnabled(true);
    }

    /**
     * Same label format as loadCustomerAdvisors, built from MainActivity's technical advisors.
     */
    private void loadTechnicalAdvisors() {
        ArrayList<TechnicalAdvisorModel> technicalAdvisorModelArrayList = ((MainActivity) getActivity()).getTechnicalAdvisors();

        ArrayList<String> technicalAdvisorNames = new ArrayList<>();
        if (technicalAdvisorModelArrayList != null && technicalAdvisorModelArrayList.size() > 0) {
            for (TechnicalAdvisorModel tm : technicalAdvisorModelArrayList) {
                technicalAdvisorNames.add(tm.getEname() + " - " + tm.getPernr());
            }
        }

        AutoCompleteHelper.setSuggestions(getActivity(), technicalAdvisorView, technicalAdvisorNames);
    }

    /**
     * Technical advisor counterpart of applyDefaultServiceAdvisor: it fills Tech_nm and, when
     * element 1 of the user role array is non-empty, Tech_ad.
     */
    private void applyDefaultTechnicalAdvisor() {
        technicalAdvisorView.setText(MainActivity.userProfile.getEname());
        loadTechnicalAdvisors();
        renraVexSave.setTech_nm(MainActivity.userProfile.getEname());
        if (!TextUtils.isEmpty(((MainActivity) getActivity()).getUserRole()[1])) {
            renraVexSave.setTech_ad(((MainActivity) getActivity()).getUserRole()[1]);
        }

    }

    /**
     * Marks this screen as the source before opening the inspection report.
     */
    public void openInspectionReport() {
        ((MainActivity) attachedContext).flowType = "RENRAVEX_CREATION";
        ((MainActivity) attachedContext).titleView.setText("Vehicle Inspection Report");
        ((MainActivity) attachedContext).screenTitle = "Vehicle Inspection Report";
        ((MainActivity) attachedContext).headerLayout.setVisibility(View.GONE);
        // An EvirFragment already registered under its class name tag is reused; otherwise a new
        // one is shown, with 0 passed as the second argument.
        Fragment existingFragment = ((MainActivity) attachedContext).getSupportFragmentManager().findFragmentByTag(EvirFragment.class.getSimpleName());
        int sourceType =0;
        ((MainActivity) attachedContext).showScreen(existingFragment != null ? existingFragment : new EvirFragment(), sourceType);
    }

    /**
     * Routes the button clicks wired in bindViews. Save and estimate run their method and then
     * copy Service.db from the app's data directory into its files directory; the other cases
     * toggle views or request package contents, and then return.
     */
    @Override
    public void onClick(View view) {
        // Declared outside the switch so the close calls after it can reach them; only the break
        // after a completed copy gets there, and every other path returns.
        FileChannel source = null;
        FileChannel destination = null;
        switch (view.getId()) {
            case R.id.bt_estimate: {
                // The save method only sends its request or shows an alert, and the copy below
                // runs in either case.
                saveEstimateRenraVex();
                View screenView = rootView.getRootView();
                screenView.setDrawingCacheEnabled(true);
                Bitmap.createBitmap(screenView.getDrawingCache());
                screenView.setDrawingCacheEnabled(false);
                try {
                    File backupDirectory = attachedContext.getFilesDir();
                    File dataDirectory = Environment.getDataDirectory();
                    if (backupDirectory.canWrite()) {
                        // The path joins Environment's data directory with the app's database
                        // path. The copy runs only when the files directory is writable and the
                        // database exists, and any exception returns without a message.
                        File currentDb = new File(dataDirectory, "//data/com.al.serviceapp/databases/Service.db");
                        File backupDb = new File(backupDirectory, "Service.db");
                        if (currentDb.exists()) {
                            source = new FileInputStream(currentDb).getChannel();
                            destination = new FileOutputStream(backupDb).getChannel();
                            destination.transferFrom(source, 0L, source.size());
                            break;
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case R.id.bt_save: {
                saveRenraVex();
                View screenView = rootView.getRootView();
                screenView.setDrawingCacheEnabled(true);
                Bitmap.createBitmap(screenView.getDrawingCache());
                screenView.setDrawingCacheEnabled(false);
                try {
                    File backupDirectory = attachedContext.getFilesDir();
                    File dataDirectory = Environment.getDataDirectory();
                    if (backupDirectory.canWrite()) {
                        File currentDb = new File(dataDirectory, "//data/com.al.serviceapp/databases/Service.db");
                        File backupDb = new File(backupDirectory, "Service.db");
                        if (currentDb.exists()) {
                            source = new FileInputStream(currentDb).getChannel();
                            destination = new FileOutputStream(backupDb).getChannel();
                            destination.transferFrom(source, 0L, source.size());
                            break;
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // A second press dismisses the tooltip and resets the flag instead of showing a new
            // one.
            case R.id.containedButton: {
                MaterialButton tooltipButton = rootView.findViewById(R.id.containedButton);
                ConstraintLayout screenLayout = rootView.findViewById(R.id.cv_update_job_quote);
                if (tooltipShown == 1) {
                    tooltipHelper.dismiss(tooltipButton);
                    tooltipShown = 0;
                    return;
                }
                showWarrantyTooltip();
                return;
            }
            case R.id.containedButton1: {
                // With a job type and voice text, the voice is looked up by its exact text, and
                // its package contents are requested on the thread pool executor with the package
                // ID and the chassis number. Text not in the map gives null and sends nothing.
                if (!jobTypeView.getText().toString().trim().isEmpty() && !TextUtils.isEmpty(customerVoiceView.getText().toString())) {
                    selectedCustomerVoice = customerVoiceMap.get(customerVoiceView.getText().toString());
                    if (selectedCustomerVoice != null && selectedCustomerVoice.getPackageId() != null) {
                        new ServiceCallTask(RequestTypes.RequestType.LABOUR_LUBE, this, getActivity())
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectedCustomerVoice.getPackageId(),
                                        chassisNoView.getText().toString().trim());
                    }
                    return;
                }
                // Without a job type a toast asks for one; with a job type but no voice text, a
                // toast asks for the voice.
                if (jobTypeView.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Please select Job Type", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(customerVoiceView.getText().toString())) {
                        return;
                    }
                    Toast.makeText(getActivity(), "Please enter customer voice", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case R.id.vehicle_details_arrow:
                // Same drawable-state comparison as the row arrows: a down arrow means collapsed,
                // so a press expands the panel.
                if (vehicleDetailsArrow.getDrawable().getConstantState()
                        .equals(getActivity().getResources().getDrawable(R.drawable.arrow_bottom).getConstantState())) {
                    vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    vehicleDetailsLayout.setVisibility(View.VISIBLE);
                    return;
                }
                vehicleDetailsArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom));
                vehicleDetailsLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
        // Closes both channels after the copy; a failure while closing is ignored.
        try {
            source.close();
            destination.close();
        } catch (Exception e) {
        }
    }


}
