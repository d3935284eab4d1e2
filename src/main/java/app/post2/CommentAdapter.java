/*
 * Flattens a post's comments and their replies into one RecyclerView list whose first row hosts
 * the post itself. Positions are found by walking items each time, each comment followed by its
 * childList, so getItemCount, getItemViewType and getCommentAt must agree on that walk. Every row
 * holder shares the listeners built here, which read the comment back from view tags and report
 * through commentListener, commentCallback or the like request. The header holder is cached in
 * footerHolder and reused for later binds of position 0.
 */
package app.post2;

import app.callback.SearchUserCallback;
import com.garrevex.phonelive.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import base.PostAdapter;
import app.feed2.PostCommentDialogAction;
import app.model.ApiCallback;
import list.BaseViewHolder;
import com.obrolix.common.bean.PostCommentBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.PostPreDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CommentAdapter extends PostAdapter {
    /**
     * Receives expand and collapse taps from reply rows; while null, those taps do nothing.
     */
    public CommentActionListener commentListener;
    /**
     * The holder for position 0, kept after its first bind and returned by onCreateViewHolder for
     * later header requests.
     */
    public BaseViewHolder footerHolder;
    public final CommentClickListener avatarClickListener;
    public final CommentClickListener expandClickListener;
    /**
     * Like button drawables, picked by each bind from the comment's isLike flag.
     */
    public final Drawable likedIcon;
    public final ScaleAnimation likeAnimation;
    public final CommentClickListener likeClickListener;
    public final int likeTextColor;
    /**
     * Single-post list shown inside the header row's nested RecyclerView.
     */
    public final HomeAdapter innerAdapter;
    public final ItemLongClickAction longClickListener;
    public final CommentClickListener moreClickListener;
    /**
     * User id compared with a tapped avatar's id; on a match retryAction runs instead of opening
     * that user's home.
     */
    public String pendingTag;
    public final PostInfoBean postInfo;
    /**
     * Callback handed to every comment-like request sent from the like listener.
     */
    public ApiCallback requestTask;
    /** Told when a comment row is tapped (the comment list's screen). */
    public SearchUserCallback commentCallback;
    public final CommentClickListener replyClickListener;
    public PostCommentDialogAction retryAction;
    /**
     * When false, the header row is created hidden and shrunk to zero height on bind.
     */
    public boolean showFooter = true;
    public final Drawable unlikedIcon;

    public CommentAdapter(Context context, PostInfoBean postInfoBean) {
        super(context);
        this.postInfo = postInfoBean;
        // The nested list holds just this post at index 0, matching selectedIndex.
        List list = new ArrayList();
        list.add(postInfoBean);
        Context adapterContext = this.context;
        HomeAdapter homeAdapter = new HomeAdapter(adapterContext, list);
        homeAdapter.stateMap = new HashMap<>();
        homeAdapter.selectedIndex = 0;
        homeAdapter.initialize(adapterContext);
        this.innerAdapter = homeAdapter;
        this.innerAdapter.listMode = PostPreDataType.SinglePost;
        // Slots 0 to 4 select the row, like, expand, collapse and avatar branches of
        // CommentClickListener.
        this.replyClickListener = new CommentClickListener(this, 0);
        this.longClickListener = new ItemLongClickAction(2, this);
        this.likedIcon = context.getDrawable(R.drawable.h7);
        this.unlikedIcon = context.getDrawable(R.drawable.h8);
        this.likeTextColor = Color.parseColor("#99626577");
        // Shrinks the tapped like button to half size around its centre over 200 ms, then plays
        // once in reverse (REVERSE mode), 400 ms in all.
        this.likeAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, 1, 0.5f, 1, 0.5f);
        this.likeAnimation.setDuration(200);
        this.likeAnimation.setRepeatCount(1);
        this.likeAnimation.setRepeatMode(2);
        this.requestTask = new ApiCallback(7);
        this.likeClickListener = new CommentClickListener(this, 1);
        this.expandClickListener = new CommentClickListener(this, 2);
        this.moreClickListener = new CommentClickListener(this, 3);
        this.avatarClickListener = new CommentClickListener(this, 4);
    }

    // Position 0 is the post header, followed by each comment and its replies
    @Override
    public final int getItemCount() {
        // For example, two comments, the first with three replies and the second with a null
        // childList, give 1 + 1 + 3 + 1 = 6.
        int i = 1;
        for (Object item : this.items) {
            PostCommentBean postCommentBean = (PostCommentBean) item;
            i++;
            List<PostCommentBean> childList = postCommentBean.getChildList();
            if (childList != null) {
                i += childList.size();
            }
        }
        return i;
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, with the header fixed at 0.
        if (i == 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // -1 marks the header; 1 is a top-level comment and 2 a reply, which is also returned for
        // any position getCommentAt cannot resolve.
        if (i == 0) {
            return -1;
        }
        PostCommentBean postCommentBean = getCommentAt(i);
        if (postCommentBean == null || !postCommentBean.isParentNode()) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (i == 0) {
            // The header row holds the nested post list, so it is kept out of recycling.
            baseViewHolder.setIsRecyclable(false);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i, List list) {
        if (i == 0) {
            baseViewHolder.setIsRecyclable(false);
        }
        Object payload = null;
        // The first holder bound at position 0 is cached, and every later bind of position 0 is
        // redirected to it, so the nested list stays in one holder.
        if (i == 0 && this.footerHolder == null) {
            this.footerHolder = baseViewHolder;
        }
        BaseViewHolder baseViewHolder2 = this.footerHolder;
        if (!(baseViewHolder2 == null || i != 0)) {
            baseViewHolder = baseViewHolder2;
        }
        if (baseViewHolder instanceof BaseCommentViewHolder) {
            PostCommentBean commentAt = getCommentAt(i);
            if (commentAt != null) {
                // Only the first payload is used; with one, such as the like listener's "payload"
                // string, the row skips reloading its avatar and static texts.
                if (!list.isEmpty()) {
                    payload = list.get(0);
                }
                ((BaseCommentViewHolder) baseViewHolder).bindComment(commentAt, payload, i);
                return;
            }
            return;
        }
        // Anything that is not a comment holder is taken to be the header holder.
        ListFooterViewHolder listFooterViewHolder = (ListFooterViewHolder) baseViewHolder;
        CommentAdapter commentAdapter = listFooterViewHolder.adapter;
        // With showFooter off, the header keeps its position but is shrunk to zero height.
        if (!commentAdapter.showFooter) {
            View view2 = listFooterViewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            layoutParams.height = 0;
            view2.setLayoutParams(layoutParams);
            return;
        }
        List list2 = commentAdapter.items;
        View view3 = listFooterViewHolder.emptyView;
        // The empty view is VISIBLE only while there are no comments and GONE otherwise; checking
        // the current state first skips needless visibility calls.
        if (list2 == null || list2.isEmpty()) {
            if (view3.getVisibility() != 0) {
                view3.setVisibility(0);
            }
        } else if (view3.getVisibility() != 8) {
            view3.setVisibility(8);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder = this.footerHolder;
        // Once a header has been bound, later header requests reuse it instead of inflating
        // another.
        if (i == -1 && baseViewHolder != null) {
            return baseViewHolder;
        }
        if (i == -1) {
            baseViewHolder = new ListFooterViewHolder(this, inflater.inflate(R.layout.ai, viewGroup, false));
            baseViewHolder.setIsRecyclable(false);
        } else if (i == 1) {
            // Type 1 inflates a comment row; every other non-header type gets a reply row.
            baseViewHolder = new CommentViewHolder(this, inflater.inflate(R.layout.ah, viewGroup, false));
        } else {
            baseViewHolder = new ReplyViewHolder(this, inflater.inflate(R.layout.ag, viewGroup, false));
        }
        return baseViewHolder;
    }

    @Override
    public final void onViewRecycled(BaseViewHolder baseViewHolder) {
        // Passes the recycle event on to the holder's onRecycled.
        baseViewHolder.onRecycled();
    }

    public final PostCommentBean getCommentAt(int i) {
        // Walks the same order as getItemCount; e.g. with a first comment holding three replies,
        // position 1 is that comment, 2 to 4 its replies and 5 the next comment, while 0 or a
        // position past the end gives null.
        int i2 = 1;
        for (Object item : this.items) {
            PostCommentBean postCommentBean = (PostCommentBean) item;
            if (i2 == i) {
                return postCommentBean;
            }
            i2++;
            List<PostCommentBean> childList = postCommentBean.getChildList();
            if (childList != null) {
                for (PostCommentBean postCommentBean2 : childList) {
                    if (i != i2) {
                        i2++;
                    } else {
                        return postCommentBean2;
                    }
                }
            }
        }
        return null;
    }

    /** The rows ({@link #items}), as the comment panel reads them. */
    public final java.util.List<Object> getList() {
        // Returns the same list object the adapter draws from, so changes through it affect the
        // rows.
        return items;
    }

    /** The post header's list, which updates the post's like state. */
    public final HomeAdapter getHeaderHolder() {
        return innerAdapter;
    }

    /** Redraws every row (after a reply page was added to a comment). */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }
}
