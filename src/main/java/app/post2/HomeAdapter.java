package app.post2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callback.SearchUserCallback;
import app.event.VoicePlayEvent;
import app.player.PlayerManager;

import base.PostAdapter;

import com.obrolix.common.bean.ActiveUserBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.PostPreDataType;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.main.R;

import java.util.HashMap;
import java.util.List;

import list.BaseViewHolder;

/**
 * The post list adapter of the feeds, search, topic and profile pages. In list mode each post is
 * a full card (PostViewHolder and its image, gallery and voice forms); in grid mode (the
 * staggered home tabs) a small tile (PostViewHolder2 forms). Keeps the list in sync with the
 * like, follow, comment, status and delete events the pages forward to it, and owns the voice
 * clip that is playing in the list.
 */
public class HomeAdapter extends PostAdapter implements CommonRefreshView.RefreshAdapter {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_GALLERY = 4;
    public static final int TYPE_BANNER = 5;
    public static final int MODE_LIST = 1;
    public static final int MODE_GRID = 2;

    /** The rows, typed; the same list as items. */
    @SuppressWarnings("unchecked")
    public final List<PostInfoBean> posts = (List<PostInfoBean>) (List) this.items;

    public boolean compactMode;
    /** While set, taps on a row's text are dropped (SwitchingProvider kind 24). */
    public boolean locked;
    /** Hears taps on a post that is still transcoding, instead of opening it (ClickHandler kind 13). */
    public View.OnClickListener transcodingClickListener;
    public int mode = MODE_LIST;
    public int viewMode = MODE_LIST;
    public int distanceMode;
    public String dateFormat = "%s  %s";
    public String locationFormat = "%s · %s";
    public final Drawable[] likeIcons = new Drawable[2];
    public final HashMap<Integer, Integer> pageIndexes = new HashMap<>();
    public HashMap stateMap;
    public int selectedIndex = -1;
    public PostPreDataType listMode;
    public PostPreDataType postDetailType;
    /** The feed this list loads, when a FeedDataHelper loads it (which list the player goes on with). */
    public app.feed2.FeedDataHelper feed;
    public String biddingEntryId;
    public String topicId;
    public String currentUid;
    public SearchUserCallback searchCallback;
    public Fragment fragment;
    /** The recommended posts under a post row (ResponseCallback 14). */
    public app.popup.MixedListAdapter mixedAdapter;

    public final View.OnClickListener itemClickListener;
    public final View.OnClickListener clickListener;
    public final PostLongPressAction clickAction;
    public final View.OnClickListener userClickListener;
    public final View.OnClickListener followClickListener;
    public final View.OnClickListener likeClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener reportClickListener;
    public final View.OnClickListener commentClickListener;

    /** The post whose voice clip is playing (or being fetched), and its countdown. */
    public PostInfoBean playingPost;
    public PostInfoBean playingVoice;
    public CountDownTimer voiceTimer;
    public CountDownTimer countdownTimer;
    public CountDownTimer pendingTimer;

    public HomeAdapter(Context context) {
        super(context);
        this.likeIcons[0] = context.getDrawable(R.drawable.ic_like_unselected);
        this.likeIcons[1] = context.getDrawable(R.drawable.ic_like_selected);
        this.itemClickListener = new PostActionClickListener2(this, 0);
        this.clickListener = this.itemClickListener;
        this.clickAction = new PostLongPressAction(this);
        this.userClickListener = new PostActionClickListener2(this, 1);
        this.followClickListener = new PostActionClickListener2(this, 2);
        this.likeClickListener = new PostActionClickListener2(this, 3);
        this.shareClickListener = new PostActionClickListener2(this, 4);
        this.reportClickListener = new PostActionClickListener2(this, 5);
        this.commentClickListener = new PostActionClickListener2(this, 5);
    }

    /** The tap on a post text shown whole as one link span (LinkClickSpan 2) opens the post as a row tap does. */
    public View.OnClickListener getLinkClickListener() {
        return itemClickListener;
    }

    public HomeAdapter(Context context, int mode) {
        this(context);
        this.mode = mode;
        this.viewMode = mode;
    }

    /** An adapter showing the given posts (the post on top of a comment list). */
    public HomeAdapter(Context context, List list) {
        this(context);
        if (list != null) {
            this.items.addAll(list);
        }
    }

