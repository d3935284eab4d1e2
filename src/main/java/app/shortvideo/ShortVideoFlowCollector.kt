/*
 * Handles values emitted by view-model flows for the short-video activity. The kind chosen at
 * construction decides whether an emission only refreshes the display state or is cast to
 * PostInfoBean and bound into the comment view or info view before the matching bottom sheet is
 * expanded.
 */
package app.shortvideo

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import kotlinx.coroutines.flow.FlowCollector

class ShortVideoFlowCollector (val activity: ShortVideoPlayActivity, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(postInfo: Any?) {
        when (kind) {
            0 -> {
                activity.refreshDisplayState()
            }
            1 -> {
                activity.run {
                    (sideView as PostCommentDialogView).run {
                        commentCache = ""
                        this.postInfo = postInfo as PostInfoBean
                    }
                    (sideView as PostCommentDialogView).refreshCommentCount()
                    primarySheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            2 -> {
                activity.run {
                    postInfoView.postBean = postInfo as PostInfoBean
                    postInfoView.bindData()
                    secondarySheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                activity.refreshDisplayState()
            }
        }
    }
}
