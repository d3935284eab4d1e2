package app.share

import android.content.Context
import android.widget.PopupWindow

/**
 * A share popup that offers the invite link of a topic or post (ActionRunner kind 8): the share
 * call runs with [context], then [popup] is dismissed.
 */
interface InviteShareHelper {
    val context: Context
    val popup: PopupWindow
}
