/*
 * Selects a chat session by passing its topic to the owner's selector.
 */
package app.flow

import app.walletconnect.session.ChatSessionState

 suspend fun SelectItemSuspendAction(owner: FlowSource, item: ChatSessionState) {
    owner.selector.select(item.topic)
}
