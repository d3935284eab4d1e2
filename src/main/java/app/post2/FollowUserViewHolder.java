package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;

import list.BaseViewHolder;

/**
 * Row of the followed-users list: avatar, display name, account name, fans count and the follow
 * status tag. A tap on the row or on the action area opens the user.
 */
public final class FollowUserViewHolder extends BaseViewHolder {
    public final FollowUserAdapter adapter;
    public final View actionView;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView scoreText;
    public final SuperTextView statusTag;

    public FollowUserViewHolder(FollowUserAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.actionView = itemView.findViewById(R.id.layout_action);
        this.avatarImage = itemView.findViewById(R.id.iv_avatar);
        this.titleText = itemView.findViewById(R.id.tv_title);
        this.timeText = itemView.findViewById(R.id.tv_time);
        this.scoreText = itemView.findViewById(R.id.tv_score);
        this.statusTag = itemView.findViewById(R.id.text_status);
        itemView.setOnClickListener(adapter.followClickListener);
        this.actionView.setOnClickListener(adapter.followClickListener);
    }
}
