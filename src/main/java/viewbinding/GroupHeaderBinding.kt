/*
 * Binds layout/group_header. inflate inflates the layout and hands the root to bind, which looks
 * up each child through requireView. A layout missing any of the six ids throws
 * NullPointerException at bind time, and the message names the missing resource. The private
 * constructor means instances come only from inflate or bind.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of layout/group_header: up to four member avatars in a rounded card. */
class GroupHeaderBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val flChatLayout: CardView,
    @JvmField val iv3: ImageView,
    @JvmField val iv4: ImageView,
    @JvmField val iv5: ImageView,
    @JvmField val iv6: ImageView,
    @JvmField val tvDisbandGroup: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GroupHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GroupHeaderBinding {
            // Inflates without attaching, so the parent only supplies layout params, and adds the
            // root itself when asked. The one-argument form passes null and false.
            val root = inflater.inflate(R.layout.group_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast to FrameLayout, so a layout with another root type throws
         * ClassCastException here.
         */
        @JvmStatic
        fun bind(root: View): GroupHeaderBinding = GroupHeaderBinding(
            root as FrameLayout,
            requireView(root, R.id.fl_chat_layout),
            requireView(root, R.id.iv_3),
            requireView(root, R.id.iv_4),
            requireView(root, R.id.iv_5),
            requireView(root, R.id.iv_6),
            requireView(root, R.id.tv_disband_group),
        )
    }
}
