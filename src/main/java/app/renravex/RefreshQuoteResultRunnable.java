/*
 * Runs on a MainActivity's UI thread to show a quote-creation result stored in the saver. Type E,
 * in any case, gives a warning alert with the saved message. Any other type re-enables the buttons
 * on whichever quote fragment is visible and then opens the success dialog.
 */
package app.renravex;

import androidx.fragment.app.Fragment;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.fragments.RenraVexCreationFragment;
import com.al.serviceappqa.fragments.RenraVexFragment;
import com.al.serviceappqa.utils.AlertUtils;
import com.al.serviceappqa.utils.AppUtils;

class RefreshQuoteResultRunnable implements Runnable {
    final QuoteCreateCallback callback;

    RefreshQuoteResultRunnable(final QuoteCreateCallback callback) {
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
            // Each fragment is found by a tag equal to its class's simple name. The creation
            // fragment is checked first, so if both are visible only its action buttons are
            // re-enabled.
            final Fragment creationFragment = ((MainActivity) RenraVexSaver.appContext).getSupportFragmentManager().findFragmentByTag(RenraVexCreationFragment.class.getSimpleName());
            final Fragment quoteFragment = ((MainActivity) RenraVexSaver.appContext).getSupportFragmentManager().findFragmentByTag(RenraVexFragment.class.getSimpleName());
            if (creationFragment != null && creationFragment instanceof RenraVexCreationFragment && creationFragment.isVisible()) {
                ((RenraVexCreationFragment) creationFragment).enableActionButtons();
            } else if (quoteFragment != null && quoteFragment instanceof RenraVexFragment && quoteFragment.isVisible()) {
                ((RenraVexFragment) quoteFragment).enableSaveButtons();
            }
            // The success dialog receives the saved message together with the request and code
            // this callback was built with.
            RenraVexSaver.showRenraVexDialog(RenraVexSaver.appContext, this.callback.saver.message, R.drawable.alert_success_icon, this.callback.renraVex, this.callback.code);
        }
    }
}
