/*
 * Binds layout/msg_conversation, the conversation list page with its list and three state layouts.
 * inflate inflates the layout and passes the root to bind. bind verifies all seven ids before
 * building anything, throwing NullPointerException with the first missing id's resource name. It
 * then looks each view up a second time for the constructor. The fields are @JvmField, so Java
 * callers read them directly.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R
import com.obrolix.common.views.SwipeFrozenRecyclerView

/** View binding of layout/msg_conversation: the conversation list page: the list in a scroll view, and the loading, no-network and no-chat states. */
class MsgConversationBinding(
    private val rootView: FrameLayout,
    @JvmField val nestedScrollViewChatList: NestedScrollView,
    @JvmField val conversationRv: SwipeFrozenRecyclerView,
    @JvmField val progressLayout: FrameLayout,
    @JvmField val noNetworkLayout: LinearLayout,
    @JvmField val tvNoNetWorkTip: TextView,
    @JvmField val noChatLayout: LinearLayout,
    @JvmField val btnChatNow: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MsgConversationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MsgConversationBinding {
            // Inflates without attaching so the parent supplies only layout params; the root is
            // added to the parent afterwards only when attachToParent is true.
            val root = inflater.inflate(R.layout.msg_conversation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): MsgConversationBinding {
            // The ids here and the lookups in the constructor call are separate lists. A new view
            // needs an entry in both, or the check and the construction disagree.
            val ids = intArrayOf(
                R.id.nested_scroll_view_chat_list,
                R.id.conversation_rv,
                R.id.progress_layout,
                R.id.no_network_layout,
                R.id.tv_no_net_work_tip,
                R.id.no_chat_layout,
                R.id.btn_chat_now,
            )
            for (id in ids) {
                if (root.findViewById<View>(id) == null) {
                    // getResourceName gives the "package:id/name" form, so the message names the
                    // missing view.
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            // Each found view is cast to its constructor parameter's type, so a layout view of
            // another class throws ClassCastException here. The root must be a FrameLayout.
            return MsgConversationBinding(
                root as FrameLayout,
                root.findViewById(R.id.nested_scroll_view_chat_list),
                root.findViewById(R.id.conversation_rv),
                root.findViewById(R.id.progress_layout),
                root.findViewById(R.id.no_network_layout),
                root.findViewById(R.id.tv_no_net_work_tip),
                root.findViewById(R.id.no_chat_layout),
                root.findViewById(R.id.btn_chat_now),
            )
        }
    }
}
