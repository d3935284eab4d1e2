package app.adapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat2.BaseChatActivity
import app.media.AppUtils
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity
import com.garrevex.phonelive.chat.activity.MultipleEditNameActivity
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * One class serves many callback roles; kind picks the behaviour and target must be the type each
 * role casts it to, or a ClassCastException follows.
 */
class ListenerAdapter(val kind: Int, val target: Any) :
    app.chat3.StateListener,
    app.chat3.ConversationLoader,
    androidx.viewbinding.ViewBinding,
    V2TIMValueCallback<Any?> {

    /**
     * Every kind except 5 treats target as the name-edit screen, so using it with another target
     * fails at the cast.
     */
    override fun onCancel() {
        when (kind) {
            5 -> {}
            else -> {
                val activity = target as MultipleEditNameActivity
                activity.hideLoading()
                AppUtils.showToastById(R.string.update_name_success)
            }
        }
    }

    private fun reset() {}

    fun postList(list: List<Any>?) {
        val host = target as app.chat3.ChatManager
        host.queueHandler.post(app.task.TaskRunnable(5, list, host))
    }

    override fun onConfirm() {
        when (kind) {
            5 -> (target as BaseChatActivity).onPrepare()
            else -> {
                val activity = target as MultipleEditNameActivity
                activity.hideLoading()
                AppUtils.showToastById(R.string.pwd_update_success)
                activity.finish()
            }
        }
    }

    override fun getRoot(): View = target as ConstraintLayout

    override fun addConversations(pageConversation: List<Any>) {
        if (pageConversation.isEmpty()) return
        val adapter = (target as ForwardImMsgActivity).selectedConversations
        // Keeps one-to-one chats and groups whose info is known and not blocking the UI; groups
        // without info are excluded.
        adapter.addAll(pageConversation.map { it as ConversationEntity }.filter {
            val conversation = it as ConversationEntity
            val groupInfo = conversation.groupInfo
            (groupInfo != null && !groupInfo.isNeedBlockUI) || !conversation.isGroup
        })
    }


    override fun onError(code: Int, desc: String) {}

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        // A null page is passed through unchanged to the queue task.
        postList(data as List<Any>?)
    }

    override fun refreshList() {
        val b = target as ForwardImMsgActivity
        app.util.ConversationUtils.submitConversations(
            b.adapter,
            app.collections.ListUtils.arrange(b.selectedConversations, app.sorting.OrderRule(17))
        )
        b.hideLoading()
        b.disableGroupViews()
        // Empty and header views switch only when the arranged list leaves the adapter with no
        // conversations.
        if (b.adapter.conversations.isEmpty()) {
            b.showEmptyView()
            b.hideHeaderViews()
        }
    }

    override fun showToast() {
        (target as ForwardImMsgActivity).hideLoading()
        AppUtils.showToastById(R.string.modified_failed)
    }
}
