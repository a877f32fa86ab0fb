/*
 * ValidationCallback.onResponse posts this to a MainActivity after reading a reply body. The
 * saver's type decides whether the validated quote goes on to submission.
 */
package app.renravex;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;

/**
 * Type "E" in either case shows a validation-failure alert. Any other type, including the "S"
 * default, goes on to submitRenraVexWithCode.
 */
class ShowValidationResultRunnable implements Runnable {
    final ValidationCallback callback;

    ShowValidationResultRunnable(final ValidationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.saver.type.equalsIgnoreCase("E")) {
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            AlertUtils.showAlert(RenraVexSaver.appContext, "Validation Failed!! Reason: " + this.callback.saver.message, R.drawable.alert_warning_icon);
        } else {
            // Unlike the failure branch, this branch does not dismiss the progress dialog. It
            // passes the validation message, request and code to submitRenraVexWithCode with the
            // success icon.
            this.callback.saver.submitRenraVexWithCode(RenraVexSaver.appContext, this.callback.saver.message, R.drawable.alert_success_icon, this.callback.renraVex, this.callback.code);
        }
    }
}
