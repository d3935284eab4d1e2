/*
 * Runs the detail screen of one post, which is read from the "activeBean" intent extra into
 * postInfo. initViews first binds the header (author, follow state, review banner) and then loads
 * the post, or shows the comment bar and list built from that data. The commentsRequested flag
 * makes loadPostDetail and showBottomBar share a single post-detail request. While the screen
 * lives, EventBus subscribers copy like, wow, comment, follow, status, block and delete changes
 * for this post into postInfo, the list adapter and the input bar. onDestroy unregisters the
 * screen and detaches the adapter.
 */
package com.obrolix.main.activity;

import app.callback.SearchUserCallback;

import login.LoginCallback;

import app.clicks.LazyValueProvider;

import app.dialogs.LoginDialogFragment;

import app.lambda.CommentOptionCallback;

import app.media.AppSettings;
import app.media.AppUtils;
import app.media.CommonDialog;
import app.media.DensityUtils;
import app.media.LocalizedStrings;
import app.media.TextUtil;

import app.model.FeedUtils;

import app.choosevideo.AbsActivity;

import app.post2.CommentActionListener;
import app.post2.CommentAdapter;
import app.post2.HomeAdapter;

import app.ui.listeners.ActivityCallback;
import app.ui.listeners.CommentSubmitAction;
import app.ui.listeners.GlobalClickListener;
import app.ui.listeners.GuardedLinearLayoutManager;
import app.ui.listeners.PostDeleteCallback;
import app.ui.listeners.PostDetailAction;
import app.ui.listeners.PostDetailActionCallback;
import app.ui.listeners.PostDetailClickListener;
import app.ui.listeners.PostLoadCallback;

import ui.dialogs.SharePostDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import http.HttpUtil;

import chat.ChatLauncher;

import app.account.AccountManager;

import image.glide.ImageLoader;

import app.event.BlockUserChangeEvent;
import events.CommentCountEvent;
import app.event.FollowEvent;
import app.event.LikeCountEvent;
import app.event.LikeEvent;
import app.event.ActiveDeletedEvent;
import app.event.PostStatusChangeEvent;
import app.event.WowStatusEvent;

import app.api.PostApi;

import util.CommentKeyUtil;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrolix.common.bean.ActiveUserBean;
import com.obrolix.common.bean.PostCommentBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.UserBean;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.common.dialog.ViewPostCommentInput;

import org.greenrobot.eventbus.ThreadMode;

public class PostDetailActivity extends AbsActivity implements CommentActionListener, SearchUserCallback, android.view.View.OnClickListener {

    /**
     * Starting value of pageIndex; initCommentList later overwrites pageIndex with the post's wow
     * status.
     */
    public static final int DEFAULT_INDEX = 0;
    public CommonRefreshView refreshView;
    public ViewPostCommentInput commentInput;
    /**
     * Set once in initViews and used without a null check by most methods and by the delete,
     * wow-count, status, wow-status and block subscribers, so the extra must always be present.
     */
    public PostInfoBean postInfo;
    public int pageIndex = DEFAULT_INDEX;
    /**
     * The comment a reply is aimed at; null means a comment on the post itself, and getCommentKey
     * changes its key parts on this.
     */
    public PostCommentBean replyComment;
    /**
     * May stay null; each method here that uses it checks it for null first.
     */
    public CommentAdapter detailFragment;
    public int loadCount = 0;
    public View bottomBar;
    public TextView followButton;
    public TextView followedLabel;
    public View moreButton;
    public View loginHint;
    /**
     * Set once either loadPostDetail or showBottomBar has issued its request, so neither of them
     * requests again.
     */
    public boolean commentsRequested = false;
    public boolean isRefreshing = false;
    public boolean isSubmitting = false;
    public View statusBanner;
    public ImageView statusIcon;
    public TextView statusText;
    public View pendingLayout;
    public View appealButton;

    @Override
    public final int getLayoutId() {
        return 2131558430;
    }

