package app.views

import androidx.recyclerview.widget.RecyclerView

/** View helpers of the chat screens. */
object ViewUtils {
    /** Scrolls a chat list to its newest message (the first row: chat lists keep newest first). */
    @JvmStatic
    fun scrollToBottom(recyclerView: RecyclerView) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count > 0) {
            recyclerView.scrollToPosition(0)
        }
    }
}
