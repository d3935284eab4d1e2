/*
 * A View.OnClickListener over one PostInfoBean. Action 0 toggles "wow", 1 and 2 open the author's
 * home, and any other value queries the follow state with a FollowingPromptCallback. The wow
 * toggle changes the bean in place, then broadcasts the new count and status on EventBus before it
 * calls PostApi.
 */
package app.feed.video

import com.obrolix.main.R
import android.view.View
import app.api.PostApi
import app.choosevideo.AbsActivity
import app.event.LikeCountEvent
import app.event.WowStatusEvent
import app.media.AppUtils
import app.model.ApiCallback
import com.obrolix.common.bean.PostInfoBean
import org.greenrobot.eventbus.EventBus

class PostInfoClickListener(
    private val f: VideoDetailFragment,
    private val postInfo: PostInfoBean,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> handleWowToggle()
            1, 2 -> handleProfileOpen()
            else -> handleSubmitPostInfo()
        }
    }

    private fun handleProfileOpen() {
        if (AppUtils.canTriggerNow()) {
            AppUtils.openUserHome(f.requireContext(), postInfo.uid)
        }
    }

    private fun handleWowToggle() {
        val info = postInfo
        // requireActivity throws if the fragment is detached. Because && short-circuits, the login
        // check runs only after the throttle passes.
        if (AppUtils.canTriggerNow() && (f.requireActivity() as AbsActivity).checkLogin()) {
            when {
                !info.isInNormalStatus -> { AppUtils.showToastById(R.string.user_info_error) }
                !info.isWow -> {
                    info.wowStatus = 1
                    // Example: a post with wows 5 that is not wowed becomes wowStatus 1 and wows
                    // 6, and both events carry these updated values.
                    info.wows = info.wows + 1
                    EventBus.getDefault().post(LikeCountEvent(info.id, info.wows))
                    EventBus.getDefault().post(WowStatusEvent(info.id, info.wowStatus))
                    PostApi.wow(info.id, ApiCallback(10))
                }
                else -> {
                    info.wowStatus = 0
                    info.wows = info.wows - 1
                    EventBus.getDefault().post(LikeCountEvent(info.id, info.wows))
                    EventBus.getDefault().post(WowStatusEvent(info.id, info.wowStatus))
                    PostApi.unwow(info.id, ApiCallback(11))
                }
            }
        }
    }

    private fun handleSubmitPostInfo() {
        if (AppUtils.canTriggerNow()) {
            // A safe cast is used here, so a detached fragment or a host that is not an
            // AbsActivity simply ends the click.
            val activity = f.activity as? AbsActivity
            if (activity == null || !activity.checkLogin()) return
            PostApi.queryFollow(
                postInfo.userBean.id,
                FollowingPromptCallback(postInfo, 0)
            )
        }
    }
}
