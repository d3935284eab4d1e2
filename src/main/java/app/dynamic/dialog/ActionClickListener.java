/*
 * Handles clicks for an OptionsDialog, with the kind chosen at construction selecting the action.
 * Every branch acts only when AppUtils.canTriggerNow() returns true, so a refused click does
 * nothing. Kinds 0 and 1 both dismiss the dialog. Any other kind runs the dialog's presenter, if
 * one is set, and leaves the dialog open.
 */
package app.dynamic.dialog;

import android.view.View;

import app.chat.ActionRunner;
import app.media.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionsDialog dialog;

    public ActionClickListener(OptionsDialog bottomDialog, int kind) {
        this.kind = kind;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    this.dialog.dismissSafely(false, false);
                    return;
                }
                return;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    this.dialog.dismissSafely(false, false);
                    return;
                }
                return;
            default:
                if (AppUtils.canTriggerNow()) {
                    ActionRunner actionRunner = this.dialog.presenter;
                    // A null presenter makes the click do nothing instead of failing, and the
                    // dialog stays shown.
                    if (actionRunner != null) {
                        actionRunner.invoke();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
