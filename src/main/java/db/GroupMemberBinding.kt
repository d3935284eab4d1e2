package db

import android.view.View
import androidx.viewbinding.ViewBinding

/** Views of a media page that plays one video: its root and the container of the player surface. */
class GroupMemberBinding(
    private val rootView: View,
    @JvmField val playerContainer: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
