package app.chat2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.conversation2.ChatMsgAdapter
import app.media.IntentResultHandler
import app.media.pickImage
import app.media.startIntentForResult
import app.panel.PanelHelper
import com.effective.android.panel.view.PanelSwitchLayout

/**
 * The chat screen's input-panel steps, chosen by kind: as listeners (invoke) 0 share posts,
 * 1 location, 2/3 voice recording begins/ends, 4 the list's swipe lock is lifted, 5 the keyboard
 * is about to open, 11 the input became empty, 14 the input area changed size, 15 album,
 * 16 camera; as providers (provide) 6 the panel helper and 9 the message list adapter.
 */
class ChatPanelActions(val activity: BaseChatActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        provide()
    }

    fun provide(): Any? {
        when (kind) {
            0 -> {
                // The post chooser answers with the chosen posts as JSON ("choosePosts").
                val intent = Intent().setClassName(activity, "com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity")
                startIntentForResult(activity, intent, IntentResultHandler(1, ChatActionHandler(activity, 12)))
            }
            2 -> {
                activity.getRecordIndicator().visibility = View.VISIBLE
                activity.getRecordIndicator().state = 1
                activity.getRecordIndicator().refreshState()
            }
            3 -> activity.getRecordIndicator().visibility = View.GONE
            // 4: told by the list's reset(), which has lifted the lock already (calling it again looped).
            5 -> activity.dismissPopupIfShowing()
            6 -> return PanelHelper(findPanelLayout(activity.window.decorView)!!)
            9 -> return ChatMsgAdapter()
            11 -> activity.clearDraftIfEmpty()
            14 -> if (activity.adapter.itemCount > 0) activity.getRecyclerView().scrollToPosition(0)
            15 -> pickImage(activity, ChatActionHandler(activity, 11))
            // 1 (location) and 16 (camera) open screens this tree does not have.
            else -> {}
        }
        return Unit
    }

    private fun findPanelLayout(view: View): PanelSwitchLayout? {
        if (view is PanelSwitchLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPanelLayout(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
