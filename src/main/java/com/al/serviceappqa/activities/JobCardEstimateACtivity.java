/*
 * Shows one job card's service estimate for a vehicle and lets the user send it to the customer by
 * email or SMS. onCreate reads the job card, customer and vehicle extras, fills the header views
 * and requests the quote items. onResponse splits those items into labour, lube and parts,
 * rebuilds the section models, fills three list views and the totals, and then requests customer
 * master data. That second response records the customer's email and renders the scroll view
 * content into a PDF file. Tapping the email view starts a mail request when an email is known;
 * after the mail response, or when there is no email, an SMS goes out through a plain HTTP POST.
 */
package com.al.serviceappqa.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.service.api.callback.ResultCallback;
import app.service.call.ServiceCallTask;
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
import com.al.serviceappqa.models.UserProfile;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes.RequestType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements ResultCallback, so each ServiceCallTask started here reports back through onResponse,
 * switched on the RequestType it was created with; the activity passes itself as both context and
 * callback.
 */
@SuppressLint("SimpleDateFormat")
public class JobCardEstimateACtivity extends Activity implements ResultCallback {


	/**
	 * jobCardNo, customerCode and vehicleRegNo come from the launching intent and together select
	 * the quote items requested in onCreate; vehicleRegNo is also put, upper-cased, into the
	 * customer data filter.
	 */
	private String jobCardNo;
	private String customerCode;
	private String vehicleRegNo;
	/**
	 * Null when the intent has no mobile number; every SMS path checks this before trimming, and
	 * bindViews then leaves the phone view as laid out.
	 */
	private String mobileNo;
	private String customerName;
	/**
	 * Starts as the intent extra and is replaced by the address on quote item 1 once the quote
	 * items arrive.
	 */
	private String address;
	private TextView addressView;
	/**
	 * Raw report date and time extras; the date is reformatted through DateUtils.formatDate for
	 * display but goes unchanged into the SMS text.
	 */
	private String reportDate;
	private String reportTime;
	private ListView labourListView;
	private ListView lubeListView;
	private ListView partsListView;
	/**
	 * Row models for the three list views, rebuilt from quotes in each quote-items response.
	 */
	private List<EstimateModel> labourEstimates;
	private List<EstimateModel> lubeEstimates;
	private List<EstimateModel> partsEstimates;
	/**
	 * Holds only the most recently created adapter, because each show method replaces it.
	 */
	private EstimateAdapter adapter;
	private TextView labourLabelView;
	private TextView lubeLabelView;
	private TextView partsLabelView;
	private TextView emailView;
	private ScrollView scrollView;
	/**
	 * Size of the scroll view's child as measured when the PDF is rendered; zero until then.
	 */
	private int contentHeight = 0;
	private int contentWidth = 0;
	private Bitmap screenshot;
	/**
	 * Static, so the last rendered image is held by the class rather than by one activity
	 * instance.
	 */
	private static Image pdfImage;
	/**
	 * This default is overwritten in onCreate with a file under the app's external files directory
	 * before any PDF is written.
	 */
	private static String estimatePdfPath = "mnt/sdcard/estimate.pdf";
	/**
	 * Set only by the customer master data response; until then the email tap falls through to the
	 * SMS path.
	 */
	private String customerEmail;
	/**
	 * Total cost from quote item 1 as text, inserted into the SMS message.
	 */
	private String estimateTotal;
	/**
	 * Raw quote-items response: index 0 supplies the per-section totals and indexes from 1 upward
	 * are the line items.
	 */
	private static ArrayList<QuoteItemsModel> quoteItems = new ArrayList<QuoteItemsModel>();
	private TextView labourTotalView;
	private TextView lubeTotalView;
	private TextView amountTotalView;
	private TextView partsTotalView;
	private TextView headerView;
	/**
	 * Scratch reference that buildUpdateModels reuses for the section it is currently filling.
	 */
	private RenraVexCreateNewModel currentQuote;
	/**
	 * Section models, at most one each headed "Labour", "Lube" and "Parts" and in that order,
	 * rebuilt on every buildUpdateModels call and read back to fill the list views.
	 */
	private ArrayList<RenraVexCreateNewModel> quotes = new ArrayList<RenraVexCreateNewModel>();
	private ArrayList<QuoteItemsModel> labourQuoteItems = new ArrayList<QuoteItemsModel>();
	private ArrayList<QuoteItemsModel> lubeQuoteItems = new ArrayList<QuoteItemsModel>();
	private ArrayList<QuoteItemsModel> partsQuoteItems = new ArrayList<QuoteItemsModel>();
	/**
	 * Item categories from the response, made unique through a HashSet, so their order is
	 * unspecified.
	 */
	private ArrayList<String> itemCategories = new ArrayList<String>();
	/**
	 * Collects one TVbapSet per line item plus the job type; buildUpdateModels appends to it
	 * without clearing it.
	 */
	private JobQuotesSave quoteSave = new JobQuotesSave();
	/**
	 * Gains one entry per buildUpdateModels call and is never cleared in this class.
	 */
	private ArrayList<UpdateRenraVexMainModel> updateModels = new ArrayList<UpdateRenraVexMainModel>();
	
