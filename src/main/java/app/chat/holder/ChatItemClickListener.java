/*
 * Handles clicks on an image message row, and kind chooses the behaviour. Both kinds first return
 * without acting when AppUtils.canTriggerNow() is false. Kind 0 passes the message to the holder's
 * image click action, but only once its status is SUCCEED. Any other kind passes the user's own
 * messages to the button click action. For anyone else's message it asks the shared ChatManager to
 * download the thumbnail.
 */
package app.chat.holder;

import android.view.View;

import app.chat3.ChatManager;
import app.chat3.ChatManager2;
import app.chat3.ChatManagerProvider;
import app.adapters.TaggedHandler;
import app.media.AppUtils;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import com.garrevex.phonelive.bean.ChatMsgStatus;

public final class ChatItemClickListener implements View.OnClickListener {
    public final ImageMsgViewHolder holder;
    public final ChatMsgEntity entity;
    public final int kind;
    public ChatItemClickListener(ChatMsgEntity chatMsgEntity, ImageMsgViewHolder holder, int i) {
        this.kind = i;
        this.entity = chatMsgEntity;
        this.holder = holder;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                ChatMsgEntity chatMsgEntity = this.entity;
                // Any status other than SUCCEED ignores the click.
                if (chatMsgEntity.getStatus() == ChatMsgStatus.SUCCEED) {
                    this.holder.getImageClickAction().invoke(chatMsgEntity);
                    return;
                }
                return;
            default:
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                ChatMsgEntity chatMsgEntity2 = this.entity;
                if (chatMsgEntity2.isSelf()) {
                    this.holder.getButtonClickAction().invoke(chatMsgEntity2);
                    return;
                }
                ChatManager2 chatManager2 = ChatManagerProvider.get();
                // The download result goes to a TaggedHandler built with tag 8, this holder and
                // the message, and the cast assumes the provider returns a ChatManager.
                TaggedHandler handler = new TaggedHandler(8, this.holder, chatMsgEntity2, false);
                ((ChatManager) chatManager2).downloadThumbnail(chatMsgEntity2, handler);
                return;
        }
    }
}
