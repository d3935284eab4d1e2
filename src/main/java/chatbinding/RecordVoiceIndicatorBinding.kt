package chatbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the voice recording indicator, as ViewBindingFactory kind 4 builds it. */
class RecordVoiceIndicatorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivRecordVoiceIcon: AppCompatImageView,
    @JvmField val tvVoiceTips: AppCompatTextView,
    @JvmField val vRecordBg: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
