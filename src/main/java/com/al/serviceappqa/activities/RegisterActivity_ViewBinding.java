/*
 * Binds RegisterActivity's fields to views in the given source view and connects two click
 * handlers, one for the password control and one for sign-up. The constructor does all the lookups
 * and unbind reverses them. A required view that is missing throws during binding, and unbind may
 * run only once.
 */
package com.al.serviceappqa.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.al.lcvserv.R;
import com.al.serviceappqa.square_edittext.PinEntryView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private RegisterActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewPasswordControl;

    private View viewSignUp;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.mobile_number = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobile_number'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", AppCompatCheckBox.class);
        // Looked up once as a plain View and then cast, so the same reference serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.passwordControl, "field 'passwordControl' and method 'onPasswordChange'");
        target.passwordControl = Utils.castView(view, R.id.passwordControl, "field 'passwordControl'", AppCompatImageView.class);
        viewPasswordControl = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until the next frame,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPasswordChange();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up, "field 'sign_up' and method 'submit'");
        target.sign_up = Utils.castView(view, R.id.sign_up, "field 'sign_up'", TextView.class);
        viewSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });
        target.enter_pin = Utils.findRequiredViewAsType(source, R.id.enter_pin, "field 'enter_pin'", PinEntryView.class);
        target.confirm_pin = Utils.findRequiredViewAsType(source, R.id.confirm_pin, "field 'confirm_pin'", PinEntryView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds no target and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.password = null;
        target.mobile_number = null;
        target.passwordView = null;
        target.passwordControl = null;
        target.sign_up = null;
        target.enter_pin = null;
        target.confirm_pin = null;

        // Removing the listeners drops their references to the activity.
        viewPasswordControl.setOnClickListener(null);
        viewPasswordControl = null;
        viewSignUp.setOnClickListener(null);
        viewSignUp = null;
    }
}
