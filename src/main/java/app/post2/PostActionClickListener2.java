/*
 * Handles taps on parts of a post row in a HomeAdapter list; the action code picks what a tap
 * does. Codes 0 to 4 open the post detail, open the author's home, send a user action request for
 * the author, toggle a like, and copy the post link. Any other code opens a comment input or
 * panel. Most branches read the post from the tapped view's tag and drop the tap when
 * AppUtils.canTriggerNow() returns false. Codes 2 and 3 also need the host activity's
 * checkLogin().
 */
package app.post2;

import android.content.Context;
import android.view.View;

import app.account.AccountManager;
import app.sort.ClickAction;
import app.api.PostApi;
import app.choosevideo.AbsActivity;
import app.event.LikeEvent;
import app.json.JsonParser;
import app.media.AppUtils;
import app.model.ApiCallback;
import base.PostAdapter;
import app.callback.SearchUserCallback;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.UserBean;
import com.obrolix.main.activity.MainActivity;
import com.obrolix.main.activity.PostDetailActivity;
import com.obrolix.main.activity.UserHomeActivity;
import com.obrolix.main.views.MainHomeTabView;

public final class PostActionClickListener2 implements View.OnClickListener {

    /**
     * Its context, mode, callbacks and uid decide each branch. Codes 2 and 3 cast the context to
     * AbsActivity, so there it must be one.
     */
    public final HomeAdapter owner;
    public final int action;

