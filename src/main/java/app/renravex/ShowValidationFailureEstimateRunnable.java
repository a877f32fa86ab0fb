/*
 * ValidationCallback.onResponse posts this for a reply with no body when appContext is not a
 * MainActivity. It dismisses any showing progress dialog, then alerts "Validation Failed!!" with
 * the stored time-out message.
 */
package app.renravex;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;

class ShowValidationFailureEstimateRunnable implements Runnable {
    final ValidationCallback callback;

    ShowValidationFailureEstimateRunnable(final ValidationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.dismissProgressDialog();
        }
        AlertUtils.showAlert(RenraVexSaver.appContext, "Validation Failed!! Reason: " + this.callback.saver.message, R.drawable.alert_warning_icon);
    }
}
