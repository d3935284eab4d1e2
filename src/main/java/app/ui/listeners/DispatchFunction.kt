/*
 * Runs one of several unrelated UI and chat callbacks, chosen by an integer tag fixed when the
 * object is built. The three stored values are untyped. Each branch of invoke casts them to the
 * types that branch expects, so a slot or tag mismatch only fails with ClassCastException when
 * invoke runs. The argument to invoke is also cast per branch: a list of loaded items for the
 * paging branches, a tapped popup button, a message, a dialog or a Boolean. Tag 0 returns null and
 * every other branch returns Unit.
 */
package app.ui.listeners

import androidx.viewpager2.widget.ViewPager2
import app.post2.ChatVoiceAction
import app.adapters.ResultCallback
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.VoiceMsgViewHolder
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.PreviewChatImgController
import app.chat2.BaseChatActivity
import app.conversation2.ChatEventRouterAlt
import app.conversation2.ChatMessageAdapter
import app.page.adapter.PostPagerAdapter
import app.dispatch4.LocalMediaItem
import app.popup.PopupButton
import com.obrolix.main.activity.MetaTopicEditActivity
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.tool.GroupRepository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import http.MainHttpUtil
import listeners.TopicResultCallback as TopicEditCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
/* left out: merged library internals (README): data source fetch of kind 7
import source.DataSource
*/
import ui.dialogs.ConfirmDialog as ConversationDialog
import ui.dialogs.ThreeOptionDialog
/* left out: merged library internals (README): data source fetch of kind 7
import worker.FetchTask
*/

/**
 * Function1 whose work is chosen by [handlerId]; [primaryParam], [callbackThis] and [extraParam]
 * hold the values captured for that work.
 */
class DispatchFunction : Function1<Any?, Any?> {

    /**
     * Picks the branch of invoke. Values 0 to 6 and 8 have their own branches. Every other value,
     * including the 9 set by the group constructor, falls through to the group listener branch.
     */
    @JvmField
    val handlerId: Int
    /**
     * These slots have no fixed meaning; each constructor and branch decides what lives where. The
     * group constructor puts the ChatManager in primaryParam, while the chat-screen constructor
     * puts the activity there.
     */
    @JvmField
    val primaryParam: Any?
    @JvmField
    val callbackThis: Any?
    @JvmField
    val extraParam: Any?

    constructor(primaryParam: Any?, callbackThis: Any?, extraParam: Any?, handlerId: Int) {
        this.handlerId = handlerId
        this.primaryParam = primaryParam
        this.callbackThis = callbackThis
        this.extraParam = extraParam
    }

    /** Notifies the chat listeners about [groupNumber] unless its group ids contain [targetId]. */
    constructor(groupNumber: String, targetId: String, chatManager: ChatManager) {
        // Tag 9 has no case of its own, so it reaches the else branch. That branch reads
        // callbackThis as the group number, extraParam as the id to look for and primaryParam as
        // the ChatManager, matching the slots filled here.
        this.handlerId = 9
        this.callbackThis = groupNumber
        this.extraParam = targetId
        this.primaryParam = chatManager
    }

    /** Applies [msg] to [conversation] from the given chat screen, then dismisses the dialog. */
    constructor(chatActivity: BaseChatActivity, conversation: ConversationEntity, msg: String) {
        // The tag 6 branch reads extraParam as the conversation and callbackThis as the text, so
        // these slots must keep this arrangement.
        this.handlerId = 6
        this.primaryParam = chatActivity
        this.extraParam = conversation
        this.callbackThis = msg
    }

