/*
 * Handles the server reply to a ResetPwdActivity request made with two strings, first and second.
 * The action value changes nothing, because both branches of each method do the same work. On code
 * 0 it calls ResetPwdActivity.sendVerificationCode with the two strings and leaves the loading
 * dialog open. On any other code, or on failure, it dismisses the loading dialog, and for error
 * codes it also shows the server message.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.obrolix.main.activity.ResetPwdActivity;

import app.api.ImageSelectionHelper;
import app.media.AppUtils;

public final class DialogRequestCallback extends ImageSelectionHelper {
    public final int action;

    public final ResetPwdActivity activity;

    /**
     * first and second are passed unchanged, in that order, to sendVerificationCode.
     */
    public final String first;

    public final String second;

    public DialogRequestCallback(ResetPwdActivity activity, String first, String second, int action) {
        super();
        this.action = action;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFailure() {
        switch (action) {
            case 0:
                Dialog dialog = activity.loadingDialog;
                // loadingDialog may be null, so it is dismissed only when present.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }

    @Override
    public final void onResponse(int code, String message, String[] data) {
        switch (action) {
            case 0:
                ResetPwdActivity activity = this.activity;
                // Zero is the success code. The dialog is not dismissed on this path, so it stays
                // up while sendVerificationCode runs.
                if (code == 0) {
                    ResetPwdActivity.sendVerificationCode(activity, first, second);
                } else {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AppUtils.showToast(message);
                }
                break;
            default:
                activity = this.activity;
                if (code == 0) {
                    ResetPwdActivity.sendVerificationCode(activity, first, second);
                } else {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AppUtils.showToast(message);
                }
        }
    }

    /**
     * Reports true for every action value.
     */
    @Override
    public final boolean isRetryable() {
        switch (action) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
