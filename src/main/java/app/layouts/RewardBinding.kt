package app.layouts

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout

/**
 * Binding of the reward sheet's layout; RewardDialog builds it from the views it looked up.
 */
class RewardBinding(
    val rootView: ShadowLayout,
    val closeButton: AppCompatImageView,
    val frameLayout: FrameLayout,
    val container: LinearLayoutCompat,
    val countText: AppCompatTextView,
    val hintText: AppCompatTextView,
    val actionText: AppCompatTextView,
    val pointsText: AppCompatTextView,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The progress line ([countText]) under the name the sign-in answer sets. */
    val tvSwipeLine: AppCompatTextView get() = countText
}
