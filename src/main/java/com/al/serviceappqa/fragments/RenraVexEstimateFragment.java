/*
 * Shows a service estimate for the selected vehicle's job quote and lets the user text the total,
 * save or copy the quote, or open the estimate screen. When the fragment is unhidden,
 * onHiddenChanged clears the shared quote state and asks the server for QUOTE_ITEMS. onResponse
 * treats row 0 of the result as the summary row and the remaining rows as line items. It splits
 * those items into labour, lube and parts lists, which buildUpdateModel turns into adapter
 * sections and TVbapSet rows in jobQuotes, and updateTotals sums them into the totals list and the
 * static estimates. The SMS button reads those estimates, while save and copy send jobQuotes as it
 * stands.
 */
package com.al.serviceappqa.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.service.call.ServiceCallTask;

import app.service.api.callback.ResultCallback;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.EstimateActivity;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.adapter.RenraVexAdapter;
import com.al.serviceappqa.adapter.TotalValueAdapter;
import com.al.serviceappqa.models.RenraVexCreateNewModel;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.QuoteItemsModel;
import com.al.serviceappqa.models.SubList;
import com.al.serviceappqa.models.TJobSet;
import com.al.serviceappqa.models.TVbapSet;
import com.al.serviceappqa.models.TotalValueModel;
import com.al.serviceappqa.models.UpdateRenraVexMainModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.CustomerVoicePopup;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.RequestTypes.RequestType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles its four buttons itself and receives the results of the ServiceCallTask requests it
 * starts in onResponse. The lint suppression covers the SimpleDateFormat in onClick, which is
 * built without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class RenraVexEstimateFragment extends Fragment implements View.OnClickListener, ResultCallback {
	/**
	 * Static state is shared by all instances of the fragment and outlives its view. onHiddenChanged replaces
	 * jobQuotes and quoteCreateList but not quoteItems.
	 */
	public static JobQuotesSave jobQuotes = new JobQuotesSave();
	/**
	 * Row 0 is the summary row, whose total and tax fields updateTotals reads and overwrites. Line
	 * items start at row 1, so onResponse needs at least two rows before it changes the screen.
	 */
	public static ArrayList<QuoteItemsModel> quoteItems = new ArrayList<QuoteItemsModel>();
	/**
	 * The Labour, Lube and Parts sections that RenraVexAdapter shows and updateTotals sums.
	 * buildUpdateModel replaces the list rather than clearing it, so an adapter built earlier
	 * keeps the old list.
	 */
	public static ArrayList<RenraVexCreateNewModel> quoteCreateList = new ArrayList<RenraVexCreateNewModel>();
	/**
	 * Static so that the warranty click listener can find the popup it opened last and dismiss it
	 * on the next tap instead of opening another.
	 */
	public static CustomerVoicePopup warrantyPopup;
	/**
	 * Static so that the SMS text built in onClick sees the totals from the last updateTotals
	 * call. All three are reset to zero in onHiddenChanged.
	 */
	private static BigDecimal labourEstimate = new BigDecimal(0);
	private static BigDecimal lubeEstimate = new BigDecimal(0);
	private static BigDecimal partsEstimate = new BigDecimal(0);
	private ListView itemsList, calcList;
	private Button smsButton, estimateButton, saveButton, copyButton;
	/**
	 * The section being filled in buildUpdateModel; afterwards it points at the last section
	 * added.
	 */
	private RenraVexCreateNewModel currentQuote;
	private ArrayList<TotalValueModel> totalValues = new ArrayList<TotalValueModel>();
	/**
	 * Filled in onResponse from row 1 onward. Category P001 goes to labour, P002 with material
	 * group 05 goes to lube, and any other P002 goes to parts; other categories land in none of
	 * them.
	 */
	private ArrayList<QuoteItemsModel> labourItems = new ArrayList<QuoteItemsModel>(), lubeItems = new ArrayList<QuoteItemsModel>(),
			partsItems = new ArrayList<QuoteItemsModel>();
	/**
	 * The distinct item categories of the line items, in the order the HashSet returns them, not
	 * the row order.
	 */
	private ArrayList<String> itemCats = new ArrayList<String>();
	private EditText quoteNoEdit;
	private View headerTotal;
	private ArrayList<UpdateRenraVexMainModel> updateModels = new ArrayList<UpdateRenraVexMainModel>();
	private TextView warrantyView;
	/**
	 * Warranty text built in onResponse, one type-value pair per line. The popup shows Post
	 * Warranty instead when this is empty or only "-\n".
	 */
	private String warrantyInfo = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.estimate_job_quote, container, false);

		// Must run before the listeners are attached, since it is what assigns the button fields.
		bindViews(view);
		smsButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		estimateButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		return view;
	}

	/**
	 * Lines are joined with no separator, so a body of "ok" and "sent" on two lines comes back as
	 * "oksent". The reader uses the platform default charset.
	 */
	private static String readStream(InputStream is) throws IOException {
		BufferedReader bReader = new BufferedReader(new InputStreamReader(is));
		String line;
		String result = "";
		while ((line = bReader.readLine()) != null) {
			result += line;
		}
		is.close();
		return result;
	}

	private void startSmsTask(String number, String content) throws UnsupportedEncodingException {
		// The URL comes from AppUtils.smsUrl with the number and message. SmsTask posts it off the
		// main thread and shows the response text as a toast.
		new SmsTask().execute(AppUtils.smsUrl(number, content));
	}

	/**
	 * Rebuilds quoteCreateList from the three category lists. list is used only for its size and
	 * for the job type in row 1. Line items are appended to the tVbapSet of jobQuotes and a model
	 * is appended to updateModels; neither is cleared here, only when state is reset in onHiddenChanged.
	 */
	private void buildUpdateModel(String voice, ArrayList<QuoteItemsModel> list) {
		quoteCreateList = new ArrayList<RenraVexCreateNewModel>();
		if (list != null && list.size() > 0) {
			// Only row 1's job type is used, and only when the list has a row beyond the summary
			// row. The job set then holds exactly one entry.
			if (list.size() > 1) {
				if (list.get(1) != null && list.get(1).getJobtype() != null) {
					TJobSet jobSet = new TJobSet();
					jobSet.setJobType(list.get(1).getJobtype());
					ArrayList<TJobSet> tJobList = new ArrayList<TJobSet>();
					tJobList.add(jobSet);
					jobQuotes.settJobSet(tJobList);
				}
			}

			// The Labour section is added whenever list is non-empty, even if labourItems is
			// empty, in which case it has no sub-rows.
			currentQuote = new RenraVexCreateNewModel();
			ArrayList<SubList> subLists = new ArrayList<SubList>();
			currentQuote.setHeader("Labour");
			for (int i = 0; i < labourItems.size(); i++) {
				SubList subList = new SubList();
				TVbapSet tvBap = new TVbapSet();
				// Fields not known on the device are sent as empty strings, and every line is sent
				// marked checked as the string "true".
				tvBap.setVbeln("");
				tvBap.setJobs(labourItems.get(i).getJobnumber());
				tvBap.setZzcustV("");
				tvBap.setZmeng(labourItems.get(i).getQuantity());
				tvBap.setLabval(labourItems.get(i).getLabourvalue());
				tvBap.setMatnr18(labourItems.get(i).getPartno());
				tvBap.setDescr1(labourItems.get(i).getDescription());
				tvBap.setItcat(labourItems.get(i).getItemcat());
				tvBap.setMatnr40(labourItems.get(i).getPartno());
				tvBap.setErnam("");
				tvBap.setErdat("");
				tvBap.setErzet("");
				tvBap.setPosnr(labourItems.get(i).getItemNo());
				tvBap.setLbrcat(labourItems.get(i).getPartno());
				tvBap.setAwtyp("");
				tvBap.setTasknr(labourItems.get(i).getJobnumber());
				tvBap.setJobdesc(labourItems.get(i).getDescription());
				tvBap.setZzccv(voice);
				tvBap.setIsChecked("true");
				jobQuotes.gettVbapSet().add(tvBap);

				// Each sub-row has a count of one whatever its quantity, and its rate is the item
				// amount, which is the value updateTotals adds up. Every row starts checked, so
				// every row counts toward the totals at first.
				subList.setCount("1");
				subList.setName(labourItems.get(i).getDescription());
				subList.setNumber(labourItems.get(i).getLabourvalue());
				subList.setRate(labourItems.get(i).getAmount());
				subList.setJobNumber(labourItems.get(i).getJobnumber());
				subList.setIndLabTax(labourItems.get(i).getIndlabtax());
				subList.setIndLubeTax(labourItems.get(i).getIndlubetax());
				subList.setIndPartsTax(labourItems.get(i).getIndparttax());
				subList.setIsChecked(true);
				subLists.add(subList);
			}
			currentQuote.setSubListArrayList(subLists);
			quoteCreateList.add(currentQuote);
		}

		// Unlike Labour, the Lube section here and the Parts section below are added only when
		// they have items.
		if ((lubeItems != null && lubeItems.size() > 0)) {
			currentQuote = new RenraVexCreateNewModel();
			ArrayList<SubList> subLists = new ArrayList<SubList>();
			currentQuote.setHeader("Lube");
			for (int i = 0; i < lubeItems.size(); i++) {
				TVbapSet tvBap = new TVbapSet();
				tvBap.setVbeln("");
				tvBap.setJobs(lubeItems.get(i).getJobnumber());
				tvBap.setZzcustV("");
				tvBap.setZmeng(lubeItems.get(i).getQuantity());
				tvBap.setLabval(lubeItems.get(i).getLabourvalue());
				tvBap.setMatnr18(lubeItems.get(i).getPartno());
				tvBap.setDescr1(lubeItems.get(i).getDescription());
				tvBap.setItcat(lubeItems.get(i).getItemcat());
				tvBap.setMatnr40(lubeItems.get(i).getPartno());
				tvBap.setErnam("");
				tvBap.setErdat("");
				tvBap.setErzet("");
				tvBap.setPosnr(lubeItems.get(i).getItemNo());
				tvBap.setLbrcat(lubeItems.get(i).getLabourvalue());
				tvBap.setAwtyp("");
				tvBap.setTasknr(lubeItems.get(i).getJobnumber());
				tvBap.setJobdesc(lubeItems.get(i).getDescription());
				tvBap.setZzccv(voice);
				tvBap.setIsChecked("true");
				jobQuotes.gettVbapSet().add(tvBap);

				SubList subList = new SubList();
				subList.setCount("1");
				subList.setName(lubeItems.get(i).getDescription());
				subList.setNumber(lubeItems.get(i).getLabourvalue());
				subList.setRate(lubeItems.get(i).getAmount());
				subList.setJobNumber(lubeItems.get(i).getJobnumber());
				subList.setIsChecked(true);
				subList.setJobNumber(lubeItems.get(i).getJobnumber());
				subList.setIndLabTax(lubeItems.get(i).getIndlabtax());
				subList.setIndLubeTax(lubeItems.get(i).getIndlubetax());
				subList.setIndPartsTax(lubeItems.get(i).getIndparttax());
				subLists.add(subList);
			}
			currentQuote.setSubListArrayList(subLists);
			quoteCreateList.add(currentQuote);
		}

		if ((partsItems != null && partsItems.size() > 0)) {
			currentQuote = new RenraVexCreateNewModel();
			ArrayList<SubList> subLists = new ArrayList<SubList>();
			currentQuote.setHeader("Parts");
			for (int i = 0; i < partsItems.size(); i++) {
				TVbapSet tvBap = new TVbapSet();
				tvBap.setVbeln("");
				tvBap.setJobs(partsItems.get(i).getJobnumber());
				tvBap.setZzcustV("");
				tvBap.setZmeng(partsItems.get(i).getQuantity());
				tvBap.setLabval(partsItems.get(i).getPartno());
				tvBap.setMatnr18(partsItems.get(i).getPartno());
				tvBap.setDescr1(partsItems.get(i).getDescription());
				tvBap.setItcat(partsItems.get(i).getItemcat());
				tvBap.setMatnr40(partsItems.get(i).getPartno());
				tvBap.setErnam("");
				tvBap.setErdat("");
				tvBap.setErzet("");
				tvBap.setPosnr(partsItems.get(i).getItemNo());
				tvBap.setLbrcat(partsItems.get(i).getLabourvalue());
				tvBap.setAwtyp("");
				tvBap.setTasknr(partsItems.get(i).getJobnumber());
				tvBap.setJobdesc(partsItems.get(i).getDescription());
				tvBap.setZzccv(voice);
				tvBap.setIsChecked("true");
				jobQuotes.gettVbapSet().add(tvBap);

				SubList subList = new SubList();
				subList.setCount("1");
				subList.setName(partsItems.get(i).getDescription());
				subList.setNumber(partsItems.get(i).getPartno());
				subList.setRate(partsItems.get(i).getAmount());
				subList.setJobNumber(partsItems.get(i).getJobnumber());
				subList.setIsChecked(true);
				subList.setJobNumber(partsItems.get(i).getJobnumber());
				subList.setIndLabTax(partsItems.get(i).getIndlabtax());
				subList.setIndLubeTax(partsItems.get(i).getIndlubetax());
				subList.setIndPartsTax(partsItems.get(i).getIndparttax());
				subLists.add(subList);
			}
			currentQuote.setSubListArrayList(subLists);
			quoteCreateList.add(currentQuote);
		}

		// Each call appends one update model that pairs the voice text with the sections just
		// built.
		UpdateRenraVexMainModel updateModel = new UpdateRenraVexMainModel();
		updateModel.setCustomerVoice(voice);
		updateModel.setRenraVexCreateNewModel(quoteCreateList);
		updateModels.add(updateModel);
	}

	private void bindViews(View view) {
		headerTotal = view.findViewById(R.id.header_total);
		itemsList = view.findViewById(R.id.listView);
		calcList = view.findViewById(R.id.listView_calc);
		quoteNoEdit = view.findViewById(R.id.et_quoteno);
		warrantyView = view.findViewById(R.id.tv_warranty);
		smsButton = view.findViewById(R.id.bt_sms);
		estimateButton = view.findViewById(R.id.bt_estimate);
		saveButton = view.findViewById(R.id.bt_save);
		copyButton = view.findViewById(R.id.bt_copy);
	}

	/**
	 * Sends a POST with an empty User-Agent and no body, and returns the response text. On any
	 * IOException, including an HTTP error status, which makes getInputStream throw, the stack
	 * trace is printed and an empty string is returned.
	 */
	private static String postRequest(String url) {
		String response = "";
		try {
			URL requestUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) requestUrl.openConnection();
			con.setRequestProperty("User-Agent", "");
			con.setRequestMethod("POST");
			con.setDoInput(true);
			con.connect();

			response = readStream(con.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	private CustomerVoicePopup createWarrantyPopup() {
		// A new popup is built on every open and kept in the static field so the next tap can
		// dismiss it.
		warrantyPopup = new CustomerVoicePopup(getActivity(), getResources().getDimensionPixelSize(R.dimen.popup_width), false);
		TextView warrantyViewInfo = new TextView(getActivity());
		warrantyViewInfo.setGravity(Gravity.CENTER);
		// "-\n" is what onResponse produces when both row-1 fields are blank. Splitting an empty
		// string gives one empty element, so the single pair becomes "-" followed by a newline.
		warrantyViewInfo.setText(TextUtils.isEmpty(warrantyInfo) ? "Post Warranty" : warrantyInfo.equals("-\n") ? "Post Warranty" : warrantyInfo);
		warrantyViewInfo.setTextSize(16);
		warrantyViewInfo.setTextColor(Color.BLUE);
		warrantyViewInfo.setPadding(5, 5, 5, 5);
		warrantyPopup.setContentView(warrantyViewInfo);
		warrantyPopup.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.popup_bg));
		warrantyPopup.setPointerIcon(R.drawable.pointer_icon);
		return warrantyPopup;
	}

	private void openEstimate() {
		Intent intent = new Intent(getActivity(), EstimateActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResponse(Object result, RequestType type) {
		switch (type) {
			case QUOTE_ITEMS:
				// Unchecked cast: a QUOTE_ITEMS result is used as a list of QuoteItemsModel.
				quoteItems = (ArrayList<QuoteItemsModel>) result;
				// Row 0 is the summary, so a one-row result means no line items. In that case
				// nothing on screen changes apart from the progress dialog being dismissed.
				if (quoteItems != null && quoteItems.size() > 1) {
					ArrayList<String> warrantytypeValues = new ArrayList<>();
					// Row 1 carries comma-separated warranty values and types. They are paired by
					// position into "type-value" lines, so warranty "12, 24" with types "A,B"
					// gives "A-12\nB-24\n"; a value or type without a partner is left out.
					List<String> warrantyList = Arrays.asList(quoteItems.get(1).getWarranty().split("\\s*,\\s*"));
					List<String> warrantyTypeList = Arrays.asList(quoteItems.get(1).getWarrantyType().split("\\s*,\\s*"));
					for (int i = 0; i < warrantyList.size() && i < warrantyTypeList.size(); i++) {
						warrantytypeValues.add(warrantyTypeList.get(i) + "-" + warrantyList.get(i));
					}

					String finalWarranty = "";
					for (String value : warrantytypeValues) {
						finalWarranty = finalWarranty + value + "\n";
					}
					warrantyInfo = finalWarranty;
					Log.e("final warranty", finalWarranty);
					// Toggles the popup: a tap while it is showing dismisses it, otherwise a fresh
					// popup is built from the current warrantyInfo.
					warrantyView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (warrantyPopup != null && warrantyPopup.isShowing()) {
								warrantyPopup.dismiss();
							} else {
								createWarrantyPopup().show(v);
							}
						}
					});

					quoteNoEdit.setText(MainActivity.selectedQuoteNumber);
					// New lists rather than clear(), so the category lists hold only this
					// response's items.
					labourItems = new ArrayList<QuoteItemsModel>();
					lubeItems = new ArrayList<QuoteItemsModel>();
					partsItems = new ArrayList<QuoteItemsModel>();
					itemCats = new ArrayList<String>();
					QuoteItemsModel model = new QuoteItemsModel();
					for (int i = 1; i < quoteItems.size(); i++) {
						itemCats.add(quoteItems.get(i).getItemcat());
					}

					// Removing duplicate categories means the nested loop below visits each item
					// under a single category instead of once per row that shares it.
					Set<String> hs = new HashSet<>();
					hs.addAll(itemCats);
					itemCats.clear();
					itemCats.addAll(hs);
					if (itemCats != null && itemCats.size() > 0) {
						for (int j = 0; j < itemCats.size(); j++) {
							for (int i = 1; i < quoteItems.size(); i++) {
								model = quoteItems.get(i);
								// For example, a row with category P002 and material group 05 goes
								// to lube, P002 with group 07 goes to parts, and P003 goes to no
								// list.
								if (model.getItemcat().equalsIgnoreCase(itemCats.get(j))) {
									if (model.getItemcat().equalsIgnoreCase("P001")) {
										labourItems.add(model);
									} else if (model.getItemcat().equalsIgnoreCase("P002") && model.getMaterialgrp().equalsIgnoreCase("05")) {
										lubeItems.add(model);
									} else if (model.getItemcat().equalsIgnoreCase("P002") && !model.getMaterialgrp().equalsIgnoreCase("05")) {
										partsItems.add(model);
									}
								}
							}
						}

						// An empty voice string goes into every TVbapSet row and into the update
						// model.
						buildUpdateModel("", quoteItems);
						if (quoteCreateList != null && quoteCreateList.size() > 0) {
							itemsList.setVisibility(View.VISIBLE);
							calcList.setVisibility(View.VISIBLE);

							RenraVexAdapter renraVexAdapter = new RenraVexAdapter(getActivity(), quoteCreateList);
							itemsList.setAdapter(renraVexAdapter);
							headerTotal.setVisibility(View.VISIBLE);
						} else {
							itemsList.setVisibility(View.GONE);
							calcList.setVisibility(View.GONE);
							headerTotal.setVisibility(View.GONE);
						}

						totalValues = new ArrayList<TotalValueModel>();
						updateTotals(quoteCreateList);
					}
				}
				// Runs for any QUOTE_ITEMS result, including one with too few rows to display.
				if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing())
					AppUtils.dismissProgressDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onError(String message, int status) {

	}

	private class SmsTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			return postRequest(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread. An empty toast means postRequest caught an IOException.
			AppUtils.dismissProgressDialog();
			Toast.makeText(RenraVexEstimateFragment.this.getActivity(), result, Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the main thread before the background post starts, and dismissed in
			// onPostExecute.
			AppUtils.showProgressDialog(RenraVexEstimateFragment.this.getActivity(), R.string.sending_sms);
		}
	}

	/**
	 * Sums the rates of checked sub-rows under each section header and builds the three total
	 * rows. Each row holds the amount, the summary row's tax, and the amount plus tax, all rounded
	 * half-up to two decimal places.
	 */
	public void updateTotals(ArrayList<RenraVexCreateNewModel> list) {
		totalValues = new ArrayList<TotalValueModel>();
		BigDecimal labour = new BigDecimal(0);
		BigDecimal lube = new BigDecimal(0);
		BigDecimal part = new BigDecimal(0);
		BigDecimal labourTax = new BigDecimal(0);
		BigDecimal lubeTax = new BigDecimal(0);
		BigDecimal partTax = new BigDecimal(0);
		for (int i = 0; i < list.size(); i++) {
			for (int k = 0; k < list.get(i).getSubListArrayList().size(); k++) {
				// Unchecked rows add nothing. A rate that is not a decimal number makes the
				// BigDecimal constructor throw NumberFormatException.
				if (list.get(i).getSubListArrayList().get(k).isChecked()) {
					if (list.get(i).getHeader().equalsIgnoreCase("Labour")) {
						String rate = list.get(i).getSubListArrayList().get(k).getRate();
						labour = labour.add(new BigDecimal(rate));
						// The summary total is written only when at least one checked row exists,
						// so with none checked it keeps the server's value.
						quoteItems.get(0).setLabortotal("" + labour);
					}

					if (list.get(i).getHeader().equalsIgnoreCase("Lube")) {
						String rate = list.get(i).getSubListArrayList().get(k).getRate();
						lube = lube.add(new BigDecimal(rate));
						quoteItems.get(0).setLubetotal("" + lube);
					}

					if (list.get(i).getHeader().equalsIgnoreCase("Parts")) {
						String rate = list.get(i).getSubListArrayList().get(k).getRate();
						part = part.add(new BigDecimal(rate));
						quoteItems.get(0).setParttotal("" + part);
					}
				}
			}
		}

		// For example, checked labour rates 100.5 and 49.5 give 150.0, shown as 150.00, and with a
		// labour tax of 27 the estimate is 177.0, shown as 177.00.
		if (quoteItems != null && quoteItems.size() > 0) {
			QuoteItemsModel summaryRow = quoteItems.get(0);
			TotalValueModel model = new TotalValueModel();
			model.setName("Total Labour");
			model.setAmt("" + labour.setScale(2, BigDecimal.ROUND_HALF_UP));
			// The tax column parses the summary tax directly, so it must be numeric here even
			// though the estimate below skips an empty tax.
			model.setTax("" + (new BigDecimal(summaryRow.getLabortax()).setScale(2, BigDecimal.ROUND_HALF_UP)));
			// The static estimate is replaced only when the summary total is set. Otherwise it
			// keeps its value from the previous call, or the zero set in onHiddenChanged.
			if (!TextUtils.isEmpty(summaryRow.getLabortotal())) {
				labourEstimate = labour;
				if (!TextUtils.isEmpty(summaryRow.getLabortax())) {
					// The tax passes through a double, so a value such as 0.1 is added as its
					// nearest binary fraction. setScale hides this on screen, but the static
					// estimate keeps the unrounded sum.
					labourEstimate = labourEstimate.add(new BigDecimal(Double.parseDouble(summaryRow.getLabortax())));
				}
			}
			model.setTotal("" + (labourEstimate.setScale(2, BigDecimal.ROUND_HALF_UP)));
			totalValues.add(model);

			model = new TotalValueModel();
			model.setName("Total Lube");
			model.setAmt("" + lube.setScale(2, BigDecimal.ROUND_HALF_UP));
			model.setTax("" + (new BigDecimal(summaryRow.getLubetax()).setScale(2, BigDecimal.ROUND_HALF_UP)));
			if (!TextUtils.isEmpty(summaryRow.getLubetotal())) {
				lubeEstimate = lube;
				if (!TextUtils.isEmpty(summaryRow.getLubetax())) {
					lubeEstimate = lubeEstimate.add(new BigDecimal(Double.parseDouble(summaryRow.getLubetax())));
				}
			}
			model.setTotal("" + (lubeEstimate.setScale(2, BigDecimal.ROUND_HALF_UP)));
			totalValues.add(model);

			model = new TotalValueModel();
			model.setName("Total Parts");
			model.setAmt("" + part.setScale(2, BigDecimal.ROUND_HALF_UP));
			model.setTax("" + (new BigDecimal(summaryRow.getParttax()).setScale(2, BigDecimal.ROUND_HALF_UP)));
			if (!TextUtils.isEmpty(summaryRow.getParttotal())) {
				partsEstimate = part;
				if (!TextUtils.isEmpty(summaryRow.getParttax())) {
					partsEstimate = partsEstimate.add(new BigDecimal(Double.parseDouble(summaryRow.getParttax())));
				}
			}
			model.setTotal("" + (partsEstimate.setScale(2, BigDecimal.ROUND_HALF_UP)));
			totalValues.add(model);
		}

		TotalValueAdapter totalValueAdapter = new TotalValueAdapter(getActivity(), totalValues);
		calcList.setAdapter(totalValueAdapter);
		DateUtils.setListViewHeight(calcList);
		headerTotal.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHiddenChanged(boolean isVisibleToUser) {
		super.onHiddenChanged(isVisibleToUser);
		// Fragment passes true when it becomes hidden, so this reset and reload run when the
		// fragment is shown again.
		if (!isVisibleToUser) {
			quoteNoEdit.setText("");
			MainActivity.isSyncInProgress = false;
			MainActivity.isLandingShown = true;
			updateModels = new ArrayList<UpdateRenraVexMainModel>();
			jobQuotes = new JobQuotesSave();
			quoteCreateList = new ArrayList<RenraVexCreateNewModel>();
			totalValues = new ArrayList<TotalValueModel>();
			labourEstimate = new BigDecimal(0);
			lubeEstimate = new BigDecimal(0);
			partsEstimate = new BigDecimal(0);
			headerTotal.setVisibility(View.GONE);
			// Both lists get adapters over the new empty lists, so rows from the previous quote
			// disappear until the response arrives.
			itemsList.setVisibility(View.VISIBLE);
			calcList.setVisibility(View.VISIBLE);

			RenraVexAdapter renraVexAdapter = new RenraVexAdapter(getActivity(), quoteCreateList);
			renraVexAdapter.notifyDataSetChanged();
			itemsList.setAdapter(renraVexAdapter);

			TotalValueAdapter totalValueAdapter = new TotalValueAdapter(getActivity(), totalValues);
			calcList.setAdapter(totalValueAdapter);

			// Runs on the thread pool, so it does not queue behind other AsyncTasks on the default
			// serial executor. The arguments are the customer code, the vehicle registration and
			// the DBM number, and the result returns to onResponse as QUOTE_ITEMS.
			ServiceCallTask task = new ServiceCallTask(RequestType.QUOTE_ITEMS, this, getActivity());
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MainActivity.selectedCustomerCode, MainActivity.selectedVehicleRegNo,
					MainActivity.selectedDbmNo);
			// These fields are set after the request starts. onResponse only replaces
			// quoteCreateList and adds to tVbapSet, so the values set here are kept.
			jobQuotes.setVhreg(MainActivity.selectedVehicleRegNo);
			jobQuotes.setDbmno(MainActivity.selectedDbmNo);
			jobQuotes.setQutno(MainActivity.selectedQuoteNumber);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_sms:
				// Uses the default locale and gives a day-month-year date with dashes.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				String dateStr = dateFormat.format(new Date());
				try {
					// The estimate is the sum of the three static estimates rounded to two decimal
					// places. For example, labour 177.00, lube 0 and parts 50.25 give 227.25. It
					// is 0.00 if updateTotals has not run since the last reset.
					String message =
							"Dear Mr/Ms " + MainActivity.selectedCustomerName + "\nYour vehicle " + MainActivity.selectedVehicleRegNo + " had reported to " + MainActivity.selectedDealerName + " on " + dateStr
									+ " The Estimate for your vehicle is " + (labourEstimate.add(partsEstimate.add(lubeEstimate)).setScale(2, BigDecimal.ROUND_HALF_UP))
									+ "\nRegards\n" + MainActivity.selectedServiceContactName+"\n"+MainActivity.selectedServiceContactNo;
					// The message is sent to the selected service contact number, the same number
					// printed at the end of the message.
					startSmsTask(MainActivity.selectedServiceContactNo, message);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case R.id.bt_estimate:
				openEstimate();
				break;
			case R.id.bt_save:
				// Save and copy send the same static jobQuotes with the same request type and
				// differ only in this flag. The SAVE_JOB_QUOTE result falls to the default branch
				// of onResponse and is ignored.
				jobQuotes.setICheck("Q");
				new ServiceCallTask(RequestType.SAVE_JOB_QUOTE, this, getActivity()).execute(jobQuotes);
				break;
			case R.id.bt_copy:
				jobQuotes.setICheck("C");
				new ServiceCallTask(RequestType.SAVE_JOB_QUOTE, this, getActivity()).execute(jobQuotes);
				break;
			default:
				break;
		}
	}
}
