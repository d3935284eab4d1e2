/*
 * A Runnable that does one of three chat-screen tasks on a BaseChatActivity, chosen by a kind
 * number. Kind 0 marks the current conversation through ChatManagerProvider, kind 1 scrolls the
 * message list to the bottom, and any other kind restarts animated images on screen. The
 * activity's state is read when run executes, not when the runnable is built.
 */
package app.chat2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrevex.phonelive.bean.ConversationEntity
import app.callbacks.ListenerHolder
import app.chat.holder.ImageMsgViewHolder
import app.chat3.ChatManagerProvider
import app.views.ViewUtils

class ChatTaskRunnable(val activity: BaseChatActivity, val kind: Int) : Runnable {

    override fun run() {
        val handler = activity;when (kind) {

            0 -> {
                // Nothing happens without a loaded conversation; the manager receives a new entity
                // built from just the id.
                handler.conversation?.let {
                    ChatManagerProvider.getInstance().markConversation(
                        ConversationEntity.fromId(it.id)
                        , ListenerHolder(10)
                    )
                }
            }

            1 -> {
                ViewUtils.scrollToBottom(handler.recyclerView)
            }

            else -> {
                // Restart the animated drawables of the image messages on screen
                val layoutManager = handler.recyclerView.layoutManager as LinearLayoutManager
                // When no item is visible, both positions are RecyclerView.NO_POSITION (-1), so
                // the loop runs once, findViewByPosition returns null and nothing starts.
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Visits each visible adapter position, through lastVisibleItemPosition, and
                // looks up its child view by that position.
                for (i in layoutManager.findFirstVisibleItemPosition()..lastVisibleItemPosition) {
                    layoutManager.findViewByPosition(i)?.run {
                        (handler.recyclerView.getChildViewHolder(this) as? ImageMsgViewHolder)?.imageView?.drawable?.apply {
                            // Only drawables that are also Animatable are started; static images
                            // are left alone.
                            if (this is Drawable && this is Animatable) this.start()
                        }
                    }
                }
            }
        }
    }
}
