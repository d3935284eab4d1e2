package app.task.coroutine

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The system notifications shown for new chat messages, by chat id, so that opening a chat can
 * take its notifications down.
 */
object NotificationHelper {
    /** Ids of the notifications shown for each chat, by chat id (user id or group id). */
    @JvmStatic
    val recentNotifications: MutableMap<String, MutableList<Int>> = HashMap()

    /** Cancels the notifications shown for the chat [chatId] and forgets them. */
    @JvmStatic
    fun cancelNotifications(context: Context, chatId: String) {
        val ids = synchronized(recentNotifications) { recentNotifications.remove(chatId) } ?: return
        val manager = NotificationManagerCompat.from(context)
        for (id in ids) {
            manager.cancel(id)
        }
    }
}
