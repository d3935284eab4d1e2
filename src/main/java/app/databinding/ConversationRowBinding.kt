/*
 * Holds every view of one conversation row as a field, so callers reach them without looking them
 * up by id. The root is exposed twice: as the root field typed ConstraintLayout, and through
 * getRoot() as a plain View, as ViewBinding requires.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.view.GroupHeaderView

/** Views of one conversation list row (layout conversation_row), in the order its ids sort. */
class ConversationRowBinding(
    private val rootView: ConstraintLayout,
    @JvmField val avatar: ImageView,
    @JvmField val content: TextView,
    @JvmField val groupHeader: GroupHeaderView,
    @JvmField val failedIcon: ImageView,
    @JvmField val mentionLabel: TextView,
    @JvmField val muteIcon: ImageView,
    @JvmField val noticeDot: View,
    @JvmField val onlineDot: View,
    @JvmField val pinIcon: ImageView,
    @JvmField val systemTag: SuperTextView,
    @JvmField val time: TextView,
    @JvmField val title: TextView,
    @JvmField val draftLabel: TextView,
    @JvmField val unreadCount: TextView,
    @JvmField val unreadDot: View,
    @JvmField val unreadMuted: TextView,
    @JvmField val userBadge: ImageView,
) : ViewBinding {
    /**
     * This is the same object getRoot() returns, kept with its ConstraintLayout type so Java
     * callers need no cast.
     */
    @JvmField
    val root: ConstraintLayout = rootView

    override fun getRoot(): View = rootView
}
