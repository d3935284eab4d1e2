/*
 * Base view holder that hands its binding and its click and long-click callbacks to
 * ChatMessageViewHolder, turns avatars off, and makes bindContent a final no-op that subclasses
 * cannot override.
 */
package app.chat.holder;

import app.conversation2.ChatMessageViewHolder;
import androidx.viewbinding.ViewBinding;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import kotlin.jvm.functions.Function1;

public abstract class ChatMsgHolderBase extends ChatMessageViewHolder {
    public ChatMsgHolderBase(ViewBinding binding, Function1 clickCallback, Function1 longClickCallback) { super(binding, clickCallback, longClickCallback); }

    @Override
    public final boolean isAvatarEnabled() {
        return false;
    }
    @Override
    public final void bindContent(ChatMsgEntity msg) {
    }
}
