package bindings

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the one-field edit screen (activity_multiple_edit_name), built positionally by
 * MultipleEditNameActivity ([kind] 23): save button, input, character counter and hint.
 */
class ContentBinding(
    private val rootView: FrameLayout,
    @JvmField val saveButton: View,
    @JvmField val input: View,
    @JvmField val counter: View,
    @JvmField val hint: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
