package com.al.serviceappqa.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.Utils;

import com.al.lcvserv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.edtP1 = Utils.b(source, R.id.edt_p1, "field 'edtP1'", EditText.class);
        target.edtP2 = Utils.b(source, R.id.edt_p2, "field 'edtP2'", EditText.class);
        target.edtP3 = Utils.b(source, R.id.edt_p3, "field 'edtP3'", EditText.class);
        target.edtP4 = Utils.b(source, R.id.edt_p4, "field 'edtP4'", EditText.class);
        target.imvDelete = Utils.b(source, R.id.imv_delete, "field 'imvDelete'", ImageView.class);
        target.tvNum0 = Utils.b(source, R.id.tv_num0, "field 'tvNum0'", TextView.class);
        target.forgotPin = Utils.b(source, R.id.forgotPin, "field 'forgotPin'", TextView.class);
    }

}
