/*
 * Appends newer images to the preview pager. sendingImg is the shared flag that keeps only one
 * such load running at a time.
 */
package app.chat3

import androidx.viewpager2.widget.ViewPager2
import app.conversation2.ChatMessageAdapter
import app.loading.LoadDirection
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity

/** Loads the images newer than the last one shown and appends them to the pager's items. */
class LoadMoreImagesAction(
    private val adapter: ChatMessageAdapter,
    private val isGroup: Boolean,
    private val chatId: String,
    private val activity: PreviewChatImgActivity,
    private val viewPager2: ViewPager2
) : () -> Unit {
    override fun invoke() {
        if (PreviewChatImgController.sendingImg) return
        PreviewChatImgController.sendingImg = true
        val shown = synchronized(adapter.lock) { ArrayList(adapter.messages) }
        PreviewChatImgController.sendChatImages(isGroup, chatId, LoadDirection.LoadNext, shown, { images ->
            activity.runOnUiThread {
                // Images already shown are dropped by id, so an image returned again is not added
                // twice.
                adapter.appendMessages(images.filter { img -> shown.none { it.id == img.id } })
                PreviewChatImgController.sendingImg = false
            }
        }, {
            // The flag is cleared on failure too; otherwise every later call would return at the
            // guard.
            PreviewChatImgController.sendingImg = false
        })
    }
}
