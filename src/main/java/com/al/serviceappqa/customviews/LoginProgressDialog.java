/*
 * A borderless progress dialog that inflates custom_progressdialogue, shows a fixed login message,
 * and copies each title it is given into the layout's own title view.
 */
package com.al.serviceappqa.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.al.lcvserv.R;

public class LoginProgressDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView titleText = null;
    private TextView messageText = null;
    private View rootView = null;

    public LoginProgressDialog(Context context) {
        super(context);
        this.context = context;
        // The title bar has to be removed before setContentView, because the framework rejects
        // window features once content is set, so swapping these two lines would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progressdialogue);
        rootView = getWindow().getDecorView();
        // set message text
        messageText = rootView.findViewById(R.id.dialogMessage);
        titleText = rootView.findViewById(R.id.dialogTitle);
        messageText.setText("Trying to login ...");
    }

    @Override
    public void setTitle(int titleId) {
        // The window title is hidden by FEATURE_NO_TITLE, so the text is also written into
        // titleText, where the user can see it.
        super.setTitle(titleId);
        titleText.setText(context.getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
    }

}
