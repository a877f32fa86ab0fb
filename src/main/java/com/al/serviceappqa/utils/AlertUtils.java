/*
 * Shows alerts titled with the app name, carrying a given icon and message and a single OK button.
 */
package com.al.serviceappqa.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.DrawableRes;

import com.al.lcvserv.R;

public class AlertUtils {

    public interface AlertOkCallback {
        void onOKButtonClick();
    }

    /**
     * The same alert with no callback, so OK only closes the dialog.
     */
    public static void showAlert(Context context, String message, @DrawableRes int icon) {
        showAlert(context, message, icon, null);
    }

    // A modal alert with icon, message and OK; OK calls the callback when there is one.
    public static void showAlert(Context context, String message, @DrawableRes int icon, final AlertOkCallback callback) {
        // Not cancelable, so back presses and outside taps leave it open. OK is the only way to
        // close it, which means a given callback runs exactly when the dialog is closed.
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs, so a callback that
                        // opens another dialog or finishes the activity does so with this alert
                        // already gone.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onOKButtonClick();
                        }
                    }
                })
                .show();
    }
}
