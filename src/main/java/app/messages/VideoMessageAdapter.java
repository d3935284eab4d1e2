/*
 * Binds follow notifications (VideoImConcatBean items) into VideoMessageViewHolder rows from
 * item_video_message. Only the payload overload of onBindViewHolder does any work. A bind with an
 * empty payload list fills the tags, time, avatar and name. Any payload skips that and only
 * redraws the follow buttons. Three shared listeners serve every row: type 0 calls setAttention,
 * type 2 opens a private chat, and type 1 opens the user's home.
 */
package app.messages;

import list.BaseViewHolder;

import android.content.Context;
import android.view.ViewGroup;

import com.obrolix.common.bean.UserBean;
import com.garrevex.phonelive.R;
import com.garrevex.phonelive.bean.VideoImConcatBean;

import java.util.List;

import image.glide.ImageLoader;

import base.PostAdapter;

public final class VideoMessageAdapter extends PostAdapter {
    public final VideoMessageClickListener profileClickListener;
    public final VideoMessageClickListener followClickListener = new VideoMessageClickListener(this, 0);
    public final VideoMessageClickListener unfollowClickListener = new VideoMessageClickListener(this, 2);

    public VideoMessageAdapter(Context context) {
        super(context);
        this.profileClickListener = new VideoMessageClickListener(this, 1);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i, List list) {
        // Only the first payload is looked at, and only to test it for null; its value is never
        // used.
        Object obj = !list.isEmpty() ? list.get(0) : null;
        VideoMessageViewHolder videoMessageViewHolder = (VideoMessageViewHolder) baseViewHolder;
        VideoImConcatBean videoImConcatBean = (VideoImConcatBean) this.items.get(i);
        // A full bind only happens without a payload; the follow state is refreshed either way.
        if (obj == null) {
            videoMessageViewHolder.attentionView.setTag(videoImConcatBean);
            videoMessageViewHolder.followButton.setTag(videoImConcatBean);
            videoMessageViewHolder.itemView.setTag(videoImConcatBean);
            videoMessageViewHolder.chatButton.setTag(videoImConcatBean);
            String addTime = videoImConcatBean.getAddTime();
            videoMessageViewHolder.timeText.setText(addTime);
            UserBean userBean = videoImConcatBean.getUserBean();
            // With no UserBean, the avatar and name keep whatever the recycled holder last showed.
            if (userBean != null) {
                ImageLoader.loadUrl(videoMessageViewHolder.adapter.context, userBean.getAvatar(), videoMessageViewHolder.avatarView);
                videoMessageViewHolder.nameText.setText(userBean.getUserNiceName());
            }
        }
        // isAttent 1 hides the attention view as INVISIBLE (4), which keeps its space, and shows
        // the followed button. Any other value does the reverse. Each visibility is changed only
        // when it differs.
        if (videoImConcatBean.getIsAttent() == 1) {
            if (videoMessageViewHolder.attentionView.getVisibility() != 4) {
                videoMessageViewHolder.attentionView.setVisibility(4);
            }
            if (videoMessageViewHolder.followButton.getVisibility() != 0) {
                videoMessageViewHolder.followButton.setVisibility(0);
                return;
            }
            return;
        }
        if (videoMessageViewHolder.attentionView.getVisibility() != 0) {
            videoMessageViewHolder.attentionView.setVisibility(0);
        }
        if (videoMessageViewHolder.followButton.getVisibility() != 4) {
            videoMessageViewHolder.followButton.setVisibility(4);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoMessageViewHolder(this, this.inflater.inflate(R.layout.item_video_message, viewGroup, false));
    }
}
