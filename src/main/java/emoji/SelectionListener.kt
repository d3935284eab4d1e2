package emoji

import android.view.View
import app.dialogs.SelectionSource

/**
 * The one click listener of every cell of the emoji panel ([kind] 0): the tapped emoji key is read
 * from the cell's tag ("<" is the backspace key) and put into the comment input sheet [input].
 */
class SelectionListener(val input: SelectionSource, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val emoji = v.tag as? String ?: return
        if (emoji.isEmpty()) return
        input.insertText(emoji)
    }
}
