/*
 * Runs a device-bound login screen with a four-digit PIN pad and, on Android M and later, a
 * biometric prompt. On create it sends the IMEI, encrypted with a shared key, to an initial
 * endpoint. A successful answer copies its access key into the static RequestTypes.accessKey and
 * keeps the whole response in mPinResponse, and every later PIN or reset request depends on both.
 * Registered devices then fetch fingerprint access keys and see the prompt, and a recognised
 * finger or a completed PIN each post an encrypted IMEI token and open MainActivity on success.
 * Failures go through modal dialogs that restart the chain via checkImei or close the app, and an
 * HTTP 306 answer leads to a reset flow that ends in RegisterActivity.
 */
package com.al.serviceappqa.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import app.core.security.crypto.CryptoHelper;
import app.ui.dialog.ErrorDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.al.lcvserv.R;
import com.al.serviceappqa.models.FingerGetAccessResponse;
import com.al.serviceappqa.models.FingerVerifyRequest;
import com.al.serviceappqa.models.FingerVerifyResponse;
import com.al.serviceappqa.models.ForgotPinRequest;
import com.al.serviceappqa.models.ForgotPinResponse;
import com.al.serviceappqa.models.ImeiFingerRequest;
import com.al.serviceappqa.models.ImeiRequest;
import com.al.serviceappqa.models.ImeiResponse;
import com.al.serviceappqa.models.PinAuthRequest;
import com.al.serviceappqa.models.PinAuthResponse;
import com.al.serviceappqa.models.ResetPasswordRequest;
import com.al.serviceappqa.models.ResetPasswordResponse;
import com.al.serviceappqa.retrofit.ApiInterface;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.NetworkUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds login state that outlives single callbacks: which dot is next, the latest key responses,
 * the shared progress dialog, and whether the biometric prompt should reopen on resume.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "TAG";
    private static final String KEY_NAME = "finger_print_al";
    ImageView imvDelete;
    EditText edtP1, edtP2, edtP3, edtP4;
    private Cipher cipher;
    private static int retry = 0;
    private KeyStore keyStore;
    //Views
    TextView pin_tv;
    ImageView finger_print_img;
    TextView forgotPin;
    TextView tvNum0;
    /**
     * Starts as a size in dp; onCreate replaces it with the rounded pixel value, so anything
     * reading it before that conversion gets dp units.
     */
    int DOT_DEFAULT_SIZE = 15;
    int DOT_SELECTED_SIZE = 18;
    /**
     * Index (1 to 4) of the dot the next digit fills; 1 means the PIN is empty. setPin moves it
     * and clearPin resets it to 1.
     */
    private int focusedEdtPin = 1;
    SharedPreferences preferences;
    SharedPreferences preferencesToken;
    SharedPreferences preferencesIMEI;
    /**
     * Only one progress dialog is tracked; showLoading cancels the old one before storing a new
     * one here.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set to 1 once the biometric prompt has been shown; onResume then reopens the prompt once and
     * clears the flag.
     */
    private int showFingerPrintDialog = 0;
    private Unbinder mUnBinder;
    /**
     * Keys from the fingerprint get-access call; the biometric success callback reads this field,
     * so it must be set before the prompt appears.
     */
    private FingerGetAccessResponse getAccessResponse;
    /**
     * Result of the initial IMEI call; accessWithPin takes its access and request keys from it, so
     * it must be set before a fourth digit is entered, otherwise the PIN attempt ends in the
     * generic error dialog.
     */
    private ImeiResponse mPinResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.prepareScreen(LoginActivity.this);
        // setContentView must come before the action bar, bind and setUp calls, which all look up
        // views in this layout.
        setContentView(R.layout.activity_login_1);
        getSupportActionBar().hide();
        AppUtils.applyCommonSettings(LoginActivity.this);
        preferencesToken = getSharedPreferences("ALServe", Context.MODE_PRIVATE);
        preferencesIMEI = getSharedPreferences("digiserv_preference", Context.MODE_PRIVATE);
        setUnBinder(ButterKnife.bind(this));
        // Converts the dp defaults to pixels before setUp, because setUp calls setDefaultDotSize,
        // which writes these values straight into LayoutParams. Example: on a 480 dpi screen 15 dp
        // becomes 45 px and 18 dp becomes 54 px.
        DOT_DEFAULT_SIZE = Math.round(convertDpToPixel(DOT_DEFAULT_SIZE, LoginActivity.this));
        DOT_SELECTED_SIZE = Math.round(convertDpToPixel(DOT_SELECTED_SIZE, LoginActivity.this));
        // checkImei only enqueues the network call, so setUp still runs at once and the keypad is
        // drawn before the keys arrive.
        checkImei();
        setUp();
        // forgotPin is never looked up in this class, so it must already be bound when this line
        // runs.
        forgotPin.setOnClickListener(view -> forgotPinCall(LoginActivity.this));
    }

    /**
     * Starts the PIN flow. With a network and a readable IMEI it runs checkHadPinNew, which fills
     * mPinResponse. Without an IMEI it shows a dialog whose OK finishes the activity. Offline it
     * only shows a toast and sends nothing, so mPinResponse keeps its previous value. It is also
     * the Retry action of accessErrorExit, so a retry repeats the whole chain from the initial
     * call.
     */
    private void checkImei() {
        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            if (AppUtils.getImei(LoginActivity.this) != null) {
                checkHadPinNew(this);
            } else {
                hideLoading();
                showMessageOKListener("Something went wrong", (dialog, which) -> finish());
            }
        } else {
            DateUtils.showToast(LoginActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Same checks as checkImei, but the successful initial call leads into resetPassword instead
     * of enablePin. It is the Reset action of resetPasswordDialog and is also called after a non-S
     * reset answer.
     */
    private void checkImeiReset() {
        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            if (AppUtils.getImei(LoginActivity.this) != null) {
                checkHadPinReset(this);
            } else {
                hideLoading();
                showMessageOKListener("Something went wrong", (dialog, which) -> finish());
            }
        } else {
            DateUtils.showToast(LoginActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Builds the keypad from three copies of one row layout. Each row therefore holds views with
     * the same ids tv_number, tv_num_2 and tv_num_3, and only the listener attached to them tells
     * the rows apart.
     */
    protected void setUp() {
        View ly_1 = findViewById(R.id.ly_1);
        View ly_2 = findViewById(R.id.ly_2);
        View ly_3 = findViewById(R.id.ly_3);

        TextView tv_1 = ly_1.findViewById(R.id.tv_number);
        TextView tv_2 = ly_1.findViewById(R.id.tv_num_2);
        TextView tv_3 = ly_1.findViewById(R.id.tv_num_3);

        TextView tv_4 = ly_2.findViewById(R.id.tv_number);
        TextView tv_5 = ly_2.findViewById(R.id.tv_num_2);
        TextView tv_6 = ly_2.findViewById(R.id.tv_num_3);

        TextView tv_7 = ly_3.findViewById(R.id.tv_number);
        TextView tv_8 = ly_3.findViewById(R.id.tv_num_2);
        TextView tv_9 = ly_3.findViewById(R.id.tv_num_3);

        tv_1.setText("1");
        tv_2.setText("2");
        tv_3.setText("3");
        tv_4.setText("4");
        tv_5.setText("5");
        tv_6.setText("6");
        tv_7.setText("7");
        tv_8.setText("8");
        tv_9.setText("9");

        // Each row gets its own listener because the ids repeat across rows. numberPadListener
        // also serves tvNum0 and imvDelete, since their ids appear only in its switch.
        tv_1.setOnClickListener(numberPadListener);
        tv_2.setOnClickListener(numberPadListener);
        tv_3.setOnClickListener(numberPadListener);
        tv_4.setOnClickListener(numberPad2Listener);
        tv_5.setOnClickListener(numberPad2Listener);
        tv_6.setOnClickListener(numberPad2Listener);
        tv_7.setOnClickListener(numberPad3Listener);
        tv_8.setOnClickListener(numberPad3Listener);
        tv_9.setOnClickListener(numberPad3Listener);
        // tvNum0 and imvDelete are not looked up here, so they must already be bound when setUp
        // runs.
        tvNum0.setOnClickListener(numberPadListener);
        imvDelete.setOnClickListener(numberPadListener);

        edtP1 = findViewById(R.id.edt_p1);
        edtP2 = findViewById(R.id.edt_p2);
        edtP3 = findViewById(R.id.edt_p3);
        edtP4 = findViewById(R.id.edt_p4);
        pin_tv = findViewById(R.id.tv_info_enter_pin);
        finger_print_img = findViewById(R.id.finger_print_img);
        // Below API 23 enablePin never starts the biometric path, so the hint changes to PIN only
        // and the fingerprint image is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pin_tv.setText("Enter PIN to login");
            finger_print_img.setVisibility(View.GONE);
        }

        // Gives all four dots the converted default pixel size before any digit is entered.
        setDefaultDotSize();
    }

    /**
     * Handles the first keypad row plus zero and delete; -1 is the delete signal that setPin reads
     * as clear the last filled dot.
     */
    private View.OnClickListener numberPadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_number:
                    setPin(1);
                    break;
                case R.id.tv_num_2:
                    setPin(2);
                    break;
                case R.id.tv_num_3:
                    setPin(3);
                    break;
                case R.id.tv_num0:
                    setPin(0);
                    break;
                case R.id.imv_delete:
                    setPin(-1);
                    break;

            }
        }
    };

    /**
     * Maps the second row's repeated ids to 4, 5 and 6.
     */
    private View.OnClickListener numberPad2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_number:
                    setPin(4);
                    break;
                case R.id.tv_num_2:
                    setPin(5);
                    break;
                case R.id.tv_num_3:
                    setPin(6);
                    break;
            }
        }
    };

    /**
     * Maps the third row's repeated ids to 7, 8 and 9.
     */
    private View.OnClickListener numberPad3Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_number:
                    setPin(7);
                    break;
                case R.id.tv_num_2:
                    setPin(8);
                    break;
                case R.id.tv_num_3:
                    setPin(9);
                    break;

            }
        }
    };

    /**
     * Scales dp by densityDpi over the baseline density of 160 and returns pixels as a float,
     * which callers round. Example: 18 dp at 320 dpi is 18 * 2 = 36 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / ((float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Resizes each dot by writing DOT_DEFAULT_SIZE into its LayoutParams. requestLayout only
     * schedules a layout pass, and that pass picks up the new width and height.
     */
    public void setDefaultDotSize() {
        edtP1.requestLayout();
        edtP1.getLayoutParams().height = DOT_DEFAULT_SIZE;
        edtP1.getLayoutParams().width = DOT_DEFAULT_SIZE;
        edtP2.requestLayout();
        edtP2.getLayoutParams().height = DOT_DEFAULT_SIZE;
        edtP2.getLayoutParams().width = DOT_DEFAULT_SIZE;

        edtP3.requestLayout();
        edtP3.getLayoutParams().height = DOT_DEFAULT_SIZE;
        edtP3.getLayoutParams().width = DOT_DEFAULT_SIZE;
        edtP4.requestLayout();
        edtP4.getLayoutParams().height = DOT_DEFAULT_SIZE;
        edtP4.getLayoutParams().width = DOT_DEFAULT_SIZE;
    }

    // Fills the next PIN dot with the given digit, or clears the last one when number is -1.
    // Once the fourth digit is entered the PIN is submitted.
    private void setPin(int number) {
        // Example trace: taps 1, 2 and 3 fill dots 1 to 3 and leave focus at 4. A delete then
        // clears dot 3 and sets focus back to 3. Tapping 3 and then 4 refills dot 3 and submits
        // 1234.
        switch (focusedEdtPin) {
            case 1:
                // Delete with no digits entered does nothing.
                if (number == -1)
                    return;
                edtP1.requestLayout();
                edtP1.getLayoutParams().height = DOT_SELECTED_SIZE;
                edtP1.getLayoutParams().width = DOT_SELECTED_SIZE;
                edtP1.setBackgroundResource(R.drawable.dot_selected);
                edtP1.setText(String.valueOf("" + number));
                focusedEdtPin = 2;
                break;
            case 2:
                // Delete while focus is on dot 2 clears dot 1, the last filled one, and moves
                // focus back to 1.
                if (number == -1) {
                    edtP1.requestLayout();
                    edtP1.getLayoutParams().height = DOT_DEFAULT_SIZE;
                    edtP1.getLayoutParams().width = DOT_DEFAULT_SIZE;
                    edtP1.setText("");
                    focusedEdtPin = 1;
                    edtP1.setBackgroundResource(R.drawable.dot_default);
                } else {
                    edtP2.requestLayout();
                    edtP2.getLayoutParams().height = DOT_SELECTED_SIZE;
                    edtP2.getLayoutParams().width = DOT_SELECTED_SIZE;
                    edtP2.setBackgroundResource(R.drawable.dot_selected);
                    edtP2.setText(String.valueOf("" + number));
                    focusedEdtPin = 3;
                }
                break;
            case 3:
                if (number == -1) {
                    edtP2.requestLayout();
                    edtP2.getLayoutParams().height = DOT_DEFAULT_SIZE;
                    edtP2.getLayoutParams().width = DOT_DEFAULT_SIZE;
                    edtP2.setText("");
                    focusedEdtPin = 2;
                    edtP2.setBackgroundResource(R.drawable.dot_default);
                    // Returns instead of breaking; the effect is the same because nothing follows
                    // the switch.
                    return;
                }
                edtP3.requestLayout();
                edtP3.getLayoutParams().height = DOT_SELECTED_SIZE;
                edtP3.getLayoutParams().width = DOT_SELECTED_SIZE;
                edtP3.setBackgroundResource(R.drawable.dot_selected);
                edtP3.setText(String.valueOf("" + number));
                focusedEdtPin = 4;
                break;
            // Focus never reaches 5: the fourth digit triggers submission here instead of
            // advancing.
            case 4:
                if (number == -1) {
                    edtP3.requestLayout();
                    edtP3.getLayoutParams().height = DOT_DEFAULT_SIZE;
                    edtP3.getLayoutParams().width = DOT_DEFAULT_SIZE;
                    edtP3.setText("");
                    focusedEdtPin = 3;
                    edtP3.setBackgroundResource(R.drawable.dot_default);
                } else {
                    edtP4.requestLayout();
                    edtP4.getLayoutParams().height = DOT_SELECTED_SIZE;
                    edtP4.getLayoutParams().width = DOT_SELECTED_SIZE;
                    edtP4.setBackgroundResource(R.drawable.dot_selected);
                    edtP4.setText(String.valueOf("" + number));
                    // The PIN is read from the four fields before clearPin empties them; swapping
                    // these two steps would submit an empty string.
                    String pin = edtP1.getText().toString().trim() + edtP2.getText().toString().trim() + edtP3.getText().toString().trim() + edtP4.getText().toString().trim();
                    clearPin();
                    // Submits with the stored initial response. The dots are already cleared, so a
                    // failed attempt leaves the pad ready for a fresh PIN.
                    accessWithPin(LoginActivity.this, pin, mPinResponse);
                }
                break;
        }
    }

    /**
     * Resets the text, background and size of all four dots and moves focus back to the first, so
     * the next digit starts a new PIN.
     */
    private void clearPin() {
        focusedEdtPin = 1;
        edtP1.setText("");
        edtP2.setText("");
        edtP3.setText("");
        edtP4.setText("");

        edtP1.setBackgroundResource(R.drawable.dot_default);
        edtP2.setBackgroundResource(R.drawable.dot_default);
        edtP3.setBackgroundResource(R.drawable.dot_default);
        edtP4.setBackgroundResource(R.drawable.dot_default);

        setDefaultDotSize();
    }

    /**
     * Reruns the initial call through checkHadPin, which unlike checkImei skips the network check;
     * enablePin still stores the response in mPinResponse.
     */
    public void reInitialize() {
        if (AppUtils.getImei(LoginActivity.this) != null) {
            checkHadPin(LoginActivity.this);
        } else {
            hideLoading();
            showMessageOKListener("Something went wrong", (dialog, which) -> finish());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the biometric prompt after it has been shown before. fingerPrintSetUpNew sets
        // the flag back to 1, so the following assignment to 0 is what stops every later resume
        // from reopening it.
        if (showFingerPrintDialog == 1) {
            fingerPrintSetUpNew();
            showFingerPrintDialog = 0;
        }
        retry = 0;
    }

    /**
     * Posts to the UI thread because it is called from network callbacks and from the biometric
     * executor thread. The dialog cannot be cancelled: Retry reruns checkImei from the start, and
     * Exit closes every activity in this task.
     */
    public void accessErrorExit(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageOKCancelListener(message, "Retry", "Exit", (dialog, which) -> checkImei(), (dialog, which) -> {
                    finishAffinity();
                });

            }
        });

    }

    /**
     * Runs from the biometric success callback on an executor thread. It encrypts the IMEI and the
     * literal yes with the get-access key, adds that response's request key and the device
     * details, and posts them. Only a 200 answer whose message lacks contact opens MainActivity
     * and finishes this screen.
     */
    public void onFingerPrintSuccess(Context context, FingerGetAccessResponse getAccessResponse) {
        FingerVerifyRequest request = new FingerVerifyRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();
            String accessToken = cryptoHelper.encrypt(imei, getAccessResponse.getAccessKey(), RequestTypes.cipherIv);
            String authToken = cryptoHelper.encrypt("yes", getAccessResponse.getAccessKey(), RequestTypes.cipherIv);

            request.setAccesstoken(accessToken);
            request.setRequestkey(getAccessResponse.getRequestKey());
            request.setAuthtoken(authToken);
            request.setDeviceplatform("android");
            request.setOsverion(AppUtils.getOsVersion());
            request.setDevicename(AppUtils.getDeviceName());

            // showLoading creates a dialog, so it is posted to the UI thread rather than run on
            // the executor thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });

            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).fingerVerifyAccess("https://service-auth.example/Digiauth/rest/Digiservices/verifing_access", request)
                    .enqueue(new Callback<FingerVerifyResponse>() {
                        @Override
                        public void onResponse(Call<FingerVerifyResponse> call, final retrofit2.Response<FingerVerifyResponse> response) {
                            hideLoading();

                            // Retrofit fills body only for 2xx answers, so non-2xx codes go to the
                            // errorBody branch below.
                            if (response.body() != null) {
                                try {
                                    if (response.code() == 200) { // Login success
                                        // A 200 answer whose message contains contact is still a
                                        // refusal and goes to the retry or exit dialog.
                                        if (response.body().getMessage().contains("contact")) {
                                            accessErrorExit(response.body().getMessage());
                                            return;
                                        }
                                        DateUtils.showToast(LoginActivity.this, "Logged in successfully");

                                        Intent myIntent = new Intent(LoginActivity.this, MainActivity.class);
                                        LoginActivity.this.startActivity(myIntent);
                                        finish();

                                    } else { // Failed
                                        // Reached for 2xx codes other than 200, with the server
                                        // message shown in the retry or exit dialog.
                                        accessErrorExit(response.body().getMessage());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                String errorMessage = "";
                                // 306 means the PIN must be reset, and the JSON Message field
                                // becomes the reset dialog text. If the error body is not JSON or
                                // lacks Message, errorMessage keeps its initial value.
                                if (response.code() == 306) {
                                    try {
                                        JSONObject jsonObjError = new JSONObject(response.errorBody().string());
                                        errorMessage = jsonObjError.getString("Message");


                                    } catch (IOException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                    resetPasswordDialog(errorMessage);
                                } else {
                                    ErrorDialogFragment fragment = new ErrorDialogFragment();
                                    try {
                                        JSONObject jsonObjError = new JSONObject(response.errorBody().string());
                                        errorMessage = jsonObjError.getString("Message");


                                    } catch (IOException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                    accessErrorExit(errorMessage);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FingerVerifyResponse> call, Throwable t) {
                            hideLoading();
                            accessErrorExit("Please check internet and try again");
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request, including a null getAccessResponse or an
            // encryption failure, ends in the same dialog.
            accessErrorExit("Something went wrong");
        }
    }

    /**
     * Logs in with the four-digit PIN. The IMEI is encrypted with the access key from the initial
     * response and sent with its request key, the plain PIN and the device details. The reply's
     * status is encrypted and is decrypted with RequestTypes.accessKey, which the same initial
     * call set.
     */
    public void accessWithPin(Context context, String pin, ImeiResponse response) {
        PinAuthRequest request = new PinAuthRequest();
        try {
            String imei = AppUtils.getImei(context);

            CryptoHelper cryptoHelper = new CryptoHelper();
            String accessToken = cryptoHelper.encrypt(imei, response.getAccessKey(), RequestTypes.cipherIv);
            String requestToken = response.getRequestKey();

            request.setAccessToken(accessToken);
            request.setRequestKey(response.getRequestKey());
            request.setDevicePlatform("android");
            request.setOsVersion(AppUtils.getOsVersion());
            request.setDeviceName(AppUtils.getDeviceName());
            request.setPin(pin);

            // Shown before the call; every path through onResponse and onFailure hides it first.
            showLoading();
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).pinAuthService("https://service-auth.example/Digiauth/rest/Digiservices/pinauthenticate", request)
                    .enqueue(new Callback<PinAuthResponse>() {
                        @Override
                        public void onResponse(Call<PinAuthResponse> call, final retrofit2.Response<PinAuthResponse> response) {
                            hideLoading();

                            if (response.body() != null) {
                                try {
                                    // Decryption depends on RequestTypes.accessKey from the latest
                                    // successful initial call; a mismatched key shows up as one of
                                    // the crypto exceptions below.
                                    String status = cryptoHelper.decrypt(response.body().getStatus(), RequestTypes.accessKey, RequestTypes.cipherIv);
                                    if (status.equalsIgnoreCase("S")) {
                                        // Same rule as the fingerprint path: a success whose
                                        // message contains contact is shown in the retry or exit
                                        // dialog instead of logging in.
                                        if (response.body().getMessage().contains("contact")) {
                                            accessErrorExit(response.body().getMessage());
                                            return;
                                        }
                                        DateUtils.showToast(LoginActivity.this, "Logged in successfully");

                                        Intent myIntent = new Intent(LoginActivity.this, MainActivity.class);
                                        LoginActivity.this.startActivity(myIntent);
                                        finish();

                                    } else {
                                        // A non-S status shows the server message and reruns the
                                        // initial call, so mPinResponse holds fresh keys before
                                        // the next attempt.
                                        showErrorDialog("Alert", String.valueOf(response.body().getMessage()));
                                        checkImei();
                                    }

                                } catch (InvalidKeyException e) {
                                    // Each crypto failure only shows a short toast and prints the
                                    // trace; the user stays on the cleared PIN pad.
                                    DateUtils.showToast(LoginActivity.this, "IK exception");
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    DateUtils.showToast(LoginActivity.this, "UE exception");
                                    e.printStackTrace();
                                } catch (InvalidAlgorithmParameterException e) {
                                    DateUtils.showToast(LoginActivity.this, "IAP exception");
                                    e.printStackTrace();
                                } catch (IllegalBlockSizeException e) {
                                    DateUtils.showToast(LoginActivity.this, "IBS exception");
                                    e.printStackTrace();
                                } catch (BadPaddingException e) {
                                    DateUtils.showToast(LoginActivity.this, "BP exception");
                                    e.printStackTrace();
                                } catch (NoSuchAlgorithmException e) {
                                    DateUtils.showToast(LoginActivity.this, "NSA exception");
                                    e.printStackTrace();
                                }

                            } else {
                                String errorMessage = "";
                                // A 306 error code opens the reset dialog with the parsed Message.
                                if (response.code() == 306) {
                                    try {
                                        JSONObject jsonObjError = new JSONObject(response.errorBody().string());
                                        errorMessage = jsonObjError.getString("Message");


                                    } catch (IOException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                    resetPasswordDialog(errorMessage);
                                } else {
                                    try {
                                        JSONObject jsonObjError = new JSONObject(response.errorBody().string());
                                        errorMessage = jsonObjError.getString("Message");


                                    } catch (IOException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Any other error code shows the parsed Message in the retry
                                    // or exit dialog.
                                    accessErrorExit(errorMessage);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<PinAuthResponse> call, Throwable t) {
                            hideLoading();
                            accessErrorExit("Please check internet and try again");
                        }
                    });
        } catch (Exception e) {
            // A null response, meaning no successful initial call yet, or an encryption failure
            // lands here.
            accessErrorExit("Something went wrong");
        }
    }

    /**
     * Sends the IMEI, encrypted with the fixed imeiKey and cipherIv, to the initial endpoint. On
     * status S the access key is copied into the static RequestTypes.accessKey, and enablePin
     * chooses between biometric setup and registration.
     */
    public void checkHadPin(Context context) {
        showLoading();
        ImeiRequest imeiRequest = new ImeiRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();

            String encData = cryptoHelper.encrypt(imei, RequestTypes.imeiKey, RequestTypes.cipherIv);
            imeiRequest.setImei(encData);
            CredentialStore credentialStore = new CredentialStore();
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).hadPinService("https://service-auth.example/Digiauth/rest/Digiservices/initial", imeiRequest)
                    .enqueue(new Callback<ImeiResponse>() {
                        @Override
                        public void onResponse(Call<ImeiResponse> call, final retrofit2.Response<ImeiResponse> response) {
                            if (response.body() != null) {
                                hideLoading();
                                ImeiResponse result = response.body();
                                if (result.getStatus().equalsIgnoreCase("S")) {//----ok
                                    // RequestTypes.accessKey is shared static state; every later
                                    // status decrypt in accessWithPin and resetPassword depends on
                                    // this assignment.
                                    RequestTypes.accessKey = result.access_key;
                                    String requestKey = result.request_key;
                                    enablePin(response.body());
                                } else {
                                    hideLoading();
                                    accessErrorExit(response.body().getMessage());
                                }

                            } else {
                                hideLoading();
                                accessErrorExit("Something went wrong");
                            }
                        }

                        @Override
                        public void onFailure(Call<ImeiResponse> call, Throwable t) {
                            // A transport failure only hides the progress dialog and shows no
                            // message.
                            hideLoading();
                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * Same request as checkHadPin, used on start and on every retry. It also stores the response
     * in mPinResponse before calling enablePin, which stores it again.
     */
    public void checkHadPinNew(Context context) {
        showLoading();
        ImeiRequest imeiRequest = new ImeiRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();

            String encData = cryptoHelper.encrypt(imei, RequestTypes.imeiKey, RequestTypes.cipherIv);
            imeiRequest.setImei(encData);
            CredentialStore credentialStore = new CredentialStore();
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).hadPinService("https://service-auth.example/Digiauth/rest/Digiservices/initial", imeiRequest)
                    .enqueue(new Callback<ImeiResponse>() {
                        @Override
                        public void onResponse(Call<ImeiResponse> call, final retrofit2.Response<ImeiResponse> response) {
                            if (response.body() != null) {
                                hideLoading();
                                ImeiResponse result = response.body();
                                if (result.getStatus().equalsIgnoreCase("S")) {//----ok
                                    RequestTypes.accessKey = result.access_key;
                                    String requestKey = result.request_key;
                                    mPinResponse = response.body();
                                    enablePin(response.body());
                                } else {
                                    hideLoading();
                                    accessErrorExit(response.body().getMessage());
                                }

                            } else {
                                hideLoading();
                                accessErrorExit("Something went wrong");
                            }
                        }

                        @Override
                        public void onFailure(Call<ImeiResponse> call, Throwable t) {
                            hideLoading();
                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * Same initial request, but a successful answer goes to resetPassword instead of enablePin, so
     * the reset uses the newest keys and never starts the biometric flow.
     */
    public void checkHadPinReset(Context context) {
        showLoading();
        ImeiRequest imeiRequest = new ImeiRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();

            String encData = cryptoHelper.encrypt(imei, RequestTypes.imeiKey, RequestTypes.cipherIv);
            imeiRequest.setImei(encData);
            CredentialStore credentialStore = new CredentialStore();
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).hadPinService("https://service-auth.example/Digiauth/rest/Digiservices/initial", imeiRequest)
                    .enqueue(new Callback<ImeiResponse>() {
                        @Override
                        public void onResponse(Call<ImeiResponse> call, final retrofit2.Response<ImeiResponse> response) {
                            if (response.body() != null) {
                                hideLoading();
                                if (response.body().getStatus().equalsIgnoreCase("S")) {//----ok
                                    RequestTypes.accessKey = response.body().access_key;
                                    String requestKey = response.body().request_key;
                                    mPinResponse = response.body();
                                    resetPassword(LoginActivity.this, response.body());
                                } else {
                                    hideLoading();
                                    accessErrorExit(response.body().getMessage());
                                }

                            } else {
                                hideLoading();
                                accessErrorExit("Something went wrong");
                            }
                        }

                        @Override
                        public void onFailure(Call<ImeiResponse> call, Throwable t) {
                            hideLoading();
                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * Sends the IMEI, encrypted with the initial access key, plus its request key. A decrypted S
     * status opens RegisterActivity and finishes this screen. Any other status shows the HTTP code
     * and calls checkImeiReset, which runs the initial call and this request again.
     */
    public void resetPassword(Context context, ImeiResponse response) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();

            String accessToken = cryptoHelper.encrypt(imei, response.getAccessKey(), RequestTypes.cipherIv);
            String requestToken = response.getRequestKey();

            request.setAccessToken(accessToken);
            request.setRequestKey(response.getRequestKey());

            showLoading();
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).resetPasswordService("https://service-auth.example/Digiauth/rest/Digiservices/resetPassword", request)
                    .enqueue(new Callback<ResetPasswordResponse>() {
                        @Override
                        public void onResponse(Call<ResetPasswordResponse> call, final retrofit2.Response<ResetPasswordResponse> response) {
                            hideLoading();

                            if (response.body() != null) {
                                try {
                                    // Decrypts with the access key that checkHadPinReset stored
                                    // just before calling this method.
                                    String status = cryptoHelper.decrypt(response.body().getStatus(), RequestTypes.accessKey, RequestTypes.cipherIv);
                                    if (status.equalsIgnoreCase("S")) {
                                        Intent myIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                                        LoginActivity.this.startActivity(myIntent);
                                        finish();
                                    } else {
                                        // Shows the HTTP code, not the server message, as the
                                        // alert text.
                                        showErrorDialog("Alert", String.valueOf(response.code()));
                                        checkImeiReset();
                                    }

                                } catch (InvalidKeyException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (InvalidAlgorithmParameterException e) {
                                    e.printStackTrace();
                                } catch (IllegalBlockSizeException e) {
                                    e.printStackTrace();
                                } catch (BadPaddingException e) {
                                    e.printStackTrace();
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Non-2xx answers parse the JSON Message field and show it in the
                                // retry or exit dialog, whose Retry reruns checkImei rather than
                                // the reset flow.
                                String errorMessage = "";
                                try {
                                    JSONObject jsonObjError = new JSONObject(response.errorBody().string());
                                    errorMessage = jsonObjError.getString("Message");


                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                                accessErrorExit(errorMessage);
                            }

                        }

                        @Override
                        public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                            hideLoading();
                            // Transport failures end in the retry or exit dialog.
                            accessErrorExit("Please check internet and try again");
                        }
                    });
        } catch (Exception e) {
            accessErrorExit("Something went wrong");
        }
    }

    /**
     * Non-cancelable choice shown for a 306 answer: Reset runs checkImeiReset, and Exit closes all
     * activities in the task.
     */
    public void resetPasswordDialog(String message) {
        showMessageOKCancelListener(message, "Reset", "Exit",
                (dialog, which) -> checkImeiReset(),
                (dialog, which) -> {
                    finishAffinity();
                });
    }

    /**
     * Stores the initial response, then branches on registration. Registered devices on API 23 and
     * later go on to checkGetAccessFingerPrint, while older ones stay on the PIN pad. Unregistered
     * devices are sent to RegisterActivity and this screen finishes.
     */
    public void enablePin(ImeiResponse response) {
        mPinResponse = response;
        if (response.isRegistered()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkGetAccessFingerPrint(this);
            } else {
                // The initial callback already hid the dialog; below API 23 the PIN pad is the
                // only way in.
                hideLoading();
            }

        } else {
            DateUtils.showToast(LoginActivity.this, "User ID not registered, please register");
            openWhichActivity(this, RegisterActivity.class);
            finish();
        }
    }

    /**
     * Asks for fingerprint access keys with the IMEI encrypted by imeiKey. Only status S with
     * isregistered true leads to the biometric prompt. S without registration, any other status,
     * an empty body or a transport failure each end in the retry or exit dialog.
     */
    public void checkGetAccessFingerPrint(Context context) {
        ImeiFingerRequest imeiFingerRequest = new ImeiFingerRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();

            String encData = cryptoHelper.encrypt(imei, RequestTypes.imeiKey, RequestTypes.cipherIv);
            imeiFingerRequest.setImeino(encData);
            showLoading();
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).fingerGetAccess("https://service-auth.example/Digiauth/rest/Digiservices/get_access", imeiFingerRequest)
                    .enqueue(new Callback<FingerGetAccessResponse>() {
                        @Override
                        public void onResponse(Call<FingerGetAccessResponse> call, final retrofit2.Response<FingerGetAccessResponse> response) {
                            hideLoading();
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("S")) {
                                    if (response.body().getIsregistered()) {
                                        enableFingerPrint(response.body());
                                        return;
                                    } else {
                                        accessErrorExit("Please Register");
                                        return;
                                    }
                                }
                                accessErrorExit(response.body().getMessage());
                                return;
                            }
                            accessErrorExit("Something went wrong");
                        }

                        @Override
                        public void onFailure(Call<FingerGetAccessResponse> call, Throwable t) {
                            hideLoading();
                            accessErrorExit("Please check internet and try again");
                        }
                    });
        } catch (Exception ex) {
            accessErrorExit("Something went wrong");
        }
    }

    public void enableFingerPrint(FingerGetAccessResponse response) {
        // Stored before the prompt is shown, since the success callback reads this field rather
        // than a parameter.
        getAccessResponse = response;
        fingerPrintSetUpNew();
    }

    /**
     * Builds a BiometricPrompt bound to this activity, with callbacks delivered on a new cached
     * thread pool; work from these callbacks that touches views goes through runOnUiThread. A new
     * pool and a new prompt are created on every call, including each reopen from onResume.
     */
    protected void fingerPrintSetUpNew() {
        ExecutorService executor = Executors.newCachedThreadPool();
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                // A single unrecognised finger only logs; the prompt stays open for another try.
                super.onAuthenticationFailed();
                Log.d(TAG, "Fingerprint not recognised");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // the negative button is "Use PIN"
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    // Errors other than the Use PIN button, such as cancellation or lockout, only
                    // log, and the PIN pad remains the fallback.
                    Log.d(TAG, "An unrecoverable error occurred");
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Runs the verify request on this executor thread with the stored get-access keys.
                onFingerPrintSuccess(LoginActivity.this, getAccessResponse);
                Log.d(TAG, "Fingerprint recognised successfully");
            }
        });
        // BiometricPrompt requires negative button text when device credentials are not allowed.
        // Here that button closes the prompt and leaves the PIN pad.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("AL Serve")
                .setSubtitle("Biometric Login")
                .setNegativeButtonText("Use PIN")
                .build();
        biometricPrompt.authenticate(promptInfo);
        // Marks the prompt as shown so onResume reopens it.
        showFingerPrintDialog = 1;
    }

    /**
     * Sends the IMEI, encrypted with imeiKey, to the forgot-PIN endpoint. It shows the server
     * message, or a fixed try-later text, as a toast and never changes login state.
     */
    public void forgotPinCall(Context context) {
        showLoading();
        ForgotPinRequest forgotPinRequest = new ForgotPinRequest();
        try {
            String imei = AppUtils.getImei(context);
            CryptoHelper cryptoHelper = new CryptoHelper();
            String encData = cryptoHelper.encrypt(imei, RequestTypes.imeiKey, RequestTypes.cipherIv);
            forgotPinRequest.setImei(encData);
            RetrofitClient.createRetrofit("", "").create(ApiInterface.class).forgotPinCall("https://service-auth.example/Digiauth/rest/Digiservices/newforgotpin", forgotPinRequest)
                    .enqueue(new Callback<ForgotPinResponse>() {
                        @Override
                        public void onResponse(Call<ForgotPinResponse> call, final retrofit2.Response<ForgotPinResponse> response) {
                            hideLoading();
                            if (response.body() != null) {
                                DateUtils.showToast(LoginActivity.this, response.body().getMessage());
                            } else {
                                DateUtils.showToast(LoginActivity.this, "Can't proceed please try later");
                            }
                        }

                        @Override
                        public void onFailure(Call<ForgotPinResponse> call, Throwable t) {
                            hideLoading();
                            DateUtils.showToast(LoginActivity.this, "Can't proceed please try later");
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidAlgorithmParameterException e) {
        } catch (UnsupportedEncodingException e) {
        } catch (BadPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (IllegalBlockSizeException e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts activityClass from this activity; context only supplies the package for the explicit
     * intent.
     */
    public void openWhichActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(context, activityClass);
        startActivity(intent);
    }

    /**
     * OK just cancels the dialog. Any exception while building or showing it is printed and
     * swallowed, so callers such as accessWithPin go straight on to checkImei.
     */
    public void showErrorDialog(String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.okay),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hideLoading() {
        // The null check covers calls made before the first showLoading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public void showLoading() {
        // Cancels any current dialog first, since mProgressDialog keeps only the newest; without
        // this an older dialog could never be hidden.
        hideLoading();
        mProgressDialog = AppUtils.showProgressDialog(this);
    }

    public void showMessageOKCancelListener(String message, String positive, String negative, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // setCancelable(false) means back presses and outside taps do not dismiss it; the user
        // must pick one of the two buttons.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positive, okListener)
                .setNegativeButton(negative, cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }

    public void showMessageOKListener(String message, DialogInterface.OnClickListener listener) {
        // Single-button, non-cancelable message; callers pass finish as the listener, so OK leaves
        // the screen.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.okay), listener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // The positive button is labelled No and only dismisses. The negative button, Yes, moves
        // the task to the back and kills the process, so nothing after those calls runs.
        showMessageOKCancelListener("Do you want to exit?", "No", "Yes", (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        });

    }

    public void setUnBinder(Unbinder mUnBinder) {
        // Keeps the Unbinder returned by ButterKnife.bind in onCreate.
        this.mUnBinder = mUnBinder;
    }
}
