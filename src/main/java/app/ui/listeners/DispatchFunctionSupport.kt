package app.ui.listeners

import app.chat.holder.VoiceMsgViewHolder
import app.chat3.ChatManager
import app.message.MessageAction
import app.page.adapter.PostPagerAdapter
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.obrolix.short_video_player.entity.PostBeanWrap

// Forms of calls DispatchFunction makes on pages it gets as untyped lists and on the chat
// classes, under the names it uses.

/** Inserts a page of rows that came back untyped. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableList<T>.addAll(index: Int, elements: List<*>): Boolean = addAll(index, elements as Collection<T>)

/** Appends a page of posts that came back untyped. */
@Suppress("UNCHECKED_CAST")
fun PostPagerAdapter.appendPosts(postList: List<*>) {
    appendPosts(postList as MutableList<PostBeanWrap>)
}

/** Deletes [msg]; [onSuccess] runs once it is gone. */
fun ChatManager.deleteMessage(msg: ChatMsgEntity, deleteRemote: Boolean, onSuccess: () -> Any?) {
    deleteMessage(msg, deleteRemote) { onSuccess() }
}

/** Shows or hides the converted text of a voice row. */
fun VoiceMsgViewHolder.showVoiceText(ext: VoiceMsgExt) {
    bindVoiceText(ext)
}

/** The recall action of a voice row. */
val VoiceMsgViewHolder.onRevokeClick: MessageAction get() = recallAction
