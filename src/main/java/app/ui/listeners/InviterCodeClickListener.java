/*
 * Click handler for BindInviterActivity whose action chooses one of three buttons. Action 0 fills
 * the code field with a preset code, and action 1 sends the field's text to the server for
 * checking. Any other value opens the scan screen for a result. Each action runs only when
 * AppUtils.canTriggerNow() returns true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.obrolix.main.activity.BindInviterActivity;
import com.obrolix.main.activity.InviterCodeScanActivity;

import app.api.ApiClient;
import app.http.HttpRequest;
import app.media.AppUtils;
import app.util.RunnableHelper;

public final class InviterCodeClickListener implements View.OnClickListener {
    public final int action;

    public final BindInviterActivity activity;

    public InviterCodeClickListener(BindInviterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BindInviterActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = BindInviterActivity.DEFAULT_VALUE;
                if (AppUtils.canTriggerNow()) {
                    activity.getBinding().etContent.setText("8WYZ8X");
                    // The preset code has six characters, so selection 6 puts the cursor after its
                    // last character.
                    activity.getBinding().etContent.setSelection(6);
                    // Posted to the field's queue, so RunnableHelper mode 7 runs after the text
                    // and selection have been applied.
                    activity.getBinding().etContent.post(new RunnableHelper(7, activity));
                }
                return;
            case 1:
                defaultValue = BindInviterActivity.DEFAULT_VALUE;
                if (AppUtils.canTriggerNow()) {
                    Editable editable = activity.getBinding().etContent.getText();
                    // A null Editable or null string becomes an empty code, so the request always
                    // carries a code parameter, possibly empty.
                    String code = "";
                    if (editable != null) {
                        String str = editable.toString();
                        if (str != null) {
                            code = str;
                        }
                    }
                    // ResponseCallback mode 0 receives the check result along with the activity.
                    ResponseCallback callback = new ResponseCallback(0, activity);
                    HttpRequest request = ApiClient.create(
                            "Login.CheckInviterCode", "CheckInviterCode", "code", code
                    );
                    request.params("source", "android");
                    request.execute(callback);
                }
                return;
            default:
                defaultValue = BindInviterActivity.DEFAULT_VALUE;
                if (AppUtils.canTriggerNow()) {
                    // The scan result returns to the activity under request code 999, which must
                    // match the code its result handling checks for.
                    activity.startActivityForResult(new Intent(activity, InviterCodeScanActivity.class), 999);
                }
        }
    }
}
