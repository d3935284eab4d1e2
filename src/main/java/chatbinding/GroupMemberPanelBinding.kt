package chatbinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the group member panel, as ViewBindingFactory kind 2 builds it. */
class GroupMemberPanelBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val ivMoreMember: AppCompatImageView,
    @JvmField val rvMemberList: RecyclerView,
    @JvmField val tvTitleMember: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
