// The PIN field of the registration screen: a 4-digit number field that reports the PIN once 4 digits
// stand, and null again while fewer stand.
package com.al.serviceappqa.square_edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinEntryView extends AppCompatEditText {
    /**
     * Both the LengthFilter and the afterTextChanged check use this value, so changing it moves
     * the maximum length and the complete length together.
     */
    private static final int PIN_LENGTH = 4;
    private OnPinEnteredListener onPinEnteredListener;

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number class with the password variation, so the keyboard is numeric and the typed
        // digits are masked.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // This call replaces any filters set from XML attributes. Input past 4 characters is
        // rejected, so being exactly PIN_LENGTH long is the only complete state.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included. For example, typing the fourth digit of
                // 1234 reports "1234", and deleting one digit then reports null.
                if (onPinEnteredListener != null) {
                    onPinEnteredListener.onPinEntered(s.length() == PIN_LENGTH ? s.toString() : null);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and null stops the reports. A listener added after digits are
     * typed hears nothing until the next edit.
     */
    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.onPinEnteredListener = onPinEnteredListener;
    }
}
