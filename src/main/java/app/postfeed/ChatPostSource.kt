/*
 * Serves a short-video post feed from a chat conversation instead of the network API. Both
 * loadPosts and loadLocal go through loadChatPosts and differ only in the chat loader they pass
 * on, so their filter and cache arguments are dropped. loadChatPosts asks the chat manager to find
 * the wrapped post's message, and a PostMessageHandler delivers the result. toPostList builds the
 * list from the resource's post bean and its nowMsgId.
 */
package app.postfeed

import app.api.ApiClient
import app.callback.Callback
import app.chat.ActionRunner
import app.chat3.ChatManagerImpl
import app.chat3.ChatManagerProvider
import app.chat3.LocalChatLoaders
import app.chat3.RemoteChatLoaders
import app.clicks.LazyValueProvider
import chat.ChatAnimatedContent
import conversation.ConversationMapper
import app.dispatch4.LocalCallback
import app.dispatch4.PostMessageHandler
import app.loader.ChatLoader
import app.mapper.PostMapper
import app.ui.listeners.DispatchFunction
import com.obrolix.common.bean.ChatPostPreData
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.short_video_player.entity.PostBeanWrap

class ChatPostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    val cacheKey: String = ""

    override fun clearCache() {
        super.clearCache()
        // Removes a second cache entry, keyed by cacheKey, after the base class has removed its
        // own typeName entry.
        ApiClient.instance().removeCache(cacheKey)
    }

    /**
     * Looks up the message of [postBeanWrap] and hands the result to [callback] through [loader].
     */
    fun loadChatPosts(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        loader: ChatLoader,
        callback: Callback
    ) {
        // Throws ClassCastException unless the pre-data is a ChatPostPreData.
        val chatData = preData as ChatPostPreData
        // The manager is cast to ChatManagerImpl before findMessage is called, so any other
        // implementation fails there with ClassCastException.
        val chatManager = ChatManagerProvider.chatManager()
        val msgId = postBeanWrap.msgId
        // The handler holds everything needed to finish the load: the chat data, this source, the
        // chosen loader and the callback.
        val handler = PostMessageHandler(chatData, this, loader, callback, 1)
        val first = LazyValueProvider(26)
        val second = LazyValueProvider(26)
        (chatManager as ChatManagerImpl).findMessage(msgId, handler, first, second)
    }

    override fun loadPosts(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        loadFilter: ActionRunner,
    ) = loadChatPosts(preData, postBeanWrap, LocalChatLoaders.LOADER, callback)

    override fun loadLocal(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        cache: LocalCallback
    ) = loadChatPosts(preData, postBeanWrap, RemoteChatLoaders.LOADER, callback)

    /**
     * Casts resourceData to ChatPostPreData to read nowMsgId, so this version skips the base
     * BasePostPreData check and throws ClassCastException for any other type.
     */
    override fun toPostList(): List<*> = ConversationMapper.mapToList(
        ChatAnimatedContent.fromPostBean(
            resourceData.postBean,
            (resourceData as ChatPostPreData).nowMsgId,
            PostMapper.of(this)
        )
    )
}
