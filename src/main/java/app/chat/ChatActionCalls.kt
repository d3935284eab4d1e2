package app.chat

import android.content.Intent
import app.choosevideo.AbsActivity
import app.conversation2.ChatMsgAdapter
import app.post2.PostImageAdapter
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.obrolix.main.activity.CreatePostActivity

/* Screen calls of ChatActionFunction under the names it uses. */

/** Shows [text] as a toast (ChatActionFunction kind 3: draft cleared). */
internal fun AbsActivity.showToast(text: String?) = app.media.showToast(text)

/** CreatePostActivity.addChosenImages with its flag under the name kind 3 passes. */
internal fun CreatePostActivity.addChosenImages(intent: Intent, action: Boolean) =
    addChosenImages(intent, scrollToEnd = action)

/** Redraws the image grid after its list was changed in place. */
internal fun PostImageAdapter.notifyChanged() = notifyDataSetChanged()

/** The invitations were sent (kind 12): the picker's loading state ends before it closes. */
internal fun ChooseFriendsJoinGroupActivity.onSelectionConfirmed() = hideLoading()

/** The message list adapter of the group chat (kind 13: a failed message is sent again). */
internal fun GroupChatActivity.getMessageAdapter(): ChatMsgAdapter = adapter
