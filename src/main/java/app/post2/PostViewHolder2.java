/*
 * Base holder for feed post rows. The constructor looks up the shared author, follow, expert,
 * topic and like views once and attaches the adapter's shared click listeners. bind then fills
 * those views from a PostInfoBean. The shared listeners are given the current post through view
 * tags, so bind must set those tags again whenever a holder is reused. bind takes a payload: null
 * redraws everything, the string "like" redraws only the like count and icon, and any other
 * payload runs only the listener and like-count visibility steps.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrolix.common.bean.ActiveUserBean;
import com.obrolix.common.bean.PostInfoBean;

import app.media.DensityUtils;
import image.glide.ImageLoader;
import list.BaseViewHolder;
import androidx.core.text.BidiFormatter;

/**
 * 帖子ViewHolder基类
 */
public abstract class PostViewHolder2 extends BaseViewHolder {
    public final View itemContainer;
    public final HomeAdapter adapter;

    public final ImageView avatarView;
    public final View followContainer;
    public final View commentButton;
    public final TextView nameView;
    public final ImageView levelIcon;
    public final ImageView badgeIcon;
    public final TextView titleView;
    public final TextView likeCountView;
    public final ImageView likeIcon;
    public final View likeContainer;
    public final View expertContainer;
    public final TextView expertSignView;
    public final ImageView followIcon;
    public final TextView followStateView;

    /**
     * Index 0 holds the unliked icon and index 1 the liked one; bind picks one with bean.isLike().
     */
    public final Drawable[] likeDrawables = new Drawable[2];
    public final View topicContainer;
    public final TextView topicView;

    public PostViewHolder2(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both drawables are loaded once per holder, so a like change only swaps references
        // instead of loading resources.
        likeDrawables[0] = adapter.context.getDrawable(R.drawable.ic_like_unselected);
        likeDrawables[1] = adapter.context.getDrawable(R.drawable.ic_like_selected);
        this.itemContainer = itemView.findViewById(R.id.item_container);
        this.levelIcon = itemView.findViewById(R.id.item_level);
        this.badgeIcon = itemView.findViewById(R.id.item_badge);
        this.avatarView = itemView.findViewById(R.id.item_avatar);
        this.nameView = itemView.findViewById(R.id.item_name);
        this.followContainer = itemView.findViewById(R.id.container_follow);
        this.titleView = itemView.findViewById(R.id.item_title);
        // Some layouts have no title view, so every use of titleView checks for null. A
        // transparent highlight stops a colored highlight from showing when its text is pressed.
        if (titleView != null) {
            titleView.setHighlightColor(Color.TRANSPARENT);
        }
        this.commentButton = itemView.findViewById(R.id.item_comment);

        this.likeCountView = itemView.findViewById(R.id.item_like_count);
        this.likeIcon = itemView.findViewById(R.id.item_like);

        this.expertContainer = itemView.findViewById(R.id.container_expert);
        this.expertSignView = itemView.findViewById(R.id.item_expert_sign);

        // The item and comment clicks go to single listeners owned by the adapter. bind gives
        // those views the post as their tag.
        itemView.setOnClickListener(adapter.clickListener);
        commentButton.setOnClickListener(adapter.commentClickListener);

        this.followStateView = itemView.findViewById(R.id.item_follow_state);
        this.followIcon = itemView.findViewById(R.id.item_follow);

        this.topicContainer = itemView.findViewById(R.id.item_topic_container);
        this.topicView = itemView.findViewById(R.id.item_topic);

        likeContainer = itemView.findViewById(R.id.container_like);
    }

