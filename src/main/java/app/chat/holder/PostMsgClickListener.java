/*
 * Handles a click on a shared-post message. After the AppUtils.canTriggerNow() gate, it sets the
 * post info's status to 1. It then either passes the message to the holder's onExtraClick callback
 * or opens the post detail screen with the post info.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;

import app.media.AppUtils;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import com.garrevex.phonelive.bean.ChatMsgType;
import com.garrevex.phonelive.bean.PostMsgExt;

public final class PostMsgClickListener implements View.OnClickListener {
    public final PostMessageHolder holder;
    public final ChatMsgEntity entity;
    public final PostMsgExt postMsg;
    public PostMsgClickListener(PostMsgExt postMsgExt, ChatMsgEntity chatMsgEntity, PostMessageHolder postMessageHolder) {
        this.postMsg = postMsgExt;
        this.entity = chatMsgEntity;
        this.holder = postMessageHolder;
    }
    @Override
    public final void onClick(View view) {
        if (!AppUtils.canTriggerNow()) {
            return;
        }
        PostMsgExt postMsgExt = this.postMsg;
        // The status is set before the branch, so both the callback and the detail screen see
        // status 1.
        postMsgExt.getPostInfo().setStatus(1);
        ChatMsgEntity chatMsgEntity = this.entity;
        // Only a message of type Post whose post has active type 2 goes to onExtraClick; every
        // other message opens the detail screen.
        if (chatMsgEntity.getType() == ChatMsgType.Post && postMsgExt.getPostInfo().getActiveType() == 2) {
            PostMessageHolder postMessageHolder = this.holder;
            ((kotlin.jvm.functions.Function1) postMessageHolder.onExtraClick).invoke(chatMsgEntity);
            return;
        }
        Context context = this.holder.binding.getRoot().getContext();
        AppUtils.openPostDetail(context, postMsgExt.getPostInfo());
    }
}
