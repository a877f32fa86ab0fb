/*
 * Input filter that keeps an edit only when the whole field text after the edit is an unsigned
 * decimal within the digit limits given to the constructor.
 */
package com.al.serviceappqa.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

// Lets through only numbers with at most the given digits before and after the point.
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforePoint, int digitsAfterPoint) {
        pattern = Pattern.compile("\\d{0," + digitsBeforePoint + "}(\\.\\d{0," + digitsAfterPoint + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the new text into the replaced range of the old one: typing 5 at the end of 12.3
        // tests 12.35.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed, and returning an empty string drops it.
        return pattern.matcher(result).matches() ? null : "";
    }
}
