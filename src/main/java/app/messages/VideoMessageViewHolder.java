/*
 * Holds the child views of one item_video_message row and attaches the adapter's shared listeners
 * once, when the holder is created. The attention view gets the type 0 listener, which sends a
 * follow request. The followed button gets the type 2 listener, which opens a private chat. The
 * row and the chat button both get the type 1 listener, which opens the user's home.
 */
package app.messages;

import list.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevex.phonelive.R;

public final class VideoMessageViewHolder extends BaseViewHolder {
    public final View attentionView;
    public final ImageView avatarView;
    public final View chatButton;
    public final VideoMessageAdapter adapter;
    public final View followButton;
    public final TextView nameText;
    public final TextView timeText;

    public VideoMessageViewHolder(VideoMessageAdapter videoMessageAdapter, View view) {
        super(view);
        this.adapter = videoMessageAdapter;
        this.timeText = (TextView) view.findViewById(R.id.date);
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.chatButton = view.findViewById(R.id.btn_chat);
        this.attentionView = view.findViewById(R.id.btn_attention);
        this.attentionView.setOnClickListener(videoMessageAdapter.followClickListener);
        this.followButton = view.findViewById(R.id.btn_followed);
        this.followButton.setOnClickListener(videoMessageAdapter.unfollowClickListener);
        VideoMessageClickListener videoMessageClickListener = videoMessageAdapter.profileClickListener;
        view.setOnClickListener(videoMessageClickListener);
        this.chatButton.setOnClickListener(videoMessageClickListener);
    }
}
