package menubinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** View binding of the message "more options" sheet: four text rows in a LinearLayoutCompat. */
class MoreOptionsBinding(
    private val rootView: LinearLayoutCompat,
    val firstView: AppCompatTextView,
    val secondView: AppCompatTextView,
    val thirdView: AppCompatTextView,
    val fourthView: AppCompatTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
