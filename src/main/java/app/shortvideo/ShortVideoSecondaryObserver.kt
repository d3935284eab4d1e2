/*
 * Collects the post info broadcast flow, binding each emitted post into the comment view and
 * expanding the primary sheet.
 */
package app.shortvideo

import com.obrolix.short_video_player.activity.ShortVideoPlayActivity

/**
 * 持续收集帖子信息流，每次发射都刷新评论视图并展开弹窗
 */
suspend fun observeSecondaryState(activity: ShortVideoPlayActivity) {
    activity.viewModel.postInfoBroadcastFlow.collect(ShortVideoFlowCollector(activity, 1))
}
