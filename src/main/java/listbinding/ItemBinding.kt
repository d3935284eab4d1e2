package listbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a dialog with three looked-up views, made by the dialog's own lookup code;
 * [kind] tells which layout it was made from (17 the three-option sheet, 18 the forward sheet).
 */
class ItemBinding(
    private val rootView: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
