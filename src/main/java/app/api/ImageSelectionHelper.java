package app.api;

import android.app.Dialog;

/**
 * The callback of one API request. The request calls onStart before sending, then onResponse with
 * the data's code, msg and info (or onFailure when the request or its parsing fails), and onFinish
 * on every path. A loading dialog from createDialog is shown while the request runs when
 * showLoadingDialog says so.
 */
public abstract class ImageSelectionHelper {

    private Dialog loadingDialog;

    public void onStart() {
        if (showLoadingDialog()) {
            loadingDialog = createDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    public abstract void onResponse(int code, String msg, String[] info);

    public void onFailure() {
    }

    public void onFinish() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /** Cancelled before an answer came. */
    public void onCancel() {
    }

    public boolean showLoadingDialog() {
        return false;
    }

    public Dialog createDialog() {
        return null;
    }

    /**
     * True when this request handles an expired login (code 700) itself through refreshLogin;
     * otherwise the app logs out and opens the login screen.
     */
    public boolean isRetryable() {
        return false;
    }

    public void refreshLogin() {
    }
}
