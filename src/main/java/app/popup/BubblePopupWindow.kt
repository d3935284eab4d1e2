package app.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.garrevex.phonelive.popup.BubblePopupWindowLayout

/**
 * The window of a ButtonPopup: wraps its content, and keeps where it was last placed (anchor,
 * location on screen, arrow side and direction) and the width it measured.
 */
class BubblePopupWindow(val activity: Activity, val alignLeft: Boolean?) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /** The view the popup was last shown for (PopupWindow's own getAnchor is left alone). */
    @get:JvmName("getAnchorView")
    @set:JvmName("setAnchorView")
    var anchor: View? = null
    var preferredWidth: Int = 0
    var arrowDirection: Int = 2
    var arrowSide: Int = 1
    var location: IntArray = intArrayOf(0, 0)
    var layout: BubblePopupWindowLayout? = null
}
