package app.feed2

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import app.choosevideo.AbsActivity
import app.dialogs.SelectionSource
import app.media.AppUtils
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.garrevex.phonelive.activity.LauncherActivity
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import app.account.AccountManager
import app.conversation2.ChatMsgAdapter
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

/**
 * Runnable that performs one of several deferred tasks, selected by [taskId], on [target].
 */
class TaskRunner(val taskId: Int, val target: Any) : Runnable {

    /**
     * Each taskId casts target to one fixed type, so a mismatched pair fails with
     * ClassCastException when run, not when the runner is built.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Case 0 and case 2 make the same Z0 call on different owners. A null layout
                // manager skips the call.
                val stagingList = target as StaggeredPage
                val lm = stagingList.layoutManager
                lm?.invalidateSpanAssignments()
            }
            1 -> {
                val view = target as PostCommentDialogView
                val activity = view.context as AbsActivity
                activity.setLightSystemBars(false)
                // The context is cast a second time here. Both casts must succeed, so the view has
                // to be hosted in an AbsActivity.
                val activity2 = view.context as AbsActivity
                activity2.window.navigationBarColor = Color.BLACK
            }
            2 -> {
                val fragment = target as PostListFragment
                fragment.layoutManager?.invalidateSpanAssignments()
            }
            3 -> { // offsets the content below the toolbar once the toolbar has been laid out
                val page = target as UserProfilePage
                if (page.compactMode) {
                    page.binding.footer.visibility = View.GONE
                } else {
                    page.binding.infoLayout.visibility = View.GONE
                    if (page.toUid == AccountManager.getInstance().getUid()) {
                        page.binding.footer.visibility = View.GONE
                    }
                }
                // This reads the toolbar height, which is only valid after layout. If the height
                // is 0, minimumHeight and top padding are both 0.
                val h = page.binding.toolbar.height
                page.binding.collapsingToolbar.minimumHeight = h
                page.binding.collapsingToolbar.setPadding(0, h, 0, 0)
            }
            22 -> {
                val videoPlayActivity = target as ShortVideoPlayActivity
                videoPlayActivity.updateDisplayAsync(400L, true)
            }
            24 -> {
                val launcher = target as LauncherActivity
                // The account is initialized before MainActivity starts.
                AccountManager.getInstance().initialize()
                MainActivity.start(launcher)
            }
            25 -> {
                val selectionSource = target as SelectionSource
                selectionSource.refresh()
            }
            26 -> {
                AppUtils.showToast(target as String)
            }
            27 -> { // updates every message sent by groupOwnerId
                val activity = target as GroupChatActivity
                val adapter = activity.messageList
                // An empty owner id skips the scan, so messages with an empty senderId are not
                // matched.
                if (adapter.groupOwnerId.isNotEmpty()) {
                    adapter.messages.forEachIndexed { index, entry ->
                        if ((entry as ChatMsgEntity).senderId == adapter.groupOwnerId) {
                            // e is called once for each matching index, in list order.
                            adapter.e(index)
                        }
                    }
                }
            }
            28 -> {
                val view = target as CommonRefreshView
                view.doFinishInflate()
            }
            else -> {
                // Any taskId from 29 up, or a negative one, ends here, so target must be an
                // ObjectAnimator.
                val animator = target as ObjectAnimator
                animator.resume()
            }
        }
    }
}

/** The group chat's message list, as task 27 reads it: its adapter's owner id and messages. */
private val InterceptScrollingRecyclerView.groupOwnerId: String
    get() = (adapter as ChatMsgAdapter).groupOwnerId

private val InterceptScrollingRecyclerView.messages: List<ChatMsgEntity>
    get() = (adapter as ChatMsgAdapter).messages

/** Redraws the row at [index]. */
private fun InterceptScrollingRecyclerView.e(index: Int) {
    adapter?.notifyItemChanged(index)
}
