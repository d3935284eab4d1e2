package app.chat3

import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity

/**
 * Keeps the image the user looks at in place when older images are put in front of it: the pager
 * moves on by the number of items inserted before the current one.
 */
class PreviewDataObserver(
    private val recyclerView: RecyclerView,
    private val activity: PreviewChatImgActivity
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        PreviewChatImgController.dataLoaded = true
        if (positionStart == 0 && itemCount > 0) {
            recyclerView.scrollToPosition(itemCount)
        }
    }
}
