/*
 * Suspends while collecting controlVm.loading into a BooleanCollector built from the fragment and
 * 0.
 */
package app.feed.video

internal suspend fun collectPlayingState(fragment: VideoDetailFragment) {
    fragment.controlVm.loading.collect(BooleanCollector(fragment, 0))
}
