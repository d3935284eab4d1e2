/*
 * Shared base of the comment and reply rows in CommentAdapter: it looks up the common name,
 * content, time and avatar views and hooks them to the adapter's shared listeners. bindComment
 * stores the bean in the row and avatar tags that those listeners read back on a tap, and both
 * subclasses call it first before drawing their own like and label state.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import list.BaseViewHolder;
import com.obrolix.common.bean.PostCommentBean;
import com.obrolix.common.bean.UserBean;
import image.glide.ImageLoader;

public abstract class BaseCommentViewHolder extends BaseViewHolder {

    public final CommentAdapter adapter;

    public final TextView nameView;

    public final TextView contentView;

    public final TextView timeView;

    public final ImageView avatarView;

    public BaseCommentViewHolder(CommentAdapter commentAdapter, View view) {
        super(view);
        this.adapter = commentAdapter;
        this.nameView = (TextView) view.findViewById(R.id.hc);
        this.contentView = (TextView) view.findViewById(R.id.gq);
        this.timeView = (TextView) view.findViewById(R.id.i5);
        this.avatarView = (ImageView) view.findViewById(R.id.item);
        View view2 = this.avatarView;
        // The avatar may be absent from the inflated layout, so its click listener is only
        // attached when the view exists.
        if (view2 != null) {
            view2.setOnClickListener(commentAdapter.avatarClickListener);
        }
        view.setOnClickListener(commentAdapter.replyClickListener);
        view.setOnLongClickListener(commentAdapter.longClickListener);
    }

    public void bindComment(PostCommentBean postCommentBean, Object obj, int i) {
        // Tagging the row with its bean lets the adapter's row listener hand that comment to
        // commentCallback without a position lookup.
        this.itemView.setTag(postCommentBean);
        // A non-null payload means only a partial refresh, so the static texts are left as they are
        if (obj == null) {
            UserBean userBean = postCommentBean.getUserBean();
            if (userBean != null) {
                ImageView imageView = this.avatarView;
                if (imageView != null) {
                    ImageLoader.loadUrlPosted(this.adapter.context, userBean.getAvatar(), imageView);
                    // The user id is stored under the R.id.item key, which the avatar click
                    // listener reads to open that user's home.
                    imageView.setTag(R.id.item, userBean.getId());
                }
                this.nameView.setText(userBean.getUserNiceName());
            }
            this.contentView.setText(postCommentBean.getReplyContent());
            this.timeView.setText(postCommentBean.getDatetime());
        }
    }
}
