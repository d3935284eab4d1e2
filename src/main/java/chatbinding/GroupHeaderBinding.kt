/*
 * Holds the views of a group's member-avatar header as fields for the screen that shows it. The
 * root ShadowLayout comes in as a constructor argument and is reached only through getRoot.
 */
package chatbinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout

/** View binding of a group's member-avatar header, as ViewBindingFactory kind 1 builds it. */
class GroupHeaderBinding(
    private val rootView: ShadowLayout,
    @JvmField val flChatLayout: FrameLayout,
    @JvmField val iv3: AppCompatImageView,
    @JvmField val iv4: AppCompatImageView,
    @JvmField val iv5: AppCompatImageView,
    @JvmField val iv6: AppCompatImageView,
    @JvmField val shadowLayout: ShadowLayout
) : ViewBinding {
    /**
     * Typed as ShadowLayout, so Kotlin callers need no cast, while ViewBinding callers still get a
     * View.
     */
    override fun getRoot(): ShadowLayout = rootView
}
