/*
 * Collects the visible flow and refreshes the activity's display state on every emission.
 */
package app.shortvideo

import com.obrolix.short_video_player.activity.ShortVideoPlayActivity

/**
 * 持续收集 visible 流，每次发射都刷新显示状态
 */
suspend fun observeVisibleState(activity: ShortVideoPlayActivity) {
    activity.viewModel.visible.collect(ShortVideoFlowCollector(activity, 0))
}
