package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.R

/**
 * Binding of the post comment panel (layout_post_comment_panel): the header with the comment
 * count and close button, the comment list and the bottom input bar, inside [content].
 */
class ChatActionPanelBinding(
    private val rootView: FrameLayout,
    @JvmField val content: View,
    @JvmField val headerView: View,
    @JvmField val tvCommentNum: TextView,
    @JvmField val refreshView: CommonRefreshView,
    @JvmField val bottomBar: View
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatActionPanelBinding {
            val root = inflater.inflate(R.layout.layout_post_comment_panel, null, false)
            return ChatActionPanelBinding(
                root as FrameLayout,
                root.findViewById(R.id.comment_panel_content),
                root.findViewById(R.id.comment_panel_header),
                root.findViewById(R.id.comment_panel_count),
                root.findViewById(R.id.comment_panel_list),
                root.findViewById(R.id.comment_panel_bottom)
            )
        }
    }
}
