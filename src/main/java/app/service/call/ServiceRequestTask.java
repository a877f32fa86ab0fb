/*
 * Runs one backend or lookup request, chosen by a RequestType, on a worker thread and hands the
 * result back on the main thread. onPreExecute first closes any open progress dialog, then opens a
 * new one for the request types that need it. doInBackground checks connectivity, then calls a
 * RenraVexSaver method with the positional params or, for several lookup lists, falls back to
 * OfflineDbHelper and pushes the list into MainActivity. onPostExecute sends the result to the
 * listener or the callback and closes the dialog, unless the networkUnavailable flag set by the
 * worker says to show a "Network is not Available" toast instead.
 */
package app.service.call;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.db.OfflineDbHelper;
import app.renravex.RenraVexSaver;
import app.service.api.callback.ResultCallback;
import app.service.api.callback.ResultListener;
import app.service.call.listener.DataReceiveListener;
import app.service.call.listener.DetailsStore;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.NetworkUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * The Object parameters are untyped positional arguments whose count, order and type depend on
 * requestType. The Object result is whatever the matching RenraVexSaver method returns, or the
 * loaded list for the lookup types. No progress values are published.
 */
public class ServiceRequestTask extends AsyncTask<Object, Void, Object> {

    /**
     * Used for the connectivity check, the RenraVexSaver singleton, the OfflineDbHelper, the
     * toasts and the MainActivity casts. The lookup-list types therefore require it to be a
     * MainActivity, or the cast throws ClassCastException.
     */
    private Context context;
    /**
     * Passed into most RenraVexSaver calls and, when listener is null, also called from
     * onPostExecute for every type except the three dashboard counts and SAVE_JOB_QUOTE.
     */
    private ResultCallback callback;
    private RequestTypes.RequestType requestType;
    /**
     * Set only on the worker thread, in the offline branch of each case, and read once in
     * onPostExecute.
     */
    private boolean networkUnavailable = false;
    /**
     * When non-null it takes precedence over callback in onPostExecute and receives the result for
     * every request type.
     */
    private ResultListener listener;
    /**
     * Receives the customer details list straight from the worker thread, before onPostExecute
     * runs.
     */
    private DataReceiveListener detailsSink;

