package app.dispatch4

import app.chat3.ChatManager
import app.chat3.HistoryLoadCallback
import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType

/**
 * PostMessageHandler's names for loading the [type] messages of a private chat with [userId],
 * from [anchor] in [direction]: [callback] gets the page.
 */
internal fun ChatManager.sendToUser(
    userId: String, type: ChatMsgType, direction: LoadDirection, anchor: ChatMsgEntity, callback: HistoryLoadCallback
) = loadUserHistory(userId, type, direction, anchor, callback)

/** The same for the messages of group [groupId]. */
internal fun ChatManager.sendToGroup(
    groupId: String, type: ChatMsgType, direction: LoadDirection, anchor: ChatMsgEntity, callback: HistoryLoadCallback
) = loadGroupHistory(groupId, type, direction, anchor, callback)
