package mainbinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout
import com.obrolix.common.views.RedNumberView

/**
 * View binding of the home tab bar (layout main_home_tab), built by ViewBindingFactory kind 5:
 * five tab frames (home, topics, create post in the middle, messages, me), their icons and the
 * unread badge of the messages tab.
 */
class MainHomeTabBinding(
    private val rootView: ShadowLayout,
    @JvmField val tabBar: ConstraintLayout,
    @JvmField val postShadow: ShadowLayout,
    @JvmField val tabHome: FrameLayout,
    @JvmField val tabTopic: FrameLayout,
    @JvmField val iconTopic: AppCompatImageView,
    @JvmField val tabPost: FrameLayout,
    @JvmField val iconPost: AppCompatImageView,
    @JvmField val tabMessage: FrameLayout,
    @JvmField val iconMessage: AppCompatImageView,
    @JvmField val tabMe: FrameLayout,
    @JvmField val iconMe: AppCompatImageView,
    @JvmField val unreadCount: RedNumberView
) : ViewBinding {
    override fun getRoot(): ShadowLayout = rootView
}
