package messaging

import com.garrevex.phonelive.bean.UnReadCountEntity

/** A screen registered in ChatManager.unreadListeners (told when the unread counts change). */
interface HomeTabPager {
    /** The notice accounts' unread counts changed (app.task.TaskRunnable kind 5), on the main thread. */
    fun onUnReadCountChanged(unReadCount: UnReadCountEntity)
}
