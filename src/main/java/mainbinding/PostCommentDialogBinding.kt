package mainbinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.obrolix.common.custom.CommonRefreshView

/**
 * View binding of the post comment sheet (ViewBindingFactory kind 6, views in id order): close
 * button, bottom input bar, the content frame (= the root), the header, the comment list and the
 * comment count; field names as PostCommentDialogView reads its panel binding.
 */
class PostCommentDialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnClose: AppCompatImageView,
    @JvmField val bottomBar: LinearLayoutCompat,
    @JvmField val content: ConstraintLayout,
    @JvmField val headerView: FrameLayout,
    @JvmField val refreshView: CommonRefreshView,
    @JvmField val tvCommentNum: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