	/**
	 * Draws v into a new ARGB_8888 bitmap of the given size, painting the view's background first,
	 * or plain white when it has none, so the image has an opaque backdrop before JPEG
	 * compression, which keeps no transparency. Parts of v beyond the width and height are
	 * clipped; a zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
	 */
	private Bitmap captureView(View v, int height, int width) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    Drawable bgDrawable =v.getBackground();
	    if (bgDrawable!=null) 
	        bgDrawable.draw(canvas);
	    else 
	        canvas.drawColor(Color.WHITE);
	    v.draw(canvas);
	    return bitmap;
	}	
	
	/**
	 * Reads the stream line by line and joins the lines with no separator, so a body of the two
	 * lines "OK" and "sent" returns "OKsent". The stream is closed after the last line; an
	 * IOException during reading propagates before the close.
	 */
	private static String readStream(InputStream is) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String data = "";
		String line = null;
		while ((line = br.readLine()) != null) {
			data = data + line;
		}
		is.close();
		return data;
	}

	
	/**
	 * Posts one prebuilt SMS URL off the main thread: the progress dialog opens before the
	 * request, and the response body, or an empty string when the request failed, is shown as a
	 * long toast afterwards.
	 */
	private class SmsSendTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return postRequest(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			AppUtils.dismissProgressDialog();
			Toast.makeText(JobCardEstimateACtivity.this, result, Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppUtils.showProgressDialog(JobCardEstimateACtivity.this, R.string.sending_sms);
		}
	}	


	/**
	 * The UnsupportedEncodingException can only come from AppUtils.smsUrl building the URL, so it
	 * is raised before any task starts.
	 */
	private void sendSms(String mobileNo, String msg) throws UnsupportedEncodingException {
		new SmsSendTask().execute(AppUtils.smsUrl(mobileNo, msg));
	}		
	
	/**
	 * Turns the three split item lists into section models for display and into TVbapSet rows for
	 * quoteSave. quoteItemsModel only gates the labour section and supplies the job type from item
	 * 1; the line items come from labourQuoteItems, lubeQuoteItems and partsQuoteItems, which must
	 * be filled first. customerVoice is copied into every row and into the appended update model.
	 */
	private void buildUpdateModels(String customerVoice, ArrayList<QuoteItemsModel> quoteItemsModel) {
		// Reset on each call, unlike the quoteSave rows and updateModels, which keep growing.
		quotes = new ArrayList<RenraVexCreateNewModel>();
		if (quoteItemsModel != null && quoteItemsModel.size() > 0) {
			// Item 1 is the first line item, since index 0 carries totals; its job type becomes
			// the single TJobSet entry and replaces any earlier job list.
			if(quoteItemsModel.size() > 1 && quoteItemsModel.get(1) != null)
			if (quoteItemsModel.get(1).getJobtype() != null) {
				TJobSet tJobSet = new TJobSet();
				tJobSet.setJobType(quoteItemsModel.get(1).getJobtype());
				ArrayList<TJobSet> tJobs = new ArrayList<TJobSet>();
				tJobs.add(tJobSet);
				quoteSave.settJobSet(tJobs);
			}
			// The Labour section is added whenever quoteItemsModel is non-empty, so with no labour
			// items it still appears with an empty sub-list, which the display loop then leaves
			// hidden.
			currentQuote = new RenraVexCreateNewModel();
			ArrayList<SubList> subListArrayList = new ArrayList<SubList>();
			SubList subList;
			currentQuote.setHeader("Labour");
			for (int i = 0; i < labourQuoteItems.size(); i++) {
				subList = new SubList();
				TVbapSet vbapSet = new TVbapSet();
				vbapSet.setVbeln("");
				// Fields with no source on the item are sent as empty strings, and every row is
				// marked checked. In labour rows Labval carries the item's labour value while
				// Lbrcat carries its part number.
				vbapSet.setJobs(labourQuoteItems.get(i).getJobnumber());
				vbapSet.setZzcustV("");
				vbapSet.setZmeng(labourQuoteItems.get(i).getQuantity());
				vbapSet.setLabval(labourQuoteItems.get(i).getLabourvalue());
				vbapSet.setMatnr18(labourQuoteItems.get(i).getPartno());
				vbapSet.setDescr1(labourQuoteItems.get(i).getDescription());
				vbapSet.setItcat(labourQuoteItems.get(i).getItemcat());
				vbapSet.setMatnr40(labourQuoteItems.get(i).getPartno());
				vbapSet.setErnam("");
				vbapSet.setErdat("");
				vbapSet.setErzet("");
				vbapSet.setPosnr(labourQuoteItems.get(i).getItemNo());
				vbapSet.setLbrcat(labourQuoteItems.get(i).getPartno());
				vbapSet.setAwtyp("");
				vbapSet.setTasknr(labourQuoteItems.get(i).getJobnumber());
				vbapSet.setJobdesc(labourQuoteItems.get(i).getDescription());
				vbapSet.setZzccv(customerVoice);
				vbapSet.setIsChecked("true");
				quoteSave.gettVbapSet().add(vbapSet);

				// The SubList number becomes the displayed title as "number - name", so labour
				// rows show "<labour value> - <description>".
				subList.setCount(labourQuoteItems.get(i).getQuantity());
				subList.setName(labourQuoteItems.get(i).getDescription());
				subList.setNumber(labourQuoteItems.get(i).getLabourvalue());
				subList.setRate(labourQuoteItems.get(i).getAmount());
				subList.setJobNumber(labourQuoteItems.get(i).getJobnumber());
				subList.setIndLabTax(labourQuoteItems.get(i).getIndlabtax());
				subList.setIndLubeTax(labourQuoteItems.get(i).getIndlubetax());
				subList.setIndPartsTax(labourQuoteItems.get(i).getIndparttax());
				subList.setIsChecked(true);
				subListArrayList.add(subList);
			}

			currentQuote.setSubListArrayList(subListArrayList);
			quotes.add(currentQuote);
		}

		// The lube and parts sections are added only when their own lists hold items. In lube rows
		// both Labval and Lbrcat take the part number.
		if (lubeQuoteItems != null && lubeQuoteItems.size() > 0) {
			currentQuote = new RenraVexCreateNewModel();
			ArrayList<SubList> subListArrayList = new ArrayList<SubList>();
			SubList subList;
			currentQuote.setHeader("Lube");
			for (int i = 0; i < lubeQuoteItems.size(); i++) {
				TVbapSet vbapSet = new TVbapSet();
				vbapSet.setVbeln("");
				vbapSet.setJobs(lubeQuoteItems.get(i).getJobnumber());
				vbapSet.setZzcustV("");
				vbapSet.setZmeng(lubeQuoteItems.get(i).getQuantity());
				vbapSet.setLabval(lubeQuoteItems.get(i).getPartno());
				vbapSet.setMatnr18(lubeQuoteItems.get(i).getPartno());
				vbapSet.setDescr1(lubeQuoteItems.get(i).getDescription());
				vbapSet.setItcat(lubeQuoteItems.get(i).getItemcat());
				vbapSet.setMatnr40(lubeQuoteItems.get(i).getPartno());
				vbapSet.setErnam("");
				vbapSet.setErdat("");
				vbapSet.setErzet("");
				vbapSet.setPosnr(lubeQuoteItems.get(i).getItemNo());
				vbapSet.setLbrcat(lubeQuoteItems.get(i).getPartno());
				vbapSet.setAwtyp("");
				vbapSet.setTasknr(lubeQuoteItems.get(i).getJobnumber());
				vbapSet.setJobdesc(lubeQuoteItems.get(i).getDescription());
				vbapSet.setZzccv(customerVoice);
				vbapSet.setIsChecked("true");
				quoteSave.gettVbapSet().add(vbapSet);

				// Here the SubList number is the part number, so lube rows display as "<part no> -
				// <description>".
				subList = new SubList();
				subList.setCount(lubeQuoteItems.get(i).getQuantity());
				subList.setName(lubeQuoteItems.get(i).getDescription());
				subList.setNumber(lubeQuoteItems.get(i).getPartno());
				subList.setRate(lubeQuoteItems.get(i).getAmount());
				subList.setJobNumber(lubeQuoteItems.get(i).getJobnumber());
				subList.setIsChecked(true);
				subList.setIndLabTax(lubeQuoteItems.get(i).getIndlabtax());
				subList.setIndLubeTax(lubeQuoteItems.get(i).getIndlubetax());
				subList.setIndPartsTax(lubeQuoteItems.get(i).getIndparttax());
				subListArrayList.add(subList);
			}
			currentQuote.setSubListArrayList(subListArrayList);
			quotes.add(currentQuote);
		}

		// Parts rows take Lbrcat from the labour value and Labval from the part number.
		if (partsQuoteItems != null && partsQuoteItems.size() > 0) {
			currentQuote = new RenraVexCreateNewModel();
			ArrayList<SubList> subListArrayList = new ArrayList<SubList>();
			SubList subList;
			currentQuote.setHeader("Parts");
			for (int i = 0; i < partsQuoteItems.size(); i++) {
				TVbapSet vbapSet = new TVbapSet();
				vbapSet.setVbeln("");
				vbapSet.setJobs(partsQuoteItems.get(i).getJobnumber());
				vbapSet.setZzcustV("");
				vbapSet.setZmeng(partsQuoteItems.get(i).getQuantity());
				vbapSet.setLabval(partsQuoteItems.get(i).getPartno());
				vbapSet.setMatnr18(partsQuoteItems.get(i).getPartno());
				vbapSet.setDescr1(partsQuoteItems.get(i).getDescription());
				vbapSet.setItcat(partsQuoteItems.get(i).getItemcat());
				vbapSet.setMatnr40(partsQuoteItems.get(i).getPartno());
				vbapSet.setErnam("");
				vbapSet.setErdat("");
				vbapSet.setErzet("");
				vbapSet.setPosnr(partsQuoteItems.get(i).getItemNo());
				vbapSet.setLbrcat(partsQuoteItems.get(i).getLabourvalue());
				vbapSet.setAwtyp("");
				vbapSet.setTasknr(partsQuoteItems.get(i).getJobnumber());
				vbapSet.setJobdesc(partsQuoteItems.get(i).getDescription());
				vbapSet.setZzccv(customerVoice);
				vbapSet.setIsChecked("true");
				quoteSave.gettVbapSet().add(vbapSet);

				subList = new SubList();
				subList.setCount(partsQuoteItems.get(i).getQuantity());
				subList.setName(partsQuoteItems.get(i).getDescription());
				subList.setNumber(partsQuoteItems.get(i).getPartno());
				subList.setRate(partsQuoteItems.get(i).getAmount());
				subList.setJobNumber(partsQuoteItems.get(i).getJobnumber());
				subList.setIsChecked(true);
				subList.setJobNumber(partsQuoteItems.get(i).getJobnumber());
				subList.setIndLabTax(partsQuoteItems.get(i).getIndlabtax());
				subList.setIndLubeTax(partsQuoteItems.get(i).getIndlubetax());
				subList.setIndPartsTax(partsQuoteItems.get(i).getIndparttax());
				subListArrayList.add(subList);
			}

			currentQuote.setSubListArrayList(subListArrayList);
			quotes.add(currentQuote);
		}

		// One update model per call bundles the customer voice with the sections just built.
		UpdateRenraVexMainModel updateModel = new UpdateRenraVexMainModel();
		updateModel.setCustomerVoice(customerVoice);
		updateModel.setRenraVexCreateNewModel(quotes);
		updateModels.add(updateModel);
	}
	
	/**
	 * Sends a POST with no body and an empty User-Agent to the full URL, parameters included, and
	 * returns the joined response lines. Any IOException, including an HTTP error status raised by
	 * getInputStream, is printed and the empty string is returned, because response is assigned
	 * only after a complete read.
	 */
	private static String postRequest(final String url) {
		HttpURLConnection urlConnection = null;
		String response = "";
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setRequestProperty("User-Agent", "");
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoInput(true);
			urlConnection.connect();
			response = readStream(urlConnection.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}	

	/**
	 * Looks up the views and fills the header from the intent extras. customerName, vehicleRegNo
	 * and address must be non-null because they are trimmed without a check. Must run after the
	 * extras are read and before any response arrives, since onResponse writes into the fields
	 * bound here.
	 */
	private void bindViews() {
		headerView = findViewById(R.id.tv_Estimate_header);
		TextView nameView = findViewById(R.id.tv_custName);
		TextView phoneView = findViewById(R.id.tv_mobileNum);
		TextView vehicleView = findViewById(R.id.tv_vehRegnNo);
		addressView = findViewById(R.id.address);
		TextView dateView = findViewById(R.id.tv_date);
		partsLabelView = findViewById(R.id.tv_parts);
		lubeLabelView = findViewById(R.id.tv_lube);
		labourLabelView = findViewById(R.id.tv_labour);

		nameView.setText(customerName.trim());
		if (mobileNo != null)
			phoneView.setText(mobileNo.trim());
		vehicleView.setText(vehicleRegNo.trim());
		addressView.setText(address.trim());
		SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
		Date date = new Date();
		simpledateformat.format(date);
		// If reportDate can't be parsed, the date view is left unset and the stack trace is
		// printed.
		try {
			dateView.setText(DateUtils.formatDate(reportDate) + " " + reportTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		labourListView = findViewById(R.id.lv_LabourList);
		lubeListView = findViewById(R.id.lv_LubeList);
		partsListView = findViewById(R.id.lv_partsList);

		scrollView = findViewById(R.id.scrollView);
		emailView = findViewById(R.id.email);

		labourTotalView = findViewById(R.id.total_labour);
		lubeTotalView = findViewById(R.id.total_lube);
		partsTotalView = findViewById(R.id.total_parts);
		amountTotalView = findViewById(R.id.total_amount);
		
		TextView empNameView = findViewById(R.id.tv_name);
		TextView designationView = findViewById(R.id.tv_designation);
		
		// Employee name and role come from MainActivity's shared profile; the designation view
		// shows the role and, on a second line, the employee's mobile number.
		UserProfile profile = MainActivity.userProfile;
		if (profile != null) {
			if(profile.getEname() != null){
				empNameView.setText(MainActivity.userProfile.getEname()); 
			}
			if(MainActivity.userProfile.getRole() != null){
				designationView.setText(MainActivity.userProfile.getRole() + "\n" + MainActivity.userProfile.geteMobno());
			}
		}
		
		// Tapping the header acts like the back button.
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JobCardEstimateACtivity.this.onBackPressed();
			}
		});
	}

	/**
	 * Each show method wraps its list in a new EstimateAdapter and calls
	 * DateUtils.setListViewHeight only after the adapter is set.
	 */
	private void showLabourList() {
		adapter = new EstimateAdapter(getApplicationContext(), labourEstimates);
		labourListView.setAdapter(adapter);
		DateUtils.setListViewHeight(labourListView);
	}

	private void showLubeList() {
		adapter = new EstimateAdapter(getApplicationContext(), lubeEstimates);
		lubeListView.setAdapter(adapter);
		DateUtils.setListViewHeight(lubeListView);
	}

	private void showPartsList() {
		adapter = new EstimateAdapter(getApplicationContext(), partsEstimates);
		partsListView.setAdapter(adapter);
		DateUtils.setListViewHeight(partsListView);
	}	
		
	// Renders the scroll view content to a JPEG and writes it as a one-page PDF.
	@SuppressWarnings("deprecation")
	private void generatePdf() {
		findViewById(android.R.id.content).getRootView().setDrawingCacheEnabled(true);

		final View view = findViewById(R.id.scrollView);

		// Posted to the scroll view's queue, so the capture runs on the UI thread after the
		// current response handler returns, and it measures the scroll view's child at its full
		// content size rather than the visible viewport.
		view.post(new Runnable() {
			@Override
			public void run() {
				contentHeight = scrollView.getChildAt(0).getHeight();
				contentWidth = scrollView.getChildAt(0).getWidth();
				screenshot = captureView(view, contentHeight, contentWidth);
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				// A JPEG quality of 10 out of 100 keeps the image small at the cost of visible
				// compression artefacts.
				screenshot.compress(Bitmap.CompressFormat.JPEG, 10, jpeg);
				try {
					pdfImage = Image.getInstance(jpeg.toByteArray());
				} catch (BadElementException e) {

				} catch (IOException e) {

				}
				// Placed at the page origin; the Document below takes the image itself as its page
				// size, so the picture fills exactly one page.
				pdfImage.setAbsolutePosition(0f, 0f);

				Document document = new Document(pdfImage);
				try {
					// If the file can't be opened, a toast reports it and the method returns
					// before the document is opened, so nothing is written.
					PdfWriter.getInstance(document, new FileOutputStream(estimatePdfPath));
				} catch (DocumentException | FileNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Unable to save the estimate PDF", Toast.LENGTH_LONG).show();
					return;
				}
				// open must follow PdfWriter.getInstance so the writer is attached; close finishes
				// and flushes the file.
				document.open();
				try {
					document.add(pdfImage);
				} catch (DocumentException e) {

				}
				document.close();
			}
		});
	}

	/**
	 * Dispatches finished service calls on their request type. The usual chain is
	 * JOB_ESTIMATE_QUOTE_ITEMS, which fills the screen and starts CUSTOMER_MASTER_DATA, whose
	 * handler renders the PDF; SEND_MAIL follows the email tap and goes on to an SMS.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object result, RequestType requestType) {
		switch (requestType) {
		case SEND_EMAIL_JOBCARD:
			// Refreshes the estimate list on MainActivity's current instance before closing this
			// screen.
			MainActivity.getInstance().refreshEstimates();
			finish();
			break;
		// Dismisses only a dialog that is still showing. The estimate text is then passed to
		// sendSms, built from this screen's extras, when they carry a mobile number.
		case SEND_MAIL:
			if(AppUtils.progressDialog != null &&  AppUtils.progressDialog.isShowing())
				AppUtils.dismissProgressDialog();
			// For SEND_MAIL the result is expected to be the message text to show.
			String message = (String) result;
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			if (mobileNo == null)
				break;
			try {
				sendSms(mobileNo.trim(), "Dear Mr/Ms " + customerName + "\n" + 
			"Your vehicle " + vehicleRegNo + " had reported to " + 
						MainActivity.userProfile.getDealerOutletDesc() + " on " +
						reportDate + " " + reportTime + " " +
			"The Estimate for your vehicle is " + estimateTotal + "\n" + 
						"Regards" + "\n" + 
								MainActivity.userProfile.getEname() + "\n" + MainActivity.userProfile.geteMobno());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}			
			break;
		case CUSTOMER_MASTER_DATA:
			// Only the first record's email is used; a null or empty result leaves customerEmail
			// as it was.
			if (result != null) {
				ArrayList<CustomerMasterData> data = (ArrayList<CustomerMasterData>) result;
				if (data.size() > 0) {
					if (data.get(0) != null) {
						customerEmail = data.get(0).getEmail();
					}
				}
			}
			// The PDF is rendered even when no customer data came back, after the earlier response
			// has filled the lists and totals.
			generatePdf();
			break;
		case JOB_ESTIMATE_QUOTE_ITEMS:
			if (result != null) {
				// Replaces the static list; a response with fewer than two entries has no line
				// items, so the lists and totals are not rebuilt, although customer data is still
				// requested below.
				quoteItems = (ArrayList<QuoteItemsModel>) result;
				if (quoteItems.size() > 1) {
					addressView.setText(quoteItems.get(1).getAddrs());
					address = quoteItems.get(1).getAddrs();
				}
				
				if (quoteItems != null && quoteItems.size() > 1) {
					labourQuoteItems = new ArrayList<QuoteItemsModel>();
					lubeQuoteItems = new ArrayList<QuoteItemsModel>();
					partsQuoteItems = new ArrayList<QuoteItemsModel>();
					itemCategories = new ArrayList<String>();
					QuoteItemsModel model = new QuoteItemsModel();
					// Starts at 1 to skip the totals entry at index 0.
					for (int i = 1; i < quoteItems.size(); i++) {
						model = quoteItems.get(i);
						itemCategories.add(model.getItemcat());
					}

					// Every category is visited once and each item matches only its own category,
					// so each item lands in at most one list, and within a list items keep their
					// response order.
					Set<String> uniqueCat = new HashSet<String>();
					uniqueCat.addAll(itemCategories);

					itemCategories.clear();
					itemCategories.addAll(uniqueCat);

					if (itemCategories != null && itemCategories.size() > 0) {
						for (int i = 0; i < itemCategories.size(); i++) {
							// Example: items 1 to 3 with category P001, P002 with group 05, and
							// P002 with group 03 go to labour, lube and parts respectively; an
							// item of any other category matches its own entry but none of the
							// branches, so it is dropped. getItemcat must be non-null, and for
							// P002 items getMaterialgrp must be too.
							for (int j = 1; j < quoteItems.size(); j++) {
								QuoteItemsModel item = quoteItems.get(j);

								if (item.getItemcat().equalsIgnoreCase(itemCategories.get(i))) {
									if (item.getItemcat().equalsIgnoreCase("P001")) {
										labourQuoteItems.add(item);
									} else if (item.getItemcat().equalsIgnoreCase("P002")
											&& item.getMaterialgrp().equalsIgnoreCase("05")) {
										lubeQuoteItems.add(item);
									} else if (item.getItemcat().equalsIgnoreCase("P002")
											&& !item.getMaterialgrp().equalsIgnoreCase("05")) {
										partsQuoteItems.add(item);
									}
								}
							}
						}
						// Runs once, after all three lists are filled, with an empty customer
						// voice.
						buildUpdateModels("", quoteItems);
					}
				}

				// Converts each section's SubList entries into EstimateModel rows; a section's
				// list view and label are made visible only when it has at least one row.
				for (int i = 0; i < quotes.size(); i++) {
					if (quotes.get(i).getHeader().equalsIgnoreCase("Labour")) {
						labourEstimates = new ArrayList<EstimateModel>();
						for (int k = 0; k < quotes.get(i).getSubListArrayList().size(); k++) {
							ArrayList<SubList> list;
							EstimateModel estimate;
							list = quotes.get(i).getSubListArrayList();
							estimate = new EstimateModel();
							// The row title is "<number> - <name>", and the quantity becomes text
							// by concatenation.
							estimate.setItemName(list.get(k).getNumber() + " - " + list.get(k).getName());
							estimate.setQuantity(list.get(k).getCount() + "");
							estimate.setJobNo(list.get(k).getJobNumber());
							estimate.setRate(list.get(k).getRate());
							labourEstimates.add(estimate);
						}
						
						if (labourEstimates != null && labourEstimates.size() > 0) {
							labourListView.setVisibility(View.VISIBLE);
							labourLabelView.setVisibility(View.VISIBLE);
							showLabourList();
						}
					}

					if (quotes.get(i).getHeader().equalsIgnoreCase("Lube")) {
						lubeEstimates = new ArrayList<EstimateModel>();
						for (int k = 0; k < quotes.get(i).getSubListArrayList().size(); k++) {
							ArrayList<SubList> list;
							EstimateModel estimate;
							list = quotes.get(i).getSubListArrayList();
							estimate = new EstimateModel();
							estimate.setItemName(list.get(k).getNumber() + " - " + list.get(k).getName());
							estimate.setQuantity(list.get(k).getCount() + "");
							estimate.setJobNo(list.get(k).getJobNumber());
							estimate.setRate(list.get(k).getRate());
							lubeEstimates.add(estimate);
						}
						
						if (lubeEstimates != null && lubeEstimates.size() > 0) {
							lubeListView.setVisibility(View.VISIBLE);
							lubeLabelView.setVisibility(View.VISIBLE);
							showLubeList();
						}
					}

					if (quotes.get(i).getHeader().equalsIgnoreCase("Parts")) {
						partsEstimates = new ArrayList<EstimateModel>();
						for (int k = 0; k < quotes.get(i).getSubListArrayList().size(); k++) {
							ArrayList<SubList> list;
							EstimateModel estimate;
							list = quotes.get(i).getSubListArrayList();
							estimate = new EstimateModel();
							estimate.setItemName(list.get(k).getNumber() + " - " + list.get(k).getName());
							estimate.setQuantity(list.get(k).getCount() + "");
							estimate.setJobNo(list.get(k).getJobNumber());
							estimate.setRate(list.get(k).getRate());
							partsEstimates.add(estimate);
						}
						
						if (partsEstimates != null && partsEstimates.size() > 0) {
							partsListView.setVisibility(View.VISIBLE);
							partsLabelView.setVisibility(View.VISIBLE);
							showPartsList();
						}
					}
				}
				// Section totals come from entry 0, but the grand total comes from entry 1, which
				// also becomes estimateTotal for the SMS.
				if (quoteItems != null && quoteItems.size() > 1) {
					labourTotalView.setText(quoteItems.get(0).getLabortotal() + "");
					lubeTotalView.setText(quoteItems.get(0).getLubetotal() + "");
					partsTotalView.setText(quoteItems.get(0).getParttotal() + "");
					amountTotalView.setText(quoteItems.get(1).getTotalcost() + "");
					estimateTotal = quoteItems.get(1).getTotalcost() + "";
				}
			}
			// Customer data is requested whether or not quote items arrived, but only when a user
			// profile is loaded; without a profile no PDF is produced.
			ServiceCallTask task = new ServiceCallTask(RequestType.CUSTOMER_MASTER_DATA, this, this);
			if (MainActivity.userProfile != null) {

				// Example: login id "L1" and vehicle " ab12 " give ISrpid eq 'L1' and IVreg eq
				// 'AB12', because the registration is upper-cased and then trimmed.
				String filter = "ISrpid eq '" + MainActivity.userProfile.getiLoginId() + "'" + " and IVreg eq '"
						+ vehicleRegNo.toUpperCase().trim() + "'";
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainActivity.userProfile.getiLoginId(), filter);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Errors are ignored on this screen.
	 */
	@Override
	public void onError(String message, int code) {
	}

	/**
	 * getExtras must be non-null. The extras are read before bindViews, which trims them, and the
	 * views are bound before the quote-items request, whose response writes into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.prepareScreen(this);
		setContentView(R.layout.jocard_estimate);
		// Replaces the static default path, so every later generatePdf writes under the app's
		// external files directory.
		estimatePdfPath = new File(getExternalFilesDir(null), "estimate.pdf").getPath();
		Intent intent = this.getIntent();
		jobCardNo = (String) intent.getExtras().get("jobcd");
		customerCode = (String) intent.getExtras().get("customercode");
		vehicleRegNo = (String) intent.getExtras().get("vehreg");
		intent.getExtras().get("srpid");
		mobileNo = (String) intent.getExtras().get("mobno");
		customerName = (String) intent.getExtras().get("customerName");
		address = (String) intent.getExtras().get("address");
		reportTime = (String) intent.getExtras().get("reptm");
		reportDate = (String) intent.getExtras().get("repdt");

		bindViews();

		ServiceCallTask task = new ServiceCallTask(RequestType.JOB_ESTIMATE_QUOTE_ITEMS, this, this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customerCode, vehicleRegNo, jobCardNo);

		// Without a loaded profile the tap does nothing. With a known email it starts SEND_MAIL,
		// whose response then also sends the SMS; otherwise it shows a toast and sends the SMS at
		// once. customerEmail is set only by the customer data response, so a tap before that
		// response takes the SMS path.
		emailView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MainActivity.userProfile == null)
					return;
				if (!TextUtils.isEmpty(customerEmail)) {
					ServiceCallTask sendMailTask = new ServiceCallTask(RequestType.SEND_MAIL, JobCardEstimateACtivity.this, JobCardEstimateACtivity.this);
							// Passes the login id, customer email, employee mobile and name, and
							// job card number, followed by fixed trailing values.
							sendMailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainActivity.userProfile.getiLoginId(), customerEmail, MainActivity.userProfile.geteMobno(), MainActivity.userProfile.getEname(), jobCardNo, "O", "", "", "", "");
				} else {
					Toast.makeText(getApplicationContext(), "No registered mail id!!", Toast.LENGTH_SHORT).show();
					if (mobileNo == null)
						return;
					try {
						// Same message text as the SEND_MAIL branch, with estimateTotal as set by
						// the quote-items response.
						sendSms(mobileNo.trim(), "Dear Mr/Ms " + customerName + "\n" + 
					"Your vehicle " + vehicleRegNo + " had reported to " + 
						MainActivity.userProfile.getDealerOutletDesc() + " on " +
						reportDate + " " + reportTime + " " +
					"The Estimate for your vehicle is " + estimateTotal + "\n" + 
						"Regards" + "\n" + 
				MainActivity.userProfile.getEname() + "\n" + MainActivity.userProfile.geteMobno());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
