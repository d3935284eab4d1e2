/*
 * A VoidCallback that runs one PostDetailActivity action, chosen by action. It reads and changes
 * activity state (postInfo, pageIndex, loadCount and the refresh flags). It posts wow and like
 * changes on the EventBus before the matching PostApi call, without waiting for the result.
 * Several branches dereference postInfo with !!, so it must be loaded before they run. Action 0
 * finishes the activity and is also given to comment sheets as their dismiss listener.
 */
package app.ui.listeners

import app.account.AccountManager
import app.api.PostApi
import app.dialogs.CommentSheetDialog
import app.media.AppUtils
import app.model.ApiCallback
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.request.RequestCallback
import com.obrolix.main.activity.PostDetailActivity
import com.tencent.imsdk.v2.V2TIMManager
import app.chat3.ChatManagerProvider
import app.event.LikeCountEvent
import app.event.LikeEvent
import app.event.WowStatusEvent
import functions.VoidCallback

class PostDetailAction(
    private val activity: PostDetailActivity,
    private val action: Int,
) : VoidCallback {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Action 1 opens the input only if checkLogin() returns true. Action 6 asks
                // AccountManager first and calls checkLogin() only when the user is logged out,
                // ignoring its result.
                if (activity.checkLogin()) {
                    activity.commentInput.showInput(
                        "",
                        activity.buildCommentKey(),
                    )
                }
            }

            2 -> {
                if (activity.checkLogin()) {
                    if (activity.postInfo!!.isInNormalStatus()) {
                        // pageIndex holds the wow state. If it is 0, it becomes 1 and loadCount
                        // goes up; for example, loadCount 5 becomes 6, LikeCountEvent carries 6,
                        // WowStatusEvent carries 1, and then addWow is sent. The else branch
                        // undoes this and calls removeWow.
                        if (activity.pageIndex == 0) {
                            activity.pageIndex = 1
                            activity.loadCount = activity.loadCount + 1
                            EventDispatcher.getDefault().post(LikeCountEvent(activity.postInfo!!.getId(), activity.loadCount))
                            EventDispatcher.getDefault().post(WowStatusEvent(activity.postInfo!!.getId(), activity.pageIndex))
                            PostApi.addWow(activity.postInfo!!.getId(), ApiCallback(3))
                        } else {
                            activity.pageIndex = 0
                            activity.loadCount = activity.loadCount - 1
                            EventDispatcher.getDefault().post(LikeCountEvent(activity.postInfo!!.getId(), activity.loadCount))
                            EventDispatcher.getDefault().post(WowStatusEvent(activity.postInfo!!.getId(), activity.pageIndex))
                            PostApi.removeWow(activity.postInfo!!.getId(), ApiCallback(4))
                        }
                    } else {
                        // A post not in normal status only gets a toast; no state changes and no
                        // event is posted.
                        AppUtils.showToastById(2131952343)
                    }
                }
            }

            3 -> {
                if (AccountManager.getInstance().isLoggedIn()) {
                    activity.postInfo?.let {
                        if (it.isInNormalStatus()) {
                            if (it.isLike()) {
                                // The new count is the like count parsed as a Long minus one, for
                                // example "12" becomes "11". A count that does not parse as a Long
                                // is passed on unchanged.
                                val num =
                                    try {
                                        (it.getLikeNum().toLong() - 1).toString()
                                    } catch (e: Exception) {
                                        it.getLikeNum()
                                    }
                                // The second LikeEvent argument is 0 when the post was liked and 1
                                // when it was not; the first is -888 in both cases.
                                EventDispatcher.getDefault().post(LikeEvent(-888, 0, it.getId(), num))
                            } else {
                                val num =
                                    try {
                                        (it.getLikeNum().toLong() + 1).toString()
                                    } catch (e: Exception) {
                                        it.getLikeNum()
                                    }
                                EventDispatcher.getDefault().post(LikeEvent(-888, 1, it.getId(), num))
                            }
                            // This branch does not change postInfo or any activity field. Only the
                            // LikeEvent and the toggleLike request carry the change.
                            PostApi.toggleLike(it.id, ApiCallback(1))
                        } else {
                            AppUtils.showToastById(2131952343)
                        }
                    }
                } else {
                    activity.checkLogin()
                }
            }

            4 -> {
                activity.sharePost()
            }

            // Actions 4, 5 and 10 all call sharePost.
            5 -> {
                activity.sharePost()
            }

            6 -> {
                if (AccountManager.getInstance().isLoggedIn()) {
                    activity.commentInput.showInput(
                        "",
                        activity.buildCommentKey(),
                    )
                } else {
                    activity.checkLogin()
                }
            }

            7 -> {
                // Marks the screen as submitting and refreshing, reloads refreshView if it exists,
                // closes the comment input dialog and clears the reply target.
                activity.isSubmitting = true
                activity.refreshView?.initData()
                activity.commentInput.inputDialog?.dismiss()
                activity.replyComment = null
                activity.isRefreshing = true
            }

            8 -> {
                // Actions 8 and 11 are identical. The sheet's dismiss listener is action 0, so
                // closing the sheet finishes the activity.
                val dialog = CommentSheetDialog()
                dialog.postInfo = activity.postInfo!!
                dialog.dismissListener = PostDetailAction(activity, 0)
                dialog.show(activity.supportFragmentManager, "PostCommentSheetDialog")
            }

            9 -> {
                activity.showConfirmDialog()
            }

            10 -> {
                activity.sharePost()
            }

            11 -> {
                val dialog = CommentSheetDialog()
                dialog.postInfo = activity.postInfo!!
                dialog.dismissListener = PostDetailAction(activity, 0)
                dialog.show(activity.supportFragmentManager, "PostCommentSheetDialog")
            }

            else -> {
                ChatManagerProvider.getInstance()
                // Action 12 and any other unmatched value add the post author to the IM blacklist.
                // The result goes to a RequestCallback with 11 that wraps PostUserActionHandler.
                val targetUserId = activity.postInfo!!.userBean.id
                V2TIMManager.getFriendshipManager().addToBlackList(
                    listOf(targetUserId),
                    RequestCallback(
                        11,
                        PostUserActionHandler(activity),
                    ),
                )
            }
        }
    }
}
