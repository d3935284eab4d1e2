/*
 * A View.OnClickListener bound to a VideoDetailFragment, where actionType selects the behaviour.
 * The options are submitting or publishing the current post, toggling its like, or forcing
 * landscape or portrait orientation. Each handler is gated by AppUtils.canTriggerNow. The like
 * toggle posts a LikeEvent on EventBus before it calls PostApi, so listeners update without
 * waiting for the request.
 */
package app.feed.video

import com.obrolix.main.R
import app.velnera.publishPostInfo

import android.content.pm.ActivityInfo
import android.view.View
import app.api.PostApi
import app.choosevideo.AbsActivity
import app.event.LikeEvent
import app.media.AppUtils
import app.model.ApiCallback
import org.greenrobot.eventbus.EventBus

class PostClickListener(
    private val f: VideoDetailFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> handleControlSubmit()
            1 -> handlePublish()
            2 -> handleLikeToggle()
            3 -> handleSetLandscape()
            else -> handleSetPortrait()
        }
    }

    private fun handleControlSubmit() {
        if (AppUtils.canTriggerNow()) {
            f.postWrap?.let { wrap ->
                f.controlVm.submitPostInfo(wrap.postBean)
            }
        }
    }

    private fun handlePublish() {
        if (AppUtils.canTriggerNow()) {
            f.postWrap?.let { wrap ->
                val vm = f.controlVm
                val post = wrap.postBean
                vm.publishPostInfo(post)
            }
        }
    }

    private fun handleLikeToggle() {
        // The guards run in order: missing post, throttle, login, then post status. Any failing
        // guard ends the click, and the status check also shows a toast.
        val wrap = f.postWrap ?: return
        val postBean = wrap.postBean ?: return
        if (!AppUtils.canTriggerNow()) return

        val activity = f.requireActivity() as AbsActivity
        if (!activity.checkLogin()) return

        if (!postBean.isInNormalStatus) {
            AppUtils.showToastById(R.string.user_info_error)
            return
        }

        val postId = postBean.id
        if (postBean.isLike()) {
            // The count is adjusted in advance, so "7" becomes "6" here and "8" when liking. If
            // likeNum does not parse as a number, the original string is sent unchanged.
            val newCountStr = try {
                val cur = postBean.likeNum.toLong() - 1
                cur.toString()
            } catch (e: Exception) {
                postBean.likeNum!!
            }
            EventBus.getDefault().post(
                LikeEvent(0, 0, postBean.id, newCountStr)
            )
        } else {
            val newCountStr = try {
                val cur = postBean.likeNum.toLong() + 1
                cur.toString()
            } catch (e: Exception) {
                postBean.likeNum!!
            }
            // Only liking animates: the icon shrinks to half size over 200 ms, and PlayerRunnable
            // action 2 scales it back.
            f.binding.likeIcon.animate().scaleX(0.5f).scaleY(0.5f).setDuration(200).withEndAction(
                PlayerRunnable(f, 2)).start()
            EventBus.getDefault().post(
                LikeEvent(0, 1, postBean.id, newCountStr)
            )
        }
        // The same toggle request is sent for like and unlike. The direction reaches listeners
        // only through the event's second argument, 1 or 0.
        PostApi.toggleLike(postId, ApiCallback(12))

    }

    private fun handleSetLandscape() {
        if (AppUtils.canTriggerNow()) {
            f.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    private fun handleSetPortrait() {
        if (AppUtils.canTriggerNow()) {
            f.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
