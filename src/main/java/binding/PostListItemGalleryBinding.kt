/*
 * Inflates or binds the three-image row of a post card and keeps its root and three images as
 * fields; inflate goes through bind, so both paths find the same views by id.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.main.R

/** Binding of the three-image row of a post card (post_list_item_gallery). */
class PostListItemGalleryBinding(
    private val rootView: LinearLayout,
    @JvmField val image1: RoundedImageView,
    @JvmField val image2: RoundedImageView,
    @JvmField val image3: RoundedImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller must add the returned root
         * to a container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PostListItemGalleryBinding =
            bind(inflater.inflate(R.layout.post_list_item_gallery, null, false))

        @JvmStatic
        fun bind(root: View): PostListItemGalleryBinding = PostListItemGalleryBinding(
            root as LinearLayout,
            root.findViewById(R.id.image1),
            root.findViewById(R.id.image2),
            root.findViewById(R.id.image3)
        )
    }
}
