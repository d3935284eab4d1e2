package tasks

import app.chat3.ConversationCallback
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity

/** Posted to the main thread (kind 3): hands conversations with their group infos to the callback. */
class ConversationListPost(
    private val kind: Int,
    private val groups: List<Pair<ConversationEntity, GroupInfoEntity>>,
    private val callback: ConversationCallback?
) : Runnable {
    override fun run() {
        callback?.onGroupInfosLoaded(groups)
    }
}
