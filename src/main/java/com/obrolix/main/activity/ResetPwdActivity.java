/*
 * Drives a password-reset screen for either a phone or an email account: the launch extras choose
 * the tab and prefill fields, text watchers and click listeners call back into this activity, and
 * registerClick checks the input before sending either a code request or the reset request. Code
 * requests carry an MD5 sign over the account value, while the reset call sends the code, both
 * password copies and, for phones, the country code without its plus sign. startCountdown drives
 * the resend label with a Handler and a reused RunnableHelper, and onDestroy clears that handler's
 * pending posts. EventBus registration in initViews is paired with unregistration in onDestroy,
 * and any RegisterSuccessEvent closes the screen.
 */
package com.obrolix.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.coorchice.library.SuperTextView;
import com.obrolix.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountRequests;

import app.util.RunnableHelper;

import app.register.RegisterSuccessEvent;

import app.helper.FeedbackHelper;

import app.choosevideo.AbsActivity;
import app.dns.ApiRequestFactory;
import app.http.HttpRequest;
import app.media.AppUtils;
import app.media.IntentResultHandler;
import app.media.LocalizedStrings;
import app.media.TextUtil;
import app.ui.listeners.DialogRequestCallback;
import app.ui.listeners.LayoutChangeListener;
import app.ui.listeners.LoginType;
import app.ui.listeners.ResetPwdCallback;
import app.ui.listeners.ResetPwdClickListener;
import app.ui.listeners.ResetPwdTextWatcher;

import app.base.AnimationConfig;
import app.common.ClipboardHolder;

import app.login.LoginCloseEvent;

import app.api.ApiClient;
import app.api.PostApi;

public class ResetPwdActivity extends AbsActivity {
    /**
     * Starting tab only; parseIntent replaces it from the "loginType" extra.
     */
    public LoginType loginType = LoginType.Phone;
    public String countryCode;
    public String phoneNum;
    public String email;
    /**
     * When true, initViews hides the back button and shows the require-reset hint.
     */
    public boolean requireResetPwd;
    /**
     * Read from the "needShowLoginBtn" extra with a default of true; startResetPwd never puts that
     * extra, so screens opened through it keep the back button unless requireResetPwd is set.
     */
    public boolean needShowLoginBtn;
    public View rootView;
    public SuperTextView submitButton;
    public AppCompatTextView phoneErrorText;
    public AppCompatTextView passwordErrorText;
    public View backButton;

    public View phoneTab;
    public View emailTab;
    public TextView phoneTabLabel;
    public TextView emailTabLabel;
    public View requireResetHint;
    public View clearPhoneButton;
    public View clearEmailButton;
    public EditText phoneInput;
    public EditText emailInput;
    public EditText verifyCodeInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public View phoneInputGroup;
    public View emailInputGroup;
    public TextView sendCodeText;
    public TextView countryCodeText;
    /**
     * Created lazily by startCountdown, and cleared in onDestroy after its pending callbacks are
     * removed.
     */
    public Handler countdownHandler;
    public RunnableHelper countdownTask;
    /**
     * Seconds left on the resend countdown; startCountdown resets it to 60 on every call.
     */
    public int countdownSeconds;
    /**
     * Absolute SystemClock.uptimeMillis() time of the next tick, passed to postAtTime rather than
     * used as a relative delay.
     */
    public long nextTickTime;
    public ImageView toggleIconFirst;
    public ImageView toggleIconSecond;
    /**
     * Built on the first submit that passes every check, then reused by later submits.
     */
    public Dialog loadingDialog;
    public boolean hasPendingRequest;

    /**
     * The first two colors style the active and inactive tab labels in updateTabState, the
     * countdown color tints the send-code label while counting, and the disabled color is the
     * submit fill set in initViews.
     */
    public final int colorSelected = Color.parseColor("#FF27293B");
    public final int colorTabInactive = Color.parseColor("#FF626577");
    public final int colorPrimary = Color.parseColor("#FF675CFF");
    public final int colorCountdownText = Color.parseColor("#FF626577");
    public final int colorButtonDisabled = Color.parseColor("#C8C9CF");
    public final int colorTitle = Color.parseColor("#FF10101D");

