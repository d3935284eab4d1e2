/*
 * Holds the views of one sent image message row as public fields set by the constructor: a card, a
 * rounded image, a progress circle, a placeholder and an action icon.
 */
package app.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.common.custom.CircleProgress

/** View binding of the sent image message row. */
class ImageHolderView2(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val name: TextView,
    @JvmField val content: View,
    @JvmField val card: ShadowLayout,
    @JvmField val image: RoundedImageView,
    @JvmField val progress: CircleProgress,
    @JvmField val placeholder: View,
    @JvmField val action: AppCompatImageView
) : ViewBinding {
    /**
     * The row's root is exactly the view given to the constructor.
     */
    override fun getRoot(): View = rootView
}
