/*
 * Holds the chat image viewer's views as handed in by the caller, with no lookups of its own; each
 * is a @JvmField, so Java reads them as plain fields.
 */
package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.filippudak.ProgressPieView.ProgressPieView
import com.github.piasy.biv.view.BigImageView

/** View binding of layout/chat_image: the big image, its progress pie and the control bar. */
class ChatImageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bar: AppCompatImageView,
    @JvmField val btnAction: AppCompatImageView,
    @JvmField val btnEdit: AppCompatImageView,
    @JvmField val close: AppCompatImageView,
    @JvmField val controlBar: CardView,
    @JvmField val img: BigImageView,
    @JvmField val progress: ProgressPieView,
) : ViewBinding {

    /**
     * Returns the stored root as it was given, typed ConstraintLayout rather than View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
