/*
 * Click listener that forwards each click to one of three ChatActionView methods, picked by an
 * action code fixed at construction, and passes the stored view in as the argument.
 */
package app.chat;

import android.view.View;

import com.garrevex.phonelive.view.ChatActionView;

public final class ChatActionClickListener implements View.OnClickListener {
    public final int action;
    public final ChatActionView chatView;

    public ChatActionClickListener(ChatActionView chatActionView, int action) {
        this.action = action;
        this.chatView = chatActionView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ChatActionView chatView = this.chatView;
        switch (action) {
            case 0:
                chatView.resetInputPanel(chatView);
                return;
            case 1:
                chatView.restoreInputLayout(chatView);
                return;
            // Any code other than 0 or 1, negatives included, sends the input text, so no action
            // code leaves the click without an effect.
            default:
                chatView.sendInputText(chatView);
                return;
        }
    }
}
