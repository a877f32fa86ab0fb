/*
 * Date and time input and date checks for forms. An instance wires a DatePickerDialog listener to
 * one EditText, and showTimePicker writes a picked time as "h:mm a". formatDateTime turns a server
 * date and time into display text through DateUtils.formatDate and AppUtils.formatTime. The
 * comparisons parse both strings with DateUtils.parseDate and return false whenever either date is
 * missing or unreadable, so they only ever report a definite violation.
 */
package com.al.serviceappqa.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerHelper {

    /**
     * The window used by the two-argument isBeyondAllowedDays.
     */
    private static final int ALLOWED_DAYS = 30;

    // Writes the picked date into the target as dd-MM-yyyy.
    public final DatePickerDialog.OnDateSetListener dateSetListener;

    public DatePickerHelper(final EditText target) {
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month arrives 0-based, hence the + 1: a month index of 0 is written as 01. The
                // result is the dd-MM-yyyy form that DateUtils.parseDate reads first.
                target.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year));
            }
        };
    }

    // Opens a 12-hour time picker at the current time; writes the pick as "h:mm a".
    public static void showTimePicker(Context context, final EditText target) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = Calendar.getInstance();
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                // This SimpleDateFormat uses the device locale, so the AM/PM marker is in the
                // device language; AppUtils.formatTime tries the device locale first when reading
                // it back. Picking 14:30 writes "2:30 PM".
                target.setText(new SimpleDateFormat("h:mm a").format(picked.getTime()));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    // Server date and time to "dd-MM-yyyy HH:mm" (date only when there is no time).
    public static String formatDateTime(String date, String time) throws ParseException {
        // Throws ParseException when the date is in neither form, which DateTimeUtils catches.
        String text = DateUtils.formatDate(date);
        String hhmm = AppUtils.formatTime(time);
        // The time is added only when formatTime gives exactly 4 characters. For example, time
        // "2:30 PM" becomes "1430" and is shown as " 14:30" after the date, while a null or
        // 3-character time leaves the date alone.
        return hhmm.length() == 4 ? text + " " + hhmm.substring(0, 2) + ":" + hhmm.substring(2) : text;
    }

    // The checks below are true when the alert should show; a missing or unreadable date never raises it.
    private static boolean isBefore(String first, String second) {
        Date one = DateUtils.parseDate(first);
        Date other = DateUtils.parseDate(second);
        // The comparison is strict, so equal dates return false in all four checks below.
        return one != null && other != null && one.before(other);
    }

    public static boolean isBeforeLastFailureDate(String failureDate, String lastFailureDate) {
        return isBefore(failureDate, lastFailureDate);
    }

    public static boolean isBeforeSoldDate(String failureDate, String soldDate) {
        return isBefore(failureDate, soldDate);
    }

    public static boolean isAfterInwardDate(String failureDate, String inwardDate) {
        // The arguments are swapped: the failure date being after the inward date is the same as
        // the inward date being before the failure date.
        return isBefore(inwardDate, failureDate);
    }

    public static boolean isAfterDocumentDate(String failureDate, String documentDate) {
        // The same swap as isAfterInwardDate, this time with the document date first.
        return isBefore(documentDate, failureDate);
    }

    // true when the planned date is more than ALLOWED_DAYS after the reference date
    public static boolean isBeyondAllowedDays(String plannedDate, String referenceDate) {
        return isBeyondAllowedDays(plannedDate, referenceDate, ALLOWED_DAYS);
    }

    // true when the planned date is more than the given days after the reference date
    public static boolean isBeyondAllowedDays(String plannedDate, String referenceDate, int allowedDays) {
        Date planned = DateUtils.parseDate(plannedDate);
        Date reference = DateUtils.parseDate(referenceDate);
        // Unreadable input never counts as beyond the limit.
        if (planned == null || reference == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.setTime(reference);
        // Calendar.add rolls over month and year ends, so a reference on day 20 plus 30 days lands
        // in the next month.
        limit.add(Calendar.DAY_OF_MONTH, allowedDays);
        // The test is strict, so a planned date exactly allowedDays after the reference passes;
        // with the default of 30, day 30 passes and day 31 fails.
        return planned.after(limit.getTime());
    }
}
