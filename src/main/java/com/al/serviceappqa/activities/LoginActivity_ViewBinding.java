/*
 * Binds the PIN login screen's views to fields of a LoginActivity, and clears them again later.
 * The constructor looks up each required view in the given root and assigns it to the matching
 * field. unbind() nulls those fields and may run only once; a second call throws.
 */
package com.al.serviceappqa.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.al.lcvserv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view is not
        // of the given class, and the quoted field name is used in that error message.
        target.edtP1 = Utils.findRequiredViewAsType(source, R.id.edt_p1, "field 'edtP1'", EditText.class);
        target.edtP2 = Utils.findRequiredViewAsType(source, R.id.edt_p2, "field 'edtP2'", EditText.class);
        target.edtP3 = Utils.findRequiredViewAsType(source, R.id.edt_p3, "field 'edtP3'", EditText.class);
        target.edtP4 = Utils.findRequiredViewAsType(source, R.id.edt_p4, "field 'edtP4'", EditText.class);
        target.imvDelete = Utils.findRequiredViewAsType(source, R.id.imv_delete, "field 'imvDelete'", ImageView.class);
        target.tvNum0 = Utils.findRequiredViewAsType(source, R.id.tv_num0, "field 'tvNum0'", TextView.class);
        target.forgotPin = Utils.findRequiredViewAsType(source, R.id.forgotPin, "field 'forgotPin'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind() hit the
        // already-cleared check.
        this.target = null;

        target.edtP1 = null;
        target.edtP2 = null;
        target.edtP3 = null;
        target.edtP4 = null;
        target.imvDelete = null;
        target.tvNum0 = null;
        target.forgotPin = null;
    }
}
