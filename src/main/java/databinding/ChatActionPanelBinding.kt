/*
 * Binds the three buttons of layout/chat_action_panel in the same way as ChatActionBinding.
 * inflate inflates without attaching and adds the root to the parent when asked. bind verifies the
 * IDs before it builds the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of layout/chat_action_panel: album, share-post and camera buttons. */
class ChatActionPanelBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnImage: TextView,
    @JvmField val btnShare: TextView,
    @JvmField val btnShutter: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatActionPanelBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChatActionPanelBinding {
            val root = inflater.inflate(R.layout.chat_action_panel, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ChatActionPanelBinding {
            // Picks the first missing ID in the order image, share, shutter, or 0 when all are
            // present. 0 is never a valid resource ID, so it works as the "none missing" value.
            val missing = when {
                root.findViewById<View>(R.id.btn_image) == null -> R.id.btn_image
                root.findViewById<View>(R.id.btn_share) == null -> R.id.btn_share
                root.findViewById<View>(R.id.btn_shutter) == null -> R.id.btn_shutter
                else -> 0
            }
            if (missing != 0) {
                // Only one ID is reported: if btn_share and btn_shutter are both absent, the
                // message names btn_share alone.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missing))
            }
            // The root must be a LinearLayout, else the cast throws ClassCastException.
            return ChatActionPanelBinding(
                root as LinearLayout,
                root.findViewById(R.id.btn_image),
                root.findViewById(R.id.btn_share),
                root.findViewById(R.id.btn_shutter),
            )
        }
    }
}