    /**
     * Packs the arguments under the same keys parseIntent reads; the type travels as its enum name
     * so valueOf can restore it.
     */
    public static void startResetPwd(Context context, LoginType type, boolean requireReset,
                                     String countryCode, String phone, String email) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("loginType", type.name());
        intent.putExtra("requireResetPwd", requireReset);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    public final void parseIntent() {
        Intent intent = getIntent();
        // valueOf throws if the extra is missing or is not an exact constant name, so every launch
        // must set "loginType" the way startResetPwd does.
        loginType = LoginType.valueOf(intent.getStringExtra("loginType"));
        requireResetPwd = intent.getBooleanExtra("requireResetPwd", false);
        countryCode = intent.getStringExtra("countryCode");
        phoneNum = intent.getStringExtra("phoneNum");
        email = intent.getStringExtra("email");
        needShowLoginBtn = intent.getBooleanExtra("needShowLoginBtn", true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public final void initViews() {
        rootView = findViewById(R.id.fl_reset_pwd_root);
        submitButton = findViewById(R.id.stv_reset_pwd_submit);
        phoneErrorText = findViewById(R.id.tv_error_phone);
        passwordErrorText = findViewById(R.id.tv_error_pwd);
        backButton = findViewById(R.id.iv_back);
        phoneTab = findViewById(R.id.view_phone_tab);
        emailTab = findViewById(R.id.view_email_tab);
        phoneTabLabel = findViewById(R.id.tv_phone_tab);
        emailTabLabel = findViewById(R.id.tv_email_tab);
        requireResetHint = findViewById(R.id.ll_require_reset_tip);
        clearPhoneButton = findViewById(R.id.iv_clear_phone);
        clearEmailButton = findViewById(R.id.iv_clear_email);
        phoneInput = findViewById(R.id.et_phone_number);
        emailInput = findViewById(R.id.et_email_address);
        verifyCodeInput = findViewById(R.id.et_verify_code);
        newPasswordInput = findViewById(R.id.et_new_pwd);
        confirmPasswordInput = findViewById(R.id.et_confirm_pwd);
        sendCodeText = findViewById(R.id.tv_send_code);
        countryCodeText = findViewById(R.id.tv_country_code);
        phoneInputGroup = findViewById(R.id.ll_phone_input_group);
        emailInputGroup = findViewById(R.id.ll_email_input_group);
        toggleIconFirst = findViewById(R.id.iv_toggle_1);
        toggleIconSecond = findViewById(R.id.iv_toggle_2);

        // Each click listener gets this activity plus its own integer id: 2 and 3 here for the two
        // icons, and 0 and 1 further down for the tab labels.
        toggleIconFirst.setOnClickListener(new ResetPwdClickListener(this, 2));
        toggleIconSecond.setOnClickListener(new ResetPwdClickListener(this, 3));

        // Submit starts with the grey fill and disabled; no code in this class enables it again.
        submitButton.i(colorButtonDisabled);
        submitButton.setEnabled(false);

        // updateTabState clears every input, so it has to run before the prefill below, or the
        // phone and email passed in would be wiped.
        updateTabState();

        // Watchers 1 to 4 are attached before the prefill, so the setText calls below already
        // reach them for the phone and email fields.
        phoneInput.addTextChangedListener(new ResetPwdTextWatcher(this, 1));
        emailInput.addTextChangedListener(new ResetPwdTextWatcher(this, 2));
        newPasswordInput.addTextChangedListener(new ResetPwdTextWatcher(this, 3));
        confirmPasswordInput.addTextChangedListener(new ResetPwdTextWatcher(this, 4));

        // The back button is hidden when the reset is forced or when the caller asked for no login
        // button.
        if (requireResetPwd || !needShowLoginBtn) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(0, this));
        if (requireResetPwd) {
            requireResetHint.setVisibility(View.VISIBLE);
        } else {
            requireResetHint.setVisibility(View.GONE);
        }

        phoneTabLabel.setOnClickListener(new ResetPwdClickListener(this, 0));
        emailTabLabel.setOnClickListener(new ResetPwdClickListener(this, 1));

        // Only non-empty extras are filled in; a null or empty one leaves the field as
        // updateTabState cleared it.
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneInput.setText(phoneNum);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            // The label adds the plus sign, e.g. "62" shows as "+62"; registerClick and
            // sendVerificationCode strip it again before sending.
            countryCodeText.setText(TextUtil.concat("+", countryCode));
        }
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
        }

