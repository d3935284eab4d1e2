package app.task

import app.feed2.BackgroundPostFragment
import com.obrolix.main.views.BackgroundPostBanner

/**
 * Runnable chosen by kind. 28: the publish banner hides again after showing success. 29: the home
 * feed grid re-lays out its spans when the page comes back.
 */
class RunnableHelper(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                val banner = target as BackgroundPostBanner
                banner.state = BackgroundPostBanner.STATE_IDLE
                banner.updateStatusView()
            }
            29 -> (target as BackgroundPostFragment).layoutManager?.invalidateSpanAssignments()
        }
    }
}