    @Override
    public final void initViews() {
        // Registered before initCommentList posts its like, comment-count and wow-count events, so
        // this screen's own subscribers receive them as well; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        bottomBar = findViewById(2131362250);
        refreshView = findViewById(2131362787);
        refreshView.needFootGap();
        commentInput = findViewById(2131362762);
        commentInput.setOnInputAreaDismiss(new CommentSubmitAction(this, 0));
        // The input bar stays hidden until showReplyInput opens it.
        commentInput.setVisibility(View.GONE);
        Intent intent = getIntent();
        // When true, the header is not bound here and loadPostDetail fetches the post from the
        // server instead of using the extra as it stands.
        boolean keyNeedNewestData = intent.getBooleanExtra("keyNeedNewestData", false);
        postInfo = intent.getParcelableExtra("activeBean");
        if (!keyNeedNewestData) {
            bindPostViews();
        }
        // Own post or logged-out viewer: load straight away. Logged-in viewer of someone else's
        // post: fetch the relation to the author first, with the flag passed to PostLoadCallback.
        if (postInfo.isSelf()) {
            loadPostDetail(keyNeedNewestData);
        } else if (AccountManager.getInstance().isLogin()) {
            HttpUtil.getUserRelation(postInfo.getUserBean().getId(), new PostLoadCallback(this, keyNeedNewestData, 1));
        } else {
            loadPostDetail(keyNeedNewestData);
        }
    }

    @Override
    public final void showNotLoginDialog() {
        LoginDialogFragment dialog = new LoginDialogFragment();
        dialog.user = new LoginCallback(13);
        dialog.show(getSupportFragmentManager(), "NotLoginDialogFragment");
    }

    @Override
    public final void onLoadMoreReplies(PostCommentBean item) {
        // Only a reply that has a parent node can load more; the next page of the parent's
        // children is requested using the page number the parent stores.
        PostCommentBean parentNode = item.getParentNodeBean();
        if (parentNode == null) {
            return;
        }
        HttpUtil.getChildComments(parentNode.getId(), parentNode.getChildPage(), new ActivityCallback(7, this, parentNode, false));
    }

    public final void showBottomBar(boolean shouldLoad) {
        // Runs for someone else's post on every call, but for the viewer's own post only when
        // shouldLoad is true; for example, an own post with shouldLoad false leaves the bar
        // unchanged.
        if (!postInfo.isSelf() || shouldLoad) {
            bottomBar.setVisibility(View.VISIBLE);
            moreButton = findViewById(2131362105);
            loginHint = findViewById(2131362104);
            loginHint.setVisibility(View.GONE);
            // This replaces the activity listener that bindPostViews set on the same button.
            moreButton.setOnClickListener(new GlobalClickListener(0));
            // The post-detail request goes out at most once, because the flag is shared with
            // loadPostDetail.
            if (!commentsRequested) {
                PostApi.getPostDetail(postInfo.getId(), 0, new PostDeleteCallback(this, 1), null);
                commentsRequested = true;
            }
        }
    }

    @Override
    public final void onResult(Object requestTag) {
        // The tag must be a PostCommentBean, or the cast throws; onItemClick checks this before
        // calling.
        showReplyInput((PostCommentBean) requestTag);
    }

