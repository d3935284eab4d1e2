package app.layout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of the sender header (name, owner badge) above a message. */
class GroupInfoBinding(
    @JvmField val rootView: View,
    @JvmField val infoLayout: View,
    @JvmField val nickname: TextView,
    @JvmField val ownerBadge: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Finds the views of an inflated GroupInfo section by their ids. */
        @JvmStatic
        fun bind(root: View): GroupInfoBinding = GroupInfoBinding(
            root,
            root.findViewById(R.id.header_infoLayout),
            root.findViewById(R.id.header_nickname),
            root.findViewById(R.id.header_ownerBadge)
        )
    }
}
