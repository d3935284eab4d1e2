/*
 * Handles clicks for a MsgConversationPageView: kind 0 asks the view to refresh if online, and any
 * other kind runs the view's onChatNowBtnClick callback.
 */
package app.chat;

import android.view.View;

import app.media.AppUtils;

import com.garrevex.phonelive.view.MsgConversationPageView;

public final class PageClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int kind;
    public final MsgConversationPageView view;

    public PageClickListener(MsgConversationPageView msgConversationPageView, int i) {
        this.kind = i;
        this.view = msgConversationPageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MsgConversationPageView msgConversationPageView = this.view;
        switch (this.kind) {
            case 0:
                MsgConversationPageView.refreshIfOnline(msgConversationPageView);
                return;
            default:
                // The click is dropped when AppUtils.canTriggerNow returns false or no callback is
                // set. canTriggerNow is checked first, so it is consulted even when no callback
                // exists.
                if (!AppUtils.canTriggerNow() || msgConversationPageView.onChatNowBtnClick == null) {
                    return;
                }
                msgConversationPageView.onChatNowBtnClick.invoke();
                return;
        }
    }
}
