/*
 * Suspends while collecting controlVm.indexEventsFlow into an IntCollector built from the fragment
 * and the caller's index.
 */
package app.feed.video

internal suspend fun collectIndexEvents(fragment: VideoDetailFragment, index: Int) {
    fragment.controlVm.indexEventsFlow.collect(IntCollector(fragment, index))
}
