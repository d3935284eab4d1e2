/*
 * Handles the buttons of a BottomActionSheet, with behaviour picked by kind. Kind 0 runs the
 * sheet's onSecondAction and kind 1 runs its onFirstAction; each runs only when
 * AppUtils.canTriggerNow() allows it, skips a null action, and then dismisses the sheet. Any other
 * kind dismisses at once, without the canTriggerNow() gate.
 */
package app.dynamic.dialog;

import android.view.View;

import app.ui.listeners.CreatePostAction;
import app.media.AppUtils;

public final class ConfirmButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomActionSheet dialog;

    public ConfirmButtonClickListener(BottomActionSheet bottomActionSheet, int kind) {
        this.kind = kind;
        this.dialog = bottomActionSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    BottomActionSheet bottomActionSheet = this.dialog;
                    // The action is read from the sheet at click time, so an action assigned after
                    // this listener was created still runs.
                    CreatePostAction createPostAction = bottomActionSheet.onSecondAction;
                    if (createPostAction != null) {
                        createPostAction.invoke();
                    }
                    // Dismissal happens whether or not an action was set, once the gate has
                    // passed.
                    bottomActionSheet.dismissSafely(false, false);
                    return;
                }
                return;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    BottomActionSheet bottomActionSheet2 = this.dialog;
                    CreatePostAction createPostAction2 = bottomActionSheet2.onFirstAction;
                    if (createPostAction2 != null) {
                        createPostAction2.invoke();
                    }
                    bottomActionSheet2.dismissSafely(false, false);
                    return;
                }
                return;
            default:
                this.dialog.dismissSafely(false, false);
                return;
        }
    }
}
