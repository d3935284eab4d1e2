/*
 * Second step of a phone or email login, where the user types the verification code.
 * readIntentExtras picks the mode from whether a phone number was passed. initView builds a masked
 * hint and wires the buttons. loginClick verifies the code, clears the field or asks for a new
 * code. handleLoginResult turns the server reply into a saved login, a ban dialog or a toast.
 * Resend countdown state is kept in countdownSeconds and countdownEndTime, and a
 * RegisterSuccessEvent closes the screen.
 */
package com.obrolix.main.activity;

import app.dispatch.DispatchRunnable;

import app.json.JsonObjectWrapper;
import app.json.JsonParser;

import app.media.AppSettings;
import app.media.AppUtils;
import app.media.LocalizedStrings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listeners.CodeActionListener;
import listeners.LoginResultCallback;
import app.ui.listeners.ScreenResultHandler;

import app.dynamic.dialog.TipDialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.choosevideo.AbsActivity;

import app.account.AccountManager;

import app.api.ApiRequests;

import app.util.RunnableHelper;

import app.register.RegisterSuccessEvent;

import watchers.TextChangeWatcher;

import org.greenrobot.eventbus.ThreadMode;

public class LoginVerifyCodeInputActivity extends AbsActivity {

    public String phoneNumber;
    public String phoneCountryCode;
    public String email;
    public EditText codeInput;
    public TextView resendView;
    /**
     * True when a non-empty phone number was passed; otherwise the email fields are used.
     */
    public boolean isPhoneLogin;
    /**
     * readIntentExtras overwrites this with the "inviterCode" extra, so it is null when that extra
     * is absent; it is passed unchanged to each verify request.
     */
    public String smsCode = "";
    public int countdownSeconds;
    /**
     * Set from the "isreg" field of a successful login reply.
     */
    public boolean registered;
    public long countdownEndTime;
    public DispatchRunnable countdownTask;
    public Handler handler;

    @Override
    public final void readIntentExtras() {
        phoneNumber = getIntent().getStringExtra("phoneNum");
        phoneCountryCode = getIntent().getStringExtra("phoneCountryCode");
        email = getIntent().getStringExtra("email");
        smsCode = getIntent().getStringExtra("inviterCode");
        // An empty or missing phone number selects email mode, so email must then be present.
        isPhoneLogin = !TextUtils.isEmpty(phoneNumber);
    }

    @Override
    public final int getLayoutId() {
        return 2131558459;
    }

