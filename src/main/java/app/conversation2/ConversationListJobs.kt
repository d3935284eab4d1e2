package app.conversation2

import app.event.GroupMembersChangeEvent
import app.event.QuitGroupEvent
import com.garrevex.phonelive.bean.ConversationEntity

/* Jobs queued on ConversationAdapter.eventChannel and applied one at a time. */

/** A group's member count changed. */
class UpdateMemberCountJob(val adapter: ConversationAdapter, val event: GroupMembersChangeEvent)

/** The whole list is replaced by [list]; [callback] runs after the rows were told. */
class MergeListJob(
    val adapter: ConversationAdapter,
    val list: List<ConversationEntity>,
    val redrawAll: Boolean,
    val callback: (() -> Unit)?,
)

/** The user left a group: its row goes. */
class GroupLeaveSync(val adapter: ConversationAdapter, val event: QuitGroupEvent)

/**
 * Members were removed from group [groupId] ([userIds]); [continuation] is the sender's coroutine
 * step, null when sent with trySend (ChatActionFunction kind 0).
 */
class GroupKickSync(
    val adapter: ConversationAdapter,
    val userIds: List<String>,
    val groupId: String,
    val continuation: Any?,
)
