package sharebinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the share-post sheet: the four action rows and the more row, the conversation
 * list ([recyclerView], the sixth view), the close bar and the empty layout shown when there is no
 * conversation.
 */
class SharePostBinding(
    private val rootView: ConstraintLayout,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
    val fifthView: View,
    val sixthView: View,
    val seventhView: View,
    val kind: Int,
) : ViewBinding {
    val recyclerView: View
        get() = sixthView

    val emptyLayout: View
        get() = rootView.findViewById(EMPTY_LAYOUT_ID)

    override fun getRoot(): View = rootView

    companion object {
        /** The empty layout the sheet's lookup checks for but keeps no field of. */
        private const val EMPTY_LAYOUT_ID = 2131362198
    }
}
