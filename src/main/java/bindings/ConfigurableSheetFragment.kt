/*
 * Inflates the group invitation details layout once and keeps its root together with the four
 * views found under it by id, for the screen to fill in.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R
import com.garrevex.phonelive.view.GroupHeaderView

/**
 * Binding of the group invitation details screen (activity_group_invitation_details): the
 * members' avatar header, group name, member count and the join button.
 */
class ConfigurableSheetFragment(
    private val rootView: View,
    @JvmField val header: GroupHeaderView,
    @JvmField val titleText: TextView,
    @JvmField val memberCountText: TextView,
    @JvmField val actionButton: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConfigurableSheetFragment {
            // Inflated with no parent and not attached, so the caller must attach the root itself.
            val root = inflater.inflate(R.layout.activity_group_invitation_details, null, false)
            // Each id must name a view of its field's type in the layout; a missing id yields null
            // for a non-null parameter and fails here.
            return ConfigurableSheetFragment(
                root,
                root.findViewById(R.id.group_invite_header),
                root.findViewById(R.id.group_invite_title),
                root.findViewById(R.id.group_invite_count),
                root.findViewById(R.id.group_invite_action)
            )
        }
    }
}
