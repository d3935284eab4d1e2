/*
 * Watches window focus for a PostCommentDialogFragment. Each time focus is gained, it schedules a
 * RunnableHelper for that fragment 150 ms later on the dialog's decor view. Nothing is scheduled
 * when focus is lost, when the host activity is not an AbsActivity, or when the dialog, its window
 * or its decor view is missing.
 */
package app.dynamic.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.choosevideo.AbsActivity;
import app.util.RunnableHelper;

public final class DialogFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final PostCommentDialogFragment owner;

    public DialogFocusListener(PostCommentDialogFragment postCommentDialogFragment) {
        this.owner = postCommentDialogFragment;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            PostCommentDialogFragment postCommentDialogFragment = this.owner;
            if (postCommentDialogFragment.getActivity() instanceof AbsActivity) {
                Dialog dialog = postCommentDialogFragment.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            // Posting on the decor view runs the work on that view's UI thread
                            // after the delay, rather than inside the focus callback itself.
                            decorView.postDelayed(new RunnableHelper(19, postCommentDialogFragment), 150L);
                        }
                    }
                }
            }
        }
    }
}
