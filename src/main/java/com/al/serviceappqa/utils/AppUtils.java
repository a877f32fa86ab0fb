/*
 * Static helpers used across screens. One progress dialog lives in a static field shared by every
 * caller, so showProgressDialog first dismisses whatever that field holds and
 * dismissProgressDialog always clears it. The file also builds the SMS request URL and turns
 * 12-hour times into the HHmm form that DatePickerHelper.formatDateTime expects. It reports device
 * details and applies window settings either side of setContentView.
 */
package com.al.serviceappqa.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    // The one progress dialog shared by all requests.
    public static ProgressDialog progressDialog;

    /**
     * Dismissing first means two overlapping requests leave one dialog, owned by the later
     * caller's context. A single dismiss then closes it for both requests.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user cannot back out while a request runs; only
        // dismissProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void showProgressDialog(Context context, @StringRes int message) {
        // The message is set after show on the returned dialog, using the same context to resolve
        // the string resource.
        showProgressDialog(context).setMessage(context.getString(message));
    }

    // The SMS gateway request for a number and a text; the serviceapp.server setting replaces the gateway.
    public static String smsUrl(String number, String text) throws java.io.UnsupportedEncodingException {
        // The default is used only when the serviceapp.server system property is unset.
        String server = System.getProperty("serviceapp.server", "https://sms.serviceapp.example");
        // URLEncoder form-encodes both values in UTF-8, so a space becomes + and an & or = in the
        // text cannot split the query. For example, number "98 765" and text "Job done" give
        // server + "/sms?to=98+765&text=Job+done".
        return server + "/sms?to=" + java.net.URLEncoder.encode(number, "UTF-8") + "&text=" + java.net.URLEncoder.encode(text, "UTF-8");
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the static field never keeps a
        // dismissed dialog or its activity context.
        progressDialog = null;
    }

    // "h:mm a" (or an already converted "HHmm…") to 24-hour "HHmm".
    public static String formatTime(String time) {
        if (time == null) {
            // An empty result is a length other than 4, which DatePickerHelper.formatDateTime
            // treats as no time.
            return "";
        }
        String text = time.trim();
        // The device locale is tried first, then US, so an AM/PM marker written in either language
        // parses. The output is always formatted with US rules.
        for (Locale locale : new Locale[]{Locale.getDefault(), Locale.US}) {
            try {
                // The whole chain in one step; for example, "2:30 PM" parses to a time whose HHmm
                // form is "1430".
                return new SimpleDateFormat("HHmm", Locale.US).format(new SimpleDateFormat("h:mm a", locale).parse(text));
            } catch (ParseException e) {
                // not in 12-hour form
            }
        }
        // Fallback for text that is not in 12-hour form: colons are removed and at most 4
        // characters kept. For example, "14:30:00" becomes "1430", while "930" comes back as "930"
        // and later shows as no time.
        String digits = text.replace(":", "");
        return digits.length() >= 4 ? digits.substring(0, 4) : digits;
    }

    // The device id (ANDROID_ID), or null when unavailable.
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // Before setContentView: portrait screens.
    public static void prepareScreen(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // After setContentView: keyboard hidden at start, layout resized when it opens.
    public static void applyCommonSettings(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
