package mainbinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout

/**
 * The three-image row of a post card as ViewBindingFactory kind 7 builds it (a ShadowLayout root);
 * PostListItemGallery itself inflates binding.PostListItemGalleryBinding.
 */
class PostListItemGalleryBinding(
    private val rootView: ShadowLayout,
    @JvmField val image1: AppCompatImageView,
    @JvmField val image2: AppCompatImageView,
    @JvmField val image3: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): ShadowLayout = rootView
}
