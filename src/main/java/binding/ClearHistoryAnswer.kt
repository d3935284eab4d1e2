package binding

import androidx.fragment.app.DialogFragment
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationActionCallback
import app.choosevideo.AbsActivity
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Kind 20 of ButtonItemBinding: the answer of clearing a chat's history from a settings screen
 * ([host], an AbsActivity showing a loading state, and the confirm [dialog]). Success closes both
 * and tells the open chat screens; a failure only drops the loading state.
 */
fun ButtonItemBinding(conversation: ConversationEntity, host: Any?, dialog: Any?, kind: Int): ConversationActionCallback =
    object : ConversationActionCallback {
        override fun leaveGroup() {
            when (kind) {
                20 -> {
                    (host as AbsActivity).hideLoading()
                    (dialog as DialogFragment).dismiss()
                    for (screen in (ChatManagerProvider.getInstance() as ChatManager).historyCallbacks) {
                        screen.onHistoryCleared(conversation.id)
                    }
                    // the open chat screens empty their lists (ClearAllMsgEvent subscribers)
                    org.greenrobot.eventbus.EventBus.getDefault().post(app.event.ClearAllMsgEvent(conversation.groupId))
                }
            }
        }

        override fun onAbort() {
            when (kind) {
                20 -> (host as AbsActivity).hideLoading()
            }
        }
    }
