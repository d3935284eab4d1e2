package app.userpost

/**
 * Runs after the next layout pass of the liked-posts grid: kind 0 after the list reloaded, kind 1
 * when the page starts again; both let the grid re-place its cards in their spans.
 */
class PostRunnable(@JvmField val target: StaggeredPostFragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        target.staggeredLayoutManager?.invalidateSpanAssignments()
    }
}
