/*
 * Chooses which date and time pair to show and formats it through DatePickerHelper.formatDateTime.
 * When the chosen date cannot be parsed, it falls back to the raw date and time joined by a space.
 */
package com.al.serviceappqa.utils;

import java.text.ParseException;

public class DateTimeUtils {

    // The reporting date and time for display; the S date and time when there is no reporting date.
    public static String formatDateTime(String repDate, String repTime, String sDate, String sTime) {
        // A blank reporting date counts as missing, so the S pair is used even when repTime is
        // set.
        boolean reporting = repDate != null && !repDate.trim().isEmpty();
        String date = reporting ? repDate : sDate;
        String time = reporting ? repTime : sTime;
        try {
            return DatePickerHelper.formatDateTime(date, time);
        } catch (ParseException e) {
            return date == null ? "" : date + (time == null ? "" : " " + time);
        }
    }
}
