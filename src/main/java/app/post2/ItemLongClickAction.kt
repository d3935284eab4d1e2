package app.post2

import android.view.View
import com.obrolix.common.bean.PostCommentBean

/**
 * Long press on a post's picture (kind 0 an image post, 1 a video post) hands the row and its
 * cover to the list's click action; on a comment row (any other kind) it selects that comment.
 * The press is always consumed.
 */
class ItemLongClickAction(val kind: Int, val target: Any) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> (target as ImagePostItemViewHolder).run { adapter8.clickAction.perform(v, levelIcon) }
            1 -> (target as VideoViewHolder).run { adapter9.clickAction.perform(v, coverView) }
            else -> (target as CommentAdapter).commentListener?.onCommentSelected(v.tag as PostCommentBean)
        }
        return true
    }
}