    /**
     * pos is not read here. The payload picks which parts below run.
     */
    public void bind(PostInfoBean bean, int pos, Object payload) {
        // A new listener is built on every bind so it holds this bind's bean and not the one from
        // a reused row. Type 0 is the avatar and type 1 is the topic chip below.
        avatarView.setOnClickListener(new PostAuthorClickListener(this, bean, 0));
        likeContainer.setOnClickListener(adapter.likeClickListener);
        // The like listener is shared by all rows, so the post it acts on travels in the
        // container's tag.
        likeContainer.setTag(bean);

        // This runs for every payload. The count hides when the string is empty or "0", for
        // example when an unlike drops the count from 1 to 0.
        if (bean.getLikeNumString().isEmpty() || "0".equals(bean.getLikeNumString())) {
            likeCountView.setVisibility(View.GONE);
        } else {
            likeCountView.setVisibility(View.VISIBLE);
        }

        // Full bind only: tags, author, follow state, topic, title and the follow/expert row.
        if (payload == null) {
            if (titleView != null) {
                titleView.setTag(bean);
            }
            itemView.setTag(bean);
            commentButton.setTag(bean);

            // When there is no user, the avatar, name and follow text keep whatever the reused
            // view showed last. The expert sign stays null, so the expert row hides.
            ActiveUserBean user = bean.getUserBean();
            String _expertSign = null;
            if (user != null) {
                // The avatar is loaded with a size argument of 12dp converted to pixels.
                ImageLoader.loadUrlResized(adapter.context, user.getAvatar(), DensityUtils.dipToPxInt(12), avatarView);
                nameView.setText(user.getUserNiceName());
                _expertSign = user.getExpertSign();

                // A mutual follow shows the you-follow text and the following icon; otherwise the
                // plain follow text and icon are shown.
                if (user.isMutualAttention()) {
                    followStateView.setText(R.string.you_follow);

                    followIcon.setImageResource(R.drawable.ic_following);
                } else {
                    followStateView.setText(R.string.follow);
                    followIcon.setImageResource(R.drawable.ic_follow);
                }
            }

            // A post with an empty title shows its body text in the title view instead.
            String title = !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getText();

            String topic = bean.getTopicName();
            // The topic chip hides for a null or empty topic and for the one fixed default topic
            // name, so posts there show no chip.
            if (topic == null || topic.isEmpty() || "社区大厅".equals(topic)) {
                topicContainer.setVisibility(View.GONE);
            } else {
                topicContainer.setVisibility(View.VISIBLE);
                // unicodeWrap isolates the topic's text direction, so a right-to-left name does
                // not reorder the text around it.
                CharSequence topicText = BidiFormatter.getInstance().unicodeWrap(topic);
                topicView.setText(topicText);
            }

            // The listener is set even when the chip is hidden. A GONE view receives no taps.
            topicContainer.setOnClickListener(new PostAuthorClickListener(this, bean, 1));

            // Each visibility is written only when it differs from the current value.
            if (TextUtils.isEmpty(title)) {
                if (null != titleView && titleView.getVisibility() != View.GONE) titleView.setVisibility(View.GONE);
            } else {
                if (null != titleView && titleView.getVisibility() != View.VISIBLE) titleView.setVisibility(View.VISIBLE);
                if (null != titleView) {
                    titleView.setText(title);
                }
            }
            // A post by the current user never shows the follow row. Its expert row depends only
            // on whether an expert sign exists.
            boolean isSelf = bean.isSelf();
            if (isSelf) {
                if (followContainer.getVisibility() != View.GONE) followContainer.setVisibility(View.GONE);
                if (TextUtils.isEmpty(_expertSign)) {
                    if (expertContainer.getVisibility() != View.GONE) expertContainer.setVisibility(View.GONE);
                } else {
                    if (expertContainer.getVisibility() != View.VISIBLE) expertContainer.setVisibility(View.VISIBLE);
                    expertSignView.setText(_expertSign);
                }
            } else {
                // For other authors the expert sign takes priority. With a sign, the follow row
                // hides and the expert row shows. Without one, the follow row shows only when
                // bean.isFollow() is true.
                if (TextUtils.isEmpty(_expertSign)) {
                    if (expertContainer.getVisibility() != View.GONE) expertContainer.setVisibility(View.GONE);
                    if (bean.isFollow()) {
                        if (followContainer.getVisibility() != View.VISIBLE) followContainer.setVisibility(View.VISIBLE);
                        followStateView.setVisibility(View.VISIBLE);
                        followIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (followContainer.getVisibility() != View.GONE) followContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (followContainer.getVisibility() != View.GONE) followContainer.setVisibility(View.GONE);
                    // The follow state and icon are hidden only when the expert row turns visible,
                    // and the follow branch above shows them again.
                    if (expertContainer.getVisibility() != View.VISIBLE) {
                        followStateView.setVisibility(View.GONE);
                        followIcon.setVisibility(View.GONE);
                        expertContainer.setVisibility(View.VISIBLE);
                    }
                    expertSignView.setText(_expertSign);
                }
            }
        }

        // A full bind and the "like" payload both redraw the count text, the icon and its tint. A
        // like toggle therefore redraws only these views.
        if (payload == null || "like".equals(payload)) {
            likeCountView.setText(bean.getLikeNumString());

            // The liked and unliked states each get their own drawable.
            Drawable drawable = bean.isLike() ? likeDrawables[1] : likeDrawables[0];
            likeIcon.setImageDrawable(drawable);
            // The liked and unliked states each get their own fixed tint color, applied over the
            // chosen drawable.
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(bean.isLike() ? "#FFFF007B" : "#99626577"));
            likeIcon.setImageTintList(colorStateList);
        }
    }
}
