/*
 * Runs one service request off the UI thread and routes its result back, with the request type
 * deciding every stage. onPreExecute closes any showing progress dialog and opens one chosen by
 * type. doInBackground checks connectivity and makes the matching RenraVexSaver call with the
 * positional params. onPostExecute then reports a missing network, hands the result to a listener,
 * or passes it to the callback for the types whose saver call did not receive it. Only the
 * noNetwork flag and the returned object carry state between the background and UI stages,
 * alongside the shared AppUtils progress dialog.
 */
package app.service.call;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.renravex.RenraVexSaver;

import app.service.api.callback.ResultCallback;
import app.service.api.callback.ResultListener;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.JobQuotesSave;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.NetworkUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Runs one RenraVexSaver call per task on a background thread, chosen by requestType. The params
 * array is positional, and its length and types depend on the request type. Most cases also hand
 * the callback to the saver, so onPostExecute does not deliver the result for those types.
 */
public class ServiceCallTask extends AsyncTask<Object, Void, Object> {

    /**
     * Chooses the branch in onPreExecute, doInBackground and onPostExecute, and is fixed at
     * construction.
     */
    private RequestTypes.RequestType requestType;
    /**
     * Handed to most RenraVexSaver calls in doInBackground; onPostExecute calls it directly only
     * for CUSTOMER_DETAILS and for types that fall to its default branch.
     */
    private ResultCallback callback;
    /**
     * Used for the network check, the RenraVexSaver lookup and the progress dialog, while the
     * toast uses its application context.
     */
    private Context context;
    /**
     * When non-null, onPostExecute gives it the raw response in place of the type switch.
     */
    private ResultListener listener;
    /**
     * Written on the background thread when a network check fails and read in onPostExecute;
     * AsyncTask runs onPostExecute after doInBackground returns, so the write is visible there.
     */
    private boolean noNetwork = false;

    /**
     * Only stores the arguments; nothing runs until execute is called, and AsyncTask lets each
     * instance execute once.
     */
    public ServiceCallTask(RequestTypes.RequestType type, ResultCallback callback, Context aContext) {
        this.callback = callback;
        this.requestType = type;
        this.context = aContext;
    }

    /**
     * Each argument is read by position and converted with toString(), so a missing element throws
     * ArrayIndexOutOfBoundsException and a null one throws NullPointerException; neither is
     * caught, only UnsupportedEncodingException is. Whatever the chosen branch returns reaches
     * onPostExecute as response.
     */
    @Override
    protected Object doInBackground(Object... params) {

        // Every branch but default checks connectivity first, and a failed check breaks out so the
        // code after the switch sets noNetwork. Types with no case here, such as CUSTOMER_DETAILS
        // and CUSTOMER_DETAILS_EXTRA, reach default and return null without any network check,
        // leaving noNetwork false.
        switch (this.requestType) {

            // Takes two string params and passes requestType on with the callback.
            case CUSTOMER_MASTER_DATA:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchCustomerMasterOnline(params[0].toString(), params[1].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }

            // Two string params; unlike the case above, requestType is not passed to the saver.
            case WARRANTY_SET:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchWarrantySets(params[0].toString(), params[1].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }

            // Expects ten params: indexes 0 to 5 come before callback and requestType in the
            // saver's argument list, and indexes 6 to 9 come after them.
            case SEND_MAIL:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).sendEmail(
                            params[0].toString(),
                            params[1].toString(),
                            params[2].toString(),
                            params[3].toString(),
                            params[4].toString(),
                            params[5].toString(),
                            callback, requestType,
                            params[6].toString(),
                            params[7].toString(),
                            params[8].toString(),
                            params[9].toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }

            // Same sendEmail call as SEND_MAIL; only the requestType handed to the saver and the
            // dialog text chosen in onPreExecute differ.
            case SEND_EMAIL_JOBCARD:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).sendEmail(
                            params[0].toString(),
                            params[1].toString(),
                            params[2].toString(),
                            params[3].toString(),
                            params[4].toString(),
                            params[5].toString(),
                            callback,
                            requestType,
                            params[6].toString(),
                            params[7].toString(),
                            params[8].toString(),
                            params[9].toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }

