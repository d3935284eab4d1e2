/*
 * Inflates the interaction notices layout and looks up its twelve child views by id in one pass,
 * keeping them as fields so the screen can reach tabs, badges, indicators and the list container
 * without further lookups; the root stays private and is handed out through getRoot.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R
import com.obrolix.common.views.RedNumberView

/**
 * Binding of the interaction notices screen (activity_interact_message): four tabs with their
 * unread badges, the indicators under the first three, and the list container.
 */
class InteractMessageBinding(
    private val rootView: View,
    @JvmField val tab0: View,
    @JvmField val tab1: View,
    @JvmField val tab2: View,
    @JvmField val tab3: View,
    @JvmField val interactionBadge: RedNumberView,
    @JvmField val newFriendsBadge: RedNumberView,
    @JvmField val commentsAndAtBadge: RedNumberView,
    @JvmField val extraBadge: RedNumberView,
    @JvmField val indicator0: View,
    @JvmField val indicator1: View,
    @JvmField val indicator2: View,
    @JvmField val container: FrameLayout
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InteractMessageBinding {
            // Inflated with no parent and not attached, so the root's own layout attributes are
            // not applied until the caller adds it somewhere.
            val root = inflater.inflate(R.layout.activity_interact_message, null, false)
            // Arguments follow the constructor's order: four tabs, four badges, three indicators,
            // then the container; swapping two ids of the same view type would still compile but
            // bind the wrong view.
            return InteractMessageBinding(
                root,
                root.findViewById(R.id.interact_tab0),
                root.findViewById(R.id.interact_tab1),
                root.findViewById(R.id.interact_tab2),
                root.findViewById(R.id.interact_tab3),
                root.findViewById(R.id.interact_badge0),
                root.findViewById(R.id.interact_badge1),
                root.findViewById(R.id.interact_badge2),
                root.findViewById(R.id.interact_badge3),
                root.findViewById(R.id.interact_indicator0),
                root.findViewById(R.id.interact_indicator1),
                root.findViewById(R.id.interact_indicator2),
                root.findViewById(R.id.interact_container)
            )
        }
    }
}
