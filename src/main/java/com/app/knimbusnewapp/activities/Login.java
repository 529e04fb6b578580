/*
 * Runs a staged sign-in screen. The user enters an email, and the server's pre-login check decides
 * whether the organisation uses a password, a password plus an emailed OTP, or one of three single
 * sign-on routes; the matching panel is then shown. Every route ends in checkFCMToken, which
 * fetches a push token and hands it to loginV2, the one call that actually logs in. Earlier steps
 * fill organization_id, enteredEmail, the three login-initiated flags and the access and refresh
 * tokens, and later steps read them, so the email lookup must run before any password, OTP or SSO
 * result is handled. Many organisation settings are also copied into static MyApplication fields
 * that the next screens read.
 */
package com.app.knimbusnewapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.LayoutLoginBinding;
import com.app.knimbusnewapp.models.DataResp;
import com.app.knimbusnewapp.models.IntegrationServers;
import com.app.knimbusnewapp.models.LoginResponse;
import com.app.knimbusnewapp.models.SendEmailOTPResponse;
import com.app.knimbusnewapp.models.ValidatePreLoginResponse;
import com.app.knimbusnewapp.models.ValidateUserDetailsResponse;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.RetrofitErrorUtil;
import com.app.knimbusnewapp.network.request.IDPLogoutRequest;
import com.app.knimbusnewapp.network.request.LoggingRequest;
import com.app.knimbusnewapp.network.request.LoginRequest;
import com.app.knimbusnewapp.network.request.SendEmailOTPRequest;
import com.app.knimbusnewapp.network.request.ValidatePreLoginRequest;
import com.app.knimbusnewapp.network.request.ValidateUserDetailsRequest;
import com.app.knimbusnewapp.service.ApiService;
import com.app.knimbusnewapp.service.AppServiceImpl;
import com.app.knimbusnewapp.service.AuthService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.LoggingError;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends BaseActivity {

    /**
     * Message passed in through the "responseMsg" extra. Besides being shown on creation, it is
     * shown again after every login or validation response while it is non-empty.
     */
    public String errorMsg;
    /**
     * Pending auto-hide for the error banner. showError cancels it before posting a new one, so an
     * older timer cannot hide a newer message.
     */
    @Nullable
    private Runnable hideErrorRunnable;
    /**
     * Built during instance setup, so it is bound to the main thread's looper; it is used only for
     * the error banner's delayed hide.
     */
    private final Handler handler = new Handler();
    String organization_id = null;
    /**
     * Organisation capabilities copied from the pre-login response: Google (Gc), MS and ZD single
     * sign-on, two-factor, and remote access. They decide which panel callGetOrgnizationDetails
     * shows and whether loginV2 sends tokens or a password. orgRemoteAccess starts true, so code
     * 124 offers the request dialog until a lookup says otherwise.
     */
    private boolean isOrgGcEnabled = false, isOrgMsEnabled = false, orgRemoteAccess = true, is2FAEnabled = false, isOrgZdEnabled = false;
    private boolean flag = false;
    boolean checkButtonClick = false;
    String library_id = null;
    /**
     * Read from resources in onCreate before any other setup.
     */
    int numberOfItemsOnMobile;
    String login_id = null;
    Long pwdResetDate;
    ArrayList<String> consortiumIdsList = new ArrayList<>();
    String email = null;
    String contact_number = null;
    String profilePic = null;
    String orgnizationName = null;
    String userName;
    private PreferenceManager preference;
    Boolean isPwdResetOnFirstLogin;
    /**
     * Request code shared by checkAndRequestPermissions and onRequestPermissionsResult; the result
     * handler only reacts to this value.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    String deviceId;
    boolean showLoading = true;
    /**
     * Request codes that route results in onActivityResult: 333 for the Google sign-in intent, 505
     * for the MS web view and 606 for the ZD web view fallback.
     */
    private int RC_SIGN_IN = 333;
    private int MS_LOGIN_CODE = 505;
    private int ZD_LOGIN_CODE = 606;
    /**
     * Which SSO route the user last started. loginV2 turns these flags into the login type, and
     * handleAppLink ignores incoming links unless the ZD flag is set. Each route's button sets its
     * own flag and clears the other two.
     */
    private boolean isGsuiteLoginInitiated = false, isMSLoginInitiated = false, isZDLoginInitiated = false;
    private String msLoginUrl, password, accessToken, refreshToken, loginType, msEmail;
    String emailEntered;
    /**
     * enteredEmail is the trimmed email at the time of the last lookup or login call. Every SSO
     * result is accepted only if the provider's email equals it, ignoring case.
     */
    private String user_email, zdEmail, enteredEmail, zdLoginUrl, zdAuthType;
    /**
     * Request code for the language picker; a RESULT_OK reply under this code rebuilds the
     * activity.
     */
    private static final int REQUEST_LANGUAGE_CHANGE = 1001;
    /**
     * OTP limits. The server reports failedOtpAttempts after each login, and the screen falls back
     * to the email panel once 3 minus that count reaches zero. Resends are capped at 3 by
     * disabling the resend link once resendOtpAttempts reaches maxResendOtpAttempts.
     */
    int maxOtpAttempts = 3;
    int failedOtpAttempts = 0;
    int resendOtpAttempts = 0;
    int maxResendOtpAttempts = 3;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the resend countdown. startOtpTimer resets it to 60,000, and each
     * one-second tick updates it.
     */
    private long timeLeftInMillis = 60 * 1000;
    private boolean timerRunning;
    String otpStr = null;
    /**
     * Blocking progress dialog shared by all network calls. showLoader and hideLoader skip a null
     * dialog, and hideLoader only dismisses it while it is showing.
     */
    private LoaderAnimation dialog = null;
    private LayoutLoginBinding binding;

    /**
     * Inflates the binding, creates the non-cancelable loader once and points the MyApplication
     * base URLs at the resource values. It then wires every button to its step of the flow and
     * shows any message passed in by the launching intent. Finally it resets to the email panel,
     * offers the intent to handleAppLink and labels the language button from the saved or system
     * language.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = LayoutLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preference = new PreferenceManager(getApplicationContext());
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        // Both base URLs are reset from resources on every creation. In non-production builds
        // callGetOrgnizationDetails keeps this libUrl, so a value from an earlier screen does not
        // carry over.
        MyApplication.baseUrl = getString(R.string.eLibMobileApiUrl);
        MyApplication.libUrl = getString(R.string.base_url);
        if (dialog == null) {
            dialog = new LoaderAnimation(Login.this, "");
            dialog.setCancelable(false);
        }

        // All four back arrows go through onBackPressed. While a later panel is showing, it
        // returns to the email panel rather than closing the screen.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.btnBackOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.btnBackGsuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.btnBackMsZd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getOrganisationByEmail and loginSubmit switch off the cursor and touch focus; tapping a
        // field turns them back on so the user can edit again.
        binding.etEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etEmail.setCursorVisible(true);
                binding.etEmail.setFocusableInTouchMode(true);
            }
        });
        binding.etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etPassword.setCursorVisible(true);
                binding.etPassword.setFocusableInTouchMode(true);
            }
        });

        // The language picker is started for a result; a RESULT_OK reply makes onActivityResult
        // call recreate() so the screen is rebuilt.
        binding.btnChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, ChooseLanguageActivity.class);
                startActivityForResult(intent, REQUEST_LANGUAGE_CHANGE);
            }
        });

        Intent intent = getIntent();
        if (intent != null && "MicrosoftLogin".equalsIgnoreCase(intent.getAction())) {
            Uri data = intent.getData();
        }

        // Messages from the launching screen. responseMsg is kept in errorMsg, and ERROR_MESSAGE
        // is shown once. Both go through showError and its 10-second auto-hide.
        errorMsg = getIntent().getStringExtra("responseMsg");

        if (errorMsg != null) {
            showError(errorMsg);
        }

        String error = getIntent().getStringExtra("ERROR_MESSAGE");
        if (!Utils.isStringInvalid(error)) {
            showError(error);
        }
        // CALL_BACK_FROM_LOGOUT is a static one-shot flag cleared here after use; in both branches
        // the email field ends up empty.
        if (PreferenceManager.CALL_BACK_FROM_LOGOUT) {
            try {
                binding.etEmail.setText("");
                PreferenceManager.CALL_BACK_FROM_LOGOUT = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            binding.etEmail.setText("");


        Bundle i = getIntent().getExtras();
        if (i != null) {
            // A non-empty successMsg extra is shown as a snackbar on the root layout, not in the
            // error banner.
            if (i.getString("successMsg") != null && !i.getString("successMsg").isEmpty()) {
                showSnackbar(i.getString("successMsg"), binding.clRoot);
            }
        }

        binding.tvForgotPswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alert's listener receives which == -1, DialogInterface.BUTTON_POSITIVE, for
                // OK. Only OK sends the reset request through getPassword; Cancel does nothing.
                Utils.makeDelAlert(Login.this, getResources().getString(R.string.reset_pwd_confirmation_message), getResources().getString(R.string.forgot_pwd_text), getResources().getString(R.string.ok_text), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == -1) {
                            getPassword();
                        }
                    }
                });
            }
        });

        // Resending goes through the same method as the first send, but isResend true makes it
        // call the resend endpoint and count the attempt.
        binding.tvResendOtp.setOnClickListener(view -> callSendOTPCall(true));

        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Action id 6 is the IME "done" action. On the password field it submits; on the
                // email field it presses Next. Returning false leaves the event unconsumed, so the
                // keyboard's default handling still runs.
                if (actionId == 6) {
                    loginSubmit();
                }
                return false;
            }
        });
        binding.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == 6) {
                    binding.btnNext.performClick();
                }
                return false;
            }
        });

        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A password sign-in clears all three SSO flags, so loginV2 sends type "default"
                // with the password rather than tokens left over from an earlier SSO attempt.
                hideError();
                isGsuiteLoginInitiated = false;
                isMSLoginInitiated = false;
                isZDLoginInitiated = false;
                loginSubmit();
            }
        });

        // Checks the OTP locally before any network call. remaining is 3 minus the server-reported
        // failures. With 1 failure it is 2, and a six-character code goes on to checkFCMToken and
        // loginV2, which sends it. With 3 failures it is 0: the user is sent back to the email
        // panel, the counter is zeroed and the resend timer is cancelled.
        binding.btnSignInOtp.setOnClickListener(view -> {
            otpStr = binding.etOtp.getText().toString();
            int remaining = maxOtpAttempts - failedOtpAttempts;
            if (remaining > 0) {
                if (otpStr.equals("") || otpStr == null) {
                    showError(getResources().getString(R.string.otp_invalid));
                    return;
                }
                // Only the length is checked here; whether the code is right is left to the
                // server.
                if (otpStr.length() != 6) {
                    showError("The OTP should consist of six digits");
                    return;
                }
                checkFCMToken(false);
            } else {
                showError(String.format(getString(R.string.wrong_otp), remaining + ""));
                setupUIForLogin();
                failedOtpAttempts = 0;
                resetCountdownTimer();
            }

        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideError();
                getOrganisationByEmail();
            }
        });

        // Uses mGoogleSignInClient from the base class. callGetOrgnizationDetails calls
        // createGoogleLoginRequest before showing this button. The returned account is checked
        // against enteredEmail in onActivityResult under RC_SIGN_IN.
        binding.btnLoginGsuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGsuiteLoginInitiated = true;
                isMSLoginInitiated = false;
                isZDLoginInitiated = false;
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        // msLoginUrl comes URL-encoded from the pre-login response and is decoded as UTF-8 before
        // the web view loads it. The tap does nothing while the URL is empty, for example before
        // the lookup or when the org has no MS integration server.
        binding.btnLoginMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(msLoginUrl)) {
                    try {
                        isGsuiteLoginInitiated = false;
                        isMSLoginInitiated = true;
                        isZDLoginInitiated = false;
                        String decodedMsLoginUrl = java.net.URLDecoder.decode(msLoginUrl, "UTF-8");
                        Intent intent = new Intent(Login.this, WebViewActivity.class);
                        intent.putExtra("web_url", decodedMsLoginUrl);
                        intent.putExtra("is_ms_login", true);
                        intent.putExtra("title", "Microsoft Login");
                        startActivityForResult(intent, MS_LOGIN_CODE);
                    } catch (UnsupportedEncodingException e) {
                        ViewExtentionsKt.showToast(Login.this, "Error");
                    }
                }
            }
        });

        // The ZD button's icon is fetched off the main thread. Until it arrives, or if the fetch
        // fails, the button keeps its layout drawable.
        downloadImageAndSetDrawable("https://cdn.example/images/zitadel_logo.png", binding.btnLoginZd);
        // ZD login leaves the app for an external browser. The result returns as an app link
        // through onNewIntent, or through the web view and ZD_LOGIN_CODE when no browser can be
        // opened.
        binding.btnLoginZd.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(zdLoginUrl)) {
                try {
                    isGsuiteLoginInitiated = false;
                    isMSLoginInitiated = false;
                    isZDLoginInitiated = true;
                    openSSOBrowser(Login.this, java.net.URLDecoder.decode(zdLoginUrl, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    ViewExtentionsKt.showToast(this, "Error");
                }
            }
        });

        setupUIForLogin();

        try {
            handleAppLink(getIntent());
        } catch (UnsupportedEncodingException e) {
            ViewExtentionsKt.showToast(this, "Error in zitadel email");
        }

        // preferenceManager comes from the base class and is separate from the preference field
        // created above.
        String language = preferenceManager.getAppLanguage();

        // If the language is not set (empty), use the system language
        if (language.isEmpty()) {
            // Get the system's language
            language = Resources.getSystem().getConfiguration().locale.getLanguage();

            // Save the system language in preferences
            preferenceManager.saveAppLanguage(language);
        }

        // Maps the saved code, lower-cased, to the label on the language button, so "EN" also
        // shows English. Any code without a case, such as "fr", falls back to the English label.
        switch (language.toLowerCase()) {
            case "en":
                binding.btnChangeLanguage.setText(R.string.str_region_english);
                break;
            case "es":
                binding.btnChangeLanguage.setText(R.string.str_region_spanish);
                break;
            case "hi":
                binding.btnChangeLanguage.setText(R.string.str_region_hindi);
                break;
            case "fil":
                binding.btnChangeLanguage.setText(R.string.str_region_filipino);
                break;
            case "bn":
                binding.btnChangeLanguage.setText(R.string.str_region_bengali);
                break;
            case "gu":
                binding.btnChangeLanguage.setText(R.string.str_region_gujarati);
                break;
            case "mr":
                binding.btnChangeLanguage.setText(R.string.str_region_marathi);
                break;
            case "ta":
                binding.btnChangeLanguage.setText(R.string.str_region_tamil);
                break;
            case "te":
                binding.btnChangeLanguage.setText(R.string.str_region_telugu);
                break;
            case "ar":
                binding.btnChangeLanguage.setText(R.string.str_region_arabic);
                break;
            case "ur":
                binding.btnChangeLanguage.setText(R.string.str_region_urdu);
                break;
            case "kn":
                binding.btnChangeLanguage.setText(R.string.str_region_kannada);
                break;
            case "ml":
                binding.btnChangeLanguage.setText(R.string.str_region_malayalam);
                break;
            default:
                binding.btnChangeLanguage.setText(R.string.str_region_english);
                break;
        }
    }

    /**
     * Delivers app links to an instance that is already running. This is how the ZD browser flow
     * returns its result while the route flags and enteredEmail from the lookup are still in
     * place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            handleAppLink(intent);
        } catch (UnsupportedEncodingException e) {
            ViewExtentionsKt.showToast(this, "Error in zitadel email");
        }
    }

    /**
     * Accepts a link only when it carries data, a ZD login was started here and an email lookup
     * has run. loginType must equal the ZD type string in any case, and both tokens must be
     * present. Then the decoded email must equal enteredEmail, ignoring case, before checkFCMToken
     * logs in. A different account gets an error, and its provider session is ended with
     * logoutSSOemail so the user can choose again.
     */
    private void handleAppLink(Intent intent) throws UnsupportedEncodingException {
        Uri data = intent.getData();
        if (data != null && isZDLoginInitiated && !TextUtils.isEmpty(enteredEmail)) {
            String errorCode = data.getQueryParameter("errorCode");
            String errorMessage = data.getQueryParameter("error_description");
            accessToken = data.getQueryParameter("accessToken");
            refreshToken = data.getQueryParameter("refreshToken");
            loginType = data.getQueryParameter("loginType");
            zdEmail = data.getQueryParameter("email");
            if (zdEmail != null) {
                zdEmail = URLDecoder.decode(zdEmail, "UTF-8");
            }
            if ("zitadel".equalsIgnoreCase(loginType)) {
                if (accessToken != null && refreshToken != null) {
                    if (enteredEmail.equalsIgnoreCase(zdEmail)) {
                        isOrgZdEnabled = true;
                        isGsuiteLoginInitiated = false;
                        isMSLoginInitiated = false;
                        isZDLoginInitiated = true;
                        checkFCMToken(false);
                    } else {
                        showError("Please login with " + enteredEmail);
                        logoutSSOemail(deviceId, zdEmail, organization_id, refreshToken, accessToken, loginType);
                    }
                } else
                    showError("Server Error: Error getting access token and refresh token");
            } else showError("Error " + errorMessage + " Error code:" + errorCode);
        }
    }

    /**
     * Fire-and-forget request that ends the provider session for an SSO account whose email does
     * not match the entered one. Both callbacks are empty, so the screen neither waits for it nor
     * reports its outcome.
     */
    private void logoutSSOemail(String deviceId, String msEmail, String organization_id, String refreshToken, String accessToken, String loginType) {
        ApiService service = ApiManager.getRetroFit().create(ApiService.class);
        IDPLogoutRequest idpLogoutRequest = new IDPLogoutRequest();
        idpLogoutRequest.setDeviceId(deviceId);
        idpLogoutRequest.setEmail(msEmail);
        idpLogoutRequest.setOrgId(organization_id);
        idpLogoutRequest.setRefreshToken(refreshToken);
        idpLogoutRequest.setAccessToken(accessToken);
        idpLogoutRequest.setLoginType(loginType);
        service.externalIDPLogoutJava(idpLogoutRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Opens the login URL in whatever app handles ACTION_VIEW. If starting it throws, for example
     * when no app can take the link, a toast is shown. The same URL is then opened in the in-app
     * web view with the ZD flag, and its result arrives under ZD_LOGIN_CODE.
     */
    private void openSSOBrowser(Context context, String ssoUrl) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(ssoUrl));
            context.startActivity(browserIntent);
        } catch (Exception e) {
            ViewExtentionsKt.showToast(this, "Error launching browser");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("web_url", ssoUrl);
            intent.putExtra("is_zd_login", true);
            intent.putExtra("title", "Zitadel Login");
            startActivityForResult(intent, ZD_LOGIN_CODE);
        }
    }

    /**
     * Cancels and drops the running OTP countdown. A new send or a return to the email panel then
     * does not leave an older timer updating the resend link.
     */
    private void resetCountdownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Splitting "user.read" on a space yields a one-element array holding "user.read".
     */
    private String[] getScopes() {
        return "user.read".toLowerCase().split(" ");
    }

    /**
     * One dispatcher for four kinds of result. Google results are accepted only when the task
     * succeeded and its email matches enteredEmail; a failed task still goes to handleSignInResult
     * so its error is shown. The MS and ZD web views must return RESULT_OK with data, a matching
     * email and the right login type before checkFCMToken runs; otherwise the session is ended via
     * logoutSSOemail. A confirmed language change rebuilds the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (!task.isSuccessful()) {
                handleSignInResult(task);
            } else if (enteredEmail.equalsIgnoreCase(task.getResult().getEmail())) {
                isGsuiteLoginInitiated = true;
                isMSLoginInitiated = false;
                isZDLoginInitiated = false;
                handleSignInResult(task);
            } else {
                // For a wrong Google account the client is signed out, after creating it if
                // needed, so the next attempt is not tied to the account just rejected.
                showError("Please login with " + enteredEmail);
                if (mGoogleSignInClient == null)
                    createGoogleLoginRequest();
                mGoogleSignInClient.signOut();
            }
        }

        if (requestCode == MS_LOGIN_CODE && resultCode == RESULT_OK && data != null) {
            accessToken = data.getStringExtra("accessToken");
            refreshToken = data.getStringExtra("refreshToken");
            loginType = data.getStringExtra("loginType");
            msEmail = data.getStringExtra("email");
            // Both checks must pass for login to go ahead: the email must match and the login type
            // must be "microsoft", ignoring case. The org's MS flag is then forced on, so loginV2
            // sends the tokens.
            if (enteredEmail.equalsIgnoreCase(msEmail) && loginType.equalsIgnoreCase("microsoft")) {
                isOrgMsEnabled = true;
                isGsuiteLoginInitiated = false;
                isZDLoginInitiated = false;
                isMSLoginInitiated = true;
                checkFCMToken(false);
            } else {
                showError("Please login with " + enteredEmail);
                logoutSSOemail(deviceId, msEmail, organization_id, refreshToken, accessToken, loginType);
            }
        }

        if (requestCode == ZD_LOGIN_CODE && resultCode == RESULT_OK && data != null) {
            accessToken = data.getStringExtra("accessToken");
            refreshToken = data.getStringExtra("refreshToken");
            loginType = data.getStringExtra("loginType");
            zdEmail = data.getStringExtra("email");
            if (enteredEmail.equalsIgnoreCase(zdEmail) && loginType.equalsIgnoreCase("zitadel")) {
                isOrgZdEnabled = true;
                isGsuiteLoginInitiated = false;
                isMSLoginInitiated = false;
                isZDLoginInitiated = true;
                checkFCMToken(false);
            } else {
                showError("Please login with " + enteredEmail);
                logoutSSOemail(deviceId, zdEmail, organization_id, refreshToken, accessToken, loginType);
            }
        }

        if (requestCode == REQUEST_LANGUAGE_CHANGE && resultCode == RESULT_OK) {
            recreate();
        }

    }

    /**
     * Unwraps the Google account. On ApiException the status code is logged and shown unless the
     * user cancelled. proceed(null) then does nothing, leaving the user on the SSO panel.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            proceed(account);

        } catch (ApiException e) {
            Log.w(Login.class.getName(), "signInResult:failed code=" + e.getStatusCode());
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                showError("Error: Google sign-in failed (" + e.getStatusCode() + ")");
            proceed(null);
        }
    }

    /**
     * The ID token is sent as accessToken and the server auth code as refreshToken; loginV2 sends
     * these two fields for any SSO org.
     */
    private void proceed(GoogleSignInAccount account) {
        if (account != null) {
            accessToken = account.getIdToken();
            refreshToken = account.getServerAuthCode();
            checkFCMToken(false);

        }

    }

    /**
     * Starts a 60-second countdown with one-second ticks and keeps resend disabled while it runs.
     * timerRunning is set right after start(). onFinish clears it before the last
     * updateCountdownText, which lets that call re-enable resend.
     */
    private void startOtpTimer() {
        timeLeftInMillis = 60 * 1000;
        binding.tvResendOtp.setClickable(false);
        binding.tvResendOtp.setEnabled(false);
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftInMillis = l;
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                updateCountdownText();
            }
        }.start();
        timerRunning = true;
    }

    /**
     * seconds is the whole seconds left, rounded down, so 42,700 ms shows 42. While the timer
     * runs, the link shows the countdown. Once it ends, the link shows "Resend OTP (n/3)" and is
     * enabled unless all 3 resends are used: after the third successful resend it reads 3/3 and
     * stays disabled.
     */
    private void updateCountdownText() {
        int seconds = (int) (timeLeftInMillis / 1000);
        binding.tvResendOtp.setText(("Didn't receive the OTP? Retry in " + seconds + " seconds"));
        if (!timerRunning) {
            if (resendOtpAttempts == maxResendOtpAttempts) {
                binding.tvResendOtp.setClickable(false);
                binding.tvResendOtp.setEnabled(false);
            } else {
                binding.tvResendOtp.setClickable(true);
                binding.tvResendOtp.setEnabled(true);
            }
            binding.tvResendOtp.setText("Resend OTP (" + resendOtpAttempts + "/" + maxResendOtpAttempts + ")");
        }
    }


    /**
     * Returns false for null or empty input; otherwise returns whether the whole string fits the
     * platform's email pattern.
     */
    public boolean isValidEmail(String email) {
        return (!(email == null || email.isEmpty())) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * First step of the flow, and it needs a network connection; without one, the helper's alert
     * is shown. An empty field shows email_invalid and a malformed one shows email_invalid_format.
     * A valid email asks for any missing permissions, records the device's ANDROID_ID in deviceId
     * and starts the pre-login lookup. An exception on this path is passed to LoggingError with
     * the params array.
     */
    private void getOrganisationByEmail() {
        binding.etEmail.setCursorVisible(false);
        Utils.hideSoftKeyboard(this);
        String email = binding.etEmail.getText().toString().trim();
        SplashScreen sp = new SplashScreen();
        boolean isConnectionAvailable = sp.haveNetworkConnection(this);
        if (isConnectionAvailable) {
            if (email != null && email.length() > 0) {
                if (!isValidEmail(email)) {
                    showError(getResources().getString(R.string.email_invalid_format));
                } else {
                    Object[] params = {"Login submit", binding.etEmail.getText().toString().trim(), null, getResources()};
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Permissions are requested only when both phone state and storage are
                            // missing. The request is asynchronous, so the lookup continues
                            // without waiting for the user's answer.
                            if (ContextCompat.checkSelfPermission(Login.this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Login.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                checkAndRequestPermissions();
                            }
                        }
                        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        callOrgIdByEmailApiV2();
                    } catch (Exception e) {
                        try {
                            new LoggingError().execute(params);
                        } catch (Exception ex) {
                            checkButtonClick = false;
                        }
                    }
                }
            } else if (email.equals("")) {
                showError(getResources().getString(R.string.email_invalid));
            }
        } else
            sp.setAlertMessage(this);
    }

    private void hideLoader() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void showLoader() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * Calls validatePreLogin with the entered email, which is also stored in enteredEmail. Codes
     * 168, 117 and 163 show the server's message and stop there. Any other code copies the org's
     * SSO, two-factor and remote-access flags into fields and MyApplication, keeps the SSO login
     * URLs and loads the org's details. A null body shows a connection message. A failed call only
     * shows the friendly error text.
     */
    private void callOrgIdByEmailApiV2() {
        showLoader();
        AuthService apiService = ApiManager.getRetroFit().create(AuthService.class);
        enteredEmail = binding.etEmail.getText().toString().trim();
        apiService.validatePreLogin(new ValidatePreLoginRequest("email", enteredEmail)).enqueue(new Callback<ValidatePreLoginResponse>() {
            @Override
            public void onResponse(Call<ValidatePreLoginResponse> call, Response<ValidatePreLoginResponse> response) {
                hideLoader();
                ValidatePreLoginResponse res = response.body();
                if (res != null) {
                    int code = Objects.requireNonNull(res.getResponse()).getResponseCode();
                    if (code == 168 || code == 117 || code == 163) {
                        showError(res.getResponse().getResponseMessage());
                    } else {
                        isOrgGcEnabled = Boolean.TRUE.equals(res.getGcEnabled());
                        isOrgMsEnabled = Boolean.TRUE.equals(res.getMsEnabled());
                        isOrgZdEnabled = Boolean.TRUE.equals(res.getZdEnabled());
                        organization_id = res.getOrgId();
                        is2FAEnabled = Boolean.TRUE.equals(res.is2FAEnabled());
                        List<IntegrationServers> integrationServers = res.getIntegrationServers();
                        orgRemoteAccess = Boolean.TRUE.equals(res.getOrgRemoteAccess());
                        if (organization_id != null && !organization_id.isEmpty()) {
                            emailEntered = binding.etEmail.getText().toString().trim();
                        }
                        MyApplication.isOrgGcEnabled = isOrgGcEnabled;
                        MyApplication.isOrgMsEnabled = isOrgMsEnabled;
                        MyApplication.isOrgZdEnabled = isOrgZdEnabled;
                        // is2FAEnabled is only copied when no SSO route is on; for an SSO org,
                        // MyApplication.is2FAEnabled keeps the value it already had.
                        if (!(MyApplication.isOrgGcEnabled || MyApplication.isOrgMsEnabled || MyApplication.isOrgZdEnabled))
                            MyApplication.is2FAEnabled = is2FAEnabled;
                        // With several integration servers, the last entry's login URL wins for
                        // both MS and ZD. The ZD button label ends with the last entry's auth type
                        // in brackets.
                        if (isOrgMsEnabled) {
                            if (integrationServers != null) {
                                for (int i = 0; i < integrationServers.size(); i++) {
                                    msLoginUrl = integrationServers.get(i).getLoginUrl();
                                }
                            }
                        }
                        if (isOrgZdEnabled) {
                            if (integrationServers != null) {
                                for (int i = 0; i < integrationServers.size(); i++) {
                                    zdLoginUrl = integrationServers.get(i).getLoginUrl();
                                    zdAuthType = integrationServers.get(i).getAuthType();
                                    binding.btnLoginZd.setText("Continue with SSO (" + zdAuthType + ")");
                                }
                            }
                        }

                        // When MyApplication.isCredaiApp is set, only the org id in the
                        // credai_org_id resource may continue. Any other org shows an error and
                        // leaves the user on the email panel.
                        if (!MyApplication.isCredaiApp) {
                            MyApplication.orgId = organization_id;
                            callGetOrgnizationDetails(organization_id, true);
                        } else if (MyApplication.isCredaiApp && getResources().getString(R.string.credai_org_id).equalsIgnoreCase(organization_id)) {
                            MyApplication.orgId = organization_id;
                            callGetOrgnizationDetails(organization_id, true);
                        } else {
                            showError("Please enter registered email address.");
                            binding.btnSignIn.setEnabled(true);
                        }
                    }
                } else {
                    showError("Some Connection Issues. Please Try After Sometime.");
                    binding.btnSignIn.setEnabled(true);
                }

                // After every response that has a body, whichever branch ran, sign-in is
                // re-enabled and checkButtonClick cleared.
                binding.btnSignIn.setEnabled(true);
                checkButtonClick = false;
            }

            @Override
            public void onFailure(Call<ValidatePreLoginResponse> call, Throwable t) {
                hideLoader();
                String message = RetrofitErrorUtil.getFriendlyMessage(t);
                showError("Error: " + message);
            }
        });

    }

    /**
     * Returns the screen to its starting state: only the email panel visible, the default logo and
     * header, the email field enabled and all three inputs cleared. The org id, SSO flags and
     * tokens are left as they are; the next lookup overwrites the org flags.
     */
    private void setupUIForLogin() {

        binding.groupLoginStage1.setVisibility(View.VISIBLE);
        binding.groupLoginStage2.setVisibility(View.GONE);
        binding.groupLoginStage3.setVisibility(View.GONE);
        binding.tilEmail.setVisibility(View.VISIBLE);
        binding.groupGsuite.setVisibility(View.GONE);
        binding.groupMs.setVisibility(View.GONE);
        binding.groupZd.setVisibility(View.GONE);
        binding.btnBackMsZd.setVisibility(View.GONE);


        if (MyApplication.isCredaiApp) {
            PicassoTrustAll.getInstance(this)
                    .load(R.drawable.favikon)
                    .fit()
                    .placeholder(R.drawable.default_library)
                    .error(R.drawable.default_library)
                    .into(binding.imageViewLogo);
        } else {
            PicassoTrustAll.getInstance(this)
                    .load(R.drawable.default_library)
                    .fit()
                    .placeholder(R.drawable.default_library)
                    .error(R.drawable.default_library)
                    .into(binding.imageViewLogo);
        }


        binding.tvHeader.setText(getResources().getString(R.string.sign_in_header));
        binding.tvSubheader.setText(getResources().getString(R.string.explore_your_mlibrary));

        binding.etEmail.setEnabled(true);
        binding.etEmail.setText("");
        binding.etPassword.setText("");
        binding.etOtp.setText("");
    }

    /**
     * Password step. Both fields must be non-empty, and an empty email is reported before an empty
     * password. The email is trimmed, but the password is sent exactly as typed. The sign-in
     * button is disabled here and re-enabled by the response handlers. Without two-factor the flow
     * goes straight to checkFCMToken and loginV2. With two-factor the password is first checked by
     * callValidateUserDetails, which then sends the OTP.
     */
    private void loginSubmit() {
        binding.etEmail.setCursorVisible(false);
        binding.etPassword.setFocusableInTouchMode(false);
        Utils.hideSoftKeyboard(this);
        String email = binding.etEmail.getText().toString().trim();
        password = binding.etPassword.getText().toString();

        SplashScreen sp = new SplashScreen();
        boolean isConnectionAvailable = sp.haveNetworkConnection(this);
        if (isConnectionAvailable) {
            if ((email != null && email.length() > 0) && (password != null && password.length() > 0)) {
                Object[] params = {"Login submit", binding.etEmail.getText().toString().trim(), null, getResources()};
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Login.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            checkAndRequestPermissions();
                        }
                    }
                    deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    binding.btnSignIn.setEnabled(false);
                    if (!MyApplication.is2FAEnabled)
                        checkFCMToken(false);
                    else callValidateUserDetails(false);
                } catch (Exception e) {
                    try {
                        new LoggingError().execute(params);
                    } catch (Exception ex) {
                        checkButtonClick = false;
                    }
                }
            } else if (email.equals("")) {
                showError(getResources().getString(R.string.email_invalid));
            } else if (password.equals("")) {
                showError(getResources().getString(R.string.password_invalid));
            }
        } else
            sp.setAlertMessage(this);
    }

    /**
     * Requests storage, phone-state and notification permissions in one system dialog, listing
     * only those not yet granted. Returns true if none were missing and false after issuing a
     * request. The answer comes back in onRequestPermissionsResult under
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private boolean checkAndRequestPermissions() {
        int permissionReadState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int permissionWriteState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionPostNotificationState = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionReadState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (permissionPostNotificationState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Phone state and storage start as granted in the map and are overwritten by the reported
     * results. Notification results are recorded but do not affect the outcome. If either of the
     * two is denied, a rationale dialog lets the user ask again with OK (which == -1). When the
     * system no longer offers a rationale, a toast points to settings instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkButtonClick = false;
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("Read Phone State and Write External Storage Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case -1:
                                            checkAndRequestPermissions();
                                            break;
                                    }
                                }
                            });
                        } else {
                            ViewExtentionsKt.showToast(this, "Go to settings and enable permissions manually");
                        }
                    }
                }
            }
        }
    }

    /**
     * The same listener handles both buttons, so callers must check which one was pressed; in the
     * permission dialog only OK (-1) acts.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Login.this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    private void loginV2(boolean clearServerSession, String fcmToken) {
        showLoader();
        AuthService authService = ApiManager.getRetroFit().create(AuthService.class);
        enteredEmail = binding.etEmail.getText().toString().trim();
        // A null or empty organization_id marks the login as consortium-based in the shared
        // AppConstant flag.
        AppConstant.LOGIN_WITH_CONSORTIUM_ID = organization_id == null || organization_id.equals("");
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String type = "default";
        type = isGsuiteLoginInitiated ? "google" : type;
        type = isMSLoginInitiated ? "microsoft" : type;
        type = isZDLoginInitiated ? "zitadel" : type;
        String identifierType = isEmail(emailEntered) ? "email" : "mobile";
        LoginRequest loginRequest = new LoginRequest(enteredEmail, organization_id, "", deviceId, fcmToken, type, identifierType);
        if (isOrgGcEnabled || isOrgMsEnabled || isOrgZdEnabled) {
            loginRequest.setAccessToken(accessToken);
            loginRequest.setRefreshToken(refreshToken);
        } else {
            loginRequest.setEnteredOtp(otpStr);
            loginRequest.setFailed_count(failedOtpAttempts);
            loginRequest.setPassword(password);
        }
        if (clearServerSession) {
            loginRequest.setClearMobileSession(true);
        }

        authService.login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideLoader();
                LoginResponse loginResponse = response.body();
                if (loginResponse == null)
                    binding.btnSignIn.setEnabled(true);
                if (loginResponse != null) {
                    com.app.knimbusnewapp.models.Response response1 = loginResponse.getResponse();
                    failedOtpAttempts = loginResponse.getFailed_count();
                    if (response1 != null) {
                        // KEY_CODE_100, 111, 112 and 113 count as success. Every other code shows
                        // a message or dialog and re-enables sign-in. 104 adds the remaining
                        // attempts when above zero and clears the password field. 108 offers to
                        // clear the other mobile session. 124 offers an access request unless the
                        // org has no remote access. 163 is shown for 20 seconds, and 185 is a
                        // wrong OTP.
                        if (response1.getResponseCode() != AppConstant.KEY_CODE_100 && response1.getResponseCode() != AppConstant.KEY_CODE_111 && response1.getResponseCode() != AppConstant.KEY_CODE_112 && response1.getResponseCode() != AppConstant.KEY_CODE_113) {
                            if (response1.getResponseCode() == AppConstant.KEY_CODE_101) {
                                showError(AppConstant.CODE_101_INVALID_INPUT);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_104) {
                                String result = response1.getResponseMessage();
                                int remaining = loginResponse.getRemainingAttempt();
                                if (remaining > 0) {
                                    showError(result + " Your remaining attempt is " + remaining + ".");
                                } else {
                                    showError(result);
                                }
                                binding.etPassword.requestFocus();
                                binding.etPassword.setFocusable(true);
                                binding.etPassword.setFocusableInTouchMode(true);
                                binding.etPassword.setText("");
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_105) {
                                showError(AppConstant.CODE_105_ALREADY_LOGGED_IN);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_106) {
                                showError(AppConstant.CODE_106_DUPLICATE_CONTACT_NO);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_107) {
                                showError(AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_108) {
                                showAndConfirmForClearingMobileSession();
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_118) {
                                showError(AppConstant.CODE_118_INVALID_CONSORTIUM_ID);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_500) {
                                showError(AppConstant.CODE_500_SERVER_ERROR);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_120) {
                                showError(response1.getResponseMessage());
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_124) {
                                if (!orgRemoteAccess) {
                                    showDialogForNoRemoteAccess();
                                } else {
                                    showDialogForRequestingMobileAccess();
                                }
                            } else if (response1.getResponseCode() == 163) {
                                binding.errorView.setVisibility(View.VISIBLE);
                                binding.tvError.setText(response1.getResponseMessage());
                                // This delayed hide uses its own Handler and is not stored in
                                // hideErrorRunnable, so showError does not cancel it; it runs 20
                                // seconds later whatever the banner then shows.
                                new Handler().postDelayed(() -> {
                                    hideError();
                                }, 20000);
                            } else if (response1.getResponseCode() == 185) {
                                // failedOtpAttempts was just refreshed from the response. With 2
                                // server-counted failures, remaining is 1 and the OTP panel stays.
                                // At 3, remaining is 0 and the screen returns to the email panel
                                // with the counter and timer reset.
                                int remaining = maxOtpAttempts - failedOtpAttempts;
                                showError(String.format(getString(R.string.wrong_otp), remaining + ""));
                                if (remaining <= 0) {
                                    setupUIForLogin();
                                    failedOtpAttempts = 0;
                                    resetCountdownTimer();
                                }
                            } else {
                                showError(response1.getResponseMessage());
                            }

                            binding.btnSignIn.setEnabled(true);
                        } else {
                            // On success, the user and org details are kept, today's date is saved
                            // as day, full month name and year, and the login is stored through
                            // createLoginDetails. A first-login password change is forced only for
                            // non-SSO orgs with no pwdResetDate yet. In that case the
                            // change-on-launch preference is set and ChangePasswordActivity
                            // replaces this screen; otherwise the home screen opens.
                            DataResp data = loginResponse.getData();
                            library_id = data.getLibraryId();
                            organization_id = data.getOrgId();
                            profilePic = data.getProfilePic();
                            orgnizationName = data.getOrgName();
                            userName = data.getUserName();
                            email = data.getEmail();
                            contact_number = data.getContactNos();
                            login_id = data.getLoginId();
                            isPwdResetOnFirstLogin = data.isPwdResetOnFirstLogin();
                            pwdResetDate = data.getPwdResetDate();
                            // deviceId here is the local read at the top of loginV2, which shadows
                            // the field, so the freshly read ANDROID_ID is saved.
                            preference.setDeviceId(deviceId);
                            if (data.getConsortiumIds() != null) {
                                List<String> consortiumIds = data.getConsortiumIds();
                                consortiumIdsList.addAll(consortiumIds);
                            }
                            Date date = new Date();
                            String currentDate = new SimpleDateFormat("dd MMMM yyyy").format(date);
                            preference.saveUserLoginDate(currentDate);
                            // The org, library, name, URL and logo values come from MyApplication,
                            // filled by the lookup and callGetOrgnizationDetails, not from the
                            // response data read just above.
                            preference.createLoginDetails(userName, password, email, contact_number, login_id, MyApplication.orgId, MyApplication.libId, profilePic, MyApplication.orgName, consortiumIdsList, MyApplication.libUrl, MyApplication.logoUrl, MyApplication.isOrgGcEnabled, MyApplication.isOrgMsEnabled, MyApplication.isOrgZdEnabled, accessToken, refreshToken);
                            if (isPwdResetOnFirstLogin && !isOrgMsEnabled && !isOrgGcEnabled && !isOrgZdEnabled) {
                                if (pwdResetDate == null) {
                                    preference.setChangePasswordOnLaunch(true);
                                    startActivity(new Intent(Login.this, ChangePasswordActivity.class));
                                    finish();
                                } else {
                                    CallHomePage();
                                }
                            } else {
                                CallHomePage();
                            }
                        }
                        // While the launching intent's message is non-empty, it is shown again
                        // after each response and sign-in is re-enabled.
                        if (errorMsg != null && !errorMsg.isEmpty()) {
                            showError(errorMsg);
                            binding.btnSignIn.setEnabled(true);
                        }

                        checkButtonClick = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoader();
                binding.btnSignIn.setEnabled(true);
                String message = RetrofitErrorUtil.getFriendlyMessage(t);
                showError("Error: " + message);
            }
        });
    }

    /**
     * Drops the not-logged-in push topic and passes the user's ids and the org's MS and ZD flags
     * to BlankActivity. It then finishes, so Back does not return to the login screen.
     */
    public void CallHomePage() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.FCM_NOT_LOGGED_IN));

        Intent inHm = new Intent(Login.this, BlankActivity.class);
        inHm.putExtra("orgId", organization_id);
        inHm.putExtra("email", email);
        // Read back from preferences, where loginV2 saved it just before calling here.
        inHm.putExtra("deviceId", preference.getDeviceId());
        inHm.putExtra("loginId", login_id);
        inHm.putExtra("contactNo", contact_number);
        inHm.putExtra("libraryId", library_id);
        inHm.putExtra("Username", userName);
        inHm.putExtra("orgName", orgnizationName);
        inHm.putExtra("isOrgMsEnabled", MyApplication.isOrgMsEnabled);
        inHm.putExtra("isOrgZdEnabled", MyApplication.isOrgZdEnabled);
        inHm.putExtra("fromLogin", true);
        startActivity(inHm);
        finish();
    }

    /**
     * Every login route passes through here. The push token is fetched, saved in preferences and
     * handed to loginV2 together with clearServerSession. A failed fetch shows a connection
     * message and re-enables sign-in. A null token or an exception stops without any message.
     */
    private void checkFCMToken(final boolean clearServerSession) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                try {
                    if (task.getResult() != null) {
                        final String token = task.getResult();
                        preference.setFcmToken(token);
                        loginV2(clearServerSession, token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showError("Some Connection Issues. Please Try After Sometime.");
                binding.btnSignIn.setEnabled(true);
            }
        });
    }

    /**
     * Error path for the JSON loader calls (org details and password reset). The code is read from
     * the top-level responseCode and mapped to the same messages and dialogs as loginV2. Sign-in
     * is re-enabled after every branch.
     */
    public void errorHandler(JSONObject results) throws Exception {
        checkButtonClick = false;

        int code = 0;
        if (results instanceof JSONObject && results != null)
            code = results.getInt("responseCode");

        if (code == AppConstant.KEY_CODE_101) {
            showError(AppConstant.CODE_101_INVALID_INPUT);
        } else if (code == AppConstant.KEY_CODE_104) {
            String result = results.getString("responseMessage");
            if (results.has("remainingAttempt")) {
                int remaining = results.getInt("remainingAttempt");
                if (remaining > 0) {
                    showError(result + " Your remaining attempt is " + remaining + ".");
                } else {
                    showError(result);
                }
            } else {
                showError(result);
            }
            binding.etPassword.requestFocus();
            binding.etPassword.setFocusable(true);
            binding.etPassword.setFocusableInTouchMode(true);
            binding.etPassword.setText("");
        } else if (code == AppConstant.KEY_CODE_105) {
            showError(AppConstant.CODE_105_ALREADY_LOGGED_IN);
        } else if (code == AppConstant.KEY_CODE_106) {
            showError(AppConstant.CODE_106_DUPLICATE_CONTACT_NO);
        } else if (code == AppConstant.KEY_CODE_107) {
            showError(AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE);

        } else if (code == AppConstant.KEY_CODE_108) {
            showAndConfirmForClearingMobileSession();
        } else if (code == AppConstant.KEY_CODE_118) {
            showError(AppConstant.CODE_118_INVALID_CONSORTIUM_ID);
        } else if (code == AppConstant.KEY_CODE_500) {
            showError(AppConstant.CODE_500_SERVER_ERROR);

        } else if (code == AppConstant.KEY_CODE_120) {
            showError(results.getString("responseMessage"));
        } else if (code == AppConstant.KEY_CODE_124) {
            if (!orgRemoteAccess) {
                showDialogForNoRemoteAccess();
            } else {
                showDialogForRequestingMobileAccess();
            }
        } else if (code == 163) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.tvError.setText(results.getString("responseMessage"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideError();
                }
            }, 20000);
        } else {
            showError(results.getString("responseMessage"));
        }

        binding.btnSignIn.setEnabled(true);

    }

    /**
     * Informative dialog for code 124 when the org has no remote access. It cannot be cancelled by
     * Back or an outside tap, and its only button closes it.
     */
    private void showDialogForNoRemoteAccess() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_request_mobile_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button yesButton = (Button) dialog.findViewById(R.id.button1);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each call replaces any pending auto-hide, shows msg, clears the OTP field and schedules a
     * hide after 10 seconds. Because of the cancel, two quick errors keep the second one on screen
     * for a full 10 seconds.
     */
    private void showError(String msg) {
        if (hideErrorRunnable != null) {
            handler.removeCallbacks(hideErrorRunnable);
        }
        binding.errorView.setVisibility(View.VISIBLE);
        binding.tvError.setText(msg);
        binding.etOtp.setText("");
        hideErrorRunnable = new Runnable() {
            @Override
            public void run() {
                hideError();
            }
        };
        handler.postDelayed(hideErrorRunnable, 10000);
    }

    private void hideError() {
        binding.errorView.setVisibility(View.GONE);
        binding.tvError.setText("");
    }

    /**
     * Shown for code 108. Yes repeats the whole login through checkFCMToken(true), which makes
     * loginV2 ask the server to clear the other mobile session. No just closes the dialog, which
     * cannot be dismissed by Back or an outside tap.
     */
    private void showAndConfirmForClearingMobileSession() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_mobile_session);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button yesButton = (Button) dialog.findViewById(R.id.button1);
        Button noButton = (Button) dialog.findViewById(R.id.button2);
        CustomTextView title = (CustomTextView) dialog.findViewById(R.id.title);
        title.setText(R.string.clear_session_msg);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkFCMToken(true);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * First step of two-factor login: checks the org, email and password with purpose "login".
     * Success codes trigger callSendOTPCall(false), which shows the OTP panel. Errors map to the
     * same messages as in loginV2, except that 104 reports the remaining attempts, or the fixed
     * invalid-credentials text when two-factor is off.
     */
    private void callValidateUserDetails(boolean b) {
        showLoader();
        AuthService apiService = ApiManager.getRetroFit().create(AuthService.class);
        enteredEmail = binding.etEmail.getText().toString().trim();
        AppConstant.LOGIN_WITH_CONSORTIUM_ID = organization_id == null || organization_id.equals("");
        apiService.validateUserDetail(new ValidateUserDetailsRequest(organization_id, enteredEmail, password, "login")).enqueue(new Callback<ValidateUserDetailsResponse>() {
            @Override
            public void onResponse(Call<ValidateUserDetailsResponse> call, Response<ValidateUserDetailsResponse> response) {
                hideLoader();
                ValidateUserDetailsResponse res = response.body();
                if (res == null)
                    binding.btnSignIn.setEnabled(true);
                if (res != null) {
                    com.app.knimbusnewapp.models.Response response1 = res.getResponse();
                    if (response1 != null) {
                        if (response1.getResponseCode() != AppConstant.KEY_CODE_100 && response1.getResponseCode() != AppConstant.KEY_CODE_111 && response1.getResponseCode() != AppConstant.KEY_CODE_112 && response1.getResponseCode() != AppConstant.KEY_CODE_113) {
                            if (response1.getResponseCode() == AppConstant.KEY_CODE_101) {
                                showError(AppConstant.CODE_101_INVALID_INPUT);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_104) {
                                if (MyApplication.is2FAEnabled)
                                    showError("Incorrect email address or password. Your remaining attempts are " + res.getRemainingAttempt() + ".");
                                else
                                    showError(AppConstant.CODE_104_INVALID_CREDENTIALS);

                                // This second showError overwrites the attempts message, since
                                // both write the same banner.
                                if ("true".equals(res.getAccountlocked())) {
                                    showError("Account locked.");
                                }
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_105) {
                                showError(AppConstant.CODE_105_ALREADY_LOGGED_IN);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_106) {
                                showError(AppConstant.CODE_106_DUPLICATE_CONTACT_NO);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_107) {
                                showError(AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_108) {
                                showAndConfirmForClearingMobileSession();
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_118) {
                                showError(AppConstant.CODE_118_INVALID_CONSORTIUM_ID);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_500) {
                                showError(AppConstant.CODE_500_SERVER_ERROR);
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_120) {
                                showError(response1.getResponseMessage());
                            } else if (response1.getResponseCode() == AppConstant.KEY_CODE_124) {
                                if (!orgRemoteAccess) {
                                    showDialogForNoRemoteAccess();
                                } else {
                                    showDialogForRequestingMobileAccess();
                                }
                            } else if (response1.getResponseCode() == 163) {
                                binding.errorView.setVisibility(View.VISIBLE);
                                binding.tvError.setText(response1.getResponseMessage());
                                new Handler().postDelayed(() -> {
                                    hideError();
                                }, 20000);
                            } else {
                                showError(response1.getResponseMessage());
                            }

                            binding.btnSignIn.setEnabled(true);
                        } else {
                            callSendOTPCall(false);
                        }
                        if (errorMsg != null && !errorMsg.isEmpty()) {
                            showError(errorMsg);
                            binding.btnSignIn.setEnabled(true);
                        }
                        checkButtonClick = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateUserDetailsResponse> call, Throwable t) {
                hideLoader();
                binding.btnSignIn.setEnabled(true);
                String message = RetrofitErrorUtil.getFriendlyMessage(t);
                showError("Error: " + message);
            }
        });

    }

    /**
     * Sends or resends the email OTP for enteredEmail and the org, cancelling the running
     * countdown first. On a success body the OTP panel replaces the password panel, the timer
     * restarts and the server's message is written straight into the banner. That skips showError,
     * so the message has no auto-hide and the OTP field is not cleared. Only a successful resend
     * raises resendOtpAttempts. A body without success just hides the loader.
     */
    private void callSendOTPCall(boolean isResend) {
        showLoader();
        AuthService apiService = ApiManager.getRetroFit().create(AuthService.class);
        SendEmailOTPRequest otpRequest = new SendEmailOTPRequest(enteredEmail, organization_id);
        resetCountdownTimer();
        if (isResend) {
            apiService.resendEmailOTP(otpRequest).enqueue(new Callback<SendEmailOTPResponse>() {
                @Override
                public void onResponse(Call<SendEmailOTPResponse> call, Response<SendEmailOTPResponse> response) {
                    hideLoader();
                    SendEmailOTPResponse otpResponse = response.body();
                    if (otpResponse != null && otpResponse.isSuccess()) {
                        resendOtpAttempts++;
                        startOtpTimer();
                        binding.groupLoginStage2.setVisibility(View.GONE);
                        binding.groupLoginStage3.setVisibility(View.VISIBLE);
                        binding.etOtp.requestFocus();
                        binding.etOtp.setFocusable(true);
                        binding.etOtp.setFocusableInTouchMode(true);
                        binding.errorView.setVisibility(View.VISIBLE);
                        binding.tvError.setText(Objects.requireNonNull(otpResponse.getResponse()).getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<SendEmailOTPResponse> call, Throwable t) {
                    hideLoader();
                    String message = RetrofitErrorUtil.getFriendlyMessage(t);
                    showError("Error: " + message);
                }
            });
        } else {

            apiService.sendEmailOTP(otpRequest).enqueue(new Callback<SendEmailOTPResponse>() {
                @Override
                public void onResponse(Call<SendEmailOTPResponse> call, Response<SendEmailOTPResponse> response) {
                    hideLoader();
                    SendEmailOTPResponse otpResponse = response.body();
                    if (otpResponse != null && otpResponse.isSuccess()) {
                        startOtpTimer();
                        binding.groupLoginStage2.setVisibility(View.GONE);
                        binding.groupLoginStage3.setVisibility(View.VISIBLE);
                        binding.etOtp.requestFocus();
                        binding.etOtp.setFocusable(true);
                        binding.etOtp.setFocusableInTouchMode(true);
                        binding.errorView.setVisibility(View.VISIBLE);
                        binding.tvError.setText(Objects.requireNonNull(otpResponse.getResponse()).getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<SendEmailOTPResponse> call, Throwable t) {
                    hideLoader();
                    String message = RetrofitErrorUtil.getFriendlyMessage(t);
                    showError("Error: " + message);
                }
            });
        }

    }

    /**
     * Code 124 dialog shown when remote access is allowed. Yes raises an access request, but only
     * if the network is up; No closes the dialog.
     */
    private void showDialogForRequestingMobileAccess() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_disabled_mobile_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button yesButton = (Button) dialog.findViewById(R.id.button1);
        Button noButton = (Button) dialog.findViewById(R.id.button2);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SplashScreen sp = new SplashScreen();
                boolean isConnectionAvailable = sp.haveNetworkConnection(Login.this);
                if (isConnectionAvailable) {
                    requestMobileAccess();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Fire-and-forget activity log carrying the device's ANDROID_ID, emailEntered and the org id,
     * with isBackgroundMode sent as "true" or "false". Both callbacks are empty.
     */
    private void callAddLoggingServiceAsync(String activity, String activityDetails, boolean isBackgroundMode) {
        LoggingRequest loggingRequest = new LoggingRequest(activity, activityDetails, Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID), emailEntered, organization_id, "true", isBackgroundMode ? "true" : "false");
        ApiService service = ApiManager.getRetroFit().create(ApiService.class);
        service.addLoggingJava(loggingRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Logs the request, then posts the body from getRequestParameterForRequestMobileAccess to
     * /addMobileAccessRequest. On success the code is read from the nested "response" object, and
     * KEY_CODE_100 shows a confirmation. Errors are read from the top level in
     * errorHandlerForMobileAccess.
     */
    private void requestMobileAccess() {
        callAddLoggingServiceAsync("Request Raised", "OCA and MA Request Raised", preference.isBackgroundMode());
        new KnimbusAsyncLoader(Login.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {

            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    int code = 0;
                    String message = "";
                    if (results instanceof JSONObject) {
                        if (results != null)
                            code = results.getJSONObject("response").getInt("responseCode");

                        if (results != null)
                            message = results.getJSONObject("response").getString("responseMessage");
                    }

                    if (code == AppConstant.KEY_CODE_100) {
                        showError("Request Submitted to Librarian.");
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                errorHandlerForMobileAccess(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
        }, true).execute(new String[]{"/addMobileAccessRequest", getRequestParameterForRequestMobileAccess(organization_id, emailEntered)});

    }

    /**
     * KEY_CODE_101 shows the server's text, KEY_CODE_500 the generic server error, and
     * KEY_CODE_128 the already-submitted message. Any other code shows the server's
     * responseMessage.
     */
    private void errorHandlerForMobileAccess(JSONObject results) throws Exception {
        int code = 0;
        String message = "";
        if (results instanceof JSONObject) {
            if (results != null)
                code = results.getInt("responseCode");

            if (results != null)
                message = results.getString("responseMessage");
        }

        if (code == AppConstant.KEY_CODE_101) {
            showError(message);
        } else if (code == AppConstant.KEY_CODE_500) {
            showError(AppConstant.CODE_500_SERVER_ERROR);
        } else if (code == AppConstant.KEY_CODE_128) {
            showError("Request is already submitted. Please contact your librarian for any update.");
        } else {
            showError(results.getString("responseMessage"));
        }
    }

    /**
     * JSON body with orgId, email, and both isMobileRequest and isRaRequest set to true,
     * serialised by Gson.
     */
    private String getRequestParameterForRequestMobileAccess(String orgId, String email) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("orgId", orgId);
        requestMap.put("email", email);
        requestMap.put("isMobileRequest", true);
        requestMap.put("isRaRequest", true);
        return new Gson().toJson(requestMap);
    }

    public boolean isEmail(String emailString) {
        String expression = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,15}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailString);
        return matcher.find();
    }

    /**
     * Subscribes to the org's push topic, then fetches org assets with GET
     * /getOrgAssetsDetails?orgId=…. The result is used in onOtherWebserviceExecute only when the
     * call ran and isAfterLogin is true. It fills MyApplication's org name, library id, logos,
     * theme colours and expiry, shows the org logo and name, and picks the next panel from the SSO
     * flags. Errors go to errorHandler.
     */
    private void callGetOrgnizationDetails(final String orgId, final boolean isAfterLogin) {
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.FCM_DEV_PREFIX) + MyApplication.orgId);
        new KnimbusAsyncLoader(Login.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {

            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
                if (isExecute && isAfterLogin) {
                    if (results != null) {
                        JSONObject data = results.getJSONObject("data");
                        if (data != null && data instanceof JSONObject) {
                            MyApplication.orgName = data.getString("orgName");
                            MyApplication.libId = data.getString("libraryId");
                            MyApplication.logoUrl = data.getString("logo");
                            MyApplication.largeLogo = data.getString("largeLogo");
                            // Only builds with is_prod set take libUrl from the server; other
                            // builds keep the resource URL set in onCreate.
                            if (getResources().getBoolean(R.bool.is_prod)) {
                                MyApplication.libUrl = data.getString("libUrl");
                            }
                            MyApplication.colorTheme = data.getString("colorTheme");
                            MyApplication.lightColorTheme = data.getString("lightColorTheme") == null ? "" : data.getString("lightColorTheme");
                            MyApplication.libExpiryDate = data.getLong("libExpiryDate");
                            binding.tvHeader.setText("Welcome to");
                            binding.tvSubheader.setText(MyApplication.orgName);

                            if (!MyApplication.libUrl.startsWith("http")) {
                                MyApplication.libUrl = "https://" + MyApplication.libUrl;
                            }

                            PicassoTrustAll.getInstance(getBaseContext())
                                    .load(MyApplication.libUrl + "/" + MyApplication.logoUrl)
                                    .fit()
                                    .error(R.drawable.default_lib_logo)
                                    .placeholder(R.drawable.default_lib_logo)
                                    .into(binding.imageViewLogo);

                            // Each enabled SSO route hides the email and password panels and shows
                            // its own group with the back arrow, so several groups can show
                            // together. The "or" divider appears only for Google plus MS. With no
                            // route enabled, the password panel is shown under the email field.
                            if (isOrgGcEnabled) {
                                createGoogleLoginRequest();
                                binding.groupLoginStage1.setVisibility(View.GONE);
                                binding.groupLoginStage2.setVisibility(View.GONE);
                                binding.tilEmail.setVisibility(View.GONE);
                                binding.groupGsuite.setVisibility(View.VISIBLE);
                                binding.btnBackMsZd.setVisibility(View.VISIBLE);
                            } else {
                                binding.groupGsuite.setVisibility(View.GONE);
                            }
                            if (isOrgMsEnabled) {
                                binding.groupLoginStage1.setVisibility(View.GONE);
                                binding.groupLoginStage2.setVisibility(View.GONE);
                                binding.tilEmail.setVisibility(View.GONE);
                                binding.groupMs.setVisibility(View.VISIBLE);
                                binding.btnBackMsZd.setVisibility(View.VISIBLE);
                            } else {
                                binding.groupMs.setVisibility(View.GONE);
                            }

                            if (isOrgZdEnabled) {
                                binding.groupLoginStage1.setVisibility(View.GONE);
                                binding.groupLoginStage2.setVisibility(View.GONE);
                                binding.tilEmail.setVisibility(View.GONE);
                                binding.groupZd.setVisibility(View.VISIBLE);
                                binding.btnBackMsZd.setVisibility(View.VISIBLE);
                            } else {
                                binding.groupZd.setVisibility(View.GONE);
                            }


                            if (isOrgGcEnabled && isOrgMsEnabled) {
                                binding.tvOr.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvOr.setVisibility(View.GONE);
                            }

                            if (!isOrgMsEnabled && !isOrgGcEnabled && !isOrgZdEnabled) {
                                binding.groupLoginStage1.setVisibility(View.GONE);
                                binding.groupLoginStage2.setVisibility(View.VISIBLE);
                                binding.groupGsuite.setVisibility(View.GONE);
                                binding.tilEmail.setVisibility(View.VISIBLE);
                                binding.groupMs.setVisibility(View.GONE);
                                binding.groupZd.setVisibility(View.GONE);
                                binding.btnBackMsZd.setVisibility(View.GONE);

                            }

                            // The email is locked once the org is known; setupUIForLogin, reached
                            // through Back, enables it again.
                            binding.etEmail.setEnabled(false);
                        }

                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                errorHandler(results);
            }
        }, true).execute("/getOrgAssetsDetails", "GET", "?orgId=" + orgId);
    }


    /**
     * Hides the divider first. While the password, OTP or any SSO group is visible, Back returns
     * to the email panel and hides the error instead of leaving the screen. From the email panel,
     * Back behaves normally.
     */
    @Override
    public void onBackPressed() {
        binding.tvOr.setVisibility(View.GONE);
        if (binding.groupLoginStage2.getVisibility() == View.VISIBLE || binding.groupLoginStage3.getVisibility() == View.VISIBLE || binding.groupGsuite.getVisibility() == View.VISIBLE || binding.groupMs.getVisibility() == View.VISIBLE || binding.groupZd.getVisibility() == View.VISIBLE) {
            setupUIForLogin();
            binding.errorView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends a reset request to /forgetPassword. KEY_CODE_100 in the nested "response" object shows
     * a confirmation alert, and errors go to errorHandler.
     */
    private void getPassword() {
        new KnimbusAsyncLoader(Login.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    JSONObject response = (JSONObject) results.get("response");
                    int code = 0;
                    if (response != null)
                        code = response.getInt("responseCode");
                    if (code == AppConstant.KEY_CODE_100) {
                        Utils.makeConfirmationAlert(Login.this, getResources().getString(R.string.reset_password_message_new), getResources().getString(R.string.forgot_pwd_text), getResources().getString(R.string.ok_text));
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }

        }, true).execute(new String[]{"/forgetPassword", getRequestParameter()});
    }

    /**
     * Body for the reset request: the trimmed email, the org id when MyApplication.orgId is
     * non-empty or else the consortium_id resource, and the ANDROID_ID. MyApplication.orgId must
     * not be null here, since equals is called on it.
     */
    private String getRequestParameter() {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        new AppServiceImpl();
        requestMap.put("email", binding.etEmail.getText().toString().trim());
        if (!MyApplication.orgId.equals("")) {
            requestMap.put("orgId", MyApplication.orgId);
        } else {
            requestMap.put("consortiumId", getResources().getString(R.string.consortium_id));
        }
        requestMap.put("deviceId", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return new Gson().toJson(requestMap);
    }

    /**
     * Downloads an image on a one-off background thread and sets it as the button's start drawable
     * on the UI thread. A stream that does not decode gives a null bitmap and leaves the button
     * unchanged. Any exception is dropped. Calling shutdown() right after submit still lets the
     * queued task finish, and then the thread ends.
     */
    private void downloadImageAndSetDrawable(String imageUrl, Button button) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(() -> {
            try (InputStream inputStream = new URL(imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                runOnUiThread(() -> {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        button.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }
                });

            } catch (Exception e) {
            }
        });
        executorService.shutdown();
    }
}
