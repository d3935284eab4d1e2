/*
 * Handles the buttons of a BottomConfirmSheet by kind, and each branch acts only when
 * AppUtils.canTriggerNow() returns true. Kind 0 just dismisses the sheet. Kind 1 runs the sheet's
 * onDismiss callback, and any other kind runs its actionListener. A null callback is skipped, and
 * the sheet is dismissed afterwards in both cases.
 */
package app.dynamic.dialog;

import app.chat.ChatActionFunction;
import app.ui.listeners.CreatePostAction;
import app.media.AppUtils;

import android.view.View;

public final class SheetButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomConfirmSheet sheet;

    public SheetButtonClickListener(BottomConfirmSheet bottomConfirmSheet, int kind) {
        this.kind = kind;
        this.sheet = bottomConfirmSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    this.sheet.dismissSafely(false, false);
                    return;
                }
                return;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    BottomConfirmSheet bottomConfirmSheet = this.sheet;
                    // Both callbacks are zero-argument Function0 values read from the sheet at
                    // click time, and their results are ignored.
                    kotlin.jvm.functions.Function0 createPostAction = bottomConfirmSheet.onDismiss;
                    if (createPostAction != null) {
                        createPostAction.invoke();
                    }
                    // The sheet closes even when no callback is set, so once the gate passes these
                    // buttons always leave the sheet.
                    bottomConfirmSheet.dismissSafely(false, false);
                    return;
                }
                return;
            default:
                if (AppUtils.canTriggerNow()) {
                    BottomConfirmSheet bottomConfirmSheet2 = this.sheet;
                    kotlin.jvm.functions.Function0 chatActionFunction = bottomConfirmSheet2.actionListener;
                    if (chatActionFunction != null) {
                        chatActionFunction.invoke();
                    }
                    bottomConfirmSheet2.dismissSafely(false, false);
                    return;
                }
                return;
        }
    }
}
