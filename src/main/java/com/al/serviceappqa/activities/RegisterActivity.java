/*
 * Sign-up screen that gathers a user name, a password, a dealer code and a PIN entered twice, then
 * posts a registration request. The two PIN views report their values through listeners into pin
 * and confirmPin. submit() validates the fields in order and calls register(), which encrypts the
 * identifying values, shows a progress dialog and enqueues the call. The callback dismisses the
 * dialog. It then either opens the login screen and finishes, or shows the server's message in a
 * snackbar.
 */
package com.al.serviceappqa.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import app.core.security.crypto.CryptoHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.RegistrationRequest;
import com.al.serviceappqa.models.RegistrationResponse;
import com.al.serviceappqa.retrofit.ApiInterface;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.square_edittext.PinEntryView;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.google.android.material.snackbar.Snackbar;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends Activity {
    /**
     * mobile_number holds the dealer code: submit() reports it as the dealer code and passes it to
     * register as dealerCode.
     */
    EditText username, password, mobile_number;
    AppCompatCheckBox passwordView;
    AppCompatImageView passwordControl;
    boolean passwordVisible;
    TextView sign_up;
    /**
     * Both stay null until the matching PIN view reports a completed entry, and submit() treats
     * null as not entered.
     */
    String pin, confirmPin;
    PinEntryView enter_pin, confirm_pin;
    private ProgressDialog progressDialog;

    private PinEntryView.OnPinEnteredListener pinListener = new PinEntryView.OnPinEnteredListener() {
        @Override
        public void onPinEntered(String enteredPin) {
            pin = enteredPin;
        }
    };
    private PinEntryView.OnPinEnteredListener confirmPinListener = new PinEntryView.OnPinEnteredListener() {
        @Override
        public void onPinEntered(String enteredConfirmPin) {
            confirmPin = enteredConfirmPin;
        }
    };

    /**
     * Uses the shared key and IV from RequestTypes. Callers never check the result, so a failed
     * encryption sends an empty field in the request.
     */
    private String encrypt(String password) {
        String encryptedPassword = "";
        try {
            encryptedPassword = new CryptoHelper().encrypt(password, RequestTypes.ENCRYPTION_KEY, RequestTypes.ENCRYPTION_IV);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            // on failure the empty string is returned
        }
        return encryptedPassword;
    }

    /**
     * Rejects a whole inserted run if any of its characters falls outside letters, digits and $ @
     * !. Returning an empty string drops the insertion, and returning null keeps it unchanged. For
     * example, pasting ab# inserts nothing, because # fails the check.
     */
    public class PasswordInputFilter implements InputFilter {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String allowedChars = "[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890$@!]*";
            for (int i = start; i < end; i++) {

                String check = String.valueOf(source.charAt(i));

                if (!Pattern.compile(allowedChars).matcher(check).matches()) {
                    return "";
                }
            }
            return null;
        }
    }

    private void showSnackbar(String message) {
        // Anchors the snackbar to the activity's root content view and recolors its text white.
        Snackbar snack = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View view = snack.getView();
        TextView snackbarText = view.findViewById(R.id.snackbar_text);
        snackbarText.setTextColor(ContextCompat.getColor(this, R.color.white));
        snack.show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void openScreen(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        startActivity(intent);
    }

    public void register(Context context, String userName, String password, String dealerCode, String pin) {
        RegistrationRequest userRegistration = new RegistrationRequest();
        // An empty or null device id is sent as an empty string instead of being encrypted.
        if (TextUtils.isEmpty(AppUtils.getImei(context)))
            userRegistration.setImei("");
        else
            userRegistration.setImei(encrypt(AppUtils.getImei(context)));

        userRegistration.setUserName(encrypt(userName));
        userRegistration.setPassword(encrypt(password));
        // The dealer code and PIN are sent unencrypted, unlike the user name, password and device
        // id.
        userRegistration.setDealer_code(dealerCode);
        userRegistration.setPin(pin);
        userRegistration.setOsVersion(Build.VERSION.RELEASE);
        userRegistration.setDeviceName(Build.BRAND + "-" + Build.MODEL);
        userRegistration.setDevicePlatform("Android");

        // The dialog is shown before the call is enqueued, and both callbacks dismiss it first.
        showProgress();
        RetrofitClient.createRetrofit("", "").create(ApiInterface.class).newRegister("https://api.dealer-portal.example/Digiauth/rest/Digiservices/newregister", userRegistration).enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                dismissProgress();
                if (response.body() != null) {
                    boolean successful;
                    // A status of S, in any case, counts as success unless the message contains
                    // "contact". Such a message is shown as a failure and the screen stays open.
                    if (response.body().getStatus().equalsIgnoreCase("S")) {
                        if (response.body().getMessage().contains("contact")) {
                            showFailure(response.body().getMessage());
                            return;
                        }
                        successful = true;
                    } else {
                        successful = false;
                    }
                    handleRegisterResult(successful, response.body().getMessage());
                } else {
                    // A null body, which Retrofit gives for non-success HTTP codes, shows the
                    // generic failure text.
                    showFailure("Registration Failed");
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                dismissProgress();
                showFailure("Registration Failed");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.prepareScreen(this);
        setContentView(R.layout.activity_register);
        // ButterKnife.bind must run after setContentView and before the password filter and PIN
        // listeners use the view fields.
        bindViews(ButterKnife.bind(this));
        // Replaces any filters already on the password field with the character filter.
        password.setFilters(new InputFilter[]{new PasswordInputFilter()});

        AppUtils.applyCommonSettings(this);
        setupPinEntry();
    }

    public void bindViews(Unbinder unbinder) {

    }

    public void onPasswordChange() {
        if (passwordVisible) {
            passwordControl.setImageResource(R.drawable.password_hide);
            passwordVisible = false;
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordVisible = true;
            passwordControl.setImageResource(R.drawable.password_show);
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Moves the cursor back to the end after the input type changes, in both branches.
        password.setSelection(password.length());
    }

    public void showError(String error) {
        // A null message falls back to a generic text, so a server reply with no message still
        // shows something.
        if (error == null)
            error = "Some error occured";

        showSnackbar(error);
    }

    public void showProgress() {
        // Dismissing first means at most one progress dialog is tracked at a time.
        dismissProgress();
        progressDialog = AppUtils.showProgressDialog(this);
    }

    public void showFailure(String prompt) {
        showError(prompt);
    }

    public void showConfirmDialog(String question, String buttonLeft, String buttonRight, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        new AlertDialog.Builder(this)
                .setMessage(question)
                .setPositiveButton(buttonLeft, leftListener)
                .setNegativeButton(buttonRight, rightListener)
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // The positive button is labeled No and only closes the dialog; the negative button, Yes,
        // ends the process with System.exit(0). The dialog cannot be cancelled, so one of the two
        // buttons must be chosen.
        showConfirmDialog("Do you want to exit?", "No", "Yes", (dialog, which) -> dialog.dismiss(), (dialog, which) -> System.exit(0));
    }

    public void submit() {
        // Checks run in order and only the first failure is shown; for example, an empty user name
        // and an empty password report only the user name.
        if (username.getText().toString().isEmpty()) {
            showError("Please enter user name");
        } else if (password.getText().toString().isEmpty()) {
            showError("Please enter password");
        } else if (mobile_number.getText().toString().isEmpty()) {
            showError("Please enter dealer code");
        } else if (pin == null) {
            showError("Enter Pin");
        } else if (confirmPin == null) {
            showError("Enter Confirm Pin");
        } else if (pin.equalsIgnoreCase(confirmPin)) {
            register(this, username.getText().toString(), password.getText().toString(), mobile_number.getText().toString(), pin);
        } else {
            showError("Pin not matched");
        }
    }

    public void handleRegisterResult(boolean successful, String message) {
        // On success the login screen opens and this one finishes, so pressing back does not
        // return to registration.
        if (successful) {
            openScreen(this, LoginActivity.class);
            finish();
        } else {
            showError(message);
        }
    }

    protected void setupPinEntry() {
        // Each listener overwrites its field on every completed entry, so submit() compares the
        // latest PINs typed.
        enter_pin.setOnPinEnteredListener(pinListener);
        confirm_pin.setOnPinEnteredListener(confirmPinListener);
    }
}
