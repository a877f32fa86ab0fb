/*
 * Shows a service estimate for the customer and vehicle held in MainActivity's static fields, and
 * turns it into a save request, a PDF and a mail. On create it shows a progress dialog and
 * requests the quote items. The QUOTE_ITEMS response splits them into labour, lube and parts
 * groups, fills the lists and totals, builds the save request through buildRenraVex, and then
 * requests the customer master data. That response stores the customer's email and calls
 * saveEstimatePdf, which renders the scroll view into a one-page PDF at pdfPath, so the print
 * button only finds a file once this chain has run. The save button sends the request built here,
 * and the email button opens a dialog whose input feeds a SEND_MAIL call, with all results coming
 * back through onResponse or onError.
 */
package com.al.serviceappqa.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;
import androidx.appcompat.app.AlertDialog;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import com.al.lcvserv.R;
import com.al.serviceappqa.adapter.EstimateAdapter;
import com.al.serviceappqa.models.CustomerMasterData;
import com.al.serviceappqa.models.EstimateModel;
import com.al.serviceappqa.models.RenraVexCreateNewModel;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.QuoteItemsModel;
import com.al.serviceappqa.models.SubList;
import com.al.serviceappqa.models.TJobSet;
import com.al.serviceappqa.models.TVbapSet;
import com.al.serviceappqa.models.UpdateRenraVexMainModel;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets bindViews build its SimpleDateFormat without giving a locale.
 */
@SuppressLint("SimpleDateFormat")
public class EstimateActivity extends Activity implements ResultCallback {

    /**
     * Starts as a fixed path, but onCreate replaces it with estimate.pdf in the app's external
     * files directory. saveEstimatePdf writes there and the print button reads from there; being
     * static, the value from the latest onCreate is shared by every instance.
     */
    private static String pdfPath = "mnt/sdcard/estimate.pdf";
    // Display Layout
    private TextView headerView, labourLabel, lubeLabel, partsLabel;
    /**
     * Each list and its label are made visible by the QUOTE_ITEMS handler only when that group has
     * at least one row.
     */
    private ListView labourListView, lubeListView, partsListView;
    /**
     * Its first child is measured and drawn as the PDF snapshot.
     */
    private ScrollView scrollView;
    //Adapters
    private EstimateAdapter estimateAdapter;

    //Buttons
    private Button saveButton;
    /**
     * TextViews used as buttons; their click handlers are set in onCreate after bindViews has
     * found them.
     */
    private TextView printButton, emailButton;
    /**
     * Fields of the details dialog, bound again each time showUpdateDetailsDialog inflates a new
     * layout.
     */
    private EditText emailEdit, phoneEdit, driverNumberEdit;

    /**
     * Filled by the QUOTE_ITEMS handler from quote entry 0 (group totals and taxes) and entry 1
     * (overall cost).
     */
    private TextView labourTotalView, lubeTotalView, partsTotalView, amountTotalView;

    public static boolean sendingFlag;
    public static String lastMessage;

    /**
     * Set in onCreate and cleared in finish, so getInstance returns null once this screen has
     * finished.
     */
    private static EstimateActivity instance;

    /**
     * Image of the rendered estimate; static, so it outlives the instance and is replaced on each
     * saveEstimatePdf run.
     */
    private static Image pdfImage;

    /**
     * customerEmail comes from the customer master data and can be edited in the dialog; totalCost
     * is entry 1's total cost as text and goes into the mail body; driverNumber starts empty and
     * is seeded from intent extras.
     */
    private String customerEmail, totalCost, driverNumber = "";

    /**
     * Display rows per group, rebuilt from jobQuotes on the QUOTE_ITEMS response and handed to a
     * new EstimateAdapter.
     */
    private List<EstimateModel> labourEstimates, lubeEstimates, partsEstimates;

    private Bitmap snapshot;

    /**
     * Size of the scroll view's content, read after layout so the bitmap covers the full
     * scrollable height rather than only the visible part.
     */
    private int snapshotHeight = 0, snapshotWidth = 0;


    public static EstimateActivity getInstance() {
        return instance;
    }