    /** The adapter of a fragment's list; the fragment's activity is the context. */
    public HomeAdapter(Fragment fragment) {
        this(fragment.requireContext());
        this.fragment = fragment;
    }

    public void initialize(Context context) {
        this.compactMode = true;
        this.mode = MODE_LIST;
        this.viewMode = MODE_LIST;
    }

    @Override
    public int getItemViewType(int position) {
        PostInfoBean post = this.posts.get(position);
        if (post.getSlideData() != null && !post.getSlideData().isEmpty()) {
            return TYPE_BANNER;
        }
        int type = post.getActiveType();
        if (this.mode == MODE_LIST && type == TYPE_IMAGE && post.getImageList() != null && post.getImageList().size() > 1) {
            return TYPE_GALLERY;
        }
        return type >= TYPE_TEXT && type <= TYPE_VOICE ? type : TYPE_IMAGE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(this, this.inflater.inflate(R.layout.item_post_banner, parent, false));
        }
        if (this.mode == MODE_GRID) {
            switch (viewType) {
                case TYPE_TEXT:
                    return new TextPostViewHolder(this, this.inflater.inflate(R.layout.item_home_grid_text, parent, false));
                case TYPE_VIDEO:
                    return new VideoViewHolder(this, this.inflater.inflate(R.layout.item_home_grid_video, parent, false));
                case TYPE_VOICE:
                    return new VoicePostHolder(this, this.inflater.inflate(R.layout.item_home_grid_voice, parent, false));
                default:
                    return new ImagePostItemViewHolder(this, this.inflater.inflate(R.layout.item_home_grid_image, parent, false));
            }
        }
        switch (viewType) {
            case TYPE_IMAGE:
                return new ImagePostViewHolder(this, this.inflater.inflate(R.layout.item_home_post_image, parent, false), viewType);
            case TYPE_GALLERY:
                return new GalleryPostViewHolder(this, this.inflater.inflate(R.layout.item_home_post_gallery, parent, false), viewType);
            case TYPE_VOICE:
                return new VoiceItemViewHolder(this, this.inflater.inflate(R.layout.item_home_post_voice, parent, false), viewType);
            default:
                return new PostViewHolder(this, this.inflater.inflate(R.layout.item_home_post, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bind(holder, position, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        bind(holder, position, payloads.isEmpty() ? null : payloads.get(0));
    }

    private void bind(BaseViewHolder holder, int position, Object payload) {
        PostInfoBean post = this.posts.get(position);
        post.setRvIndex(position);
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bindPayload(post, position, payload);
        } else if (holder instanceof PostViewHolder2) {
            ((PostViewHolder2) holder).bind(post, position, payload);
        }
    }

    @Override
    public void refreshData(List list) {
        stopPlaying();
        this.items.clear();
        this.pageIndexes.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void insertList(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = this.items.size();
        this.items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void clearData() {
        refreshData(null);
    }

    public void clear() {
        clearData();
    }

    public void reload() {
        stopPlaying();
        notifyDataSetChanged();
    }

    private int indexOf(String postId) {
        if (TextUtils.isEmpty(postId)) {
            return -1;
        }
        for (int i = 0; i < this.posts.size(); i++) {
            if (postId.equals(this.posts.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the comment panel of [post] over the screen this list is on. */
    public void showCommentPanel(PostInfoBean post) {
        if (!(this.context instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        app.dynamic.dialog.PostCommentDialogFragment panel = new app.dynamic.dialog.PostCommentDialogFragment();
        panel.setPostInfo(post);
        panel.show(((androidx.fragment.app.FragmentActivity) this.context).getSupportFragmentManager(), "PostCommentDialogFragment");
    }

    /** Opens the post, as tapping its card does. */
    public void onPostClick(PostInfoBean post) {
        View view = new View(this.context);
        view.setTag(post);
        this.itemClickListener.onClick(view);
    }

    /** The same in the order of the like event's fields (source, state, post, count). */
    public void updateLike(int source, int likeStatus, String postId, String likeCount) {
        updateLike(likeStatus, likeCount, postId, source);
    }

    public void updateLike(int likeStatus, String likeCount, String postId, int source) {
        int index = indexOf(postId);
        if (index < 0) {
            return;
        }
        PostInfoBean post = this.posts.get(index);
        post.setIsLike(likeStatus);
        post.setLikeNum(likeCount);
        notifyItemChanged(index, "like");
    }

    public void updateFollow(int attention, int mutualAttention, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        for (int i = 0; i < this.posts.size(); i++) {
            PostInfoBean post = this.posts.get(i);
            ActiveUserBean user = post.getUserBean();
            if (user != null && userId.equals(user.getId())) {
                user.setIsAttention(attention);
                user.setMutualAttention(mutualAttention == 1);
                notifyItemChanged(i, "follow");
            }
        }
    }

    public void updateComment(int commentNum, String postId) {
        int index = indexOf(postId);
        if (index >= 0) {
            this.posts.get(index).setCommentNum(commentNum);
            notifyItemChanged(index, "comment");
        }
    }

    public void updateHotNum(int hotNum, String postId) {
        updateWowNum(hotNum, postId);
    }

    public void updateWowNum(int wows, String postId) {
        int index = indexOf(postId);
        if (index >= 0) {
            this.posts.get(index).setWows(wows);
            notifyItemChanged(index, "wow");
        }
    }

    public void updateWowStatus(int status, String postId) {
        int index = indexOf(postId);
        if (index >= 0) {
            this.posts.get(index).setWowStatus(status);
            notifyItemChanged(index, "wow");
        }
    }

    public void updatePostStatus(int status, String postId) {
        int index = indexOf(postId);
        if (index >= 0) {
            this.posts.get(index).setStatus(status);
            notifyItemChanged(index);
        }
    }

    public void updateStatus(int status, String postId) {
        updatePostStatus(status, postId);
    }

    public void removePost(String postId) {
        int index = indexOf(postId);
        if (index >= 0) {
            PostInfoBean post = this.posts.remove(index);
            if (post == this.playingPost || post == this.playingVoice) {
                stopPlaying();
            }
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, this.posts.size() - index);
        }
    }

    public void removeActive(String postId) {
        removePost(postId);
    }

    /** The current user's name or avatar changed: rows of their posts are redrawn. */
    public void refreshUserProfile() {
        notifyDataSetChanged();
    }

    /** Another list started a voice clip: the one playing here stops. */
    public void onPostVoicePlayEvent(VoicePlayEvent event) {
        stopPlaying();
    }

    /** The voice post playing in this list, or null. */
    public PostInfoBean getCurrentVoicePost() {
        return this.playingVoice;
    }

    public void setCurrentVoicePost(PostInfoBean post) {
        this.playingVoice = post;
    }

    /** The post playing in this list (a voice card), or null. */
    public PostInfoBean getCurrentPost() {
        return this.playingPost;
    }

    public void setCurrentPost(PostInfoBean post) {
        this.playingPost = post;
    }

    /** Stops the voice (or video) playing in this list. */
    public void stopCurrentVoice() {
        stopPlaying();
    }

    public void stopPlaying() {
        cancelTimer(this.voiceTimer);
        cancelTimer(this.countdownTimer);
        cancelTimer(this.pendingTimer);
        this.voiceTimer = null;
        this.countdownTimer = null;
        this.pendingTimer = null;
        PostInfoBean playing = this.playingPost != null ? this.playingPost : this.playingVoice;
        this.playingPost = null;
        this.playingVoice = null;
        if (playing != null) {
            playing.notPlayVoiceNow();
            playing.notDownloadingVoice();
            PlayerManager.reset();
            int index = this.posts.indexOf(playing);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }

    private static void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void pause() {
        stopPlaying();
    }

    public void pausePlayback() {
        stopPlaying();
    }

    public void onFragmentResume() {
    }

    public void onDestroy() {
        stopPlaying();
    }

    /** What the player opens for a tapped post of this list (ClickHandler kind 13): the post itself. */
    public static com.obrolix.common.bean.ShortVideoResourcePreData buildPostDetail(HomeAdapter adapter, PostInfoBean post) {
        return new com.obrolix.common.bean.BasePostPreData(post);
    }

    /** The source kind the player goes on with: this list's mode, else the single post. */
    public Object getSourceData() {
        return listMode != null ? listMode : PostPreDataType.SinglePost;
    }
}
