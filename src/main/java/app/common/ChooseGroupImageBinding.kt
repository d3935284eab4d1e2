package app.common

import android.view.View
import androidx.viewbinding.ViewBinding
import app.layout.GroupInfoBinding

/** View binding of a shared post message row (image, voice or video post). */
class ChooseGroupImageBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: View,
    @JvmField val content: View,
    @JvmField val groupInfo: GroupInfoBinding,
    @JvmField val timeContainer: View,
    @JvmField val primaryText: View,
    @JvmField val secondaryText: View,
    @JvmField val tertiaryText: View,
    @JvmField val roundedImage: View,
    @JvmField val accessoryView: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
