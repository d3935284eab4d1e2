/*
 * Suspends while collecting controlVm.visible into a BooleanCollector built from the fragment and
 * 1.
 */
package app.feed.video

internal suspend fun collectLoadingState(fragment: VideoDetailFragment) {
    fragment.controlVm.visible.collect(BooleanCollector(fragment, 1))
}
