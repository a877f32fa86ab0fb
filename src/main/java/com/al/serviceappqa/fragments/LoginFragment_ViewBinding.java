package com.al.serviceappqa.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.al.lcvserv.R;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment_ViewBinding(final LoginFragment target, View v) {
        View view;
        view = Utils.a(v, R.id.iv_password_control, "field 'passwordControl' and method 'onPasswordChange'");
        target.passwordControl = Utils.a(view, R.id.iv_password_control, "field 'passwordControl'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPasswordChange();
            }
        });
        target.password = Utils.b(v, R.id.et_password, "field 'password'", EditText.class);
    }
}
