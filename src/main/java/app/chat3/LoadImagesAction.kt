package app.chat3

import app.conversation2.ChatMessageAdapter
import app.loading.LoadDirection
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity

/**
 * Loads the images older than the first one shown and puts them in front of the pager's items;
 * [onDone] runs once the load is over, whether images came back or not.
 */
class LoadImagesAction(
    private val adapter: ChatMessageAdapter,
    private val isGroup: Boolean,
    private val chatId: String,
    private val activity: PreviewChatImgActivity
) : ((Any?) -> Unit) -> Unit {
    override fun invoke(onDone: (Any?) -> Unit) {
        if (PreviewChatImgController.previewing) return
        PreviewChatImgController.previewing = true
        val shown = synchronized(adapter.lock) { ArrayList(adapter.messages) }
        PreviewChatImgController.sendChatImages(isGroup, chatId, LoadDirection.LoadPrevious, shown, { images ->
            activity.runOnUiThread {
                val older = images.filter { img -> shown.none { it.id == img.id } }
                synchronized(adapter.lock) {
                    adapter.messages.addAll(0, older)
                    adapter.notifyItemRangeInserted(0, older.size)
                }
                PreviewChatImgController.previewing = false
                onDone(older)
            }
        }, {
            PreviewChatImgController.previewing = false
            onDone(null)
        })
    }
}
