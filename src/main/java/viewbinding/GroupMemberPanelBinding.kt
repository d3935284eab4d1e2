/*
 * Binds layout/group_member_panel through a public constructor. bind first checks that all three
 * ids exist under the root, then looks each one up again to build the binding. A missing id throws
 * NullPointerException with its resource name, so a broken layout fails at bind time.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of layout/group_member_panel: the member panel of the group settings: title with the count, member grid and the more button. */
class GroupMemberPanelBinding(
    private val rootView: LinearLayout,
    @JvmField val tvTitleMember: TextView,
    @JvmField val rvMemberList: RecyclerView,
    @JvmField val tvMoreMember: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GroupMemberPanelBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GroupMemberPanelBinding {
            // Parent gives layout params only; attaching happens on the next line when requested,
            // and a null parent is simply not attached to.
            val root = inflater.inflate(R.layout.group_member_panel, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): GroupMemberPanelBinding {
            val ids = intArrayOf(
                R.id.tv_title_member,
                R.id.rv_member_list,
                R.id.tv_more_member,
            )
            // Checks the ids in the order listed, so only the first missing id is reported.
            for (id in ids) {
                if (root.findViewById<View>(id) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            // The check above makes these lookups non-null. Each view's type comes from the
            // constructor parameter, and the root must be a LinearLayout.
            return GroupMemberPanelBinding(
                root as LinearLayout,
                root.findViewById(R.id.tv_title_member),
                root.findViewById(R.id.rv_member_list),
                root.findViewById(R.id.tv_more_member),
            )
        }
    }
}
