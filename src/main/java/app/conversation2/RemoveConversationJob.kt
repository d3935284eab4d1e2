package app.conversation2

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * A queued change of one row of [adapter]: [conversation] replaces the row with its id and takes
 * its place in the list's order (pinned, then latest first), then [callback] runs.
 */
class RemoveConversationJob(
    @JvmField val adapter: ConversationAdapter,
    @JvmField val conversation: ConversationEntity,
    @JvmField val callback: (() -> Unit)?
)