    /**
     * Draws v into a new ARGB_8888 bitmap of the given size. The view's background, or white when
     * it has none, is painted first because the bitmap is later compressed to JPEG, which has no
     * alpha channel, so transparent areas would not come out white. Height is passed before width,
     * the reverse of createBitmap's order.
     */
    private Bitmap renderViewToBitmap(View v, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Groups built by buildRenraVex, at most one each for Labour, Lube and Parts in that order;
     * the QUOTE_ITEMS handler reads them back to build the display rows.
     */
    private ArrayList<RenraVexCreateNewModel> jobQuotes = new ArrayList<>();
    private RenraVexCreateNewModel currentRenraVex;
    /**
     * Quote items split by category in the QUOTE_ITEMS handler; buildRenraVex reads them, so they
     * must be filled before it runs.
     */
    private ArrayList<QuoteItemsModel> labourItems = new ArrayList<>(), lubeItems = new ArrayList<>(), partsItems = new ArrayList<>();
    private ArrayList<String> itemCategories = new ArrayList<>();
    /**
     * Request sent by the save button. onCreate sets its header fields, and buildRenraVex appends
     * one item entry per grouped quote item to its item set and may set its job type.
     */
    private JobQuotesSave saveRequest = new JobQuotesSave();
    /**
     * Gets one entry per buildRenraVex call, pairing the customer voice with that call's groups;
     * entries from earlier calls stay in the list.
     */
    private ArrayList<UpdateRenraVexMainModel> updateModels = new ArrayList<>();

    /**
     * Builds the save request items and the display groups together from labourItems, lubeItems
     * and partsItems. quoteItems is used only to gate the labour group and to read the job type
     * from entry 1, the first real item. The labour group is added whenever quoteItems is
     * non-empty, even with no labour items, and its list then stays hidden because it has no rows;
     * lube and parts groups are added only when they have items.
     */
    private void buildRenraVex(final String customerVoice, ArrayList<QuoteItemsModel> quoteItems) {
        // Starts a new list so groups from an earlier call are not carried into this one.
        jobQuotes = new ArrayList<>();

        if (quoteItems != null && quoteItems.size() > 0) {

            // Entry 0 holds totals, so the job type is read from entry 1; with a single entry or a
            // null job type the request's job set is left as it was.
            if (quoteItems.size() > 1
                    && quoteItems.get(1) != null
                    && quoteItems.get(1).getJobtype() != null) {
                TJobSet tJobSet = new TJobSet();

                tJobSet.setJobType(quoteItems.get(1).getJobtype());
                ArrayList<TJobSet> setArrayList = new ArrayList<>();
                setArrayList.add(tJobSet);

                saveRequest.settJobSet(setArrayList);
            }
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();

            currentRenraVex.setHeader("Labour");

            // Each labour item yields one request entry and one display row. Here Labval takes the
            // labour value and Lbrcat takes the part number.
            for (int j = 0; j < labourItems.size(); j++) {
                SubList subList = new SubList();
                TVbapSet tVbapSet = new TVbapSet();

                // Fields with no value from the quote are sent as empty strings; Jobs and Tasknr
                // both carry the job number.
                tVbapSet.setVbeln("");
                tVbapSet.setJobs(labourItems.get(j).getJobnumber());
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(labourItems.get(j).getQuantity());
                tVbapSet.setLabval(labourItems.get(j).getLabourvalue());
                tVbapSet.setMatnr18(labourItems.get(j).getPartno());
                tVbapSet.setDescr1(labourItems.get(j).getDescription());
                tVbapSet.setItcat(labourItems.get(j).getItemcat());
                tVbapSet.setMatnr40(labourItems.get(j).getPartno());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr(labourItems.get(j).getItemNo());
                tVbapSet.setLbrcat(labourItems.get(j).getPartno());
                tVbapSet.setAwtyp("");
                tVbapSet.setTasknr(labourItems.get(j).getJobnumber());
                tVbapSet.setJobdesc(labourItems.get(j).getDescription());
                // The same customer voice goes on every item; the QUOTE_ITEMS handler passes an
                // empty string.
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("true");

                saveRequest.gettVbapSet().add(tVbapSet);

                // The display row's number is the labour value, so a labour row reads as labour
                // value, then description.
                subList.setCount(labourItems.get(j).getQuantity());
                subList.setName(labourItems.get(j).getDescription());
                subList.setNumber(labourItems.get(j).getLabourvalue());
                subList.setRate(labourItems.get(j).getAmount());
                subList.setJobNumber(labourItems.get(j).getJobnumber());
                subList.setIndLabTax(labourItems.get(j).getIndlabtax());
                subList.setIndLubeTax(labourItems.get(j).getIndlubetax());
                subList.setIndPartsTax(labourItems.get(j).getIndparttax());
                subList.setJobDesc(labourItems.get(j).getJobDesc());
                subList.setIsChecked(true);

                subLists.add(subList);
            }

            currentRenraVex.setSubListArrayList(subLists);
            jobQuotes.add(currentRenraVex);

        }
        if (lubeItems != null && lubeItems.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();

            currentRenraVex.setHeader("Lube");

            // Same mapping as the labour loop, except that Labval and Lbrcat both take the part
            // number and the display number is the part number.
            for (int j = 0; j < lubeItems.size(); j++) {
                TVbapSet tVbapSet = new TVbapSet();

                tVbapSet.setVbeln("");
                tVbapSet.setJobs(lubeItems.get(j).getJobnumber());
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(lubeItems.get(j).getQuantity());
                tVbapSet.setLabval(lubeItems.get(j).getPartno());
                tVbapSet.setMatnr18(lubeItems.get(j).getPartno());
                tVbapSet.setDescr1(lubeItems.get(j).getDescription());
                tVbapSet.setItcat(lubeItems.get(j).getItemcat());
                tVbapSet.setMatnr40(lubeItems.get(j).getPartno());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr(lubeItems.get(j).getItemNo());
                tVbapSet.setLbrcat(lubeItems.get(j).getPartno());
                tVbapSet.setAwtyp("");
                tVbapSet.setTasknr(lubeItems.get(j).getJobnumber());
                tVbapSet.setJobdesc(lubeItems.get(j).getDescription());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("true");
                saveRequest.gettVbapSet().add(tVbapSet);

                SubList subList = new SubList();
                subList.setCount(lubeItems.get(j).getQuantity());
                subList.setName(lubeItems.get(j).getDescription());
                subList.setNumber(lubeItems.get(j).getPartno());
                subList.setRate(lubeItems.get(j).getAmount());
                subList.setJobNumber(lubeItems.get(j).getJobnumber());
                subList.setIsChecked(true);
                subList.setIndLabTax(lubeItems.get(j).getIndlabtax());
                subList.setIndLubeTax(lubeItems.get(j).getIndlubetax());
                subList.setIndPartsTax(lubeItems.get(j).getIndparttax());
                subList.setJobDesc(lubeItems.get(j).getJobDesc());

                subLists.add(subList);
            }

            currentRenraVex.setSubListArrayList(subLists);
            jobQuotes.add(currentRenraVex);

        }
        if (partsItems != null && partsItems.size() > 0) {
            currentRenraVex = new RenraVexCreateNewModel();
            ArrayList<SubList> subLists = new ArrayList<>();

            currentRenraVex.setHeader("Parts");

            // Parts entries put the part number in Labval and the labour value in Lbrcat, the
            // reverse of the labour loop.
            for (int k = 0; k < partsItems.size(); k++) {
                TVbapSet tVbapSet = new TVbapSet();
                tVbapSet.setVbeln("");
                tVbapSet.setJobs(partsItems.get(k).getJobnumber());
                tVbapSet.setZzcustV("");
                tVbapSet.setZmeng(partsItems.get(k).getQuantity());
                tVbapSet.setLabval(partsItems.get(k).getPartno());
                tVbapSet.setMatnr18(partsItems.get(k).getPartno());
                tVbapSet.setDescr1(partsItems.get(k).getDescription());
                tVbapSet.setItcat(partsItems.get(k).getItemcat());
                tVbapSet.setMatnr40(partsItems.get(k).getPartno());
                tVbapSet.setErnam("");
                tVbapSet.setErdat("");
                tVbapSet.setErzet("");
                tVbapSet.setPosnr(partsItems.get(k).getItemNo());
                tVbapSet.setLbrcat(partsItems.get(k).getLabourvalue());
                tVbapSet.setAwtyp("");
                tVbapSet.setTasknr(partsItems.get(k).getJobnumber());
                tVbapSet.setJobdesc(partsItems.get(k).getDescription());
                tVbapSet.setZzccv(customerVoice);
                tVbapSet.setIsChecked("true");

                saveRequest.gettVbapSet().add(tVbapSet);

                SubList subList = new SubList();
                subList.setCount(partsItems.get(k).getQuantity());
                subList.setName(partsItems.get(k).getDescription());
                subList.setNumber(partsItems.get(k).getPartno());
                subList.setRate(partsItems.get(k).getAmount());
                subList.setJobNumber(partsItems.get(k).getJobnumber());
                subList.setIsChecked(true);
                subList.setJobNumber(partsItems.get(k).getJobnumber());
                subList.setIndLabTax(partsItems.get(k).getIndlabtax());
                subList.setIndLubeTax(partsItems.get(k).getIndlubetax());
                subList.setIndPartsTax(partsItems.get(k).getIndparttax());
                subList.setJobDesc(partsItems.get(k).getJobDesc());

                subLists.add(subList);
            }

            currentRenraVex.setSubListArrayList(subLists);
            jobQuotes.add(currentRenraVex);
        }

        // Wraps this call's groups with the customer voice and appends them to updateModels.
        UpdateRenraVexMainModel updateRenraVexMainModel = new UpdateRenraVexMainModel();

        updateRenraVexMainModel.setCustomerVoice(customerVoice);
        updateRenraVexMainModel.setRenraVexCreateNewModel(jobQuotes);
        updateModels.add(updateRenraVexMainModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each handled case in onResponse dismisses this dialog if it is still showing.
        AppUtils.showProgressDialog(this);
        setContentView(R.layout.serve_estimate_preview);
        // Replaces the static default before any PDF is written, so print and save use the app's
        // external files directory.
        pdfPath = new File(getExternalFilesDir(null), "estimate.pdf").getPath();

        // Must run before the click listeners below, since it assigns printButton and emailButton.
        bindViews();

        instance = this;

        // Requests the quote items for the selected customer code, vehicle registration and
        // selectedDbmNo on the thread pool; the list arrives in onResponse as QUOTE_ITEMS.
        AsyncTask<Object, Void, Object> partsTask = new ServiceCallTask(RequestTypes.RequestType.QUOTE_ITEMS, this, this);
        partsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainActivity.selectedCustomerCode, MainActivity.selectedVehicleRegNo, MainActivity.selectedDbmNo);

        // The save request's header comes from the same selection the items are fetched for.
        saveRequest.setVhreg(MainActivity.selectedVehicleRegNo);
        saveRequest.setDbmno(MainActivity.selectedDbmNo);
        saveRequest.setQutno(MainActivity.selectedEstimateQuoteNo);

        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed activity handles this print action, startActivityForResult
                // throws and a toast is shown instead. A PDF is only there after the customer
                // master data response has run saveEstimatePdf.
                try {
                    Uri pdfUri = Uri.fromFile(new File(pdfPath));
                    Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
                    printIntent.setDataAndType(pdfUri, "application/pdf");
                    startActivityForResult(printIntent, 0);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please install HP ePrint app to print the document", Toast.LENGTH_LONG).show();
                }
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and the mail both read the user profile, so the click does nothing
                // without one.
                if (MainActivity.userProfile == null) {
                    return;
                }
                showUpdateDetailsDialog();
            }
        });
    }

    /**
     * Finds the views and fills the header from MainActivity's static selection; the header view
     * also acts as a back button and the save button sends saveRequest.
     */
    private void bindViews() {
        headerView = findViewById(R.id.tv_Estimate_header);
        // Bind
        TextView custNameValue = findViewById(R.id.tv_custName);
        TextView mobileNoValue = findViewById(R.id.tv_mobileNum);
        TextView vehRegValue = findViewById(R.id.tv_vehRegnNo);
        TextView addressValue = findViewById(R.id.address);
        TextView dateTV = findViewById(R.id.tv_date);
        saveButton = findViewById(R.id.bt_save);
        partsLabel = findViewById(R.id.tv_parts);
        lubeLabel = findViewById(R.id.tv_lube);
        labourLabel = findViewById(R.id.tv_labour);

        //Setting values
        custNameValue.setText(MainActivity.selectedCustomerName.trim());
        if (MainActivity.selectedServiceContactNo != null) {
            mobileNoValue.setText(MainActivity.selectedServiceContactNo.trim());
        }
        vehRegValue.setText(MainActivity.selectedVehicleRegNo.trim());
        addressValue.setText(MainActivity.selectedAddress.trim());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(new Date());
        try {
            // A missing time becomes an empty string, so neither the date line nor the later mail
            // text shows null.
            if (MainActivity.selectedReportingTime == null) {
                MainActivity.selectedReportingTime = "";
            }
            // If formatDate throws ParseException the date view keeps its layout text.
            dateTV.setText(DateUtils.formatDate(MainActivity.selectedReportingDate) + " " + MainActivity.selectedReportingTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        labourListView = findViewById(R.id.lv_LabourList);
        lubeListView = findViewById(R.id.lv_LubeList);
        partsListView = findViewById(R.id.lv_partsList);

        scrollView = findViewById(R.id.scrollView);

        printButton = findViewById(R.id.bt_print);
        emailButton = findViewById(R.id.email);

        labourTotalView = findViewById(R.id.total_labour);
        lubeTotalView = findViewById(R.id.total_lube);
        partsTotalView = findViewById(R.id.total_parts);
        amountTotalView = findViewById(R.id.total_amount);

        TextView nameTV = findViewById(R.id.tv_name);
        TextView designationTV = findViewById(R.id.tv_designation);

        // Name and designation are filled only with a loaded profile; the designation shows the
        // role with the mobile number on the next line.
        if (MainActivity.userProfile != null) {
            if (MainActivity.userProfile.getEname() != null) {
                nameTV.setText(MainActivity.userProfile.getEname());
            }
            if (MainActivity.userProfile.getRole() != null) {
                designationTV.setText(MainActivity.userProfile.getRole() + "\n" + MainActivity.userProfile.geteMobno());
            }
        }

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the "C" check flag before sending; the request object is the one filled by
                // buildRenraVex.
                saveRequest.setICheck("C");

                // Unlike the other calls here it uses execute, which on current Android runs tasks
                // one at a time on the serial executor.
                AsyncTask<Object, Void, Object> asyncTask;
                asyncTask = new ServiceCallTask(RequestTypes.RequestType.SAVE_JOB_QUOTE, EstimateActivity.this, EstimateActivity.this);
                asyncTask.execute(saveRequest);
            }
        });
    }

    /**
     * Raw quote response, static and replaced on each QUOTE_ITEMS response; entry 0 holds the
     * group totals and entry 1 also carries the overall total cost.
     */
    private static ArrayList<QuoteItemsModel> quoteItems = new ArrayList();

    @Override
    public void onResponse(Object object, RequestTypes.RequestType requestType) {
        switch (requestType) {
            case SEND_MAIL:

                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }

                String result = (String) object;

                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();

                break;

            case SEND_EMAIL_JOBCARD:

                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }

                // Refreshes MainActivity's estimates before closing this screen; finish also
                // clears instance.
                MainActivity.getInstance().refreshEstimates();
                finish();

                break;

            case CUSTOMER_MASTER_DATA:

                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                // With no data or an empty list, customerEmail keeps its previous value and the
                // PDF is still written.
                if (object != null) {
                    ArrayList<CustomerMasterData> masterDataArrayList = (ArrayList<CustomerMasterData>) object;
                    if (masterDataArrayList.size() > 0) {
                        CustomerMasterData customerMasterData = masterDataArrayList.get(0);
                        if (customerMasterData != null) {
                            customerEmail = customerMasterData.getEmail();
                        }
                    }

                }

                // Reached only after the quote rows are laid out, because this request is sent at
                // the end of the QUOTE_ITEMS case, so the snapshot includes them.
                saveEstimatePdf();
                break;

            case QUOTE_ITEMS:

                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.dismissProgressDialog();
                }
                if (object != null) {
                    quoteItems = (ArrayList<QuoteItemsModel>) object;

                    // Entry 0 carries the totals; the quote items start at index 1
                    if (quoteItems != null && quoteItems.size() > 1) {
                        labourItems = new ArrayList<>();
                        lubeItems = new ArrayList<>();
                        partsItems = new ArrayList<>();
                        itemCategories = new ArrayList<>();
                        QuoteItemsModel quoteItemsModel = new QuoteItemsModel();

                        // Collects the category of every real item and removes duplicates through
                        // a HashSet; the set's iteration order, not the response order, decides
                        // which category is scanned first.
                        for (int i = 1; i < quoteItems.size(); i++) {
                            itemCategories.add(quoteItems.get(i).getItemcat());
                        }

                        Set<String> stringSet = new HashSet<String>();
                        stringSet.addAll(itemCategories);

                        itemCategories.clear();
                        itemCategories.addAll(stringSet);

                        // Each category pass adds its matching items in response order. P001 items
                        // go to labour, P002 items with material group 05 to lube, and other P002
                        // items to parts; items of any other category are neither shown nor put in
                        // the save request.
                        if (itemCategories != null && itemCategories.size() > 0) {
                            for (int i = 0; i < itemCategories.size(); i++) {
                                for (int j = 1; j < quoteItems.size(); j++) {
                                    quoteItemsModel = quoteItems.get(j);
                                    if (quoteItemsModel.getItemcat().equalsIgnoreCase(itemCategories.get(i))) {
                                        if (quoteItemsModel.getItemcat().equalsIgnoreCase("P001")) {
                                            labourItems.add(quoteItemsModel);
                                        } else if (quoteItemsModel.getItemcat().equalsIgnoreCase("P002")
                                                && quoteItemsModel.getMaterialgrp().equalsIgnoreCase("05")) {
                                            lubeItems.add(quoteItemsModel);
                                        } else if (quoteItemsModel.getItemcat().equalsIgnoreCase("P002")
                                                && !quoteItemsModel.getMaterialgrp().equalsIgnoreCase("05")) {
                                            partsItems.add(quoteItemsModel);
                                        }
                                    }
                                }
                            }
                            // Runs only when there is at least one real item; otherwise jobQuotes
                            // keeps its prior content, empty on a first response.
                            buildRenraVex("", quoteItems);
                        }
                    }

                    // Turns each group into display rows, with itemName as "number - name". For
                    // labour rows the number is the labour value, and for lube and parts rows it
                    // is the part number, e.g. "L100 - Wheel alignment". A list and its label
                    // become visible only when the group has at least one row.
                    for (int i = 0; i < jobQuotes.size(); i++) {
                        if (jobQuotes.get(i).getHeader().equalsIgnoreCase("Labour")) {
                            labourEstimates = new ArrayList<>();

                            for (int j = 0; j < jobQuotes.get(i).getSubListArrayList().size(); j++) {

                                ArrayList<SubList> subLists = jobQuotes.get(i).getSubListArrayList();
                                EstimateModel model = new EstimateModel();

                                model.setItemName(subLists.get(j).getNumber() + " - " + subLists.get(j).getName());
                                model.setQuantity(subLists.get(j).getCount() + "");
                                model.setJobNo(subLists.get(j).getJobNumber());
                                model.setRate(subLists.get(j).getRate());
                                model.setJobdesc(subLists.get(j).getJobDesc());

                                labourEstimates.add(model);
                            }
                            // Each non-empty group gets its own adapter and then its list view is
                            // passed to DateUtils.setListViewHeight.
                            if (labourEstimates != null && labourEstimates.size() > 0) {
                                labourListView.setVisibility(View.VISIBLE);
                                labourLabel.setVisibility(View.VISIBLE);
                                showLabourList();
                            }
                        }
                        if (jobQuotes.get(i).getHeader().equalsIgnoreCase("Lube")) {
                            lubeEstimates = new ArrayList<>();

                            for (int j = 0; j < jobQuotes.get(i).getSubListArrayList().size(); j++) {

                                ArrayList<SubList> subLists = jobQuotes.get(i).getSubListArrayList();

                                EstimateModel model = new EstimateModel();
                                model.setItemName(subLists.get(j).getNumber() + " - " + subLists.get(j).getName());
                                model.setQuantity(subLists.get(j).getCount() + "");
                                model.setJobNo(subLists.get(j).getJobNumber());
                                model.setRate(subLists.get(j).getRate());
                                model.setJobdesc(subLists.get(j).getJobDesc());


                                lubeEstimates.add(model);
                            }

                            if (lubeEstimates != null && lubeEstimates.size() > 0) {
                                lubeListView.setVisibility(View.VISIBLE);
                                lubeLabel.setVisibility(View.VISIBLE);
                                showLubeList();
                            }
                        }
                        if (jobQuotes.get(i).getHeader().equalsIgnoreCase("Parts")) {
                            partsEstimates = new ArrayList<>();

                            for (int j = 0; j < jobQuotes.get(i).getSubListArrayList().size(); j++) {
                                ArrayList<SubList> subLists = jobQuotes.get(i).getSubListArrayList();

                                EstimateModel model = new EstimateModel();

                                model.setItemName(subLists.get(j).getNumber() + " - " + subLists.get(j).getName());
                                model.setQuantity(subLists.get(j).getCount() + "");
                                model.setJobNo(subLists.get(j).getJobNumber());
                                model.setRate(subLists.get(j).getRate());
                                model.setJobdesc(subLists.get(j).getJobDesc());


                                partsEstimates.add(model);
                            }

                            if (partsEstimates != null && partsEstimates.size() > 0) {
                                partsListView.setVisibility(View.VISIBLE);
                                partsLabel.setVisibility(View.VISIBLE);
                                showPartsList();
                            }
                        }

                    }
                    // For example, entry 0 with labour total 1200 and labour tax 216 shows
                    // 1200(Tax- 216). The overall amount and totalCost come from entry 1, not from
                    // the totals entry.
                    if (quoteItems != null && quoteItems.size() > 1) {
                        labourTotalView.setText(quoteItems.get(0).getLabortotal() + "(Tax- " + quoteItems.get(0).getLabortax() + ")");
                        lubeTotalView.setText(quoteItems.get(0).getLubetotal() + "(Tax- " + quoteItems.get(0).getLubetax() + ")");
                        partsTotalView.setText(quoteItems.get(0).getParttotal() + "(Tax- " + quoteItems.get(0).getParttax() + ")");
                        amountTotalView.setText(quoteItems.get(1).getTotalcost() + "");
                        totalCost = quoteItems.get(1).getTotalcost() + "";
                    }

                }

                // Sent even when object was null, but only with a loaded user profile; without one
                // this chain stops and saveEstimatePdf is not called.
                AsyncTask<Object, Void, Object> cMasterDataTask;
                cMasterDataTask = new ServiceCallTask(RequestTypes.RequestType.CUSTOMER_MASTER_DATA, EstimateActivity.this, this);
                String filter = "";
                if (MainActivity.userProfile != null) {

                    // Filters on the login id and the trimmed, upper-cased registration, e.g.
                    // ISrpid eq 'U1' and IVreg eq 'AB12CD3456'.
                    filter = "ISrpid eq '" + MainActivity.userProfile.getiLoginId() + "'" + " and " + "IVreg eq '" + MainActivity.selectedVehicleRegNo.toUpperCase().trim() + "'";
                    cMasterDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainActivity.userProfile.getiLoginId(), filter);
                }

                break;
        }
    }

    @Override
    public void onError(String errorText, int errorCode) {
        Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        EstimateActivity.instance = null;
    }

    /**
     * Creates a fresh adapter over labourEstimates. estimateAdapter keeps only the last adapter
     * built by any of the three show methods, while each list holds its own through setAdapter;
     * the list is passed to DateUtils.setListViewHeight after its adapter is set.
     */
    private void showLabourList() {
        estimateAdapter = new EstimateAdapter(getApplicationContext(), labourEstimates);
        labourListView.setAdapter(estimateAdapter);

        DateUtils.setListViewHeight(labourListView);
    }

    /**
     * Same steps as showLabourList, over lubeEstimates and the lube list.
     */
    private void showLubeList() {
        estimateAdapter = new EstimateAdapter(getApplicationContext(), lubeEstimates);
        lubeListView.setAdapter(estimateAdapter);

        DateUtils.setListViewHeight(lubeListView);
    }

    /**
     * Same steps as showLabourList, over partsEstimates and the parts list.
     */
    private void showPartsList() {
        estimateAdapter = new EstimateAdapter(getApplicationContext(), partsEstimates);
        partsListView.setAdapter(estimateAdapter);

        DateUtils.setListViewHeight(partsListView);
    }

    /**
     * Opens a dialog to confirm the customer email, the service contact number and the driver
     * number, then sends the estimate mail with those values. A new layout is inflated on each
     * call, so the edit fields are rebound every time.
     */
    private void showUpdateDetailsDialog() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.estimate_update_details, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // Transparent window so only the inflated layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The driver number is seeded from the extra matching the flag, drivNumJQ when flag is JQ
        // and drivNumEst when flag is EST; otherwise it keeps its previous value, empty at first.
        if (getIntent() != null
                && getIntent().getStringExtra("drivNumJQ") != null
                && getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("JQ")) {
            driverNumber = getIntent().getStringExtra("drivNumJQ");
        } else if (getIntent() != null
                && getIntent().getStringExtra("drivNumEst") != null
                && getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("EST")) {
            driverNumber = getIntent().getStringExtra("drivNumEst");
        }

        emailEdit = promptsView.findViewById(R.id.edt_email);
        phoneEdit = promptsView.findViewById(R.id.edt_phnum);
        driverNumberEdit = promptsView.findViewById(R.id.edt_drivernum);

        // Both number fields are capped at the digit count parsed from
        // MainActivity.getInstance().getZdigt(); the continue button later requires at least that
        // many characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(Integer.parseInt(MainActivity.getInstance().getZdigt()));

        InputFilter[] filters1 = new InputFilter[1];
        filters1[0] = new InputFilter.LengthFilter(Integer.parseInt(MainActivity.getInstance().getZdigt()));

        phoneEdit.setFilters(filters);
        driverNumberEdit.setFilters(filters1);
        // The email comes from the master data and can be null here if that response had none.
        emailEdit.setText(customerEmail);
        if (MainActivity.selectedServiceContactNo != null) {
            phoneEdit.setText(MainActivity.selectedServiceContactNo.trim());
        }
        driverNumberEdit.setText(driverNumber);

        alertDialog.setView(promptsView);

        View continueButton = promptsView.findViewById(R.id.btn_ok);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a digit count of 10, the filter caps raw input at 10 characters and this
                // check needs 10 after trimming, so only exactly 10 characters with no surrounding
                // spaces pass. The email field is not checked.
                if (TextUtils.isEmpty(phoneEdit.getText().toString()) || (phoneEdit.getText().toString().trim().length() < Integer.parseInt(MainActivity.getInstance().getZdigt()))) {
                    Toast.makeText(EstimateActivity.this, "Enter valid service person phone number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(driverNumberEdit.getText().toString()) || (driverNumberEdit.getText().toString().trim().length() < Integer.parseInt(MainActivity.getInstance().getZdigt()))) {
                    Toast.makeText(EstimateActivity.this, "Enter valid driver phone  number ", Toast.LENGTH_SHORT).show();

                    return;
                }
                // The edited values are stored before sending; the contact number replaces the
                // shared static in MainActivity.
                alertDialog.dismiss();

                customerEmail = emailEdit.getText().toString().trim();
                MainActivity.selectedServiceContactNo = phoneEdit.getText().toString().trim();
                driverNumber = driverNumberEdit.getText().toString().trim();

                // The body uses totalCost, which stays null if the quote response had no real
                // items.
                final String msg = "Dear Mr/Ms " + MainActivity.selectedCustomerName + "\n" + "Your vehicle " + MainActivity.selectedVehicleRegNo + " had reported to "
                        + MainActivity.userProfile.getDealerOutletDesc() + " on " + MainActivity.selectedReportingDate + " " + MainActivity.selectedReportingTime
                        + " The Estimate for your vehicle is " + totalCost + "\n" + "Regards" + "\n" + MainActivity.userProfile.getiLoginId() + "\n" + MainActivity.userProfile.geteMobno();

                AsyncTask<Object, Void, Object> asyncTask;
                asyncTask = new ServiceCallTask(RequestTypes.RequestType.SEND_MAIL, EstimateActivity.this, EstimateActivity.this);
                // Arguments are passed by position to the SEND_MAIL task; their order must match
                // what that task reads. The result string comes back to onResponse and is shown as
                // a toast.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        MainActivity.userProfile.getiLoginId(), customerEmail, MainActivity.userProfile.geteMobno(),
                        MainActivity.userProfile.getEname(), MainActivity.selectedDbmNo, "E", MainActivity.selectedServiceContactName, MainActivity.selectedServiceContactNo, driverNumber, msg);
            }
        });

        alertDialog.show();
    }

    /**
     * Snapshots the estimate's scroll view into a JPEG and writes it as a single-page PDF at
     * pdfPath. It is called from the CUSTOMER_MASTER_DATA case, after the quote rows have been
     * set.
     */
    private void saveEstimatePdf() {
        findViewById(android.R.id.content).getRootView().setDrawingCacheEnabled(true);
        final View emailView = findViewById(R.id.scrollView);
        // Posted to the scroll view so the size is read after the pending layout pass, when its
        // child has its full measured height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {

                snapshotHeight = scrollView.getChildAt(0).getHeight();
                snapshotWidth = scrollView.getChildAt(0).getWidth();
                // Draws the scroll view into a bitmap of its content's size, not just the visible
                // area.
                snapshot = renderViewToBitmap(emailView, snapshotHeight, snapshotWidth);
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                // JPEG quality 10 keeps the image, and so the PDF, small at the cost of detail.
                snapshot.compress(Bitmap.CompressFormat.JPEG, 10, blob);
                try {
                    pdfImage = Image.getInstance(blob.toByteArray());
                } catch (BadElementException | IOException e) {
                }
                // The image sits at the page origin, and the Document uses the image as its page
                // size, so the picture fills exactly one page.
                pdfImage.setAbsolutePosition(0.0F, 0.0F);

                Document document = new Document(pdfImage);

                try {
                    // If the file or writer cannot be opened, a toast is shown and no PDF is
                    // written; FileOutputStream replaces any earlier file.
                    PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                } catch (DocumentException | FileNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Unable to save the estimate PDF", Toast.LENGTH_LONG).show();
                    return;
                }
                document.open();
                try {
                    document.add(pdfImage);
                } catch (DocumentException e1) {
                }
                // Closing the document finishes writing the file; a print request before this
                // point finds no file or an older one.
                document.close();
            }
        });
    }
}
