/*
 * Sends requests to the gateway and routes the replies to a ResultCallback. Look-ups pair a
 * Retrofit call with a Results mapper in deliver, while posts go through post, which parses the
 * reply text into the shared commonModels. A quote save is a chain of validateRenraVex,
 * ValidationCallback, submitRenraVexWithCode and QuoteCreateCallback, all sharing commonModels and
 * the code chosen at the start. Master lists go through sync, which blocks on the call and falls
 * back to OfflineDbHelper. appContext is static and is rebound by every constructor and
 * getInstance call.
 */
package app.renravex;

import android.content.Context;

import app.db.OfflineDbHelper;
import app.service.api.callback.ResultCallback;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.RenraVexCreationFragment;
import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.CommonModel;
import com.al.serviceappqa.models.CustomerAdvisorModel;
import com.al.serviceappqa.models.CustomerDetailsModel;
import com.al.serviceappqa.models.CustomerVoiceModel;
import com.al.serviceappqa.models.EVIRgetSetModel;
import com.al.serviceappqa.models.Estimate;
import com.al.serviceappqa.models.EvirParentChildModel;
import com.al.serviceappqa.models.EvirPostRoot;
import com.al.serviceappqa.models.FloorSupervisorModel;
import com.al.serviceappqa.models.InwardedVehiclesModel;
import com.al.serviceappqa.models.JobQuotes;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.JobStatus;
import com.al.serviceappqa.models.JobTypeLov;
import com.al.serviceappqa.models.LVtypeModel;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.models.PartsLOv;
import com.al.serviceappqa.models.TechnicalAdvisorModel;
import com.al.serviceappqa.postModels.InwardPostRootObject;
import com.al.serviceappqa.postModels.JobCardPostRoot;
import com.al.serviceappqa.postModels.TJobSetPost;
import com.al.serviceappqa.postModels.ValidationJQPostD;
import com.al.serviceappqa.postModels.ValidationJQPostRoot;
import com.al.serviceappqa.retrofit.ApiInterface;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.al.serviceappqa.utils.RequestTypes.RequestType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The network layer of the screens: each method builds the OData $filter from its arguments, calls
 * the gateway and hands the result to the callback on the UI thread, closing the shared progress
 * dialog. The list loaders run on the task's worker thread and keep the offline cache.
 */
public class RenraVexSaver {
    // the activity of the latest request: a MainActivity or an EstimateActivity
    public static Context appContext;
    /**
     * One list shared by post, validateRenraVex and the callbacks they create. Each post reply
     * clears it and adds one model, so anyone holding this list sees it change when the next reply
     * lands.
     */
    public static ArrayList<CommonModel> commonModels = new ArrayList<>();
    /**
     * The constructor sets this too, so building an object directly replaces the one that
     * getInstance hands out.
     */
    private static RenraVexSaver instance;
    String type;
    String message;

    public RenraVexSaver(Context context) {
        appContext = context;
        instance = this;
    }

    public static RenraVexSaver getInstance(Context context) {
        if (instance == null) {
            instance = new RenraVexSaver(context);
        }
        // appContext is rebound even when the instance already exists, so sync opens its database
        // with the latest caller's context.
        appContext = context;
        return instance;
    }

    /**
     * Turns a response body into the object handed on. deliver calls it on the callback thread and
     * sync calls it on the calling thread.
     */
    private interface Results<T> {
        Object of(T body);
    }

    /**
     * A new Retrofit client is built from the stored credentials for every request, so changed
     * credentials apply from the next call.
     */
    private static ApiInterface api() {
        CredentialStore store = new CredentialStore();
        return RetrofitClient.createRetrofit(store.getUsername(), store.getPassword()).create(ApiInterface.class);
    }

    private static String loginId() {
        String user = new CredentialStore().getUsername();
        // Falls back to an empty string so that filter never gets null, which its replace call
        // would reject with NullPointerException.
        return user == null ? "" : user;
    }

