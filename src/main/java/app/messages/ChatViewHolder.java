/*
 * Holds the child views of one item_contact row and wires its clicks. The avatar goes straight to
 * the adapter's profile listener. The whole row and the more-button go through
 * ExpandClickListener, which checks loadingView first. ChatAdapter shows every view again at the
 * start of each bind, which undoes any earlier resetVisibility call.
 */
package app.messages;

import list.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevex.phonelive.R;

public final class ChatViewHolder extends BaseViewHolder {
    public final ChatAdapter adapter;
    public final TextView contentText;
    public final TextView dateText;
    public final View divider;
    public final View loadingView;
    public final View moreView;
    public final TextView nameText;
    public final TextView parentText;
    public final View parentLayout;
    public final ImageView thumbView;
    public final TextView typeText;
    /**
     * This field initializer runs after super(view), so itemView is already set when findViewById
     * is called.
     */
    public final ImageView avatarView = (ImageView) this.itemView.findViewById(R.id.avatar);

    public ChatViewHolder(ChatAdapter chatAdapter, View view) {
        super(view);
        this.adapter = chatAdapter;
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.typeText = (TextView) view.findViewById(R.id.type);
        this.contentText = (TextView) view.findViewById(R.id.msg);
        this.divider = view.findViewById(R.id.divider);
        this.dateText = (TextView) view.findViewById(R.id.date);
        this.thumbView = (ImageView) view.findViewById(R.id.thumb);
        this.parentText = (TextView) view.findViewById(R.id.parent_text);
        this.parentLayout = view.findViewById(R.id.parent_layout);
        this.loadingView = view.findViewById(R.id.loading);
        this.moreView = view.findViewById(R.id.more);
        this.avatarView.setOnClickListener(chatAdapter.profileClickListener);
        view.setOnClickListener(new ExpandClickListener(this, 0));
        this.moreView.setOnClickListener(new ExpandClickListener(this, 1));
    }

    /**
     * Shows loadingView as VISIBLE (0) and hides the content views as GONE (8), while the name and
     * avatar stay as they are. While loadingView is visible, ExpandClickListener drops row and
     * more-button taps.
     */
    public final void resetVisibility() {
        this.loadingView.setVisibility(0);
        this.typeText.setVisibility(8);
        this.dateText.setVisibility(8);
        this.thumbView.setVisibility(8);
        this.parentText.setVisibility(8);
        this.parentLayout.setVisibility(8);
        this.contentText.setVisibility(8);
        this.divider.setVisibility(8);
    }
}
