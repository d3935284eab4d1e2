/*
 * Routes clicks on the short-video player screen by a kind number fixed at construction. Kind 0
 * hides a bottom sheet, 1 goes back, 2 opens global search in another package's activity, and any
 * other kind opens actions for the post on the current page. Every branch first calls
 * AppUtils.canTriggerNow(), and a click that check rejects does nothing. The post branch picks a
 * share dialog or an options dialog by whether the post is the user's own and by its status. It
 * wires each dialog button to a ShortVideoFactory, LazyValueProvider, ItemCollector or
 * ShortVideoOptionListener built with its own kind number.
 */
package app.shortvideo

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrolix.short_video_player.R
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import ui.dialogs.SharePostDialog
import app.media.AppUtils
import app.account.AccountManager
import app.clicks.LazyValueProvider
import app.chat.ActionRunner as ItemCollector

class ShortVideoClickListener (val activity: ShortVideoPlayActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // 收起弹窗
                if (AppUtils.canTriggerNow()) {
                    // Hides one sheet per click: the primary sheet if it is not hidden, otherwise
                    // the secondary one. With both open, it takes two clicks to close both.
                    if (activity.primarySheet.state != BottomSheetBehavior.STATE_HIDDEN) {
                        activity.primarySheet.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    else {
                        activity.secondarySheet.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
            1 -> { // 返回
                if (AppUtils.canTriggerNow()) {
                    activity.onBackPressed()
                }
            }
            2 -> { // 打开全局搜索
                if (AppUtils.canTriggerNow() && activity.isLoggedIn()) {
                    val intent = Intent()
                    // The search screen is named by a class-name string inside
                    // AccountManager.packageName, so the build does not check that the class
                    // exists.
                    intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.GlobalSearchActivity")
                    activity.startActivity(intent)
                }
            }
            else -> { // 当前帖子的操作
                // An empty page list means there is no current post, so the click is ignored
                // instead of indexing pages.
                if (AppUtils.canTriggerNow() && activity.adapter.pages.isNotEmpty()) {
                    // A signed-out user gets the share flow directly instead of the post actions.
                    if (!AccountManager.getInstance().isLogin()) {
                        activity.shareVideo()
                    }
                    else {
                        activity.adapter.getFragment(activity, activity.binding.vp.currentItem)?.let { fragment ->
                            if (fragment.isStopped) {
                                AppUtils.showToastById(R.string.post_cannot_operation)
                            }
                            else {
                                val postBean = activity.adapter.pages[activity.binding.vp.currentItem].postBean
                                // For the user's own post, status 1 shows the share dialog with
                                // the own-post flag true. Status 21 offers retry-transcode and
                                // repost, and any other status offers repost only.
                                // ShortVideoOptionListener kinds 0 and 1 handle these two option
                                // lists.
                                if (postBean.isSelf) {
                                    when (postBean.status) {
                                        1 -> {
                                            val instance = SharePostDialog()
                                            val fragmentManager = activity.supportFragmentManager
                                            val shareHandler = ShortVideoFactory(activity, 6)
                                            val commentHandler = ShortVideoFactory(activity, 7)
                                            val saveHandler = LazyValueProvider(18)
                                            val moreHandler = ShortVideoFactory(activity, 8)
                                            instance.showSharePost(fragmentManager, postBean, true, shareHandler, commentHandler, saveHandler, moreHandler)
                                        }
                                        21 -> {
                                            AppUtils.showOptionsDialog(activity.context, arrayOf(R.string.retry_transcode, R.string.repost), ShortVideoOptionListener(activity, 0))
                                        }
                                        else -> {
                                            AppUtils.showOptionsDialog(activity.context, arrayOf(R.string.repost), ShortVideoOptionListener(activity, 1))
                                        }
                                    }
                                }
                                else {
                                    // Someone else's post gets the same dialog with the flag
                                    // false. Its third handler is an ItemCollector holding the
                                    // post and the activity, where own posts pass a
                                    // LazyValueProvider.
                                    val instance = SharePostDialog()
                                    val fragmentManager = activity.supportFragmentManager
                                    val shareHandler = ShortVideoFactory(activity, 10)
                                    val commentHandler = ShortVideoFactory(activity, 11)
                                    val saveHandler = ItemCollector(9, postBean, activity)
                                    val unlikeHandler = LazyValueProvider(18)
                                    instance.showSharePost(fragmentManager, postBean, false, shareHandler, commentHandler, saveHandler, unlikeHandler)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