    /**
     * The shape of arg depends on handlerId; passing the wrong kind for the current tag throws
     * ClassCastException at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (handlerId) {
            0 -> {
                val list = arg as List<*>
                val metaTopicEditActivity = primaryParam as MetaTopicEditActivity
                // Only the first picked item is used; an empty list throws
                // IndexOutOfBoundsException here.
                val url = (list.get(0) as LocalMediaItem).url
                // The new cover url is stored on the activity before editTopic is called, not
                // after its response.
                metaTopicEditActivity.coverUrl = url
                val topicId = metaTopicEditActivity.topicId
                val topicEditCallback = TopicEditCallback(metaTopicEditActivity, 2)
                // The two string slots fill the second and fourth arguments; the response goes to
                // a TopicResultCallback bound to the activity with tag 2.
                MainHttpUtil.editTopic(
                    topicId,
                    callbackThis as String, url, extraParam as String, topicEditCallback
                )
                null
            }
            1 -> {
                val list = arg as List<*>
                val chatManager = primaryParam as ShortVideoPlayActivity
                val viewPager2 = callbackThis as ViewPager2
                val postPagerAdapter = extraParam as PostPagerAdapter
                // updateDisplayAsync(0, false) runs on both paths. The call with true follows only
                // when nothing was loaded.
                chatManager.updateDisplayAsync(0L, false)
                if (list.isEmpty()) {
                    chatManager.updateDisplayAsync(0L, true)
                    com.bumptech.glide.c_2.g = true
                } else {
                    val currentItem = viewPager2.currentItem
                    // The list change and its inserted-range notification both happen while
                    // holding the adapter's lock, so no other holder of that lock sees one without
                    // the other.
                    synchronized(postPagerAdapter.lock) {
                        postPagerAdapter.pages.addAll(0, list)
                        postPagerAdapter.notifyItemRangeInserted(0, list.size)
                    }
                    // Keeps the same post on screen after prepending. If the user was on page 3
                    // and 5 posts are inserted at the front, that post moves to index 8, so the
                    // pager jumps to 3 + 5 without animation.
                    viewPager2.setCurrentItem(currentItem + list.size, false)
                }
                // c_2.f is cleared on both paths, after the list has been handled.
                com.bumptech.glide.c_2.f = false
                Unit
            }
            2 -> {
                val list = arg as List<*>
                val shortVideoPlayActivity = primaryParam as ShortVideoPlayActivity
                shortVideoPlayActivity.updateDisplayAsync(0L, false)
                val smartRefreshLayout = callbackThis as SmartRefreshLayout
                // Both refresh and load-more are finished, so whichever spinner started the
                // request stops.
                smartRefreshLayout.finishRefresh(true)
                smartRefreshLayout.finishLoadMore(true)
                // An empty page turns on the no-more-data state. A non-empty page is appended at
                // the end and turns that state back off.
                if (list.isEmpty()) {
                    shortVideoPlayActivity.updateDisplayAsync(0L, true)
                    smartRefreshLayout.setNoMoreData(true)
                    com.bumptech.glide.c_2.d = true
                } else {
                    (extraParam as PostPagerAdapter).appendPosts(list)
                    smartRefreshLayout.setNoMoreData(false)
                }
                // c_2.c is cleared on both paths, after the page has been handled.
                com.bumptech.glide.c_2.c = false
                Unit
            }
            3 -> {
                val popupButton = arg as PopupButton
                val voiceMsgViewHolder = primaryParam as VoiceMsgViewHolder
                val buttonId = popupButton.buttonId
                // Only button ids 5 and 6 act; any other id does nothing. Id 5 passes the captured
                // message to the holder's revoke callback. Id 6 hides the voice text and rebinds
                // the holder with it.
                if (buttonId != 5) {
                    if (buttonId == 6) {
                        val voiceMsgExt = extraParam as VoiceMsgExt
                        voiceMsgExt.hideText()
                        voiceMsgViewHolder.showVoiceText(voiceMsgExt)
                    }
                } else {
                    voiceMsgViewHolder.onRevokeClick.invoke(callbackThis as ChatMsgEntity)
                }
                Unit
            }
            4 -> {
                val popupButton2 = arg as PopupButton
                val chatBubbleHolder = primaryParam as ChatBubbleHolder
                // Same button handling as tag 3, but for a ChatBubbleHolder; its callback for id 5
                // must be a ChatEventRouterAlt or the cast fails.
                val buttonId2 = popupButton2.buttonId
                if (buttonId2 != 5) {
                    if (buttonId2 == 6) {
                        val voiceMsgExt2 = extraParam as VoiceMsgExt
                        voiceMsgExt2.hideText()
                        chatBubbleHolder.bindVoiceText(voiceMsgExt2)
                    }
                } else {
                    (chatBubbleHolder.onSenaryClick as ChatEventRouterAlt).invoke(callbackThis as ChatMsgEntity)
                }
                Unit
            }
            5 -> {
                // arg is only handed to ChatVoiceAction. The message actually deleted is the one
                // captured in primaryParam.
                val chatMsgEntity = arg as ChatMsgEntity
                val chatManagerA = ChatManagerProvider.get()
                val chatActivity = callbackThis as BaseChatActivity
                val thisMessage = primaryParam as ChatMsgEntity
                // ChatVoiceAction with tag 3 gets the activity, both messages and the dialog, and
                // is passed as the delete callback.
                val callBackMessage = ChatVoiceAction(
                    chatActivity,
                    thisMessage, extraParam as ThreeOptionDialog,
                    chatMsgEntity,
                    3
                )
                (chatManagerA as ChatManager).deleteMessage(
                    thisMessage, false,
                    callBackMessage
                )
                Unit
            }
            6 -> {
                // Here arg is the dialog to close once the request is sent.
                val refreshController = arg as ConversationDialog
                val msg = callbackThis as String
                val chatManagerA2 = ChatManagerProvider.get()
                val callBackMessage2 = ResultCallback(10)
                (chatManagerA2 as ChatManager).setGroupNotification(
                    extraParam as ConversationEntity,
                    msg, callBackMessage2
                )
                // The dialog is dismissed right after setGroupNotification is called, without
                // waiting for the ResultCallback.
                refreshController.dismiss()
                Unit
            }
            /* left out: merged library internals (README): coroutine data source fetch, no app caller
            7 -> {
                (primaryParam as Ref.BooleanRef).element = true
                // Returns the Deferred, unlike the other branches, which return Unit or null.
                CoroutineScope(Dispatchers.IO).async(
                    block = FetchTask(
                        callbackThis as String,
                        extraParam as DataSource
                    )
                )
            }
            */
            8 -> {
                // Despite its name, this is the list of loaded messages to prepend.
                val localMediaItem = arg as List<*>
                val previewChatImgActivity = primaryParam as PreviewChatImgActivity
                val viewPager22 = callbackThis as ViewPager2
                val chatMessageAdapter = extraParam as ChatMessageAdapter
                // Same false-then-true display pattern as tag 1, using loadMessagesAround.
                previewChatImgActivity.loadMessagesAround(0L, false)
                if (localMediaItem.isEmpty()) {
                    previewChatImgActivity.loadMessagesAround(0L, true)
                    PreviewChatImgController.dataLoaded = true
                } else {
                    val currentItem2 = viewPager22.currentItem
                    // The message list and the range notification change together under the
                    // adapter's lock.
                    synchronized(chatMessageAdapter.lock) {
                        chatMessageAdapter.messages.addAll(0, localMediaItem)
                        chatMessageAdapter.notifyItemRangeInserted(0, localMediaItem.size)
                    }
                    // The current index is shifted by the number inserted, so the image being
                    // viewed stays selected. For example, index 2 with 4 new items becomes 6.
                    viewPager22.setCurrentItem(currentItem2 + localMediaItem.size, false)
                }
                // The scrolling flag is cleared on both paths, after the list has been handled.
                PreviewChatImgController.scrolling = false
                Unit
            }
            else -> {
                // arg is the new group state passed unchanged to every listener.
                val boolValue = arg as Boolean
                val groupLogger = GroupRepository.logger
                val groupNumber = callbackThis as String
                // If the group's id list already contains extraParam, nothing is sent. Otherwise
                // every registered chat listener gets onGroupStateChanged with the group number
                // and that state.
                if (!GroupRepository.getGroupIds(groupNumber)
                        .contains(extraParam as String)
                ) {
                    val it2 = (primaryParam as ChatManager).chatListeners.iterator()
                    while (it2.hasNext()) {
                        val conversationEventListener2 = it2.next()
                        conversationEventListener2.onGroupStateChanged(
                            groupNumber,
                            boolValue
                        )
                    }
                }
                Unit
            }
        }
    }
}
