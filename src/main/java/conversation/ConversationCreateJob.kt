package conversation

import app.conversation2.ConversationAdapter

/**
 * A job for the conversation list's event channel: build the list again from the IM's
 * conversations, then run [callback] (if any).
 */
class ConversationCreateJob(val adapter: ConversationAdapter, val callback: (() -> Unit)?)