    public PostActionClickListener2(HomeAdapter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override  
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeAdapter homeAdapter = this.owner;
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                // A view without a tag ignores the tap; a tag of another type than PostInfoBean
                // throws ClassCastException.
                PostInfoBean postInfoBean = (PostInfoBean) view.getTag();
                if (postInfoBean != null) {
                    SearchUserCallback searchCallback = homeAdapter.searchCallback;
                    if (searchCallback != null) {
                        searchCallback.onPostClicked(postInfoBean);
                    }
                    // Opening is skipped only when the host is a PostDetailActivity and mode is
                    // not 2; any other host, or mode 2, opens the detail.
                    if (!(homeAdapter.context instanceof PostDetailActivity) || homeAdapter.mode == 2) {
                        // The JSON round trip gives the detail screen a new bean object instead of
                        // the one the list holds. Status is then set from the original explicitly.
                        PostInfoBean bean = (PostInfoBean) JsonParser.fromJson(PostInfoBean.class, JsonParser.toJson(postInfoBean));
                        bean.setStatus(postInfoBean.getStatus());
                        AppUtils.openPostDetail(homeAdapter.context, bean);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                HomeAdapter homeAdapter2 = this.owner;
                if (!AppUtils.canTriggerNow() || view.getTag() == null) {
                    return;
                }
                PostInfoBean postInfoBean2 = (PostInfoBean) view.getTag();
                Context context = homeAdapter2.context;
                UserBean currentUser = AccountManager.getInstance().getUser();
                // For one's own post inside MainActivity, the tap switches the main tab view to
                // tab 4 instead of opening a screen; a null tabView makes it do nothing.
                if (currentUser != null && postInfoBean2.getUserBean().getId().equals(currentUser.getId()) && (context instanceof MainActivity)) {
                    MainHomeTabView mainHomeTabView = ((MainActivity) context).tabView;
                    if (mainHomeTabView != null) {
                        mainHomeTabView.selectTab(4);
                        return;
                    }
                    return;
                }
                // In a UserHomeActivity, tapping one's own post's author does nothing.
                if ((context instanceof UserHomeActivity) && currentUser != null && postInfoBean2.getUserBean().getId().equals(currentUser.getId())) {
                    return;
                }
                // When currentUid equals the post's uid the tap does nothing; a null currentUid or
                // a different uid opens that user's home.
                String str = homeAdapter2.currentUid;
                if (str == null || !str.equals(postInfoBean2.getUid())) {
                    AppUtils.openUserHome(homeAdapter2.context, postInfoBean2.getUid());
                    return;
                }
                return;
            case 2:
                AbsActivity absActivity = (AbsActivity) this.owner.context;
                // checkLogin() is called first; canTriggerNow() is only reached when it returns
                // true.
                if (absActivity.checkLogin() && AppUtils.canTriggerNow()) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        UserBean userBean = ((PostInfoBean) tag).getUserBean();
                        if (userBean != null) {
                            // The request is sent for the post author's id, with a ClickAction
                            // built from code 24 and that author.
                            PostApi.requestUserAction(userBean.getId(), new ClickAction(24, userBean));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PostAdapter postAdapter2 = this.owner;
                AbsActivity absActivity2 = (AbsActivity) postAdapter2.context;
                if (absActivity2.checkLogin() && AppUtils.canTriggerNow()) {
                    PostInfoBean postInfoBean3 = (PostInfoBean) view.getTag();
                    if (postInfoBean3 != null) {
                        // Posts not in normal status cannot be liked; a toast is shown instead and
                        // no request is sent.
                        if (!postInfoBean3.isInNormalStatus()) {
                            AppUtils.showToastById(2131952343);
                            return;
                        }
                        String id = postInfoBean3.getId();
                        // The new count is computed locally and posted on EventBus before the
                        // request is sent. An already-liked "12" becomes "11" with flag 0; an
                        // unliked "12" becomes "13" with flag 1.
                        if (postInfoBean3.isLike()) {
                            String likeNum = postInfoBean3.getLikeNum();
                            // A count that does not parse as a long, such as null or "1.2k", is
                            // sent on unchanged.
                            try {
                                likeNum = String.valueOf(Long.parseLong(postInfoBean3.getLikeNum()) - 1);
                            } catch (Exception unused) {
                            }
                            // The adapter's hashCode goes into the event so the sending adapter
                            // can be told apart.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LikeEvent(postAdapter2.hashCode(), 0, postInfoBean3.getId(), likeNum));
                        } else {
                            String likeNum2 = postInfoBean3.getLikeNum();
                            try {
                                likeNum2 = String.valueOf(Long.parseLong(postInfoBean3.getLikeNum()) + 1);
                            } catch (Exception unused2) {
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LikeEvent(postAdapter2.hashCode(), 1, postInfoBean3.getId(), likeNum2));
                        }
                        // The toggle request is sent in both branches; the local event does not
                        // wait for its result.
                        PostApi.toggleLike(id, new ApiCallback(5));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PostAdapter postAdapter3 = this.owner;
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                Object tag2 = view.getTag();
                if (tag2 != null) {
                    PostInfoBean postInfoBean4 = (PostInfoBean) tag2;
                    // With no signed-in user, the link is copied with an empty inviter code.
                    String inviterCode = AccountManager.getInstance().getUser() != null ? AccountManager.getInstance().getUser().getInviterCode() : "";
                    AppUtils.copyPostLink(postAdapter3.context, postInfoBean4.getId(), inviterCode);
                    return;
                }
                return;
            default:
                HomeAdapter homeAdapter3 = this.owner;
                Context context2 = homeAdapter3.context;
                // On a post detail screen, this path does not consult canTriggerNow(). A
                // logged-out user gets checkLogin(); otherwise the comment input opens with empty
                // text and the activity's comment key.
                if (context2 != null && (context2 instanceof PostDetailActivity)) {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        ((PostDetailActivity) homeAdapter3.context).checkLogin();
                        return;
                    }
                    PostDetailActivity postDetailActivity = (PostDetailActivity) homeAdapter3.context;
                    postDetailActivity.commentInput.showInput("", postDetailActivity.buildCommentKey());
                    return;
                }
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                Object tag3 = view.getTag();
                if (tag3 != null) {
                    // Elsewhere, the adapter opens its comment panel for the tagged post.
                    homeAdapter3.showCommentPanel((PostInfoBean) tag3);
                    return;
                }
                return;
        }
    }
}
