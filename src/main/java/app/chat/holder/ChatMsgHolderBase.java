package app.chat.holder;

import app.conversation2.ChatMessageViewHolder;
import binding.ViewBinding;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import functions.Callback;

/**
 * Base for holders that never show an avatar and bind no message content; both overrides are final
 * so subclasses cannot re-enable either.
 */
public abstract class ChatMsgHolderBase extends ChatMessageViewHolder {
    public ChatMsgHolderBase(ViewBinding binding, Callback clickCallback, Callback longClickCallback) { super(binding, clickCallback, longClickCallback); }

    @Override
    public final boolean isAvatarEnabled() {
        return false;
    }
    @Override
    public final void bindContent(ChatMsgEntity msg) {
    }
}
