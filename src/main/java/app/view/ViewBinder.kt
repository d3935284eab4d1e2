/*
 * Holds the views of one group invitation message row as public fields set once by the
 * constructor, including a group header, title, description and a nested extra binding.
 */
package app.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.view.GroupHeaderView

/** View binding of the group invitation message row. */
class ViewBinder(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val name: TextView,
    @JvmField val content: View,
    @JvmField val card: View,
    @JvmField val header: GroupHeaderView,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val extra: ViewBinding
) : ViewBinding {
    /**
     * Gives back the constructor's root view.
     */
    override fun getRoot(): View = rootView
}
