/*
 * Binds layout/chat_action. inflate inflates the layout and adds it to a parent when asked. bind
 * then checks that all twelve child IDs exist and looks each one up again into final fields. bind
 * also accepts a view inflated elsewhere, as long as its top view is a LinearLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R
import com.garrevex.phonelive.view.ChatTextEditText

/**
 * View binding of layout/chat_action: the chat input bar (text input, voice/emoji/send buttons)
 * and its voice-record area.
 */
class ChatActionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnEmoji: ImageView,
    @JvmField val btnRecord: TextView,
    @JvmField val btnSend: ImageView,
    @JvmField val btnVoice: ImageView,
    @JvmField val etActionInput: ChatTextEditText,
    @JvmField val ivVoiceIcon: ImageView,
    @JvmField val layoutInput: LinearLayout,
    @JvmField val layoutSend: LinearLayout,
    @JvmField val layoutVoiceRecord: LinearLayout,
    @JvmField val recordIcon: ImageView,
    @JvmField val recordTime: TextView,
    @JvmField val tvRecordTime: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatActionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChatActionBinding {
            // Inflating with attach false and adding the root by hand makes bind receive the
            // layout's own root. inflate(..., true) would instead return the parent.
            val root = inflater.inflate(R.layout.chat_action, parent, false)
            // When attachToParent is true but parent is null, the view is left unattached without
            // error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ChatActionBinding {
            val ids = intArrayOf(
                R.id.btn_emoji, R.id.btn_record, R.id.btn_send, R.id.btn_voice, R.id.et_action_input,
                R.id.iv_voice_icon, R.id.layout_input, R.id.layout_send, R.id.layout_voice_record,
                R.id.record_icon, R.id.record_time, R.id.tv_record_time,
            )
            // Stops at the first absent ID and reports its resource name. For example, a layout
            // without btn_send throws "Missing required view with ID: <package>:id/btn_send"
            // before any field is filled.
            for (id in ids) {
                if (root.findViewById<View>(id) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            // Each ID is searched a second time here. A top view that is not a LinearLayout, or a
            // child of another type than its field expects, fails with ClassCastException at this
            // call.
            return ChatActionBinding(
                root as LinearLayout,
                root.findViewById(R.id.btn_emoji),
                root.findViewById(R.id.btn_record),
                root.findViewById(R.id.btn_send),
                root.findViewById(R.id.btn_voice),
                root.findViewById(R.id.et_action_input),
                root.findViewById(R.id.iv_voice_icon),
                root.findViewById(R.id.layout_input),
                root.findViewById(R.id.layout_send),
                root.findViewById(R.id.layout_voice_record),
                root.findViewById(R.id.record_icon),
                root.findViewById(R.id.record_time),
                root.findViewById(R.id.tv_record_time),
            )
        }
    }
}
