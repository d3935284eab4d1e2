package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator

/** View binding of layout/group_chat: the group chat screen: title bar with member count, group notice, message list, input bar and panels. */
class GroupChatBinding(
    private val rootView: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val memberCountText: TextView,
    @JvmField val notDisturbIcon: ImageView,
    @JvmField val moreButton: ImageView,
    @JvmField val notificationArea: LinearLayout,
    @JvmField val notificationSummary: LinearLayout,
    @JvmField val notificationText: TextView,
    @JvmField val notificationDetail: LinearLayout,
    @JvmField val notificationFullText: TextView,
    @JvmField val firstOwnerButton: TextView,
    @JvmField val secondOwnerButton: TextView,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val messageList: InterceptScrollingRecyclerView,
    @JvmField val chatActionView: ChatActionView,
    @JvmField val actionPanelView: ChatActionPanelView,
    @JvmField val recordVoiceIndicator: RecordVoiceIndicator,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    // The names the group info callback (app.adapters.TaggedHandler) uses.
    val tvGroupName: TextView get() = titleText
    val tvMemberCount: TextView get() = memberCountText
    val contentView: LinearLayout get() = contentContainer

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GroupChatBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GroupChatBinding {
            val root = inflater.inflate(R.layout.group_chat, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): GroupChatBinding {
            val ids = intArrayOf(
                R.id.title_text,
                R.id.member_count_text,
                R.id.not_disturb_icon,
                R.id.more_button,
                R.id.notification_area,
                R.id.notification_summary,
                R.id.notification_text,
                R.id.notification_detail,
                R.id.notification_full_text,
                R.id.first_owner_button,
                R.id.second_owner_button,
                R.id.content_container,
                R.id.message_list,
                R.id.chat_action_view,
                R.id.action_panel_view,
                R.id.record_voice_indicator,
            )
            for (id in ids) {
                if (root.findViewById<View>(id) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            return GroupChatBinding(
                root as LinearLayout,
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.member_count_text),
                root.findViewById(R.id.not_disturb_icon),
                root.findViewById(R.id.more_button),
                root.findViewById(R.id.notification_area),
                root.findViewById(R.id.notification_summary),
                root.findViewById(R.id.notification_text),
                root.findViewById(R.id.notification_detail),
                root.findViewById(R.id.notification_full_text),
                root.findViewById(R.id.first_owner_button),
                root.findViewById(R.id.second_owner_button),
                root.findViewById(R.id.content_container),
                root.findViewById(R.id.message_list),
                root.findViewById(R.id.chat_action_view),
                root.findViewById(R.id.action_panel_view),
                root.findViewById(R.id.record_voice_indicator),
            )
        }
    }
}
