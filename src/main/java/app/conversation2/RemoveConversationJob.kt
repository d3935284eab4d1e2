package app.conversation2

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * A queued change of one row of [adapter]: [conversation] replaces the row with its id (put at the
 * top when it is not listed), then [callback] runs.
 */
class RemoveConversationJob(
    @JvmField val adapter: ConversationAdapter,
    @JvmField val conversation: ConversationEntity,
    @JvmField val callback: (() -> Unit)?
)
