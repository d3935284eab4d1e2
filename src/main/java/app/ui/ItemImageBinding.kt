package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout

/**
 * Binding of the reaction overlay's layout: three reaction images and two shadow boxes.
 */
class ItemImageBinding(
    val rootView: ConstraintLayout,
    val emoji1: AppCompatImageView,
    val emoji2: AppCompatImageView,
    val emoji3: AppCompatImageView,
    val layout: ShadowLayout,
    val layout1: ShadowLayout,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView
}
