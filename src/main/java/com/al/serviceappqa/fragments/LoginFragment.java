package com.al.serviceappqa.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.service.api.callback.ResultCallback;
import app.renravex.UserProfileLoader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.al.lcvserv.R;
import com.al.serviceappqa.activities.MainActivity;
import com.al.serviceappqa.models.DMSMPRegistrationInfo;
import com.al.serviceappqa.models.LoginMainModel;
import com.al.serviceappqa.models.NewDealerOutletModel;
import com.al.serviceappqa.retrofit.ApiInterface;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.retrofit.RetrofitClient;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.NetworkUtils;
import com.al.serviceappqa.utils.RequestTypes;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: it checks the entered credentials, asks before letting a different user take over
 * the device's stored data, and sends the login request through Retrofit. A click passes the
 * static loginInProgress guard and goes to attemptLogin, which validates input and compares the
 * name with the one saved in CredentialStore. A different saved name sends the flow to
 * DataOverrideRunnable; otherwise performLogin sends the request here. Both paths save the
 * credentials, start MainActivity's database setup and fill UserProfileLoader on success. Errors,
 * from Retrofit or from ResultCallback, all go to showLoginError, which re-enables the button and
 * clears the flag.
 */
public class LoginFragment extends Fragment implements ResultCallback {


    private EditText usernameInput;
    private EditText passwordInput;
    private TextView versionText;

    private SharedPreferences preferences;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    private String username;
    private String passwordText = null;
    /**
     * Static, so that showLoginError and the validation branches can re-enable the same button
     * from any callback.
     */
    public static Button loginButton;

    /**
     * Static guard shared with DataOverrideRunnable and DataOverrideYesListener; the click handler
     * sets it to true, and every error or cancel path must set it back, or later taps are ignored.
     */
    public static boolean loginInProgress;

