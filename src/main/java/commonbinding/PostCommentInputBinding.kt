package commonbinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout

/**
 * View binding of the post detail's bottom comment bar (ViewPostCommentInput), as
 * ViewBindingFactory's default kind builds it: the input area, the like and wow (hot) buttons,
 * then the icon and count of comments, likes and wows.
 */
class PostCommentInputBinding(
    private val rootView: ShadowLayout,
    @JvmField val inputLayout: LinearLayoutCompat,
    @JvmField val likeLayout: LinearLayoutCompat,
    @JvmField val hotLayout: LinearLayoutCompat,
    @JvmField val commentIcon: AppCompatImageView,
    @JvmField val commentNum: AppCompatTextView,
    @JvmField val likeIcon: AppCompatImageView,
    @JvmField val likeNum: AppCompatTextView,
    @JvmField val hotIcon: AppCompatImageView,
    @JvmField val hotNum: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ShadowLayout = rootView
}