    @Override
    public final void initView() {
        codeInput = findViewById(2131362272);
        codeInput.requestFocus();
        View clearBtn = findViewById(2131362069);
        TextChangeWatcher watcher = new TextChangeWatcher(4, clearBtn);
        codeInput.addTextChangedListener(watcher);
        resendView = findViewById(2131362078);
        EventBus.getDefault().register(this);
        TextView tipView = findViewById(2131362593);
        // Mask the middle of the phone number or email for display.
        String unique;
        if (isPhoneLogin) {
            unique = "" + phoneCountryCode + "-" + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 3);
        } else {
            unique = email.substring(0, 4) + "*****" + email.substring(email.lastIndexOf(".") + 1);
        }
        String fullTip = String.format(LocalizedStrings.getString(2131952740), unique);
        SpannableString spannable = new SpannableString(fullTip);
        // If the localized template does not contain the masked text, indexOf returns -1 and the
        // hint is shown without colour.
        int start = fullTip.indexOf(unique);
        if (start >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(0xff675cff);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the opaque colour covers exactly the
            // masked text.
            spannable.setSpan(span, start, start + unique.length(), 33);
        }
        tipView.setText(spannable);
        handler = new Handler();
        // This is posted on the shared handler, so the removeCallbacksAndMessages call in
        // onDestroy drops it if the screen closes within 300 ms.
        handler.postDelayed(new RunnableHelper(8, this), 300);
        View loginBtn = findViewById(2131362054);
        View resendBtn = findViewById(2131362024);
        loginBtn.setOnClickListener(new CodeActionListener(this, 0));
        resendBtn.setOnClickListener(new CodeActionListener(this, 1));
    }

    /**
     * Resets the countdown to 60 and shows that value at once. It then schedules the reused
     * countdownTask one second later on the uptime clock, which is the clock postAtTime uses. The
     * handler and task are created lazily, so a call works even when neither exists yet.
     */
    public final void startCountdown() {
        if (handler == null) {
            handler = new Handler();
        }
        if (countdownTask == null) {
            countdownTask = new DispatchRunnable(11, this);
        }
        countdownSeconds = 60;
        if (resendView != null) {
            String strLeftTime = LocalizedStrings.getString(2131952428);
            String text = strLeftTime + "" + countdownSeconds + "";
            resendView.setText(text);
        }
        // The target time is stored so the task can read it back through getNextTickTime.
        countdownEndTime = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(countdownTask, countdownEndTime);
    }

    public static final int DEFAULT_CODE = 0;

    // Names the resend countdown (app.dispatch.DispatchRunnable kind 11) uses.
    public int getCountdown() {
        return countdownSeconds;
    }

    public void setCountdown(int countdown) {
        countdownSeconds = countdown;
    }

    public long getNextTickTime() {
        return countdownEndTime;
    }

    public void setNextTickTime(long nextTickTime) {
        countdownEndTime = nextTickTime;
    }

    public TextView getCodeButton() {
        return resendView;
    }

    /**
     * Acts on the view id: the confirm id verifies the typed code, the clear button's id empties
     * the field, and the resendView id requests a new code.
     */
    public void loginClick(View v) {
        int vid = v.getId();
        if (vid == 2131362099) {
            if (isPhoneLogin) {
                String phoneCode = codeInput.getText().toString().trim();
                // The code is trimmed first, so an all-space entry counts as empty and only shows
                // a toast and refocuses the field.
                if (TextUtils.isEmpty(phoneCode)) {
                    AppUtils.showToastById(2131952339);
                    codeInput.requestFocus();
                } else {
                    ApiRequests.verifySmsCode(phoneNumber, phoneCode, smsCode, phoneCountryCode, new LoginResultCallback(this, 1));
                }
            } else {
                String emailCode = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(emailCode)) {
                    AppUtils.showToastById(2131952339);
                    codeInput.requestFocus();
                } else {
                    ApiRequests.verifyEmailCode(email, emailCode, smsCode, new LoginResultCallback(this, 2));
                }
            }
        } else if (vid == 2131362069) {
            if (codeInput != null) {
                codeInput.setText(null);
            }
        } else if (vid == 2131362078) {
            // LoginResultCallback kind 0 serves both resend paths; kinds 1 and 2 are used for
            // phone and email verification.
            LoginResultCallback callback = new LoginResultCallback(this, 0);
            if (isPhoneLogin) {
                ApiRequests.sendSmsCode(0, phoneNumber, phoneCountryCode, callback);
            } else {
                ApiRequests.sendEmailCode(email, 0, callback);
            }
        }
    }

    /**
     * resultCode 0 with a payload saves the login. Its JSON gives the id, the token, the isreg
     * flag and the IM user signature. The signature is stored under "txImUserSign" before
     * saveLogin and onLoginFinished run. Code 0 with an empty msgArr does nothing. Code 1002 with
     * a payload opens a TipDialog carrying the ban reason. Code 1002 without a payload, and every
     * other code, shows errorMessage as a toast.
     */
    public static void handleLoginResult(LoginVerifyCodeInputActivity activity, int resultCode, String errorMessage, String[] msgArr) {
        boolean close;
        if (resultCode == 0) {
            if (msgArr.length > 0) {
                JsonObjectWrapper obj = JsonParser.parse(msgArr[0]);
                String uid = obj.optString("id");
                String token = obj.optString("token");
                // registered becomes true only when isreg equals 1.
                close = obj.optInt("isreg") == 1;
                activity.registered = close;
                AppSettings.getInstance().setString("txImUserSign", obj.optString("usersign"));
                AccountManager.getInstance().saveLogin(uid, token, true);
                ApiRequests.onLoginFinished(new ScreenResultHandler(activity, 2));
            }
        } else if (resultCode == 1002) {
            if (msgArr.length > 0) {
                TipDialog dialog = new TipDialog();
                JsonObjectWrapper obj2 = JsonParser.parse(msgArr[0]);
                Bundle bundle = new Bundle();
                bundle.putString("", obj2.optString("ban_reason"));
                bundle.putString("uid", obj2.optString(""));
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), "LoginForbiddenDialogFragment");
            } else {
                AppUtils.showToast(errorMessage);
            }
        } else {
            AppUtils.showToast(errorMessage);
        }
    }

    @Override
    public final void onDestroy() {
        // Dropping all pending callbacks stops countdown ticks and the delayed start task from
        // running on a destroyed screen. Nulling the handler makes a later startCountdown build a
        // new one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegisterSuccessEvent e) {
        finish();
    }
}
