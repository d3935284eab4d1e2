package app.post2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dynamic.dialog.DynamicDialog
import com.obrolix.common.bean.PostInfoBean

/**
 * The post list's long-press action: over the pressed row's [anchor] (its picture or text) it opens
 * the reaction overlay ([DynamicDialog]) for the row's post (the row's tag), drawn at the anchor's
 * place on the screen.
 */
class PostLongPressAction(private val adapter: HomeAdapter) {

    fun perform(row: View, anchor: View) {
        val post = (row.tag ?: anchor.tag) as? PostInfoBean ?: return
        val activity = adapter.context as? FragmentActivity ?: return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val dialog = DynamicDialog()
        dialog.activeBean = post
        dialog.layoutSpec.width = anchor.width
        dialog.layoutSpec.height = anchor.height
        dialog.layoutSpec.left = location[0]
        dialog.layoutSpec.top = location[1]
        dialog.show(activity.supportFragmentManager, "DynamicDialog")
    }

    fun onLongClick(row: View, anchor: View) = perform(row, anchor)
}
