package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Positional binding of a screen with three views under its root ([kind] 13: the chat image
 * preview, whose views are the gesture hint background, the hint and the image pager).
 */
class ItemBinding(
    @JvmField val rootView: View,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val thirdView: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** Kind 13: the gesture hint background (tapping it hides the hint for good). */
    val gestureHintArea: View get() = firstView
}
