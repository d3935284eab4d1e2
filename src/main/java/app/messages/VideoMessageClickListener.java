/*
 * Handles taps on follow-notification rows, with the behavior chosen by a type code. Every branch
 * needs the click throttle to allow it and a VideoImConcatBean in the view's plain tag. Type 0
 * sends a setAttention request for the sender's uid, with a DelegatingListener of code 11 holding
 * the bean. Type 1 opens the sender's home page. Any other type opens a private chat with the
 * bean's UserBean.
 */
package app.messages;

import android.view.View;

import app.dialogs.DelegatingListener;
import app.media.AppUtils;

import chat.ChatLauncher;

import com.garrevex.phonelive.bean.VideoImConcatBean;
import com.garrevex.phonelive.chat.activity.PrivateChatActivity;

import app.api.PostApi;

public final class VideoMessageClickListener implements View.OnClickListener {
    public final int type;
    public final VideoMessageAdapter adapter;

    public VideoMessageClickListener(VideoMessageAdapter videoMessageAdapter, int i) {
        this.type = i;
        this.adapter = videoMessageAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i;
        final VideoMessageAdapter videoMessageAdapter = this.adapter;
        int i2 = this.type;
        // Types are checked as 0, then 1, then everything else, so type 2 and any unknown code
        // open the chat.
        if (i2 != 0) {
            if (i2 != 1) {
                if (AppUtils.canTriggerNow() && view.getTag() != null) {
                    VideoImConcatBean videoImConcatBean = (VideoImConcatBean) view.getTag();
                    i = PrivateChatActivity.defaultFlag;
                    ChatLauncher.openChat(videoMessageAdapter.context, videoImConcatBean.getUserBean());
                    return;
                }
                return;
            } else if (AppUtils.canTriggerNow() && view.getTag() != null) {
                VideoImConcatBean videoImConcatBean2 = (VideoImConcatBean) view.getTag();
                AppUtils.openUserHome(videoMessageAdapter.context, videoImConcatBean2.getFromUid());
                return;
            } else {
                return;
            }
        }
        if (AppUtils.canTriggerNow() && view.getTag() != null) {
            final VideoImConcatBean videoImConcatBean3 = (VideoImConcatBean) view.getTag();
            PostApi.setAttention(videoImConcatBean3.getFromUid(), new DelegatingListener(11, videoImConcatBean3));
        }
    }
}
