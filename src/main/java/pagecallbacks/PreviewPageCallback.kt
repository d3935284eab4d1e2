package pagecallbacks

import androidx.viewpager2.widget.ViewPager2
import app.chat3.LoadImagesAction
import app.chat3.LoadMoreImagesAction
import app.chat3.PreviewChatImgController
import app.conversation2.ChatMessageAdapter
import callbacks.LambdaCallbacks

/**
 * Image preview pages (kind 1): reaching the first page loads older images, reaching the last one
 * loads newer ones; the page scroll state is kept in PreviewChatImgController.scrolling.
 */
class PreviewPageCallback(
    private val adapter: ChatMessageAdapter,
    private val loadMoreImages: LoadMoreImagesAction,
    private val loadImages: LoadImagesAction,
    private val kind: Int
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            loadImages.invoke(LambdaCallbacks(26))
        } else if (position == adapter.itemCount - 1) {
            loadMoreImages.invoke()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        PreviewChatImgController.scrolling = state != ViewPager2.SCROLL_STATE_IDLE
    }
}
