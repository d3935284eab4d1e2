/*
 * Holds the views of one post row in a HomeAdapter list and binds a PostInfoBean into them. The
 * constructor looks up each view once, attaches the adapter's shared click listeners and applies
 * the layout for the adapter's compactMode. bindPayload checks compactMode again on every bind to
 * pick one of two presentations. Compact rows get the recommendation strip, the share button and a
 * city and address line. Other rows get the follow button, the comment box and a date line with
 * city or distance. bindPayload fills the fields that all rows share, and bindPost is an empty
 * hook for row subclasses. loadRecommend asks the server for posts with the same topic and passes
 * the reply to a ResponseCallback of kind 14 that holds this holder.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.UserBean;

import list.BaseViewHolder;
import androidx.recyclerview.widget.PagerSnapHelper;
import app.decoration.SpacingDecoration;
import app.media.AppUtils;
import app.media.DensityUtils;
import app.media.LocalizedStrings;
import app.media.ScreenInfo;
import app.api.ApiClient;
import app.http.HttpRequest;
import app.dispatch4.ActionHandler;
import app.clicks.ClickHandler;
import app.clicks.SwitchingProvider;
import app.popup.CallbackAdapter;
import app.rom.ClickListenerHolder;
import app.ui.listeners.ResponseCallback;
import richtext.DnsLog;
import image.glide.ImageLoader;
import app.account.AccountManager;

public class PostViewHolder extends BaseViewHolder {

    /**
     * The owning adapter; binding reads its compactMode, shared listeners, likeIcons, context,
     * distanceMode and format strings.
     */
    public final HomeAdapter adapter;
    /**
     * Fixed at creation. Type 0 lets collapsed text run to ten lines and any other type to two; in
     * compact mode, type 1 also hides the top divider.
     */
    public final int viewType;
    /**
     * Status banner, shown only on the viewer's own posts whose status is 0, 2, 3 or 20.
     */
    public final View statusLayout;
    public final ImageView statusIcon;
    public final TextView statusText;
    /**
     * Shown only for the viewer's own post with status 21, where retryButton gets a
     * PostActionListener of kind 0.
     */
    public final View actionLayout;
    public final View retryButton;

    /**
     * Horizontal strip of recommended posts. It is only set up in compact mode, and only for posts
     * that have a topic bean.
     */
    public final View recommendLayout;
    public final RecyclerView recommendList;
    public final View recommendMore;
    public final View recommendLoading;

    public final View contentLayout;
    public final ImageView dignityIcon;
    public final View dividerTop;
    public final View likeLayout;
    public final View footerLayout;
    public final ImageView avatar;
    public final View followLayout;
    public final TextView nickName;
    public final View followButton;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView dateText;

    public final View moreButton;
    public final TextView likeCountText;
    public final TextView commentCountText;
    public final TextView likeNumText;
    public final ImageView likeIcon;
    public final View locationIcon;
    public final TextView locationText;
    public final View commentAction;
    public final AppCompatTextView commentHint;
    public final TextView accountText;
    public final View expertBadge;
    public final View commentLayout;
    public final ImageView currentUserAvatar;
    public final View reportButton;
    public final TextView shareButton;

    public final View topicLayout;
    public final TextView topicNameText;
    public final TextView topicNumText;

    public PostViewHolder(HomeAdapter adapter, View view, int viewType) {
        super(view);
        this.adapter = adapter;
        this.viewType = viewType;

        ShadowLayout shadowLayout = view.findViewById(R.id.shadow);
        // Compact mode calls h on the shadow layout and sets all of its margins to zero.
        if (adapter.compactMode) {
            shadowLayout.h();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            shadowLayout.setLayoutParams(params);
        } 

        statusLayout = view.findViewById(R.id.layout_status);
        statusIcon = view.findViewById(R.id.img_status);
        statusText = view.findViewById(R.id.text_status);
        actionLayout = view.findViewById(R.id.layout_action);
        retryButton = view.findViewById(R.id.btn_retry);
        contentLayout = view.findViewById(R.id.layout_post_content);

        recommendLayout = view.findViewById(R.id.layout_recommend_main);
        // These ids are looked up inside recommendLayout, so each one resolves within the strip's
        // own subtree.
        recommendList = recommendLayout.findViewById(R.id.list_recommend);
        recommendLoading = recommendLayout.findViewById(R.id.loadingview);
        recommendMore = recommendLayout.findViewById(R.id.layout_more);

        dignityIcon = view.findViewById(R.id.icon_dignity);
        dividerTop = view.findViewById(R.id.divider_top);
        likeLayout = view.findViewById(R.id.layout_dynami_head_likenum);
        footerLayout = view.findViewById(R.id.layout_dynami_foot);
        avatar = view.findViewById(R.id.img_head);
        followLayout = view.findViewById(R.id.layout_follow);

        nickName = view.findViewById(R.id.item_home_nickname);
        expertBadge = view.findViewById(R.id.expert_badge);
        accountText = view.findViewById(R.id.item_home_username);
        followButton = view.findViewById(R.id.btn_follow);
        titleText = view.findViewById(R.id.item_home_title);
        contentText = view.findViewById(R.id.tv_text);
        shareButton = view.findViewById(R.id.btn_share);

        commentAction = view.findViewById(R.id.layout_comment_action);
        // LinkMovementMethod lets clickable spans in the content text receive taps, and the
        // transparent highlight stops a tapped span from being tinted.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(Color.TRANSPARENT);
        likeCountText = view.findViewById(R.id.item_home_mycommentnum);

        commentCountText = view.findViewById(R.id.item_home_commentnum);
        moreButton = view.findViewById(R.id.ibtn_more);
        likeNumText = view.findViewById(R.id.item_home_likenum);

        likeIcon = view.findViewById(R.id.item_home_like);
        commentLayout = view.findViewById(R.id.layout_comment);
        currentUserAvatar = view.findViewById(R.id.item_home_c_head);

        commentHint = view.findViewById(R.id.item_home_c_content);
        reportButton = view.findViewById(R.id.btn_report);
        // The shared adapter listeners are attached only here, once per holder. bindPayload later
        // tags each of these views with the post currently bound.
        view.setOnClickListener(adapter.itemClickListener);
        followLayout.setOnClickListener(adapter.userClickListener);
        followButton.setOnClickListener(adapter.followClickListener);
        moreButton.setOnClickListener(adapter.shareClickListener);
        reportButton.setOnClickListener(adapter.reportClickListener);

        locationIcon = view.findViewById(R.id.icon_location);
        dateText = view.findViewById(R.id.creat_date);
        locationText = view.findViewById(R.id.creat_location);
        topicLayout = view.findViewById(R.id.layout_topic_container);
        topicNameText = view.findViewById(R.id.tv_topic_name);
        topicNumText = view.findViewById(R.id.tv_topic_number);

        commentLayout.setOnClickListener(adapter.commentClickListener);

        // Compact rows use 15dp side margins and hide the like header and the footer. Other rows
        // use 8dp margins and hide the location line, which bindPayload only fills in compact
        // mode.
        if (adapter.compactMode) {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            contentParams.setMargins(DensityUtils.dipToPxInt(15), 0, DensityUtils.dipToPxInt(15), 0);
            contentLayout.setLayoutParams(contentParams); 

            likeLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            if (viewType == 1) {
                dividerTop.setVisibility(View.GONE);
            }
            
        } else {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            contentParams.setMargins(DensityUtils.dipToPxInt(8), 0, DensityUtils.dipToPxInt(8), 0);
            contentLayout.setLayoutParams(contentParams);

            locationText.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);

        }


    }

    /**
     * Hides the list and the more button behind the loading view, then sends
     * Dynamic.GetRecommendDynamicByLabel with the user's token, this post's id and its topic id.
     * The post must have a topic bean, or getTopicBean().getId() throws a NullPointerException;
     * bindPayload only calls this after checking for one.
     */
    public final void loadRecommend(PostInfoBean post) {

        recommendList.setVisibility(View.GONE);
        recommendMore.setVisibility(View.GONE);
        recommendLoading.setVisibility(View.VISIBLE);

        String postId = post.getId();
        String topicId = post.getTopicBean().getId();

        HttpRequest httpRequest = ApiClient.getInstance().newRequest("Dynamic.GetRecommendDynamicByLabel", "Dynamic.GetRecommendDynamicByLabel");
        httpRequest.params("token", ApiClient.read(httpRequest, "uid").getToken());
        httpRequest.params("currentid", postId);
        httpRequest.params("labelid", topicId);
        httpRequest.execute(new ResponseCallback(14, this));
    }

    /** A row's own fields, bound after the shared ones (the voice row fills it in). */
    public void bindPost(PostInfoBean post, int position, Object payload) {
    }

    /**
     * A null payload is a full bind: the recommendation strip is set up again on each one while the
     * strip is still GONE (a reply of three or more posts shows it). A non-null payload skips that
     * step and only refreshes the fields below.
     */
    public void bindPayload(PostInfoBean post, int position, Object payload) {

        if (payload == null) {

            if (recommendLayout.getVisibility() == View.GONE) {
                if (post.getTopicBean() != null && adapter.compactMode) {
                    // The strip stays hidden while the request runs; only the reply can make it
                    // visible.
                    recommendLayout.setVisibility(View.GONE);

                    // Orientation 0 is horizontal. The list is set up from scratch: the recycled
                    // view pool is cleared and the view cache size is set to zero.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(recommendList.getContext(), 0, false);
                    recommendList.setLayoutManager(layoutManager); 
                    recommendList.setHasFixedSize(true);
                    recommendList.getRecycledViewPool().clear();
                    recommendList.setItemViewCacheSize(0);

                    SpacingDecoration spacingDecoration = new SpacingDecoration(
                            DensityUtils.dipToPxInt(18),
                            DensityUtils.dipToPxInt(4),
                            2);
                    // Old decorations are removed first, so binding a recycled row again does not
                    // stack spacing from earlier binds.
                    while (recommendList.getItemDecorationCount() > 0) {
                        recommendList.removeItemDecorationAt(0);
                    }
                    recommendList.addItemDecoration(spacingDecoration);

                    // A SnapHelper refuses to attach to a list that already has a fling listener,
                    // so any earlier PagerSnapHelper is detached before the new one is attached.
                    RecyclerView.OnFlingListener onFlingListener = recommendList.getOnFlingListener();
                    if (onFlingListener instanceof PagerSnapHelper) {
                        ((PagerSnapHelper) onFlingListener).attachToRecyclerView(null);
                    }

                    PagerSnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(recommendList);

                    loadRecommend(post);

                    // The more button gets a PostActionListener of kind 3 that carries this post.
                    PostActionListener recommendMoreListener = new PostActionListener(this, post, 3);
                    recommendMore.setOnClickListener(recommendMoreListener);

                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
            }
        }

        boolean isTitleEmpty = TextUtils.isEmpty(post.getTitle());
        if (!isTitleEmpty) {
            titleText.setText(post.getTitle());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        contentText.setTag(post);

        // Both callbacks are set again on every bind, so the shared post points at this holder
        // rather than at one that showed it earlier.
        post.setOnCollapseClick(new ActionHandler(12, this, post));

        post.setExpandTextClick(new SwitchingProvider(24, this));

        if (!TextUtils.isEmpty(post.getText())) {
            if (contentText.getVisibility() != View.VISIBLE) {
                contentText.setVisibility(View.VISIBLE);
            }
            // Compact mode always shows the full text. An expanded post shows the full text with a
            // ClickHandler of kind 12 on the text view. A collapsed post has the text listener
            // removed and uses the expand text cached on the post.
            if (adapter.compactMode) {
                contentText.setText(post.getText());
            } else if (post.isExpand()) {
                contentText.setText(post.getText());
                contentText.setOnClickListener(new ClickHandler(12, post));
            } else {
                // Collapsed text is allowed 10 lines for view type 0 and 2 lines for any other
                // type.
                int currentMaxLines = viewType == 0 ? 10 : 2;
                contentText.setOnClickListener(null);
                if (post.getExpandText() == null) {
                    // The first collapsed bind builds the expand text and caches it on the post,
                    // and later binds reuse it. The width is the screen width less 56dp; for
                    // example, 1080 px less 168 px at density 3 gives 912 px.
                    int availableWidth = ScreenInfo.getSize().width - DensityUtils.dipToPxInt(56);
                    String originalText = post.getText();
                    int expandColor = Color.parseColor("#5C7ECA");
                    String expandText = LocalizedStrings.getString(R.string.expand_text);
                    SwitchingProvider clickProvider = new SwitchingProvider(25, post);
                    CallbackAdapter expandCallback = new CallbackAdapter(12, post);

                    post.setExpandText(DnsLog.buildExpandText(contentText, availableWidth, originalText, currentMaxLines,
                            false, true, "... ", expandColor, true, expandText, clickProvider, false, expandCallback));
                } else if (post.getExpandText().isCollapsed) {
                    contentText.setText(post.isExpand() ? post.getExpandText().expandedText
                            : post.getExpandText().collapsedText);
                } else {
                    contentText.setText(post.getExpandText().expandedText);
                }
            }
        } else {
            if (contentText.getVisibility() != View.GONE) {
                contentText.setVisibility(View.GONE);
            }
        }

        UserBean userBean = post.getUserBean();
        String dignity = userBean.getUserDignity();

        // Two of the dignity values each pick a badge image. Every other value, the third literal
        // included, hides the icon.
        if ("zhizun".equals(dignity)) {
            dignityIcon.setVisibility(View.VISIBLE);
            dignityIcon.setImageResource(R.drawable.ic_noble_badge);
        } else if ("zungui".equals(dignity)) {
            dignityIcon.setVisibility(View.VISIBLE);
            dignityIcon.setImageResource(R.drawable.ic_noble_badge_old);
        } else if ("chuangshi".equals(dignity)) {
            dignityIcon.setVisibility(View.GONE);
        } else {
            dignityIcon.setVisibility(View.GONE);
        }

        // Only compact rows put the comment count into likeCountText; other modes leave that view
        // as it is.
        if (adapter.compactMode) {
            likeCountText.setText(post.getCommentNumString());
        }

        // With zero comments the plain comment label replaces the number.
        if (post.getCommentNum() == 0) {
            commentCountText.setText(R.string.comment);
        } else {
            commentCountText.setText(post.getCommentNumString());
        }

        // An empty or "0" like count shows the like label instead of the number. In both cases the
        // text colour depends only on isLike, and isLike also picks likeIcons index 1 over index
        // 0.
        if (post.getLikeNumString().isEmpty() || post.getLikeNumString().equals("0")) {
            likeNumText.setText(R.string.like);
            likeNumText.setTextColor(
                    post.isLike() ? Color.parseColor("#FFFF2542") : Color.parseColor("#99626577"));
        } else {
            likeNumText.setText(post.getLikeNumString());
            likeNumText.setTextColor(
                    post.isLike() ? Color.parseColor("#FFFF2542") : Color.parseColor("#99626577"));
        }

        Drawable likeDrawable = post.isLike() ? adapter.likeIcons[1] : adapter.likeIcons[0];
        likeIcon.setImageDrawable(likeDrawable);

        // Banners appear only on the viewer's own posts. Statuses 0, 2 or 3, and 20 each get their
        // own background, icon, text and colour. Status 21 hides the banner and shows the retry
        // action, and status 1 or any other value hides both.
        if (post.isSelf()) {
            int status = post.getStatus();

            if (status == 0) {
                actionLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.bg_status_waiting);
                statusIcon.setImageResource(R.drawable.ic_status_waiting);
                statusText.setText(LocalizedStrings.getString(R.string.status_waiting));
                statusText.setTextColor(Color.parseColor("#FFBCB35D"));
            } else if (post.getStatus() == 1) {
                statusLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);

            } else if (post.getStatus() == 2 || post.getStatus() == 3) {

                actionLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.bg_status_failed);
                statusIcon.setImageResource(R.drawable.ic_status_failed);
                statusText.setText(LocalizedStrings.getString(R.string.status_failed));
                statusText.setTextColor(Color.parseColor("#FFFF2542"));

            } else if (post.getStatus() == 20) {
                actionLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.bg_status_processing);
                statusIcon.setImageResource(R.drawable.ic_status_processing);
                statusText.setText(LocalizedStrings.getString(R.string.status_processing));
                statusText.setTextColor(Color.parseColor("#FF5C7ECA"));

            } else if (post.getStatus() == 21) {

                actionLayout.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);

                PostActionListener retryListener = new PostActionListener(this, post, 0);
                retryButton.setOnClickListener(retryListener);
            } else {
                statusLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
            }
        } else {
            statusLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        }

        // Share is shown only in compact mode, to a logged-in viewer, and only when the post has
        // text or a title. Its listener is set either way.
        if (adapter.compactMode && (!TextUtils.isEmpty(post.getText()) || !TextUtils.isEmpty(post.getTitle()))
                && AccountManager.getInstance().isLoggedIn()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        shareButton.setOnClickListener(new ClickListenerHolder(this, post));

        // The comment action and the topic row get PostActionListener kinds 1 and 2, which sit
        // next to kind 0 for retry and kind 3 for the recommend-more button.
        PostActionListener commentActionListener = new PostActionListener(this, post, 1);
        commentAction.setOnClickListener(commentActionListener);

        PostActionListener topicActionListener = new PostActionListener(this, post, 2);
        topicLayout.setOnClickListener(topicActionListener);

        // A null or empty topic name, or one equal to the fixed literal, hides the topic row. The
        // count is only written when a topic bean exists; without one it keeps the text from an
        // earlier bind.
        if (post.getTopicName() != null && !post.getTopicName().isEmpty() && !"社区大厅".equals(post.getTopicName())) {
            topicLayout.setVisibility(View.VISIBLE);
            topicNameText.setText(post.getTopicName());

            if (post.getTopicBean() != null) {
                String formattedNumber = AppUtils.formatCount(post.getTopicBean().getConcatNum());
                topicNumText.setText(formattedNumber);
            }
        } else {
            topicLayout.setVisibility(View.GONE);
        }

        // Each view that carries a shared adapter listener is tagged with the current post.
        followLayout.setTag(post);
        itemView.setTag(post);
        moreButton.setTag(post);
        followButton.setTag(post);
        commentLayout.setTag(post);
        reportButton.setTag(post);

        if (userBean != null) {
            ImageLoader.loadUrlDeferred(adapter.context, userBean.getAvatar(), avatar);
            nickName.setText(userBean.getUserNiceName());
            accountText.setText(userBean.getUserNameAt());

            if (TextUtils.isEmpty(userBean.getExpertSign())) {
                 expertBadge.setVisibility(View.GONE);
            } else {
                 expertBadge.setVisibility(View.VISIBLE);
            }
        }

        // In non-compact rows, the follow button and the comment box can only appear for authors
        // with an expert sign. The follow button also needs the post to be not followed, not the
        // viewer's own and not flagged to hide it. The comment box also needs zero comments, no
        // hide flag and a logged-in viewer. Whenever the comment box is hidden, the footer gets a
        // 10dp bottom margin; otherwise the margin is 0.
        if (!adapter.compactMode) {
            if (userBean != null && !TextUtils.isEmpty(userBean.getExpertSign())) {

                if (!post.isFollow() && !post.isSelf() && !post.isNeedHideFollowButton()) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }

                if (post.isNeedHideCommentArea() || post.getCommentNum() != 0 || !AccountManager.getInstance().isLoggedIn()) {
                    commentLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) footerLayout.getLayoutParams();
                    footerParams.bottomMargin = DensityUtils.dipToPxInt(10);
                    footerLayout.setLayoutParams(footerParams);
                } else {
                    commentLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) footerLayout.getLayoutParams();
                    footerParams.bottomMargin = 0;
                    footerLayout.setLayoutParams(footerParams);
                }

            } else {
                followButton.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) footerLayout.getLayoutParams();
                footerParams.bottomMargin = DensityUtils.dipToPxInt(10);
                footerLayout.setLayoutParams(footerParams);
            }

            // When the post has a city, the date format gets the date plus either the distance
            // (distanceMode 1) or the city. Without a city only the date is shown.
            if (post.getCity() != null && !post.getCity().isEmpty()) {
                String location;
                if (adapter.distanceMode == 1) {
                    location = post.getDistance();
                } else {
                    location = post.getCity();
                }

                String timeAndLocation = String.format(adapter.dateFormat, post.getDateTime(), location);
                dateText.setText(timeAndLocation);
            } else { 
                dateText.setText(post.getDateTime());
            }
        } else {

            // City and address are joined with a middle dot. City A with address B gives "A·B",
            // address B alone gives "·B", and an empty result shows just the date.
            String location = "";

            if (!TextUtils.isEmpty(post.getCity())) {
                location += post.getCity();
            }
            if (!TextUtils.isEmpty(post.getAddress())) {

                location = new StringBuilder(location).append("·")
                        .append(post.getAddress()).toString();
            }
            if (TextUtils.isEmpty(location)) {
                locationText.setText(post.getDateTime());
            } else {
                String displayLocation = String.format(adapter.locationFormat, post.getDateTime(), location);
                locationText.setText(displayLocation);
            }

        }

        // The viewer's avatar is loaded at 12dp whenever a current user exists, but it is only
        // made visible when the viewer is logged in.
        UserBean currentUser = AccountManager.getInstance().getCurrentUser();

        if (currentUser != null) {
            ImageLoader.loadUrlResized(adapter.context, currentUser.getAvatar(), DensityUtils.dipToPxInt(12),
                    currentUserAvatar);
        }

        // A comment count of zero or less gets the prompt to say something; any positive count
        // gets the see-more hint.
        if (post.getCommentNum() <= 0) {
            String hint = LocalizedStrings.getString(R.string.say_something_below);
            commentHint.setText(hint);
        } else {
            String hint = LocalizedStrings.getString(R.string.see_some);
            commentHint.setText(hint);
        }
        if (AccountManager.getInstance().isLoggedIn()) {
            currentUserAvatar.setVisibility(View.VISIBLE);
        } else {
            currentUserAvatar.setVisibility(View.GONE);
        }

    }

    /** The row view; its context is the screen the row is shown in. */
    public final View getOwner() {
        return itemView;
    }
}
