/*
 * Plain holder of the views of a post message row, filled by whoever inflated the row. It does no
 * lookups and carries the nested GroupInfoBinding.
 */
package app.binding

import android.view.View
import app.layout.GroupInfoBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of a shared video post message row (constraint layout). */
class ConstraintMessageBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val avatarImage: ImageView,
    @JvmField val userName: TextView,
    @JvmField val title: TextView,
    @JvmField val content: View,
    @JvmField val time: TextView,
    @JvmField val timeContainer: View,
    @JvmField val video: ImageView,
    @JvmField val duration: TextView,
    @JvmField val groupInfo: GroupInfoBinding
) : ViewBinding {
    /**
     * The row's own root view, as the caller passed it.
     */
    override fun getRoot(): View = rootView
}
