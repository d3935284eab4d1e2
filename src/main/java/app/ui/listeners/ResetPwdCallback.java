/*
 * Handles server replies on the reset-password screen. Kinds 0 and 1 treat a reply as a login:
 * code 0 parses the first info entry, sets hasPendingRequest from isreg, stores usersign under
 * txImUserSign, saves the id and token, then loads the user through a kind-4 ScreenResultHandler.
 * The other kinds treat a reply as a send-code result. onFinish dismisses the loading dialog only
 * for kinds 0 and 1.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.widget.TextView;

import app.account.AccountManager;
import app.api.ImageSelectionHelper;
import app.json.JsonObjectWrapper;
import app.json.JsonParser;
import app.media.AppSettings;
import app.media.AppUtils;
import http.MainHttpUtil;

import com.obrolix.main.activity.ResetPwdActivity;

public final class ResetPwdCallback extends ImageSelectionHelper {
    public final int kind;
    public final ResetPwdActivity activity;

    public ResetPwdCallback(ResetPwdActivity resetPwdActivity, int i) {
        this.kind = i;
        this.activity = resetPwdActivity;
    }

    @Override
    public final void onResponse(int i, String msg, String[] info) {
        switch (this.kind) {
            case 0:
                // A nonzero code shows the server message. Code 0 with an empty info array does
                // nothing, neither saving nor showing a toast.
                if (i == 0) {
                    if (info.length > 0) {
                        JsonObjectWrapper json = JsonParser.parse(info[0]);
                        String uid = json.getString("id");
                        String token = json.getString("token");
                        // Only an isreg of exactly 1 sets the flag; any other number clears it.
                        if (json.getInt("isreg") == 1) {
                            this.activity.hasPendingRequest = true;
                        } else {
                            this.activity.hasPendingRequest = false;
                        }
                        AppSettings.getInstance().putString("txImUserSign", json.getString("usersign"));
                        // The id and token are saved, with true as the third argument, before the
                        // user load is issued.
                        AccountManager.getInstance().saveLogin(uid, token, true);
                        MainHttpUtil.loadUserInfo(new ScreenResultHandler(this.activity, 4));
                        return;
                    }
                    return;
                }
                AppUtils.showToast(msg);
                return;
            case 1:
                if (i == 0) {
                    if (info.length > 0) {
                        JsonObjectWrapper json2 = JsonParser.parse(info[0]);
                        String uid2 = json2.getString("id");
                        String token2 = json2.getString("token");
                        if (json2.getInt("isreg") == 1) {
                            this.activity.hasPendingRequest = true;
                        } else {
                            this.activity.hasPendingRequest = false;
                        }
                        AppSettings.getInstance().putString("txImUserSign", json2.getString("usersign"));
                        AccountManager.getInstance().saveLogin(uid2, token2, true);
                        MainHttpUtil.loadUserInfo(new ScreenResultHandler(this.activity, 4));
                        return;
                    }
                    return;
                }
                AppUtils.showToast(msg);
                return;
            case 2:
                // The countdown starts on code 0, or on a nonzero code whose non-empty message
                // contains "123456". Because && binds tighter than ||, a nonzero code with an
                // empty message never starts it.
                if (i == 0 || !TextUtils.isEmpty(msg) && msg.contains("123456")) {
                    TextView sendCodeText = this.activity.sendCodeText;
                    // The send-code view may be null, in which case only the countdown starts.
                    if (sendCodeText != null) {
                        sendCodeText.setEnabled(false);
                    }
                    ResetPwdActivity.startCountdown(this.activity);
                }
                // The message is shown whether or not the countdown started.
                AppUtils.showToast(msg);
                return;
            default:
                if (i == 0 || !TextUtils.isEmpty(msg) && msg.contains("123456")) {
                    TextView sendCodeText = this.activity.sendCodeText;
                    if (sendCodeText != null) {
                        sendCodeText.setEnabled(false);
                    }
                    ResetPwdActivity.startCountdown(this.activity);
                }
                AppUtils.showToast(msg);
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (this.kind) {
            case 0:
                // Only the login kinds dismiss the dialog, and only when one exists.
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                    return;
                }
                return;
            case 1:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean showLoadingDialog() {
        return true;
    }
}
