/*
 * Handles the buttons of a RewardDialog, chosen by kind and gated by AppUtils.canTriggerNow().
 * Kind 0 dismisses the dialog. Kind 1 posts a ResponseCallback request. Any other kind opens
 * SignBoardActivity from the dialog's context and then dismisses the dialog.
 */
package app.dynamic.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.listeners.ResponseCallback;
import app.media.AppUtils;
import com.obrolix.main.activity.SignBoardActivity;
import helpers.CoroutineHelpers;

public final class SignBoardClickListener implements View.OnClickListener {
    public final int kind;
    public final RewardDialog dialog;

    public SignBoardClickListener(RewardDialog rewardDialog, int kind) {
        this.kind = kind;
        this.dialog = rewardDialog;
    }

    @Override
    public final void onClick(View view) {
        RewardDialog rewardDialog = this.dialog;
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    rewardDialog.dismissSafely(false, false);
                    return;
                }
                return;
            case 1:
                // The request is sent only while the dialog's expanded flag is false; otherwise
                // the click is ignored. This branch never dismisses, so the dialog stays open.
                if (AppUtils.canTriggerNow() && !rewardDialog.expanded) {
                    CoroutineHelpers.postRequest(new ResponseCallback(15, rewardDialog));
                    return;
                }
                return;
            default:
                if (AppUtils.canTriggerNow()) {
                    int i = SignBoardActivity.W;
                    Context context = rewardDialog.getContext();
                    Intent intent = new Intent(context, SignBoardActivity.class);
                    // The activity is started with the dialog's own context, and dismissal follows
                    // only after the start call.
                    context.startActivity(intent);
                    rewardDialog.dismissSafely(false, false);
                    return;
                }
                return;
        }
    }
}