            // params[0] must be an OpenBookingModel or the cast throws ClassCastException, and
            // this branch catches nothing.
            case INWARD_SAVE:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                return RenraVexSaver.getInstance(context).submitInwardVehicle((OpenBookingModel) params[0], callback, requestType);
            // Same submitInwardVehicle call as INWARD_SAVE; the requestType passed along and the
            // dialog string are what tell the two apart.
            case INWARD_SAVE_UPDATE:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                return RenraVexSaver.getInstance(context).submitInwardVehicle((OpenBookingModel) params[0], callback, requestType);

            // Seven string params, indexes 0 to 6.
            case VIOPENBOOKINGVERTICALSEARCH:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).searchOpenBookings(params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(), params[6].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Eight string params, indexes 0 to 7.
            case INWARDEDVEHICLESSEARCH:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).searchInwardedVehicles(
                            params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString(), params[4].toString(),
                            params[5].toString(), params[6].toString(), params[7].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Seven string params, shaped like VIOPENBOOKINGVERTICALSEARCH but routed to
            // fetchJobQuotes.
            case JOB_QUOTE_SERACH:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchJobQuotes(params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(), params[6].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Takes the largest array of any case here: twelve strings, indexes 0 to 11, all
            // placed before the callback.
            case JOB_STATUS_SEARCH:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).searchJobStatuses(
                            params[0].toString(),
                            params[1].toString(),
                            params[2].toString(),
                            params[3].toString(),
                            params[4].toString(),
                            params[5].toString(),
                            params[6].toString(),
                            params[7].toString(),
                            params[8].toString(),
                            params[9].toString(),
                            params[10].toString(),
                            params[11].toString(),
                            callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Two string params.
            case GATEPASS_EXIT:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchGatePasses(params[0].toString(), params[1].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Six string params, indexes 0 to 5.
            case ESTIMATE_SEARCH:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchEstimates(params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString(), params[4].toString(), params[5].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Two string params; entry and encoding failure are also logged at error level.
            case LABOUR_LUBE:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    Log.e("Labour set", " case LABOUR_LUBE:");

                    return RenraVexSaver.getInstance(context).fetchLabourLubes(params[0].toString(), params[1].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    Log.e("Labour set", "error 1");

                    e.printStackTrace();
                    return null;
                }
            // A single string param, with error-level logging on entry and on failure.
            case PACKAGE_SET:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    Log.e("Pacakge set", " case LABOUR_LUBE:");

                    return RenraVexSaver.getInstance(context).fetchPackages(params[0].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    Log.e("Package set", "error 1");

                    e.printStackTrace();
                    return null;
                }
            // params[0] must be a JobQuotesSave; the cast is only checked at run time.
            case SAVE_JOB_QUOTE:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                return RenraVexSaver.getInstance(context).validateRenraVex((JobQuotesSave) params[0], callback, requestType);
            // Same input as SAVE_JOB_QUOTE, but sent to validateRenraVexGstn.
            case SAVE_JOB_QUOTE_GSTN:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                return RenraVexSaver.getInstance(context).validateRenraVexGstn((JobQuotesSave) params[0], callback, requestType);
            case SAVE_ESTIMATE_JOB_QUOTE:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                // params[1] must be a non-null Integer, because it is cast and then unboxed with
                // intValue(); a Long or null throws. Example: new Object[]{quote, 2} autoboxes 2
                // and passes it as the extra int argument.
                return RenraVexSaver.getInstance(context).validateRenraVex((JobQuotesSave) params[0], callback, requestType, ((Integer) params[1]).intValue());
            // Two string params.
            case PARTS_LOV_FILTER:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchPartsByCode(params[0].toString(), params[1].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Both types share one call, and the requestType passed on is what distinguishes them;
            // three string params are needed.
            case QUOTE_ITEMS:
            case JOB_ESTIMATE_QUOTE_ITEMS:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchQuoteItems(params[0].toString(), params[1].toString(), params[2].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }

            // One string param, and no requestType is passed on.
            case LVTYPE_SET:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchLvTypes(params[0].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // One string param.
            case EVIR_GETSET:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchEvirGetSet(params[0].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Expects the list at index 0 and three strings at indexes 1 to 3.
            case EVIR_SAVE:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                // No catch is needed, because this call declares no checked exception. params[0] is
                // cast to a raw ArrayList.
                return RenraVexSaver.getInstance(context).saveEvirRecord((ArrayList) params[0], params[1].toString(), params[2].toString(), params[3].toString(), callback);

            // One string param.
            case REMARKS_SET:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchRemarks(params[0].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Two string params.
            case VEHICLE_HISTORY:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchVehicleHistory(params[0].toString(), params[1].toString(), callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // One string param; onPreExecute opens no dialog for this type.
            case JOBQUOTECREATENEW:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchRenraVex(params[0].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // loadCustomerVoices takes neither params nor callback, so its return value only
            // reaches the caller through onPostExecute's default branch, which passes it to
            // callback.onResponse.
            case LOV_CustomerVoice:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                return RenraVexSaver.getInstance(context).loadCustomerVoices();

            // Same call as LOV_CustomerVoice, and params are ignored. onPreExecute has no case for
            // either type, so no new dialog is shown, though one already showing is closed.
            case CUSTOMERVOICESEARCH:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                return RenraVexSaver.getInstance(context).loadCustomerVoices();

            // One string param.
            case PARTS_LOV:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    break;
                }
                try {
                    return RenraVexSaver.getInstance(context).fetchAllParts(params[0].toString(), callback, requestType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            // Types with no case above get a null result, which onPostExecute then hands to the
            // callback unless a listener is set.
            default:
                return null;
        }

        // only a failed network check breaks out of the switch
        noNetwork = true;
        return null;

    }

    /**
     * Runs on the UI thread with doInBackground's return value. A failed network check takes
     * priority: the dialog closes, a toast appears, and neither listener nor callback is told.
     */
    @Override
    protected void onPostExecute(Object response) {

        if (noNetwork) {
            AppUtils.dismissProgressDialog();
            Toast.makeText(context.getApplicationContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
            return;
        }

        // A listener bypasses the type switch below, so even the types that handed their callback
        // to the saver deliver their raw response to it.
        if (listener != null) {
            listener.onResult(response);
            // Dismissal is guarded so that nothing happens when the type opened no dialog or it is
            // already closed.
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
        } else {
            // The listed types but CUSTOMER_DETAILS neither call the callback nor dismiss the
            // dialog here. Their callback was handed to RenraVexSaver in doInBackground.
            switch (this.requestType) {
                case INWARD_SAVE:
                    break;
                case INWARD_SAVE_UPDATE:
                    break;

                case VIOPENBOOKINGVERTICALSEARCH:
                    break;
                case INWARDEDVEHICLESSEARCH:
                    break;
                case JOB_QUOTE_SERACH:
                    break;
                case JOB_STATUS_SEARCH:
                    break;
                case SEND_MAIL:
                    break;
                case SEND_EMAIL_JOBCARD:
                    // as for SEND_MAIL, the saver's reply tells the callback whether the mail went
                    break;
                case SAVE_JOB_QUOTE:
                    break;
                case SAVE_JOB_QUOTE_GSTN:
                    break;
                case SAVE_ESTIMATE_JOB_QUOTE:
                    break;
                case EVIR_GETSET:
                    break;
                case CUSTOMER_MASTER_DATA:
                    break;
                case CUSTOMER_DETAILS:
                    // no saver call took the callback: the null result goes back and the sync dialog closes
                    callback.onResponse(response, this.requestType);
                    AppUtils.dismissProgressDialog();
                    break;
                case LABOUR_LUBE:
                    break;
                case PACKAGE_SET:
                    break;
                case REMARKS_SET:
                    break;
                case LVTYPE_SET:
                    break;
                case QUOTE_ITEMS:
                case JOB_ESTIMATE_QUOTE_ITEMS:
                    break;
                case PARTS_LOV_FILTER:
                    break;
                case JOBQUOTECREATENEW:
                    break;
                case WARRANTY_SET:
                    break;
                case VEHICLE_HISTORY:
                    break;
                case GATEPASS_EXIT:
                    break;
                case ESTIMATE_SEARCH:
                    break;
                case EVIR_SAVE:
                    break;
                case PARTS_LOV:
                    break;
                // Reached by types with no case above, for example LOV_CustomerVoice,
                // CUSTOMERVOICESEARCH and CUSTOMER_DETAILS_EXTRA, whose doInBackground branch took
                // no callback. The result goes to the callback, and the dialog closes only if it
                // is still showing.
                default:
                    callback.onResponse(response, this.requestType);
                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                        AppUtils.dismissProgressDialog();
                    }
                    break;
            }
        }

        // Logs the handled type at debug level once delivery is done.
        if (requestType != null)
            Log.d(ServiceCallTask.class.getSimpleName(), this.requestType.toString());


    }

    /**
     * Runs on the UI thread before doInBackground starts, so the dialog is up before the request
     * begins.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Closes any dialog still showing from an earlier task before the new one is chosen; this
        // runs even for types that open no dialog below.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }

        Log.d(ServiceCallTask.class.getSimpleName(), "onPreExecute " + requestType.toString());

        // Types with no case here, such as LOV_CustomerVoice and CUSTOMERVOICESEARCH, get no
        // dialog.
        switch (this.requestType) {


            // The two inward saves use their own create and update strings; the mail and sync
            // types also get dedicated strings, and the rest use the loading string.
            case INWARD_SAVE:
                AppUtils.showProgressDialog(context, R.string.creating_inward);
                break;
            case INWARD_SAVE_UPDATE:
                AppUtils.showProgressDialog(context, R.string.creating_inward_update);
                break;

            case VIOPENBOOKINGVERTICALSEARCH:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case INWARDEDVEHICLESSEARCH:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case JOB_QUOTE_SERACH:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case JOB_STATUS_SEARCH:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case SEND_MAIL:
                AppUtils.showProgressDialog(context, R.string.send_mail_sms);
                break;
            case SEND_EMAIL_JOBCARD:
                AppUtils.showProgressDialog(context, R.string.send_mail);
                break;
            // Opened here and closed explicitly in onPostExecute's CUSTOMER_DETAILS case.
            case CUSTOMER_DETAILS:
                AppUtils.showProgressDialog(context, R.string.sync);
                break;
            case SAVE_JOB_QUOTE:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case SAVE_JOB_QUOTE_GSTN:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case SAVE_ESTIMATE_JOB_QUOTE:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case JOB_ESTIMATE_QUOTE_ITEMS:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case EVIR_GETSET:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case CUSTOMER_MASTER_DATA:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            // doInBackground has no case for this type, so the dialog opened here is closed by
            // onPostExecute's default branch after the callback receives null.
            case CUSTOMER_DETAILS_EXTRA:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case LABOUR_LUBE:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case PACKAGE_SET:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case REMARKS_SET:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case LVTYPE_SET:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case QUOTE_ITEMS:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case PARTS_LOV_FILTER:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            // No dialog is shown for this type or for PARTS_LOV, though the dismissal above has
            // still run.
            case JOBQUOTECREATENEW:
                break;
            case WARRANTY_SET:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case VEHICLE_HISTORY:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case GATEPASS_EXIT:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case ESTIMATE_SEARCH:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case EVIR_SAVE:
                AppUtils.showProgressDialog(context, R.string.loading);
                break;
            case PARTS_LOV:
                break;
        }

    }


}
