/*
 * QuoteCreateCallback.onResponse posts this when appContext is not a MainActivity. After any
 * showing progress dialog is dismissed, type E in any case gives a warning alert with the saved
 * message. Any other type opens the success dialog through showRenraVexDialog with the request and
 * code, and no fragment buttons are touched.
 */
package app.renravex;

import com.al.lcvserv.R;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;

class ShowQuoteResultRunnable implements Runnable {
    final QuoteCreateCallback callback;

    ShowQuoteResultRunnable(final QuoteCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.saver.type.equalsIgnoreCase("E")) {
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            AlertUtils.showAlert(RenraVexSaver.appContext, "Job Quote Creation Failed!! Reason: " + this.callback.saver.message, R.drawable.alert_warning_icon);
        } else {
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.dismissProgressDialog();
            }
            RenraVexSaver.showRenraVexDialog(RenraVexSaver.appContext, this.callback.saver.message, R.drawable.alert_success_icon, this.callback.renraVex, this.callback.code);
        }
    }
}