        // The shared watcher with id 0 is attached to all five fields only after the prefill, so
        // the initial setText calls above never reach it.
        ResetPwdTextWatcher watcher = new ResetPwdTextWatcher(this, 0);
        phoneInput.addTextChangedListener(watcher);
        emailInput.addTextChangedListener(watcher);
        verifyCodeInput.addTextChangedListener(watcher);
        newPasswordInput.addTextChangedListener(watcher);
        confirmPasswordInput.addTextChangedListener(watcher);

        // Needed for onRegSuccessEvent to be delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Switching tabs wipes all five inputs, including the fields of the tab being left, then shows
     * one input group and styles the labels: bold with the selected color for the active tab,
     * normal with the inactive color for the other. The tab indicators use INVISIBLE so they keep
     * their space, while the input groups use GONE.
     */
    public final void updateTabState() {
        phoneInput.setText(null);
        emailInput.setText(null);
        verifyCodeInput.setText(null);
        newPasswordInput.setText(null);
        confirmPasswordInput.setText(null);

        if (loginType == LoginType.Phone) {
            phoneTab.setVisibility(View.VISIBLE);
            emailTab.setVisibility(View.INVISIBLE);
            phoneTabLabel.setTextColor(colorSelected);
            phoneTabLabel.setTypeface(null, Typeface.BOLD);
            emailTabLabel.setTextColor(colorTabInactive);
            emailTabLabel.setTypeface(null, Typeface.NORMAL);
            phoneInputGroup.setVisibility(View.VISIBLE);
            emailInputGroup.setVisibility(View.GONE);
        } else {
            phoneTab.setVisibility(View.INVISIBLE);
            emailTab.setVisibility(View.VISIBLE);
            phoneTabLabel.setTextColor(colorTabInactive);
            phoneTabLabel.setTypeface(null, Typeface.NORMAL);
            emailTabLabel.setTextColor(colorSelected);
            emailTabLabel.setTypeface(null, Typeface.BOLD);
            phoneInputGroup.setVisibility(View.GONE);
            emailInputGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One click handler dispatched by view id. The send-code and submit branches run the same
     * account checks, so an empty email or a short phone is rejected before any network call.
     */
    public void registerClick(View view) {
        String phone;
        String email;
        String verifyCode;
        String newPwd;
        String confirmPwd;
        int id = view.getId();
        if (id == R.id.tv_send_code) {
            email = emailInput.getText().toString().trim();
            // Only the active tab's field is checked: on the phone tab an empty email passes here,
            // and on the email tab the phone check below is skipped.
            if (loginType == LoginType.Email && TextUtils.isEmpty(email)) {
                AppUtils.showToastById(R.string.account_str_16);
                AnimationConfig companion = ClipboardHolder.Companion;
                FeedbackHelper.getContext();
                ClipboardHolder.showKeyboard(emailInput);
            } else {
                phone = phoneInput.getText().toString().trim();
                // The trimmed phone must be non-empty and at least 7 characters long, e.g. "12345"
                // shows the inline error while "1234567" passes.
                if (loginType == LoginType.Phone && (TextUtils.isEmpty(phone) || phone.length() < 7)) {
                    phoneErrorText.setText(R.string.account_str_18);
                    phoneErrorText.setVisibility(View.VISIBLE);
                    AnimationConfig companion = ClipboardHolder.Companion;
                    FeedbackHelper.getContext();
                    ClipboardHolder.showKeyboard(phoneInput);
                } else {
                    // The country code is read back from the label, so whatever the label shows at
                    // click time is sent; "+62" becomes "62", and a value without a plus is sent
                    // as it is.
                    String cc = countryCodeText.getText().toString();
                    if (!TextUtils.isEmpty(cc) && cc.startsWith("+")) {
                        cc = cc.substring(1);
                    }
                    AnimationConfig companion = ClipboardHolder.Companion;
                    FeedbackHelper.getContext();
                    // Focus moves to the code field before the request goes out, without waiting
                    // for a response.
                    ClipboardHolder.showKeyboard(verifyCodeInput);
                    // The sign covers the account value followed by the shared sign key
                    if (loginType == LoginType.Email) {
                        ResetPwdCallback callback2 = new ResetPwdCallback(this, 2);
                        String sign = AppUtils.md5("email=" + email + "&" + PostApi.signKey);
                        HttpRequest request2 = ApiClient.newRequest("Login.getEmailForgetCode", "getEmailFindPwdCode", "email", email);
                        request2.params("sign", sign);
                        request2.execute(callback2);
                    } else if (loginType == LoginType.Phone) {
                        ResetPwdCallback callback = new ResetPwdCallback(this, 3);
                        String sign = AppUtils.md5("mobile=" + phone + "&" + PostApi.signKey);
                        HttpRequest request = ApiClient.newRequest("Login.getForgetCode", "getFindPwdCode", "mobile", phone);
                        request.params("country_code", cc);
                        request.params("sign", sign);
                        request.execute(callback);
                    }
                }
            }
        } else if (id == R.id.stv_reset_pwd_submit) {
            email = emailInput.getText().toString().trim();
            if (loginType == LoginType.Email && TextUtils.isEmpty(email)) {
                AppUtils.showToastById(R.string.account_str_16);
                AnimationConfig companion = ClipboardHolder.Companion;
                FeedbackHelper.getContext();
                ClipboardHolder.showKeyboard(emailInput);
            } else {
                phone = phoneInput.getText().toString().trim();
                if (loginType == LoginType.Phone && (TextUtils.isEmpty(phone) || phone.length() < 7)) {
                    phoneErrorText.setText(R.string.account_str_18);
                    phoneErrorText.setVisibility(View.VISIBLE);
                    AnimationConfig companion = ClipboardHolder.Companion;
                    FeedbackHelper.getContext();
                    ClipboardHolder.showKeyboard(phoneInput);
                } else {
                    String cc = countryCodeText.getText().toString();
                    if (!TextUtils.isEmpty(cc) && cc.startsWith("+")) {
                        cc = cc.substring(1);
                    }
                    // The remaining checks run in this order: code, new password, confirmation,
                    // then match. The first failure stops the submit and focuses its field, except
                    // a mismatch, which only shows the inline password error.
                    verifyCode = verifyCodeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(verifyCode)) {
                        AppUtils.showToastById(R.string.please_input_code);
                        AnimationConfig companion = ClipboardHolder.Companion;
                        FeedbackHelper.getContext();
                        ClipboardHolder.showKeyboard(verifyCodeInput);
                    } else {
                        // Passwords are trimmed, so leading and trailing spaces are dropped both
                        // before the comparison and in what is sent.
                        newPwd = newPasswordInput.getText().toString().trim();
                        if (TextUtils.isEmpty(newPwd)) {
                            AppUtils.showToastById(R.string.please_input_password);
                            AnimationConfig companion = ClipboardHolder.Companion;
                            FeedbackHelper.getContext();
                            ClipboardHolder.showKeyboard(newPasswordInput);
                        } else {
                            confirmPwd = confirmPasswordInput.getText().toString().trim();
                            if (TextUtils.isEmpty(confirmPwd)) {
                                AppUtils.showToastById(R.string.please_input_repeat_password);
                                AnimationConfig companion = ClipboardHolder.Companion;
                                FeedbackHelper.getContext();
                                ClipboardHolder.showKeyboard(confirmPasswordInput);
                            } else if (!newPwd.equals(confirmPwd)) {
                                passwordErrorText.setText(LocalizedStrings.getString(R.string.account_str_23));
                                passwordErrorText.setVisibility(View.VISIBLE);
                            } else {
                                // The dialog is shown before the request starts; nothing in this
                                // method dismisses it.
                                if (loadingDialog == null) {
                                    loadingDialog = AppUtils.createLoadingDialog(context, "");
                                }
                                loadingDialog.show();
                                if (loginType == LoginType.Email) {
                                    // The callback gets the account, the new password and an id: 0
                                    // for email, 1 for phone.
                                    DialogRequestCallback callback2 = new DialogRequestCallback(this, email, newPwd, 0);
                                    // Unlike the code requests, the reset requests are built
                                    // through getInstance().createRequest and carry no sign
                                    // parameter.
                                    HttpRequest request2 = ApiClient.getInstance().createRequest("Login.emailFindPass", "emailFindPwd");
                                    request2.params("email", email);
                                    request2.params("user_pass", newPwd);
                                    request2.params("user_pass2", confirmPwd);
                                    request2.params("code", verifyCode);
                                    request2.execute(callback2);
                                } else if (loginType == LoginType.Phone) {
                                    DialogRequestCallback callback = new DialogRequestCallback(this, phone, newPwd, 1);
                                    HttpRequest request = ApiClient.getInstance().createRequest("Login.mobileFindPass", "findPwd");
                                    request.params("mobile", phone);
                                    request.params("user_pass", newPwd);
                                    request.params("user_pass2", confirmPwd);
                                    request.params("code", verifyCode);
                                    request.params("country_code", cc);
                                    request.execute(callback);
                                }
                            }
                        }
                    }
                }
            }
        } else if (id == R.id.iv_clear_phone) {
            if (phoneInput != null) {
                phoneInput.setText(null);
            }
        } else if (id == R.id.iv_clear_email) {
            if (emailInput != null) {
                emailInput.setText(null);
            }
        } else if (id == R.id.btn_choose_country) {
            // Opens the country picker; the result goes to an IntentResultHandler with id 3 bound
            // to this activity.
            AppUtils.startIntentForResult(this, new Intent(context, ChooseCountryActivity.class), new IntentResultHandler(3, this));
        } else if (id == R.id.iv_back) {
            EventBus.getDefault().post(new LoginCloseEvent());
            finish();
        }
    }

    /**
     * Delivered on the main thread; any RegisterSuccessEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegisterSuccessEvent event) {
        finish();
    }

    /**
     * Reuses one Handler and one RunnableHelper (id 10) across calls, resets the count to 60 and
     * shows "60s" in the countdown color. The first tick is posted for an absolute time one second
     * ahead, e.g. an uptime of 5000 ms gives a nextTickTime of 6000 ms.
     */
    public static void startCountdown(ResetPwdActivity activity) {
        if (activity.countdownHandler == null) {
            activity.countdownHandler = new Handler();
        }
        if (activity.countdownTask == null) {
            activity.countdownTask = new RunnableHelper(10, activity);
        }
        activity.countdownSeconds = 60;
        if (activity.sendCodeText != null) {
            activity.sendCodeText.setTextColor(activity.colorCountdownText);
            activity.sendCodeText.setText(activity.countdownSeconds + "s");
        }
        activity.nextTickTime = SystemClock.uptimeMillis() + 1000L;
        activity.countdownHandler.postAtTime(activity.countdownTask, activity.nextTickTime);
    }

    /**
     * Sends the code through AccountRequests with callback ids 0 and 1 instead of building the
     * requests inline as registerClick does; for phones it strips the plus from the country label
     * the same way.
     */
    public static void sendVerificationCode(ResetPwdActivity activity, String email, String phone) {
        String countryCode;
        if (activity.loginType == LoginType.Email) {
            AccountRequests.sendEmailCode(email, phone, new ResetPwdCallback(activity, 0));
        } else if (activity.loginType == LoginType.Phone) {
            countryCode = activity.countryCodeText.getText().toString();
            if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
                countryCode = countryCode.substring(1);
            }
            AccountRequests.sendPhoneCode(email, phone, countryCode, new ResetPwdCallback(activity, 1));
        }
    }

    @Override
    public final void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending countdown tick, and clearing the
        // field makes a later startCountdown build a fresh handler.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