    /**
     * Stores the request type, callback, context and details sink. The constructor leaves listener
     * null, so results from a task built here go through callback.
     */
    public ServiceRequestTask(RequestTypes.RequestType requestType, ResultCallback callback, Context context, DataReceiveListener detailsSink, DetailsStore detailsStore) {
        this.callback = callback;
        this.detailsSink = detailsSink;
        this.requestType = requestType;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Stays null unless a lookup case fills it. An offline lookup keeps its cached list here
        // so it is still returned, while a failed load leaves it null.
        ArrayList list = null;
        try {

            // Each case checks connectivity first. Online cases return directly, so their break is
            // reached only offline or after a caught load failure.
            switch (requestType) {
                case QUOTE_ITEMS:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Callers must pass at least three non-null params in this order, since
                        // each is turned into a String with toString().
                        return RenraVexSaver.getInstance(context).fetchQuoteItems(params[0].toString(), params[1].toString(), params[2].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case CUSTOMER_MASTER_DATA:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Two positional string params, in the order fetchCustomerMasterOnline
                        // takes them.
                        return RenraVexSaver.getInstance(context).fetchCustomerMasterOnline(params[0].toString(),params[1].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case JOB_TYPE:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Runs even when online: the job types come from the saver's offline
                        // loader and are handed to MainActivity from this worker thread before
                        // being returned.
                        list = RenraVexSaver.getInstance(context).loadOfflineJobTypes();
                        ((MainActivity) context).setJobTypeList(list);
                        return list;
                    } else {
                        // offline: the list the last sync cached
                        list = new OfflineDbHelper(context).getJobTypes();
                        ((MainActivity) context).setJobTypeList(list);
                        networkUnavailable = true;
                    }
                    break;
                case INWARD_SAVE:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // params[0] must be an OpenBookingModel; any other type fails the cast.
                        return RenraVexSaver.getInstance(context).submitInwardVehicle((OpenBookingModel) params[0], callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case VIOPENBOOKINGVERTICALSEARCH:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Seven string params, passed on in order. This call and the other
                        // searches below pass the callback but not requestType.
                        return RenraVexSaver.getInstance(context).searchOpenBookings(params[0].toString(), params[1].toString(),
                                params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(),
                                params[6].toString(), callback);
                    } else {
                        networkUnavailable = true;
                    }
                    break;

                case INWARDEDVEHICLESSEARCH:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Eight string params, in the order searchInwardedVehicles expects.
                        return RenraVexSaver.getInstance(context).searchInwardedVehicles(params[0].toString(), params[1].toString(),
                                params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(),
                                params[6].toString(), params[7].toString(), callback);
                    } else {
                        networkUnavailable = true;

                    }
                    break;
                case JOB_QUOTE_SERACH:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Seven string params for the job quote search.
                        return RenraVexSaver.getInstance(context).fetchJobQuotes(params[0].toString(), params[1].toString(),
                                params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(),
                                params[6].toString(), callback);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case JOB_STATUS_SEARCH:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Twelve string params, params[0] through params[11], all required and
                        // non-null.
                        return RenraVexSaver.getInstance(context).searchJobStatuses(params[0].toString(), params[1].toString(),
                                params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(),
                                params[6].toString(), params[7].toString(), params[8].toString(), params[9].toString(),
                                params[10].toString(), params[11].toString(), callback);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case ESTIMATE_SEARCH:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Six string params for the estimate search.
                        return RenraVexSaver.getInstance(context).fetchEstimates(params[0].toString(), params[1].toString(),
                                params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(), callback);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case LABOUR_LUBE:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Two string params, plus requestType so the saver can tag its response.
                        return RenraVexSaver.getInstance(context).fetchLabourLubes(params[0].toString(), params[1].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case SAVE_JOB_QUOTE:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // SAVE_JOB_QUOTE takes a single JobQuotesSave object in params[0] and
                        // passes it to validateRenraVex.
                        return RenraVexSaver.getInstance(context).validateRenraVex((JobQuotesSave) params[0], callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case VEHICLE_HISTORY:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        return RenraVexSaver.getInstance(context).fetchVehicleHistory(params[0].toString(), params[1].toString(), callback);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case JOBQUOTECREATENEW:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // One string param in params[0].
                        return RenraVexSaver.getInstance(context).fetchRenraVex(params[0].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case DASHBOARD_COUNT_EVERYTIME:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The three dashboard types make the same call and differ only by the
                        // requestType passed along. Only DASHBOARD_COUNT_EVERYTIME gets a loading
                        // dialog in onPreExecute, and none of the three is passed to callback in
                        // onPostExecute.
                        return RenraVexSaver.getInstance(context).fetchDashboardCounts(params[0].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case DASHBOARD_COUNT_SYNC:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        return RenraVexSaver.getInstance(context).fetchDashboardCounts(params[0].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case DASHBOARD_COUNT:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        return RenraVexSaver.getInstance(context).fetchDashboardCounts(params[0].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;

                case PARTS_LOV:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The inner try handles a failed parts load here instead of in the outer
                        // catch. On failure, list is still null, the case falls through to break,
                        // and onPostExecute then calls callback.onResponse(null, PARTS_LOV).
                        try {
                            Log.e("PartsLOv","case PARTS_LOV");
                            list = RenraVexSaver.getInstance(context).
                                    loadOfflineParts();
                            ((MainActivity) context).setPartsList(list);
                            Log.e("PartsLOv","case PARTS_LOV");

                            return list;
                        } catch (UnsupportedEncodingException e) {
                            Log.e("PartsLOv","PartsLOv error occured 4");
                            e.printStackTrace();
                            // A Toast must be shown on the main thread, so it is posted to a
                            // Handler on the context's main looper. The exception e can be used
                            // inside the Runnable because it is effectively final.
                            new Handler(context.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(
                                            context,
                                            "parts not loaded: " + e.getMessage() + " please sync again",
                                            Toast.LENGTH_LONG).show();

                                }
                            });
                        }
                    } else {
                        // Offline parts come from the local database and reach MainActivity the
                        // same way as the online load.
                        list = new OfflineDbHelper(context).getParts();
                        ((MainActivity) context).setPartsList(list);
                        networkUnavailable = true;
                    }

                    break;
                case PARTS_LOV_FILTER:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        return RenraVexSaver.getInstance(context).fetchPartsByCode(params[0].toString(),params[1].toString(), callback, requestType);
                    } else {
                        networkUnavailable = true;
                    }
                    break;
                case COLOR_SET:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // This catch, and the two customer voice ones below, catch any Exception,
                        // not just UnsupportedEncodingException. On failure list stays null and
                        // the case falls through to break.
                        try {
                            list = RenraVexSaver.getInstance(context).
                                    loadOfflineColorSets();
                            ((MainActivity) context).setColorSetList(list);
                            return list;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("COLOR", "error1");
                            new Handler(context.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(
                                            context,
                                            "Color set not loaded: " + e.getMessage() + " please sync again please sync again",
                                            Toast.LENGTH_LONG).show();

                                }
                            });
                        }
                    } else {
                        list = new OfflineDbHelper(context).getColorSets();
                        ((MainActivity) context).setColorSetList(list);
                        networkUnavailable = true;
                    }

                    break;

                // CUSTOMERVOICESEARCH and LOV_CustomerVoice load the same list into the same
                // MainActivity setter. They differ only in onPostExecute, where
                // CUSTOMERVOICESEARCH goes through the default branch and closes the progress
                // dialog.
                case CUSTOMERVOICESEARCH:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        try {
                            list = RenraVexSaver.getInstance(context).
                                    loadCustomerVoices();
                            ((MainActivity) context).setCustomerVoiceList(list);
                            return list;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("CUSTOMERVOICESEARCH", "error1");
                            new Handler(context.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(
                                            context,
                                            "customer voice not loaded: " + e.getMessage() + " please sync again please sync again",
                                            Toast.LENGTH_LONG).show();

                                }
                            });
                        }
                    } else {
                        list = new OfflineDbHelper(context).getCustomerVoices();
                        ((MainActivity) context).setCustomerVoiceList(list);
                        networkUnavailable = true;
                    }

                    break;

                // Same load as CUSTOMERVOICESEARCH. In onPostExecute, though, this type is passed
                // to callback without the progress dialog being closed.
                case LOV_CustomerVoice:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        try {
                            list = RenraVexSaver.getInstance(context).
                                    loadCustomerVoices();
                            ((MainActivity) context).setCustomerVoiceList(list);
                            return list;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("CUSTOMERVOICESEARCH", "error1");
                            new Handler(context.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(
                                            context,
                                            "customer voice not loaded: " + e.getMessage() + " please sync again please sync again",
                                            Toast.LENGTH_LONG).show();

                                }
                            });
                        }
                    } else {
                        list = new OfflineDbHelper(context).getCustomerVoices();
                        ((MainActivity) context).setCustomerVoiceList(list);
                        networkUnavailable = true;
                    }

                    break;

                case CATEGORY_SET:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Category, floor supervisor, customer advisor and technical advisor lists
                        // follow the same pattern. Online they use the saver's offline loader,
                        // offline they use OfflineDbHelper, and either way the list goes to
                        // MainActivity and is returned.
                        list = RenraVexSaver.getInstance(context).
                                loadOfflineCategories();
                        ((MainActivity) context).setCategoryList(list);

                        return list;
                    } else {
                        list = new OfflineDbHelper(context).getCategorySets();
                        ((MainActivity) context).setCategoryList(list);
                        networkUnavailable = true;
                    }
                    break;
                case FLOOR_SUPERVISOR:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        list = RenraVexSaver.getInstance(context).
                                loadOfflineFloorSupervisors();
                        ((MainActivity) context).setFloorSupervisorList(list);
                        return list;
                    } else {
                        list = new OfflineDbHelper(context).getFloorSupervisors();
                        ((MainActivity) context).setFloorSupervisorList(list);
                        networkUnavailable = true;
                    }
                    break;
                case CUSTOMER_ADVISOR:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        list = RenraVexSaver.getInstance(context).
                                loadOfflineCustomerAdvisors();
                        ((MainActivity) context).setCustomerAdvisorList(list);
                        return list;
                    } else {
                        list = new OfflineDbHelper(context).getCustomerAdvisors();
                        ((MainActivity) context).setCustomerAdvisorList(list);
                        networkUnavailable = true;
                    }
                    break;
                case TECHNICAL_ADVISOR:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        list = RenraVexSaver.getInstance(context).
                                getOfflineTechnicalAdvisors();
                        ((MainActivity) context).setTechnicalAdvisorList(list);
                        return list;
                    } else {
                        list = new OfflineDbHelper(context).getTechnicalAdvisors();
                        ((MainActivity) context).setTechnicalAdvisorList(list);
                        networkUnavailable = true;
                    }
                    break;

                case CUSTOMER_DETAILS:
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Online lookups filter by params[0], while the offline branch reads the
                        // stored customer details without using params. In both branches
                        // detailsSink is called on the worker thread, so it gets the list before
                        // callback does.
                        list = RenraVexSaver.getInstance(context).getOfflineCustomers(params[0].toString());
                        detailsSink.onDataReceived(list);
                        return list;
                    } else {
                        list = new OfflineDbHelper(context).getCustomerDetails();
                        detailsSink.onDataReceived(list);
                        networkUnavailable = true;
                    }
                    break;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This returns null when the network was unavailable (a list type then returns its
        // cached list), when a load failed, or when requestType has no case above.
        return list;
    }

    /**
     * Runs on the main thread with the value doInBackground returned.
     */
    @Override
    protected void onPostExecute(Object result) {

        // networkUnavailable is written in doInBackground on the worker thread and read here on
        // the main thread; AsyncTask makes those writes visible to onPostExecute. It is the only
        // way to tell "no network" apart from a loaded result, since a list type arrives here
        // with its cached list and the others with result == null.
        if (!networkUnavailable) {
            // The progress dialog is closed only after the listener has handled the result.
            if (listener != null) {
                listener.onResult(result);
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing())
                    AppUtils.dismissProgressDialog();
            } else {
                switch (requestType) {
                    // These four types get nothing from this method, and any dialog they showed is
                    // left open.
                    case SAVE_JOB_QUOTE:
                    case DASHBOARD_COUNT:
                    case DASHBOARD_COUNT_EVERYTIME:
                    case DASHBOARD_COUNT_SYNC:
                        break;
                    // These types get the result through callback, but the progress dialog stays
                    // open.
                    case CUSTOMER_DETAILS:
                    case LOV_CustomerVoice:
                    case TECHNICAL_ADVISOR:
                        callback.onResponse(result, requestType);
                        break;
                    // Covers the searches and the remaining lookup types. For example, a PARTS_LOV
                    // load that failed arrives here with a null result and still closes the
                    // dialog.
                    default:
                        callback.onResponse(result, requestType);
                        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing())
                            AppUtils.dismissProgressDialog();
                        break;
                }
            }

            if (requestType != null) {
                Log.d(ServiceCallTask.class.getSimpleName(), requestType.toString());
            }
        } else {
            // Runs for every offline case. The dialog is closed without the isShowing check, and
            // callback is not called even when a lookup type already pushed its cached list to
            // MainActivity.
            AppUtils.dismissProgressDialog();
            // The application context is used for this toast, not the task's context.
            Toast.makeText(context.getApplicationContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Any dialog still showing from an earlier task is closed first, so only one is shown at a
        // time.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing())
            AppUtils.dismissProgressDialog();
        // requestType must be non-null, as toString() is called on it here.
        Log.d(ServiceCallTask.class.getSimpleName(), "onPreExecute " + requestType.toString());
        // Types not listed, such as the lookup lists, CUSTOMER_DETAILS and DASHBOARD_COUNT, start
        // with no dialog.
        switch (requestType) {
            case INWARD_SAVE:
                // Inward save gets its own message resource; the types below share the generic
                // loading message.
                AppUtils.showProgressDialog(context, R.string.creating_inward);
                break;
            case CUSTOMER_DETAILS_EXTRA:
            case QUOTE_ITEMS:
            case CUSTOMER_MASTER_DATA:
            case VIOPENBOOKINGVERTICALSEARCH:
            case INWARDEDVEHICLESSEARCH:
            case JOB_QUOTE_SERACH:
            case JOB_STATUS_SEARCH:
            case ESTIMATE_SEARCH:
            case LABOUR_LUBE:
            case DASHBOARD_COUNT_EVERYTIME:
            case PARTS_LOV_FILTER:
            case SAVE_JOB_QUOTE:
            case VEHICLE_HISTORY:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
        }
    }

}
