/*
 * Holds the child views of one item_comment row, plus the row's dialog state. The avatar uses the
 * adapter's profile listener, and the row, delete and more views share its type 1 listener.
 * CommentAdapter sets the reply and like listeners on each bind.
 */
package app.messages;

import list.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevex.phonelive.R;

import app.dialogs.SelectionSource;

public final class CommentViewHolder extends BaseViewHolder {
    public final CommentAdapter adapter;
    public final TextView contentText;
    public final ImageView likeView;
    public final View moreView;
    public final TextView nameText;
    public final TextView parentText;
    public final View parentLayout;
    public final View replyLayout;
    /**
     * The open reply dialog, or null when none is open. CommentClickListener opens a dialog only
     * while this is null, and CommentDismissListener resets it.
     */
    public SelectionSource replyDialog = null;
    /**
     * Read and cleared by CommentDismissListener. When true, closing the dialog deletes the
     * comment instead of sending a reply.
     */
    public boolean skipDismiss = false;
    /**
     * These initializers run after super(view), so itemView is already set. The delete view is
     * looked up by the btn_chat id.
     */
    public final ImageView thumbView = (ImageView) this.itemView.findViewById(R.id.thumb);
    public final TextView timeText = (TextView) this.itemView.findViewById(R.id.date);
    public final TextView typeText = (TextView) this.itemView.findViewById(R.id.type);
    public final View deleteView = this.itemView.findViewById(R.id.btn_chat);
    public final ImageView avatarView = (ImageView) this.itemView.findViewById(R.id.avatar);

    public CommentViewHolder(CommentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.contentText = (TextView) view.findViewById(R.id.content);
        this.parentText = (TextView) view.findViewById(R.id.parent_text);
        this.parentLayout = view.findViewById(R.id.parent_layout);
        this.likeView = (ImageView) view.findViewById(R.id.like);
        this.replyLayout = view.findViewById(R.id.layout_reply);
        this.moreView = view.findViewById(R.id.more);
        this.avatarView.setOnClickListener(adapter.profileClickListener);
        ReplyClickListener replyClickListener = adapter.likeClickListener;
        view.setOnClickListener(replyClickListener);
        this.deleteView.setOnClickListener(replyClickListener);
        this.moreView.setOnClickListener(replyClickListener);
    }
}
