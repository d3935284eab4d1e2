/*
 * Key listener that hands every key event and its key code to the stored view's
 * handleBackspaceMention, and returns that result, which tells Android whether the event was
 * consumed.
 */
package app.chat;

import android.view.KeyEvent;
import android.view.View;

import com.garrevex.phonelive.view.ChatActionView;

public final class ChatActionKeyListener implements View.OnKeyListener {
    public final ChatActionView actionView;

    public ChatActionKeyListener(ChatActionView chatActionView) {
        this.actionView = chatActionView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return this.actionView.handleBackspaceMention(this.actionView, i, keyEvent);
    }
}
