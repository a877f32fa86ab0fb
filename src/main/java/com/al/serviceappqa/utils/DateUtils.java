/*
 * Parses and checks the two date forms the app uses: dd-MM-yyyy from the picker and yyyyMMdd from
 * the server. It also holds a few list and dialog helpers. All parsing goes through parse, which
 * is strict and must consume the whole trimmed text, so parseDate returns null instead of throwing
 * or guessing. Each public check then says whether null passes or fails. DatePickerHelper's
 * comparisons and formatDateTime call these package-level methods.
 */
package com.al.serviceappqa.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    static final String UI_DATE = "dd-MM-yyyy";
    static final String SERVER_DATE = "yyyyMMdd";

    // Strict parse of the whole text, or null.
    static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Non-lenient parsing rejects out-of-range parts such as day 32 or month 13 instead of
        // rolling them into the next month.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(value, position);
        // Parsing with a ParsePosition stops at the first character it cannot use. The index check
        // therefore rejects a valid date that is followed by extra characters.
        return date != null && position.getIndex() == value.length() ? date : null;
    }

    // A date as the picker writes it (dd-MM-yyyy) or as the server sends it (yyyyMMdd), or null.
    static Date parseDate(String text) {
        // dd-MM-yyyy is tried first. An 8-digit yyyyMMdd text fails it at the missing dash and
        // falls through to the server form, so no text matches both.
        Date date = parse(text, UI_DATE);
        return date != null ? date : parse(text, SERVER_DATE);
    }

    /**
     * Midnight of the current day in the device time zone, so a date equal to today is not before
     * it.
     */
    static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // Server or picker date to the display form dd-MM-yyyy.
    public static String formatDate(String date) throws ParseException {
        Date parsed = parseDate(date);
        if (parsed == null) {
            // Throwing, rather than returning the text, is what lets DateTimeUtils fall back to
            // the raw date.
            throw new ParseException("Unparseable date: " + date, 0);
        }
        return new SimpleDateFormat(UI_DATE, Locale.US).format(parsed);
    }

    // A dd-MM-yyyy (or yyyyMMdd) date in the given pattern; text that is no date comes back as is.
    public static String formatDate(String date, String pattern) {
        Date parsed = parseDate(date);
        // Unlike the one-argument form, this never throws. For example, pattern yyyyMMdd turns a
        // dd-MM-yyyy text into server form, and text that is no date, null included, is returned
        // unchanged.
        return parsed == null ? date : new SimpleDateFormat(pattern, Locale.US).format(parsed);
    }

    // An empty failure date passes (checked later); otherwise it must be a date not after the reporting date.
    public static boolean isFailureDateValid(String reportingDate, String failureDate) {
        if (failureDate == null || failureDate.trim().isEmpty()) {
            return true;
        }
        Date failure = parseDate(failureDate);
        Date reporting = parseDate(reportingDate);
        // An unreadable failure date fails, while an unreadable or missing reporting date lets any
        // readable failure date pass. Equal dates pass.
        return failure != null && (reporting == null || !failure.after(reporting));
    }

    public static boolean isNotPastDate(String date) {
        Date parsed = parseDate(date);
        // Null or unreadable text fails, and today itself passes.
        return parsed != null && !parsed.before(today());
    }

    // "date HHmmss", the date as dd-MM-yyyy or yyyyMMdd.
    public static boolean isValidDateTime(String dateTime) {
        if (dateTime == null) {
            return false;
        }
        String[] parts = dateTime.trim().split(" ");
        // Exactly one space must separate the parts. The time must be six strict digits, so
        // "<date> 093000" passes, "<date> 0930" fails, and an hour of 25 fails.
        return parts.length == 2 && parseDate(parts[0]) != null && parse(parts[1], "HHmmss") != null;
    }

    // Sizes a ListView to the sum of its rows, for lists inside a ScrollView.
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // The list's current width is used when it has one, so rows that wrap text are measured at
        // their real width; before layout the width is unbounded.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is built fresh, with no recycled view, just to measure it.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1. For example, 3 rows of 100 px with 2 px
        // dividers give 304. Math.max keeps an empty adapter at height 0 rather than minus one
        // divider.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        // A null OK listener just closes the dialog; unlike showConfirmDialog, this one can also
        // be closed with back.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showConfirmDialog(Context context, String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        // Not cancelable, so the dialog closes only through one of the two buttons; a null
        // listener on either button just closes it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onYes)
                .setNegativeButton(negative, onNo)
                .setCancelable(false)
                .show();
    }
}
