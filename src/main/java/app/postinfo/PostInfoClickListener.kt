/*
 * Handles taps on a post's info dialog, and action picks the behaviour: 0 opens the poster's home
 * page, 1 follows the poster, 2 toggles the like, and any other value toggles the wow. Every
 * branch needs AppUtils.canRunNow() first, and follow, like and wow also need a logged-in user.
 * Like and wow post EventBus events before the server call, so listeners update without waiting
 * for a reply.
 */
package app.postinfo

import app.choosevideo.AbsActivity
import app.feed.video.FollowingPromptCallback
import app.api.PostApi
import app.event.LikeCountEvent
import app.event.LikeEvent
import app.event.WowStatusEvent
import app.media.AppUtils
import app.model.ApiCallback
import org.greenrobot.eventbus.EventBus as EventDispatcher
import android.view.View
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.R
import com.obrolix.short_video_player.view.PostInfoDialogView

class PostInfoClickListener(private val view: PostInfoDialogView, val bean: PostInfoBean, private val action: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (AppUtils.canRunNow()) { // Open User Home Page
                    AppUtils.openUserHome(view.context, bean.uid)
                }
            }
            1 -> {
                if (AppUtils.canRunNow()) {
                    // The safe cast means a context that is not an AbsActivity skips the follow
                    // without an error.
                    if ((view.context as? AbsActivity)?.isLoggedIn() == true) {
                        // Follow User
                        PostApi.followUser(bean.userBean.id, FollowingPromptCallback(bean, 1))
                    }
                }
            }
            2 -> if (AppUtils.canRunNow()) {
                // Here the context must be an AbsActivity, or the direct cast throws
                // ClassCastException.
                if ((view.context as AbsActivity).isLoggedIn()) {
                    // A post not in normal status only gets a message, with no event and no
                    // request.
                    if (!bean.isInNormalStatus) {
                        AppUtils.showMsg(R.string.video_cant_like)
                    } else {
                        val postId = bean.id
                        // This branch leaves the bean unchanged and only posts a LikeEvent. Its
                        // second argument is 0 when removing a like and 1 when adding one.
                        if (bean.isLike()) {
                            var likeStr: String?
                            try {
                                // Example: "15" becomes "14". A non-numeric count such as "1.2k"
                                // throws, and the original string is sent unchanged.
                                likeStr = (bean.likeNum.toLong() - 1).toString()
                            } catch (e: Exception) {
                                likeStr = bean.likeNum!!
                            }
                            EventDispatcher.getDefault().post(
                                LikeEvent(0, 0, bean.id, likeStr))
                        } else {
                            var likeStr: String?
                            try {
                                // Example: "15" becomes "16", with the same fallback for
                                // non-numeric counts.
                                likeStr = (bean.likeNum.toLong() + 1).toString()
                            } catch (e: Exception) {
                                likeStr = bean.likeNum!!
                            }
                            EventDispatcher.getDefault().post(
                                LikeEvent(0, 1, bean.id, likeStr))
                        }
                        // The same VSlike request is sent whether the like is being added or
                        // removed.
                        PostApi.VSlike(postId, ApiCallback(13))
                    }
                }
            }
            else -> if (AppUtils.canRunNow()){
                if ((view.context as AbsActivity).isLoggedIn()) {
                    if (!bean.isInNormalStatus) {
                        AppUtils.showMsg(R.string.video_cant_like)
                    } else if (!bean.isWow) {
                        bean.setWowStatus(1);
                        bean.setWows(bean.getWows() + 1);
                        EventDispatcher.getDefault().post(LikeCountEvent(bean.getId(), bean.getWows()));
                        EventDispatcher.getDefault().post(WowStatusEvent(bean.getId(), bean.getWowStatus()));
                        PostApi.VSwow(bean.getId(), ApiCallback(14));
                    } else {
                        // Example: wows 7 with status 1 becomes 6 with status 0, and then VSunwow
                        // is sent.
                        bean.setWowStatus(0);
                        bean.setWows(bean.getWows() - 1);
                        EventDispatcher.getDefault().post(LikeCountEvent(bean.getId(), bean.getWows()));
                        EventDispatcher.getDefault().post(WowStatusEvent(bean.getId(), bean.getWowStatus()));
                        PostApi.VSunwow(bean.getId(), ApiCallback(15));
                    }
                }
            }
        }
    }

}
