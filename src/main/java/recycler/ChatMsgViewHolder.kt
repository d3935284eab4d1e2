/*
 * Backs a CommonRefreshView list in two ways, picked by kind on every call. The view calls
 * loadData with a page number; the load ends by calling the callback's onResponse or onFailure,
 * then onFinish, always posted to the main thread. processData then builds the rows from state the
 * load left behind: the gallery's selectedItems for kind 6, or the channels field for kind 8.
 * onRefreshSuccess and onLoadMoreSuccess hand those rows to the adapter that getAdapter returns.
 */
package recycler

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.chat2.ImageGalleryCallback
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.HistoryLoadCallback
import app.conversation2.ConversationListAdapter
import app.conversation2.ImageMsgAdapter
import app.dialogs.LazyInitializer
import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity
import com.garrevex.phonelive.chat.activity.SystemChannelActivity
import com.obrolix.common.custom.CommonRefreshView
import com.tencent.imsdk.v2.V2TIMManager
import store.ConversationStore

/**
 * The data of a chat's paged lists, by [kind]:
 * 6 = the image grid of ChatImageGalleryActivity: the chat's image messages (IM history filtered
 * to images, newest first, 20 a page; each page anchored at the oldest image of the page before),
 * answered through app.chat2.ImageGalleryCallback;
 * 8 = SystemChannelActivity: the system-channel conversations of the IM conversation list (one
 * page; the "-9999" entry that opens the screen is left out).
 */
class ChatMsgViewHolder(private val kind: Int, private val owner: Any) : CommonRefreshView.DataHelper<Any?> {

    /**
     * IM callbacks may come on another thread, so each answer to the list view and each write of
     * channels is posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** kind 8: the rows and the conversations of the last load. */
    private val channelAdapter by lazy { ConversationListAdapter(LazyInitializer(15)()) }
    /**
     * Set only inside the posted success step of a kind 8 load and read by processData; it stays
     * empty until a load succeeds.
     */
    private var channels: List<ConversationEntity> = emptyList()

    /**
     * Kind 6 uses the gallery screen's own adapter; every other kind gets channelAdapter, which is
     * built on its first use.
     */
    override fun getAdapter(): RecyclerView.Adapter<*>? = when (kind) {
        6 -> (owner as ChatImageGalleryActivity).lazyAdapter as ImageMsgAdapter
        else -> channelAdapter
    }

    /**
     * Every kind but 6 is handled as 8, and the owner cast throws if the owner is not the matching
     * screen.
     */
    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        when (kind) {
            6 -> loadImages(owner as ChatImageGalleryActivity, page, callback)
            else -> loadChannels(owner as SystemChannelActivity, page, callback)
        }
    }

    private fun loadImages(activity: ChatImageGalleryActivity, page: Int, callback: ImageSelectionHelper) {
        // Page 0 or 1 loads from the newest image with no anchor (answer mode 0). Page 2 anchors
        // at the last entry of selectedItems and loads older images (mode 1).
        val first = page <= 1
        val answer = ImageGalleryCallback(activity, gallery.ImageSelectionHelper(callback), if (first) 0 else 1)
        val anchor = if (first) null else activity.selectedItems.lastOrNull() as ChatMsgEntity?
        if (!first && anchor == null) {
            answer.onImagesLoaded(emptyList<ChatMsgEntity>())
            return
        }
        val direction = if (first) LoadDirection.LoadInitial else LoadDirection.LoadPrevious
        val pageCallback = object : HistoryLoadCallback {
            override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) {
                // the page comes oldest first; the grid shows the newest first
                mainHandler.post { answer.onImagesLoaded(messages.reversed()) }
            }

            override fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String) {
                // A failed history load clears the gallery through the answer instead of reporting
                // an error.
                mainHandler.post { answer.clearImages() }
            }
        }
        val manager = ChatManagerProvider.get() as ChatManager
        if (activity.isGroup) {
            manager.loadGroupHistory(activity.chatId, ChatMsgType.Img, direction, anchor, pageCallback)
        } else {
            manager.loadUserHistory(activity.chatId, ChatMsgType.Img, direction, anchor, pageCallback)
        }
    }

    private fun loadChannels(activity: SystemChannelActivity, page: Int, callback: ImageSelectionHelper) {
        // Page 2 and later answer an empty result and finish, so paging stops after the single
        // load.
        if (page > 1) {
            // the list comes in one load
            callback.onResponse(0, "", arrayOf())
            callback.onFinish()
            return
        }
        val found = ArrayList<ConversationEntity>()
        // The list step adds the matching system channels to found. The success step publishes
        // found as channels and reports its size as the only string in the response.
        val store = ConversationStore(
            ChatManagerProvider.get(),
            { list, _ ->
                (list as List<*>).filterIsInstance<ConversationEntity>()
                    .filterTo(found) { it.isSystemChannel && it.id != "-9999" }
            },
            false,
            100,
            {
                mainHandler.post {
                    channels = found
                    callback.onResponse(0, "", arrayOf(found.size.toString()))
                    callback.onFinish()
                }
            },
            {
                mainHandler.post {
                    callback.onFailure()
                    callback.onFinish()
                }
            },
            8
        )
        // The store is kept in the screen's adapter field.
        activity.adapter = store
        // Asks for up to 100 conversations from offset 0, the same count given to the store.
        V2TIMManager.getConversationManager().getConversationList(0L, 100, store)
    }

    /**
     * info is ignored; the rows come from the state that the last load left.
     */
    override fun processData(info: Array<String>?): List<Any?> = when (kind) {
        6 -> ArrayList<Any?>((owner as ChatImageGalleryActivity).selectedItems)
        else -> ArrayList<Any?>(channels)
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
        when (kind) {
            6 -> ((owner as ChatImageGalleryActivity).lazyAdapter as ImageMsgAdapter).refreshData(list)
            else -> channelAdapter.setConversations(list.orEmpty().filterIsInstance<ConversationEntity>())
        }
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
        when (kind) {
            6 -> {
                val adapter = (owner as ChatImageGalleryActivity).lazyAdapter as ImageMsgAdapter
                // Appends after the existing rows and creates the list if it is null. For example,
                // 20 rows plus 20 new ones notify an insert at 20 with a count of 20. Kind 8 has
                // only one page, so it does nothing here.
                val items = adapter.items ?: ArrayList<Any?>().also { adapter.items = it }
                val start = items.size
                items.addAll(list.orEmpty())
                adapter.notifyItemRangeInserted(start, list.orEmpty().size)
            }
            else -> {}
        }
    }
}