    /**
     * password and passwordControl are filled by LoginFragment_ViewBinding; password is bound to
     * the same et_password view as passwordInput.
     */
    EditText password;
    AppCompatImageView passwordControl;
    boolean passwordVisible;

    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.serve_activity_login, container, false);
        // Binding to the fragment's view wires the password visibility toggle to onPasswordChange.
        ButterKnife.bind(this, v);
        setUnbinder(ButterKnife.bind(getActivity()));

        preferences = getActivity().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("Login",Context.MODE_PRIVATE);
        // The navigation drawer stays locked closed while the login screen is shown.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initViews(v);
        return v;
    }

    public void setUnbinder(Unbinder unBinder) {
        // the unbinder is not kept
    }

    private void initViews(View view) {

        usernameInput = view.findViewById(R.id.et_username);
        passwordInput = view.findViewById(R.id.et_password);
        TextView loginTextHeader = view.findViewById(R.id.textView14);

        versionText = view.findViewById(R.id.tv_version_name);

        // The version label is a fixed string; it is not read from the package.
        versionText.setText("V03.06.2021");

        TextView quality = view.findViewById(R.id.quality);

        // Login Button
        loginButton = view.findViewById(R.id.bt_submit);
        loginButton.setClickable(true);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("isLoginOnce",""+ loginInProgress);
                Log.e("Login", "Service SignIN button Clicked");
                // If there is no network, the button is made clickable again and the flag is
                // cleared, so the user can retry after reconnecting.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    final int count = preferences.getInt("count",0);
                    username = usernameInput.getText().toString().trim();
                    passwordText = passwordInput.getText().toString().trim();

                    // A tap made while a login is already running is ignored; attemptLogin owns
                    // the flag from here on.
                    if(!loginInProgress) {
                        loginInProgress = true;
                        attemptLogin(username, passwordText);
                    }
                    Log.e("isLoginOnce",""+ loginInProgress);
                } else {
                    loginButton.setClickable(true);
                    loginInProgress = false;
                    Log.e("isLoginOnce",""+ loginInProgress);
                    Toast.makeText(getActivity(), "Please check your internet connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @SuppressLint("MissingPermission")
    private void attemptLogin(String username, String password) {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The device ID sent by the override path is the secure ANDROID_ID, not a telephony
        // identifier.
        MainActivity.imeiNumber = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Each validation branch undoes what the click handler did, clearing loginInProgress and
        // re-enabling the button, before it shows its message, because the flag is already true
        // when this method is reached.
        if (username.equals("") && password.equals("")) {
            AppUtils.dismissProgressDialog();

            loginButton.setClickable(true);
            loginInProgress = false;
            Log.e("isLoginOnce",""+ loginInProgress);
            DateUtils.showMessage(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.blank_fields));
            return;
        } else if (username.equals("")) {
            AppUtils.dismissProgressDialog();

            loginButton.setClickable(true);
            loginInProgress = false;
            Log.e("isLoginOnce",""+ loginInProgress);
            DateUtils.showMessage(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.user_name));
            return;
        } else if (password.equals("")) {
            AppUtils.dismissProgressDialog();

            loginButton.setClickable(true);
            loginInProgress = false;
            Log.e("isLoginOnce",""+ loginInProgress);
            DateUtils.showMessage(MainActivity.getInstance(), MainActivity.getInstance().getString(R.string.login_password));
            return;
        }


        if (!TextUtils.isEmpty(username)) {
            // The uppercased name is what is sent, saved and compared below; for example, "ab12"
            // becomes "AB12".
            username = username.toUpperCase();
        }

        // loadRegistrationInfo never returns null. If a non-empty saved name differs from the
        // typed one, ignoring case, the override dialog is shown: a saved "AB12" against a typed
        // "cd34" asks for confirmation, while a typed "ab12" or no saved name at all goes straight
        // to performLogin.
        final DMSMPRegistrationInfo userInfo = loadRegistrationInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getBackendUserName()) &&
                !userInfo.getBackendUserName().equalsIgnoreCase(username)) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                AppUtils.dismissProgressDialog();
                Log.e("isLoginOnce",""+ loginInProgress);
                // The dialog runs on the UI thread, and the flag stays true until the user
                // answers.
                MainActivity.getInstance().runOnUiThread(new DataOverrideRunnable(this, username, password));
            } else {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.dismissProgressDialog();
                        loginButton.setClickable(true);
                        loginInProgress = false;
                        Log.e("isLoginOnce",""+ loginInProgress);
                        DateUtils.showMessage(MainActivity.getInstance(), MainActivity.getInstance().getResources().getString(R.string.no_internet));
                    }
                });
            }
        } else {
            performLogin(username, password);
        }
    }

    private void performLogin(String username, String password) {
        // The loading dialog stays up until showLoginError dismisses it or the success path goes
        // on to database setup.
        AppUtils.showProgressDialog(getActivity(), R.string.message_login_loading);

        // The shared client is set to null so that createRetrofit is called with these
        // credentials.
        RetrofitClient.retrofit = null;
        ApiInterface apiService = RetrofitClient.createRetrofit(username, password).create(ApiInterface.class);
        Log.e("Login", "Service Started");
        Call<LoginMainModel> call = apiService.getLoginDetails("ZLcv_LoginSet(ILoginId='" + username + "',IMEI='123456789',IAppVersion='')", "json");
        call.enqueue(new Callback<LoginMainModel>() {
            @Override
            public void onResponse(Call<LoginMainModel> call, Response<LoginMainModel> response) {
                Log.d("Retrofit", "Login " + response.message());
                Log.d("Retrofit", "Login " + response);
                Log.e("Login", "Service Ended");
                if (response.message().equalsIgnoreCase("OK")) {
                    if(isAppUpToDate(response.body().getUserProfile().getVersionNum())){
                        // The flag is cleared here only on success with an accepted version; an
                        // outdated app gets the update dialog, whose OK button closes the
                        // activity.
                        loginInProgress = false;
                        CredentialStore store = new CredentialStore();
                        store.saveCredentials(getActivity(), username, password);
                        // start db
                        ((MainActivity) getActivity()).startDatabaseInit();
                        UserProfileLoader.userProfile = response.body().getUserProfile();
                        UserProfileLoader.dealerOutlets = new ArrayList<>();

                        NewDealerOutletModel outletModel = new NewDealerOutletModel();
                        outletModel.setCode(UserProfileLoader.userProfile.getDealerOutlerCode());
                        outletModel.setDesc(UserProfileLoader.userProfile.getDealerOutletDesc());
                        UserProfileLoader.dealerOutlets.add(outletModel);

                    }else {
                        showVersionUpdateDialog(R.string.version_update_error);
                    }

                } else {
                    showLoginError(response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginMainModel> call, Throwable t) {
                // Log error here since request failed
                Log.e("REtrofit Login", t.toString());
                // A failure's Throwable text, for example "java.net.SocketTimeoutException: ...",
                // contains "java", so the user sees the database-connection toast.
                showLoginError(t.toString());
            }
        });
    }



    /**
     * Returns true when the installed version code is not lower than the server's. For example,
     * installed "03.06.2021" gives 3062021 and server "03.07.2021" gives 3072021; because 3062021
     * < 3072021, the method returns false. Equal codes return true.
     */
    boolean isAppUpToDate(String versionNum){
        boolean upToDate;
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Latest version",e.getMessage());
        }
        // If package info can't be read, currentVersion is null, which parses to 0, so any
        // positive server code counts as newer.
        String currentVersion = info!=null ? info.versionName  : null;
        int receivedCode = parseVersionCode(versionNum);
        int currentCode = parseVersionCode(currentVersion);
        upToDate = currentCode < receivedCode;
        return !upToDate;
    }


    /**
     * Turns a dotted version into an integer by removing the dots; for example, "03.06.2021" gives
     * 3062021. Null, empty, non-numeric or too-long text returns 0.
     */
    private int parseVersionCode(String versionName) {
        try {
            if (!TextUtils.isEmpty(versionName)) {
                return Integer.parseInt(versionName.replace(".", "").trim());
            }
        } catch (Exception e) {
            Log.e(LoginFragment.class.getSimpleName(), e.getMessage());
        }
        return 0;
    }

    /**
     * The work is posted to the UI thread so it can be called from any callback, and it always
     * dismisses the progress dialog, clears the flag and re-enables the button before showing the
     * toast.
     */
    void showLoginError(final String message) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissProgressDialog();
                loginInProgress = false;
                Log.e("isLoginOnce",""+ loginInProgress);
                        // Only the exact phrase "Unauthorized" gets the credentials message, and
                        // it also sets the shared Retrofit client to null before the next attempt.
                        if (message.equals("Unauthorized")) {
                            loginButton.setClickable(true);
                            RetrofitClient.retrofit = null;
                            Toast.makeText(getActivity(), "Password locked or User ID/Password wrong, contact Northbeam Support", Toast.LENGTH_LONG).show();
                        } else if(message.contains("java")){
                            loginButton.setClickable(true);
                            Toast.makeText(getActivity(), "Unable to connect to database, please try after some time", Toast.LENGTH_LONG).show();
                        }else{
                            loginButton.setClickable(true);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
            }
        });
    }

    private void onConnectivityChanged() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(getActivity());
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    }

    /**
     * Builds a registration record from whatever CredentialStore holds, so the result is never
     * null, though its fields may be empty.
     */
    private DMSMPRegistrationInfo loadRegistrationInfo() {
        final DMSMPRegistrationInfo userInfo = new DMSMPRegistrationInfo();


        // The static CredentialStore.preferences is pointed at the "Credentials" file before the
        // store is created and queried.
        CredentialStore.preferences = getActivity().getSharedPreferences("Credentials", Context.MODE_PRIVATE);
        CredentialStore store = new CredentialStore();

        userInfo.setBackendUserName(store.getUsername());
        userInfo.setBackendUserPassword(store.getPassword());
        Log.e("userinfo username",userInfo.getBackendUserName());
        return userInfo;
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped in a catch.
        try {
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is re-enabled on every resume, but loginInProgress is not changed here.
        loginButton.setClickable(true);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, filter);
    }


    /**
     * ResultCallback success starts database setup whatever the data or request type.
     */
    @Override
    public void onResponse(Object data, RequestTypes.RequestType type) {
        ((MainActivity) getActivity()).startDatabaseInit();
    }

    /**
     * The progress value is ignored; the message takes the same path as Retrofit errors.
     */
    @Override
    public void onError(String message, int progress) {
        showLoginError(message);
    }

    /**
     * Shows a blocking warning with the given string resource; its only button closes the hosting
     * activity, so an outdated app cannot go on past login.
     */
    public void showVersionUpdateDialog(int resourseId){
        LayoutInflater liAlertDialog = LayoutInflater.from(getActivity());
        View dialogView = liAlertDialog.inflate(R.layout.alert_dialog, null);
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();

        // The transparent window background lets the alert_dialog layout draw its own shape.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView myImage = dialogView.findViewById(R.id.img_status);

        TextView textView = dialogView.findViewById(R.id.textView_alertText);

        textView.setText(resourseId);
        myImage.setImageResource(R.drawable.alert_warning_icon);
        alert.setView(dialogView);

        // A tap outside the dialog does not dismiss it; OK is the only way out.
        alert.setCanceledOnTouchOutside(false);

        View okBtn = dialogView.findViewById(R.id.button_alert_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Switches the password field between hidden and visible and changes the eye icon to match.
     */
    public void onPasswordChange(){
        Log.d("passwordclick","clicked");
        if (passwordVisible) {
            passwordControl.setImageResource(R.drawable.password_hide);
            passwordVisible = false;
            // Hidden mode needs TYPE_CLASS_TEXT combined with the password variation, or the text
            // is not masked.
            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordVisible = true;
            passwordControl.setImageResource(R.drawable.password_show);
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // moveCursor to end.
        password.setSelection(password.length());


    }

}
