/*
 * Drives the chat image preview pager from static state. initPreview resets the shared flags,
 * points a ViewPager2 at the adapter seeded with the opening message, hands load actions to the
 * page callback and then starts the first load. sendChatImages turns a batch of images into one
 * group or user history request anchored on one image, and gives the caller's callbacks to
 * LoadImagesCallback.
 */
package app.chat3

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.tencent.imsdk.v2.V2TIMCallback
import app.conversation2.ChatMessageAdapter
import callbacks.LambdaCallbacks
import pagecallbacks.PreviewPageCallback
import app.loading.LoadDirection
import app.loading.LoadDirection.LoadPrevious as ForwardLoad
import app.util.ListUtils

class PreviewChatImgController(val mode: Int) :
    ChatMsgListener, V2TIMCallback {



    override fun onError(code: Int, desc: String) {
        when (mode) {
           2 -> {
           }
           else -> {
           }
        }
    }

    override fun onSuccess() {
        when (mode) {
            1 -> {

            }
            2 -> {

            }
        }
    }

    override fun onDataChanged() {

    }

    override fun onMessageAdded(msgEntity: ChatMsgEntity) {
    }

    override fun onMessageUpdated(msgEntity: ChatMsgEntity, position: Boolean) {
    }

    override fun onMessageProgress(msgEntity: ChatMsgEntity, progress: Int) {
    }

    private fun clearState() {
    }

    private fun releaseResources() {

    }



    /**
     * These are process-wide flags; initPreview zeroes all six before each preview, so values from
     * an earlier preview do not carry over.
     */
    companion object {
        @JvmField
        var loadedMsgId: Long = 0L
        @JvmField
        var previewing = false
        @JvmField
        var sendingImg = false
        @JvmField
        var lastTimestamp: Long = 0
        @JvmField
        var scrolling = false
        @JvmField
        var dataLoaded = false

        @JvmStatic
        fun sendChatImages(switchOff: Boolean, to: String, type: LoadDirection, imageList: List<ChatMsgEntity>, callback: (List<ChatMsgEntity>) -> Unit, sendFail: () -> Unit) {

            // An empty batch answers at once with an empty list and starts no history load.
            if (imageList.isEmpty()) {
                callback(emptyList())
                return
            }

            // Forward loads keep the list as given; other directions reverse it first.
            val filteredList = if (type == ForwardLoad) {
                imageList
            } else {
                imageList.reversed()
            }

            // A load starts from the end image of the list (an empty one goes straight to the
            // callback).
            if (filteredList.isNotEmpty()) {
                // Either way the anchor is the caller's first image: for [a, b, c] a forward load
                // takes first() = a, while any other direction reverses to [c, b, a] and takes
                // last() = a.
                val latestMessage =
                    if (type == ForwardLoad) filteredList.first() else filteredList.last()

                // When switchOff is true, group history is loaded with flag 0; otherwise user
                // history is loaded with flag 1. Both pass the caller's callback and sendFail to
                // LoadImagesCallback.
                if (switchOff) {
                    (ChatManagerProvider.get() as ChatManager).loadGroupHistory(
                        to, ChatMsgType.Img, type, latestMessage,
                        LoadImagesCallback(switchOff, to, type, callback, sendFail, 0)
                    )
                } else {
                    (ChatManagerProvider.get() as ChatManager).loadUserHistory(
                        to, ChatMsgType.Img, type, latestMessage,
                        LoadImagesCallback(switchOff, to, type, callback, sendFail, 1)
                    )
                }
            } else {
                callback(filteredList)
            }
        }

        @JvmStatic
        fun initPreview(
            previewChatImgActivity: PreviewChatImgActivity,
            viewPager2: ViewPager2,
            adapter: ChatMessageAdapter,
            initData: ChatMsgEntity,
            notChatId: String,
            isGroup: Boolean
        ) {
            loadedMsgId = 0L
            sendingImg = false
            previewing = false
            lastTimestamp = 0L
            scrolling = false
            dataLoaded = false

            // Keeps one page built on each side of the visible one.
            viewPager2.offscreenPageLimit = 1
            viewPager2.adapter = adapter
            // The item list is replaced under the adapter's lock, so the pager starts with just
            // the opening message.
            synchronized(adapter.lock) { adapter.setItems(ListUtils.of(initData)) }

            // ViewPager2 holds its RecyclerView as its first child; if the as? cast yields null,
            // the overscroll, animator and observer setup below is skipped.
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            // Mode 2 disables the overscroll effect, and a null animator stops item change
            // animations.
            recyclerView?.overScrollMode = 2
            recyclerView?.itemAnimator = null

            if (recyclerView != null) {
                recyclerView.adapter?.registerAdapterDataObserver(PreviewDataObserver(recyclerView, previewChatImgActivity))
            }

            // Both actions share the adapter, chat id and activity; only the load-more action also
            // gets the pager.
            val loadImages = LoadImagesAction(adapter, isGroup, notChatId, previewChatImgActivity)
            val loadMoreImages = LoadMoreImagesAction(adapter, isGroup, notChatId, previewChatImgActivity, viewPager2)

            // Both actions are handed to the page callback, which is registered before the first
            // load below starts.
            viewPager2.registerOnPageChangeCallback(PreviewPageCallback(adapter, loadMoreImages, loadImages, 1))

            loadImages.invoke(LambdaCallbacks(26))
        }
    }

}