    /**
     * Wires the input bar buttons and seeds the like, comment and wow state from postInfo. It
     * posts these as events so the list and other subscribers match, then attaches
     * PostCommentsData to the refresh view and loads the first page.
     */
    public final void initCommentList() {
        commentInput.setOnClickSend(new CommentSubmitAction(this, 1));
        commentInput.setOnClickComment(new PostDetailAction(this, 1));
        commentInput.setOnClickHot(new PostDetailAction(this, 2));
        commentInput.setOnClickLike(new PostDetailAction(this, 3));
        commentInput.setOnClickShare(new PostDetailAction(this, 5));
        commentInput.setOnClickComment(new PostDetailAction(this, 6));
        commentInput.setLiked(postInfo.getIsLike() == 1);
        EventBus bus = EventBus.getDefault();
        String id = postInfo.getId();
        int isLike = postInfo.getIsLike();
        String likeNum = postInfo.getLikeNum();
        // Since this screen is registered, onActiveLikeEvent receives this event too and pushes
        // the state to the list adapter and the input bar.
        bus.post(new LikeEvent(-888, isLike, id, likeNum));
        EventBus bus2 = EventBus.getDefault();
        String id2 = postInfo.getId();
        int commentNum = postInfo.getCommentNum();
        bus2.post(new CommentCountEvent(id2, commentNum));
        commentInput.setWowNum(postInfo.getWows());
        // The wow toggle (PostDetailAction 2) starts from the post's own wow state and count.
        pageIndex = postInfo.getWowStatus();
        loadCount = postInfo.getWows();
        EventBus bus3 = EventBus.getDefault();
        String id3 = postInfo.getId();
        int wows = postInfo.getWows();
        bus3.post(new LikeCountEvent(id3, wows));
        commentInput.setVisibility(View.GONE);
        refreshView.setEmptyLayoutId(2131558778);
        refreshView.setLayoutManager(new GuardedLinearLayoutManager(1, 0));
        RecyclerView recyclerView = refreshView.getRecyclerView();
        // When a RecyclerView is present, it gets 10dp of bottom padding without clipping, so the
        // last row can scroll clear of the bottom edge.
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(0, 0, 0, app.media.DensityUtils.dipToPxInt(10));
        }
        refreshView.setDataHelper(new app.refresh.PostCommentsData(this));
        refreshView.initData();
        // A reply target that bindPostViews read from the "commentBean" extra opens the reply
        // input as soon as the list exists.
        if (replyComment != null) {
            showReplyInput(replyComment);
        }
    }

    /**
     * Builds the draft key from the post id plus the target. With no reply target, the parts are
     * the post author's uid with "0" and "0"; for example, post "p1" by "u1" gives
     * buildKey("p1","u1","0","0"), and a reply to row id "c9" with comment id "c3" by "u2" gives
     * buildKey("p1","u2","c3","c9").
     */
    public final String getCommentKey() {
        String uid = postInfo.getUid();
        String id = "0";
        String id2 = "0";
        if (replyComment != null) {
            uid = replyComment.getUid();
            id = replyComment.getCommentId();
            id2 = replyComment.getId();
        }
        return CommentKeyUtil.buildKey(postInfo.getId(), uid, id, id2);
    }

    /**
     * Finds the banner and status views before updateStatusView needs them, then fills the author
     * header and sets the follow and more buttons by login state.
     */
    public final void bindPostViews() {
        statusBanner = findViewById(2131362902);
        pendingLayout = findViewById(2131362906);
        appealButton = findViewById(2131362792);
        statusIcon = findViewById(2131362556);
        statusText = findViewById(2131363122);
        updateStatusView(postInfo.getStatus());
        Intent intent = getIntent();
        replyComment = intent.getParcelableExtra("commentBean");
        ImageView avatar = findViewById(2131361920);
        avatar.setOnClickListener(this);
        TextView nickname = findViewById(2131362682);
        nickname.setOnClickListener(this);
        ActiveUserBean userBean = postInfo.getUserBean();
        image.glide.ImageLoader.loadUrlDeferred(activity, userBean.getAvatar(), avatar);
        nickname.setText(userBean.getUserNiceName());
        View expertBadge = findViewById(2131362479);
        // The expert badge is only ever shown here, never hidden, so its hidden state comes from
        // the layout.
        if (!TextUtils.isEmpty(userBean.getExpertSign())) {
            expertBadge.setVisibility(View.VISIBLE);
        }
        followButton = findViewById(2131362061);
        followButton.setOnClickListener(this);
        followedLabel = findViewById(2131362066);
        followedLabel.setOnClickListener(this);
        // On the viewer's own post, the follow button and followed label keep their layout
        // visibility.
        if (!postInfo.isSelf()) {
            if (userBean.getIsAttention() == 0) {
                followButton.setVisibility(View.VISIBLE);
                followedLabel.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.GONE);
                followedLabel.setVisibility(View.VISIBLE);
            }
        }
        moreButton = findViewById(2131362105);
        loginHint = findViewById(2131362104);
        // A logged-in user gets the more button handled by onClick; a guest sees the login hint
        // instead.
        if (AccountManager.getInstance().isLogin()) {
            moreButton.setVisibility(View.VISIBLE);
            loginHint.setVisibility(View.GONE);
            moreButton.setOnClickListener(this);
        } else {
            moreButton.setVisibility(View.GONE);
            loginHint.setVisibility(View.VISIBLE);
            loginHint.setOnClickListener(new PostDetailClickListener(this, 1));
        }
    }

    public final void showReplyInput(PostCommentBean replyTarget) {
        // When checkLogin fails, the target is not stored and no input opens.
        if (!activity.checkLogin()) return;
        replyComment = replyTarget;
        UserBean userBean = replyTarget.getUserBean();
        // The hint is a localized prefix joined with the target's nickname; the key is computed
        // after replyComment is set, so the draft belongs to this target.
        commentInput.showInput(app.media.TextUtil.concat(app.media.LocalizedStrings.getString(2131951766), userBean.getUserNiceName()), getCommentKey());
    }

    /**
     * Does nothing once the post detail has been requested. Otherwise it either fetches the post,
     * with PostLoadCallback handling the answer, or builds the list at once from the intent data;
     * both paths set the flag.
     */
    public final void loadPostDetail(boolean shouldLoad) {
        if (commentsRequested) {
            return;
        }
        if (shouldLoad) {
            PostApi.getPostDetail(postInfo.getId(), 0, new PostLoadCallback(this, shouldLoad, 0), null);
        } else {
            initCommentList();
        }
        commentsRequested = true;
    }

    // The review status banner is only shown on the author's own post.
    public final void updateStatusView(int status) {
        // Hides both the pending layout and the banner, so another user's post shows neither.
        if (!postInfo.isSelf()) {
            pendingLayout.setVisibility(View.GONE);
            statusBanner.setVisibility(View.GONE);
            return;
        }
        // Only statuses 0, 1, 2, 3, 20 and 21 are handled; any other value leaves the views as
        // they were.
        if (status == 0) {
            pendingLayout.setVisibility(View.GONE);
            statusBanner.setVisibility(View.VISIBLE);
            statusBanner.setBackgroundResource(2131230952);
            statusIcon.setImageResource(2131231235);
            statusText.setText(app.media.LocalizedStrings.getString(2131952068));
            statusText.setTextColor(Color.parseColor("#FFFFE600"));
        } else if (status == 1) {
            pendingLayout.setVisibility(View.GONE);
            statusBanner.setVisibility(View.GONE);
        } else if (status == 2 || status == 3) {
            pendingLayout.setVisibility(View.GONE);
            statusBanner.setVisibility(View.VISIBLE);
            statusBanner.setBackgroundResource(2131230954);
            statusIcon.setImageResource(2131231234);
            statusText.setText(app.media.LocalizedStrings.getString(2131952378));
            statusText.setTextColor(Color.parseColor("#FFFF2542"));
        } else if (status == 20) {
            pendingLayout.setVisibility(View.GONE);
            statusBanner.setVisibility(View.VISIBLE);
            statusBanner.setBackgroundResource(2131230957);
            statusIcon.setImageResource(2131231427);
            statusText.setText(app.media.LocalizedStrings.getString(2131952383));
            statusText.setTextColor(Color.parseColor("#FF5C7ECA"));
        } else if (status == 21) {
            // Status 21 swaps the banner for the pending layout, whose appeal button gets its
            // listener here.
            pendingLayout.setVisibility(View.VISIBLE);
            statusBanner.setVisibility(View.GONE);
            appealButton.setOnClickListener(new PostDetailClickListener(this, 0));
        }
    }

    public final void copyPostLink() {
        // The inviter code stays empty when no user bean is loaded.
        String inviterCode = "";
        if (AccountManager.getInstance().getUserBean() != null) {
            inviterCode = AccountManager.getInstance().getUserBean().getInviterCode();
        }
        AppUtils.copyPostLink(activity, postInfo.getId(), inviterCode);
    }

    /** The share entries of this screen (PostDetailAction 4, 5, 10) copy the post's link. */
    public final void sharePost() {
        copyPostLink();
    }

    /** The bottom bar and its comment load under the name the post-detail answers call (see showBottomBar). */
    public final void loadComments(boolean shouldLoad) {
        showBottomBar(shouldLoad);
    }

    /** initCommentList under the name PostLoadCallback calls. */
    public final void setupCommentInputAndList() {
        initCommentList();
    }

    /** The login prompt under the name CommentSubmitAction calls. */
    public final void requireLogin() {
        showNotLoginDialog();
    }

    /** The draft key of a comment on this post (PostDetailAction 1, 6). */
    public final String buildCommentKey() {
        return getCommentKey();
    }

    /**
     * A cancelable confirm dialog; PostDetailActionCallback(this, 1) receives the answer.
     */
    public final void showConfirmDialog() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.contentText = app.media.LocalizedStrings.getString(2131951860);
        dialog.cancelable = true;
        dialog.useAltTheme = true;
        dialog.callback = new PostDetailActionCallback(this, 1);
        dialog.createDialog().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveCommentEvent(CommentCountEvent event) {
        if (postInfo == null) return;
        if (event.postId.equals(postInfo.getId())) {
            postInfo.setCommentNum(event.commentNum);
            commentInput.setCommentNum(event.commentNum);
            CommentAdapter adapter = detailFragment;
            if (adapter != null && event.commentNum != 0) {
                if (adapter.postInfo != null) {
                    adapter.postInfo.setCommentNum(event.commentNum);
                }
                postInfo.setCommentNum(event.commentNum);
                adapter.innerAdapter.notifyDataChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveLikeEvent(LikeEvent event) {
        // Like the post id check below, the like state and count are written to postInfo only for
        // events about this post.
        if (postInfo != null) {
            if (event.postId.equals(postInfo.getId())) {
                postInfo.setIsLike(event.isLike);
                postInfo.setLikeNum(event.likeNum);
            }
            // Forwarded to the list with the event's own post id even when it is not this post, so
            // rows of other posts in the list receive it too.
            CommentAdapter adapter = detailFragment;
            int likeStatus = event.isLike;
            String eventType = event.postId;
            if (adapter != null) {
                HomeAdapter homeAdapter = adapter.innerAdapter;
                if (homeAdapter != null) {
                    homeAdapter.updateLike(event.source, likeStatus, eventType, event.likeNum);
                }
            }
            if (eventType.equals(postInfo.getId())) {
                commentInput.setLiked(likeStatus == 1);
                commentInput.setLikeNum(event.likeNum);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserChangeEvent(BlockUserChangeEvent event) {
        if (event.userId.equals(postInfo.getUserBean().getId()) && event.blocked) {
            showBottomBar(false);
        } else {
            String userId = postInfo.getUserBean().getId();
            if (event.userId.equals(userId) && !event.blocked && !postInfo.isSelf() && bottomBar.getVisibility() != View.GONE) {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // AppUtils.canClick decides whether this click is handled at all.
        if (!AppUtils.canClick()) {
            return;
        }
        int id = v.getId();
        // More button: a guest is sent to checkLogin. On their own post the author gets the share
        // dialog at status 1, two options at status 21, and one option otherwise; other viewers
        // get the share dialog with their own set of actions.
        if (id == 2131362105) {
            if (!AccountManager.getInstance().isLogin()) {
                checkLogin();
            } else if (postInfo != null) {
                if (postInfo.isSelf()) {
                    if (postInfo.getStatus() == 1) {
                        SharePostDialog sharePostDialog = new SharePostDialog();
                        sharePostDialog.showSharePost(getSupportFragmentManager(), postInfo, true,
                                new PostDetailAction(this, 4),
                                new PostDetailAction(this, 8),
                                new LazyValueProvider(13),
                                new PostDetailAction(this, 9));
                    } else if (postInfo.getStatus() == 21) {
                        AppUtils.showOptionsDialog(activity, new Integer[]{2131952380, 2131951858}, new PostDetailActionCallback(this, 2));
                    } else {
                        AppUtils.showOptionsDialog(activity, new Integer[]{2131951858}, new PostDetailActionCallback(this, 3));
                    }
                } else {
                    SharePostDialog sharePostDialog2 = new SharePostDialog();
                    sharePostDialog2.showSharePost(getSupportFragmentManager(), postInfo, false,
                            new PostDetailAction(this, 10),
                            new PostDetailAction(this, 11),
                            new PostDetailAction(this, 12),
                            new LazyValueProvider(13));
                }
            }
        } else if (id == 2131362061) {
            // Following needs a login, and the follow answer goes to
            // PostDetailActionCallback(this, 0).
            if (checkLogin()) {
                if (postInfo != null) {
                    PostApi.follow(postInfo.getUid(), new PostDetailActionCallback(this, 0));
                }
            }
        } else if (id == 2131362066) {
            // The followed label opens a chat with the author.
            ChatLauncher.startChat(activity, postInfo.getUserBean());
        } else if (id == 2131361920 || id == 2131362682) {
            // The avatar and the nickname both open the author's home page.
            AppUtils.openUserHome(activity, postInfo.getUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateUploadPostTaskEvent(app.model.FeedUtils res) {
        finish();
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The adapter's listener and request task are cleared only when its inner adapter exists.
        if (detailFragment != null && detailFragment.innerAdapter != null) {
            detailFragment.commentListener = null;
            detailFragment.requestTask = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent res) {
        if (postInfo == null) return;
        if (postInfo.getUid().equals(res.userId)) {
            postInfo.getUserBean().setIsAttention(res.attention);
            postInfo.getUserBean().setMutualAttention(res.mutualAttention);
            CommentAdapter adapter = detailFragment;
            if (adapter != null) {
                HomeAdapter homeAdapter = adapter.innerAdapter;
                if (homeAdapter != null) {
                    // The list update uses the uid from the adapter's own postInfo.
                    homeAdapter.updateFollow(res.attention, res.mutualAttention, adapter.postInfo.getUid());
                }
            }
            if (followButton != null) {
                if (res.attention == 1) {
                    followButton.setVisibility(View.GONE);
                    followedLabel.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    followedLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        CommentAdapter adapter = detailFragment;
        // Pauses the list's inner adapter while the screen is not in front.
        if (adapter != null) {
            HomeAdapter homeAdapter = adapter.innerAdapter;
            if (homeAdapter != null) {
                homeAdapter.pause();
            }
            String name = getClass().getName();
            name.concat(" =============> onPause");
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDeleteEvent(ActiveDeletedEvent res) {
        // When this post is deleted, showBottomBar(true) runs, which passes the own-post check as
        // well.
        if (res.postId.equals(postInfo.getId())) {
            showBottomBar(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostHotNumChangeEvent(LikeCountEvent res) {
        // The wow count from the event goes to postInfo, the list and the input bar.
        if (res.postId.equals(postInfo.getId())) {
            postInfo.setWows(res.wows);
            CommentAdapter adapter = detailFragment;
            if (adapter != null) {
                HomeAdapter homeAdapter = adapter.innerAdapter;
                if (homeAdapter != null) {
                    homeAdapter.updateWowNum(res.wows, res.postId);
                }
            }
            commentInput.setWowNum(res.wows);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostStatusChangeEvent(PostStatusChangeEvent res) {
        // Skipped when the status did not change, so the banner and bottom bar are refreshed only
        // on a real change.
        if (res.postId.equals(postInfo.getId()) && res.status != postInfo.getStatus()) {
            postInfo.setStatus(res.status);
            CommentAdapter adapter = detailFragment;
            if (adapter != null) {
                HomeAdapter homeAdapter = adapter.innerAdapter;
                if (homeAdapter != null) {
                    homeAdapter.updateStatus(res.status, res.postId);
                }
            }
            updateStatusView(postInfo.getStatus());
            showBottomBar(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostWowChangeEvent(WowStatusEvent res) {
        // A wowStatus of 1 shows the input bar as wowed.
        if (res.postId.equals(postInfo.getId())) {
            postInfo.setWowStatus(res.wowStatus);
            CommentAdapter adapter = detailFragment;
            if (adapter != null) {
                HomeAdapter homeAdapter = adapter.innerAdapter;
                if (homeAdapter != null) {
                    homeAdapter.updateWowStatus(res.wowStatus, res.postId);
                }
            }
            commentInput.setWowed(res.wowStatus == 1);
        }
    }

    @Override
    public final void onCommentOptions(PostCommentBean item) {
        if (postInfo == null) return;
        AccountManager.getInstance().getUid();
        Integer[] options;
        options = new Integer[]{2131951827};
        AppUtils.showOptionsDialog(activity, options, new app.lambda.CommentOptionCallback(0xB, this, item));
    }

    @Override
    public final void onCollapseReplies(PostCommentBean item) {
        // Drops the parent's loaded children and resets its child page to 1, so the next expand
        // starts again from the first page; the list then re-renders.
        PostCommentBean parentNode = item.getParentNodeBean();
        if (parentNode == null) return;
        parentNode.getChildList();
        parentNode.removeChild();
        parentNode.setChildPage(1);
        CommentAdapter adapter = detailFragment;
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /** [postInfo] under the name the block-user reply reads. */
    public final PostInfoBean getMPostInfo() {
        return postInfo;
    }

    /** The fragment manager dialogs over this screen are shown with. */
    public final androidx.fragment.app.FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    /** [detailFragment], the comment list, under the name the replies reload it by. */
    public final CommentAdapter getPostDetailFragment() {
        return detailFragment;
    }

    /** The comment rows' expand (load more replies) and long press (options), as CommentActionListener names them. */
    @Override
    public final void onExpandReplies(PostCommentBean item) {
        onLoadMoreReplies(item);
    }

    @Override
    public final void onCommentSelected(PostCommentBean item) {
        onCommentOptions(item);
    }

    /** A tapped comment row opens the reply input for it (see onResult). */
    @Override
    public void onItemClick(Object obj) {
        if (obj instanceof PostCommentBean) {
            onResult(obj);
        }
    }
}
