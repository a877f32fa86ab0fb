/*
 * Links LoginFragment to its password views: it looks up the visibility icon and the password
 * field in the given view tree, stores them in the fragment's fields, and sends icon clicks
 * through a debouncing listener to onPasswordChange. unbind clears those fields and the click
 * listener, and a second call throws.
 */
package com.al.serviceappqa.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.al.lcvserv.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    private View viewPasswordControl;

    public LoginFragment_ViewBinding(final LoginFragment target, View v) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if iv_password_control is missing
        // from the layout.
        view = Utils.findRequiredView(v, R.id.iv_password_control, "field 'passwordControl' and method 'onPasswordChange'");
        target.passwordControl = Utils.castView(view, R.id.iv_password_control, "field 'passwordControl'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPasswordChange();
            }
        });
        // The icon view is kept so unbind can remove its click listener.
        viewPasswordControl = view;
        target.password = Utils.findRequiredViewAsType(v, R.id.et_password, "field 'password'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Setting target to null marks the binding as used, so a repeated unbind fails instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordControl = null;
        target.password = null;

        viewPasswordControl.setOnClickListener(null);
        viewPasswordControl = null;
    }
}