    // "Field eq 'value'" clauses joined by "and"; pairs are field, value
    private static String filter(String... pairs) {
        StringBuilder builder = new StringBuilder();
        // Pairs must come in even numbers, or pairs[i + 1] throws ArrayIndexOutOfBoundsException.
        // Empty values are not skipped. filter("A", "1", "B", "") gives A eq '1' and B eq '', and
        // filter("Name1", "O'Neil") doubles the quote to Name1 eq 'O''Neil'. With no pairs the
        // result is empty.
        for (int i = 0; i < pairs.length; i += 2) {
            builder.append(i == 0 ? "" : " and ").append(pairs[i]).append(" eq '").append(pairs[i + 1].replace("'", "''")).append("'");
        }
        return builder.toString();
    }

    private static <T> Object deliver(Call<T> call, final Results<T> results, final ResultCallback callback, final RequestType requestType) {
        // Enqueues the call and returns it at once, so the caller can cancel it. The progress
        // dialog is dismissed before either callback runs.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                AppUtils.dismissProgressDialog();
                if (response.body() != null) {
                    callback.onResponse(results.of(response.body()), requestType);
                } else {
                    // A null body, as on an HTTP error status, reports the status text and code
                    // instead of calling the mapper.
                    callback.onError(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                AppUtils.dismissProgressDialog();
                // Code 0 marks a transport failure, such as no network or a timeout, as opposed to
                // an HTTP status.
                callback.onError(t.getMessage(), 0);
            }
        });
        return call;
    }

    // ---- look-ups ----

    public Object fetchCustomerMasterOnline(String loginId, String filter, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        // The caller supplies a finished $filter string, which is sent as given without going
        // through filter.
        return deliver(api().getCustomerDataOnline(filter, "json"), body -> body.getD().getResults(), callback, requestType);
    }

    public Object fetchWarrantySets(String chassisNo, String fleetCounterUnit, ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getWarrantySet(filter("IChass", chassisNo, "Fleetcounterunit", fleetCounterUnit), "json"),
                body -> body.getD().getResults(), callback, RequestType.WARRANTY_SET);
    }

    public Object sendEmail(String loginId, String email, String mobile, String name, String documentNo, String flag, ResultCallback callback, RequestType requestType,
                             String serviceName, String servicePhone, String driverPhone, String smsText) throws UnsupportedEncodingException {
        return deliver(api().sendEmail(filter("ISrpid", loginId, "IEmail", email, "IMobno", mobile, "IEname", name, "IVbeln", documentNo, "IFlag", flag,
                "ISernm", serviceName, "ISerph", servicePhone, "IDrvph", driverPhone, "IText", smsText), "json"),
                body -> body.getD().getResults().isEmpty() ? "" : body.getD().getResults().get(0).getMessage(), callback, requestType);
    }

    public Object searchOpenBookings(String loginId, String reportingDate, String customerCode, String customerName, String phone, String vehicleRegNo, String flag,
                                     ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getOPenBookings(filter("Srpid", loginId, "Repdt", reportingDate, "Kunnr", customerCode, "Name1", customerName, "Mobno", phone, "Vhreg", vehicleRegNo), "json"),
                body -> {
                    // Each row gets the caller's flag through setIsSearchLovRequired, and the same
                    // list object is then delivered.
                    for (OpenBookingModel row : body.getD().getResults()) {
                        row.setIsSearchLovRequired(flag);
                    }
                    return body.getD().getResults();
                }, callback, RequestType.VIOPENBOOKINGVERTICALSEARCH);
    }

    public Object searchInwardedVehicles(String name, String phone, String status, String vehicleNo, String date, String loginId, String customerNo, String isFiltered,
                                         ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getInwardedVehicles(filter("Name1", name, "Mobno", phone, "Stats", status, "Vhreg", vehicleNo, "Repdt", date, "ISrpid", loginId, "Kunnr", customerNo), "json"),
                body -> {
                    for (InwardedVehiclesModel row : body.getD().getResults()) {
                        row.setIsSearchLovRequired(isFiltered);
                    }
                    return body.getD().getResults();
                }, callback, RequestType.INWARDEDVEHICLESSEARCH);
    }

    public Object fetchJobQuotes(String name, String phone, String status, String vehicleNo, String customerNo, String flag, String chassisNo,
                                 ResultCallback callback) throws UnsupportedEncodingException {
        // ISrpid comes from the stored user through loginId(), not from a parameter.
        return deliver(api().getJobQuotes(filter("ISrpid", loginId(), "Name1", name, "Mobno", phone, "Stats", status, "Vhreg", vehicleNo, "Kunnr", customerNo, "Chsno", chassisNo), "json"),
                body -> {
                    for (JobQuotes row : body.getD().getResults()) {
                        row.setIsSearchLovRequired(flag);
                    }
                    return body.getD().getResults();
                }, callback, RequestType.JOB_QUOTE_SERACH);
    }

    // both callers fill position 0 name, 2 phone, 7 the "Quote No" field, 8 vehicle no, 10 customer and 11 the filter flag
    public Object searchJobStatuses(String name, String p1, String phone, String p3, String p4, String p5, String p6, String quoteNo, String vehicleNo, String p9,
                                    String customerNo, String flag, ResultCallback callback) throws UnsupportedEncodingException {
        // Only these six clauses are sent, and each one is present even when its value is empty.
        return deliver(api().getJobStatus(filter("Srpid", loginId(), "Name1", name, "Mobno", phone, "Qutno", quoteNo, "Vhreg", vehicleNo, "Kunnr", customerNo), "json"),
                body -> {
                    for (JobStatus row : body.getD().getResults()) {
                        row.setIsSearchLovRequired(flag);
                    }
                    return body.getD().getResults();
                }, callback, RequestType.JOB_STATUS_SEARCH);
    }

    public Object fetchGatePasses(String loginId, String dbmNo, ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().gatePassExit(filter("ISrpid", loginId, "Dbmno", dbmNo), "json"), body -> body.getD().getResults(), callback, RequestType.GATEPASS_EXIT);
    }

    public Object fetchEstimates(String name, String phone, String quoteNo, String vehicleNo, String customerNo, String isFromSubmit,
                                 ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getEstimates(filter("ISrpid", loginId(), "Name1", name, "Mobno", phone, "Qutno", quoteNo, "Vhreg", vehicleNo, "Kunnr", customerNo), "json"),
                body -> {
                    for (Estimate row : body.getD().getResults()) {
                        row.setIsSearchLovRequired(isFromSubmit);
                    }
                    return body.getD().getResults();
                }, callback, RequestType.ESTIMATE_SEARCH);
    }

    public Object fetchLabourLubes(String packageId, String chassisNo, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        return deliver(api().getLabourSet(filter("PackageId", packageId, "IChass", chassisNo), "json"), body -> body.getD().getResults(), callback, requestType);
    }

    public Object fetchPackages(String vbeln, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        return deliver(api().getPackageSet(filter("IVbeln", vbeln), "json"), body -> body.getD().getResults(), callback, requestType);
    }

    public Object fetchPartsByCode(String loginId, String partNo, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        return deliver(api().getPartsDetails(filter("ISrpid", loginId, "IPart1", partNo), "json"), body -> body.getD().getResults(), callback, requestType);
    }

    public Object fetchAllParts(String loginId, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        // Same endpoint as fetchPartsByCode, but without the IPart1 clause.
        return deliver(api().getPartsDetails(filter("ISrpid", loginId), "json"), body -> body.getD().getResults(), callback, requestType);
    }

    public Object fetchQuoteItems(String customerNo, String vehicleRegNo, String vbeln, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        return deliver(api().getQuoteItemsSet(filter("IKunnr", customerNo, "IVhreg", vehicleRegNo, "IVbeln", vbeln), "json"), body -> body.getD().getResults(), callback, requestType);
    }

    // the LV type set takes no $filter: the vehicle's types are picked here
    public Object fetchLvTypes(String awtyp, ResultCallback callback) throws UnsupportedEncodingException {
        // The whole set is downloaded on every call and narrowed here.
        return deliver(api().getLVtypeSet("json"), body -> {
            ArrayList<LVtypeModel> types = new ArrayList<>();
            for (LVtypeModel model : body.getD().getResults()) {
                // Matching ignores case, so an awtyp of "car" keeps a row whose Zvhic is "CAR". A
                // null awtyp matches nothing.
                if (model.getZvhic().equalsIgnoreCase(awtyp)) {
                    types.add(model);
                }
            }
            return types;
        }, callback, RequestType.LVTYPE_SET);
    }

    public Object fetchEvirGetSet(String vbeln, ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getEvirGetSet(filter("IVbeln", vbeln), "json"), body -> body.getD().getResults(), callback, RequestType.EVIR_GETSET);
    }

    public Object fetchRemarks(String chassisNo, ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getRemarks(filter("IChass", chassisNo), "json"), body -> body.getD().getResults(), callback, RequestType.REMARKS_SET);
    }

    public Object fetchVehicleHistory(String engineNo, String vehicleRegNo, ResultCallback callback) throws UnsupportedEncodingException {
        return deliver(api().getVehicleHistory(filter("Engno", engineNo, "Vhreg", vehicleRegNo), "json"), body -> body.getD().getResults(), callback, RequestType.VEHICLE_HISTORY);
    }

    public Object fetchRenraVex(String quoteNo, ResultCallback callback, RequestType requestType) throws UnsupportedEncodingException {
        return deliver(api().getJobQuotesItem(filter("IQutno", quoteNo), "json"), body -> body.getD().getResults(), callback, requestType);
    }

    public Object fetchDashboardCounts(String loginId, ResultCallback callback, RequestType requestType) {
        // The entity key goes into the path rather than into a $filter. The mapper reads a single
        // dashboard model, not a results list.
        return deliver(api().getDashBoardCount("ZDashboardSet(ISrpid='" + loginId + "')", "json"), body -> body.getDashboardCountModel(), callback, requestType);
    }

    // ---- posts ----

    // the reply's <d:Type> and <d:Message>, as the save callbacks read them
    private static CommonModel reply(String text) {
        CommonModel model = new CommonModel();
        // Returns the text between the first opening tag and its closing tag; 8 and 11 are the
        // lengths of the opening tags. A reply without <d:Type> counts as "S", and one without
        // <d:Message> gets an empty message. "<d:Type>E</d:Type><d:Message>Bad</d:Message>" yields
        // E and Bad.
        model.setType(text.contains("<d:Type>") ? text.substring(text.indexOf("<d:Type>") + 8, text.indexOf("</d:Type>")) : "S");
        model.setMessage(text.contains("<d:Message>") ? text.substring(text.indexOf("<d:Message>") + 11, text.indexOf("</d:Message>")) : "");
        return model;
    }

    private static Object post(Call<ResponseBody> call, final ResultCallback callback, final RequestType requestType) {
        // Unlike deliver, an HTTP error body is parsed just like a success body, so an "E" reply
        // from the server arrives through onResponse. Only a read failure or a transport failure
        // reaches onError.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                AppUtils.dismissProgressDialog();
                // Cleared first so that the list holds exactly this reply.
                commonModels.clear();
                try {
                    commonModels.add(reply(response.body() != null ? response.body().string() : response.errorBody().string()));
                } catch (IOException e) {
                    callback.onError(e.getMessage(), response.code());
                    return;
                }
                callback.onResponse(commonModels, requestType);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppUtils.dismissProgressDialog();
                callback.onError(t.getMessage(), 0);
            }
        });
        return call;
    }

    public Object submitInwardVehicle(OpenBookingModel booking, ResultCallback callback, RequestType requestType) {
        // The booking is posted together with the stored user id.
        return post(api().inwardSave("X", new InwardPostRootObject(booking, loginId())), callback, requestType);
    }

    public Object saveEvirRecord(ArrayList<EvirParentChildModel> list, String vbeln, String engineNo, String model, ResultCallback callback) {
        EvirPostRoot root = new EvirPostRoot();
        root.setVbeln(vbeln);
        root.setEngno(engineNo);
        root.setModel(model);
        // Items with no child list are skipped, and only selected options become rows. An item
        // whose options are all unselected adds nothing, and an empty input posts an empty
        // TevirSet.
        ArrayList<EVIRgetSetModel> rows = new ArrayList<>();
        for (EvirParentChildModel item : list) {
            if (item.getChildLvTypeList() == null) {
                continue;
            }
            // one row per picked option: its comment, and "X" in the flag of its colour
            for (LVtypeModel lvType : item.getChildLvTypeList()) {
                for (ColorSetModel option : lvType.getColorSetModelArrayList()) {
                    if (!option.isSelected()) {
                        continue;
                    }
                    EVIRgetSetModel row = new EVIRgetSetModel();
                    row.setZvhic(lvType.getZvhic());
                    row.setInsid(lvType.getInsid());
                    row.setInstx(lvType.getInstx());
                    row.setComts(option.getComts());
                    // Each code sets at most one flag, compared without regard to case. "g" sets
                    // Stgre to X and leaves the other two empty, and any code other than R, G or Y
                    // leaves all three empty.
                    row.setStred("R".equalsIgnoreCase(option.getColorCode()) ? "X" : "");
                    row.setStgre("G".equalsIgnoreCase(option.getColorCode()) ? "X" : "");
                    row.setStyew("Y".equalsIgnoreCase(option.getColorCode()) ? "X" : "");
                    rows.add(row);
                }
            }
        }
        root.setTevirSet(rows);
        return post(api().saveEvir("X", root), callback, RequestType.EVIR_SAVE);
    }

    public Object validateRenraVex(JobQuotesSave renraVex, ResultCallback callback, RequestType requestType) {
        // Code 0 matches none of the special branches in showRenraVexDialog, so OK there refreshes
        // a visible quote screen.
        return validateRenraVex(renraVex, callback, requestType, 0);
    }

    // the save of the EVIR link: the inspection report opens after it
    public Object validateRenraVexGstn(JobQuotesSave renraVex, ResultCallback callback, RequestType requestType) {
        return validateRenraVex(renraVex, callback, requestType, 30);
    }

    // validation first; ValidationCallback goes on to submitRenraVexWithCode unless the reply is "E"
    public Object validateRenraVex(JobQuotesSave renraVex, ResultCallback callback, RequestType requestType, int code) {
        ValidationJQPostD d = new ValidationJQPostD();
        d.setFailuredate(renraVex.getZzfailure_dt());
        d.setIOrdno(renraVex.getQutno());
        d.setISrpid(renraVex.getISrpid());
        d.setVbeln(renraVex.getVbeln());
        // New lists are built so the post body does not share the quote's lists, though the
        // elements are shared. A null set throws NullPointerException here.
        d.setZvbak_vbap(new ArrayList<>(renraVex.gettVbapSet()));
        d.setZvbak_job(new ArrayList<TJobSetPost>(renraVex.gettJobSet()));
        ValidationJQPostRoot root = new ValidationJQPostRoot();
        root.setD(d);
        // Cleared before the request so the callbacks start from an empty shared list.
        commonModels.clear();
        Call<ResponseBody> call = api().validateRenraVex("X", root);
        call.enqueue(new ValidationCallback(this, new CommonModel[1], commonModels, renraVex, code));
        return call;
    }

    void submitRenraVexWithCode(Context context, String message, int icon, JobQuotesSave renraVex, int code) {
        // Wraps the quote as the d of a JobCardPostRoot and enqueues the save. QuoteCreateCallback
        // gets the shared commonModels and the code chosen at validation.
        JobCardPostRoot root = new JobCardPostRoot();
        root.setD(renraVex);
        api().saveJObCard("X", root).enqueue(new QuoteCreateCallback(this, commonModels, renraVex, code));
    }

    // the success dialog; its OK opens the quote's estimate after a save for the estimate (codes 10 and 20),
    // the inspection report after the EVIR link's save (30), else the prepared quote as saved
    public static void showRenraVexDialog(Context context, String message, int icon, JobQuotesSave renraVex, int code) {
        AlertUtils.showAlert(context, message, icon, () -> {
            // OK does nothing further unless the context is a MainActivity.
            if (!(context instanceof MainActivity)) {
                return;
            }
            MainActivity activity = (MainActivity) context;
            // The fragment is looked up by its simple class name used as the tag.
            Fragment creation = activity.getSupportFragmentManager().findFragmentByTag(RenraVexCreationFragment.class.getSimpleName());
            // With code 30 and no creation fragment, or any other code with the fragment absent or
            // hidden, OK does nothing further.
            if (code == 10 || code == 20) {
                activity.showScreenType(RequestTypes.ScreenType.ESTIMATE, activity.getString(R.string.estimate), 1);
            } else if (code == 30 && creation instanceof RenraVexCreationFragment) {
                ((RenraVexCreationFragment) creation).openInspectionReport();
            } else if (creation instanceof RenraVexCreationFragment && creation.isVisible()) {
                ((RenraVexCreationFragment) creation).reloadRenraVex();
            }
        });
    }

    // ---- master lists: fetched from the gateway and cached; read from the cache when it cannot be reached ----

    private interface Cache<T> {
        /**
         * Writes a freshly fetched list. sync calls it only after emptying the table.
         */
        void save(OfflineDbHelper db, ArrayList<T> list);
    }

    private interface Offline<T> {
        /**
         * Reads the cached rows. sync returns them whenever no fresh list was stored.
         */
        ArrayList<T> load(OfflineDbHelper db);
    }

    /**
     * execute blocks, so this must run off the main thread. The mapper's result is cast to
     * ArrayList of T, and any other list type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <R, T> ArrayList<T> sync(Call<R> call, Results<R> results, String table, Cache<T> cache, Offline<T> offline) {
        OfflineDbHelper db = new OfflineDbHelper(appContext);
        try {
            Response<R> response = call.execute();
            // A null body, as on an HTTP error, skips the refresh and falls through to the cached
            // list, which may be empty.
            if (response.body() != null) {
                ArrayList<T> list = (ArrayList<T>) results.of(response.body());
                // Deleting before saving keeps rows from an earlier fetch out of the new list's
                // table.
                db.deleteTable(table);
                cache.save(db, list);
                return list;
            }
        } catch (IOException e) {
            // the gateway cannot be reached: the cached list stands
        }
        return offline.load(db);
    }

    public ArrayList<JobTypeLov> loadOfflineJobTypes() {
        return sync(api().getJobTypeLov("json"), body -> body.getD().getResults(),
                "offlineJobTypeLov", (db, list) -> db.saveJobTypes(list), db -> db.getJobTypes());
    }

    public ArrayList<PartsLOv> loadOfflineParts() throws UnsupportedEncodingException {
        // Fetched for the stored user, while fetchAllParts takes the user id as an argument.
        return sync(api().getPartsDetails(filter("ISrpid", loginId()), "json"), body -> body.getD().getResults(),
                "offlinePartsLov", (db, list) -> db.saveParts(list), db -> db.getParts());
    }

    public ArrayList<ColorSetModel> loadOfflineColorSets() {
        return sync(api().getColorSet("json"), body -> body.getD().getResults(),
                "OfflineColorSet", (db, list) -> db.saveColorSets(list), db -> db.getColorSets());
    }

    public ArrayList<CategoryModel> loadOfflineCategories() {
        return sync(api().getCategorySet("json"), body -> body.getD().getResults(),
                "OfflineCategorySet", (db, list) -> db.saveCategorySets(list), db -> db.getCategorySets());
    }

    public ArrayList<FloorSupervisorModel> loadOfflineFloorSupervisors() {
        return sync(api().getFloorSupervisor("json"), body -> body.getD().getResults(),
                "offlineFloorSupervisor", (db, list) -> db.saveFloorSupervisors(list), db -> db.getFloorSupervisors());
    }

    public ArrayList<CustomerAdvisorModel> loadOfflineCustomerAdvisors() {
        return sync(api().getCustomerAdvisor("json"), body -> body.getD().getResults(),
                "offlineCustomerAdvisor", (db, list) -> db.saveCustomerAdvisors(list), db -> db.getCustomerAdvisors());
    }

    public ArrayList<TechnicalAdvisorModel> getOfflineTechnicalAdvisors() {
        return sync(api().getTechnicalAdvsior("json"), body -> body.getD().getResults(),
                "offlineTechnicalAdvisor", (db, list) -> db.saveTechnicalAdvisors(list), db -> db.getTechnicalAdvisors());
    }

    public ArrayList<CustomerVoiceModel> loadCustomerVoices() {
        return sync(api().getCustomerVoice("json"), body -> body.getD().getResults(),
                "offlineCustomerVoice", (db, list) -> db.saveCustomerVoices(list), db -> db.getCustomerVoices());
    }

    public ArrayList<CustomerDetailsModel> getOfflineCustomers(String loginId) throws UnsupportedEncodingException {
        // Unlike the other loaders, this one takes the login id from its caller.
        return sync(api().getCustomerDetails(filter("ISrpid", loginId), "json"), body -> body.getD().getResults(),
                "offlineCustomerDetails", (db, list) -> db.saveCustomerDetails(list), db -> db.getCustomerDetails());
    }
}
