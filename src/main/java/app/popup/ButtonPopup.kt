/*
 * Shows a row of buttons inside a bubble-shaped popup placed next to an anchor view. The
 * constructor builds one horizontal RecyclerView whose adapter reports clicks through
 * CallbackAdapter id 0, which closes the popup and then calls onItemClick. show() creates the
 * BubblePopupWindow on first use and reuses it on later calls. Each call measures the list and
 * reads the anchor's screen position to choose the arrow side, the horizontal alignment and the
 * window location. It then moves the list into a fresh bubble layout, shows the window and dims
 * the host activity's window.
 */
package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.DensityUtils
import app.media.ScreenInfo
import com.garrevex.phonelive.popup.BubblePopupWindowLayout

class ButtonPopup(
    private val activity: Activity,
    buttons: List<PopupButton>,
    private val alignLeft: Boolean,
    val onItemClick: (PopupButton) -> Any?
) {
    /**
     * Built once per popup and reused by every show() call, so its measured size on each call
     * decides where the popup goes.
     */
    private val buttonView = RecyclerView(activity).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val horizontalPadding = DensityUtils.dpToPx(5)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        overScrollMode = View.OVER_SCROLL_NEVER
        // CallbackAdapter id 0 casts its target back to this ButtonPopup, so a tap dismisses
        // popupWindow before onItemClick runs.
        adapter = MixedListAdapter(activity, buttons, CallbackAdapter(0, this@ButtonPopup))
    }
    /**
     * Stays null until the first show(); after that the same window object is reconfigured on each
     * call.
     */
    var popupWindow: BubblePopupWindow? = null

    /**
     * May be called more than once: each call replaces the dismiss listener with one built from
     * the new onDismiss.
     */
    fun show(anchorView: View, onDismiss: () -> Any?) {
        if (popupWindow == null) {
            popupWindow = BubblePopupWindow(activity, alignLeft)
        }
        popupWindow?.setOnDismissListener(DismissListener(this, onDismiss))

        popupWindow?.run {
            isFocusable = false
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        popupWindow?.also {
            it.anchor = anchorView

            // Determine arrow side (top/bottom) and location
            val loc = intArrayOf(0, 0)
            anchorView.getLocationOnScreen(loc)
            val viewHeight = anchorView.height
            val screenHeight = ScreenInfo.getInstance().screenHeight
            val listHeight =
                buttonView.run {
                    // measure(0, 0) passes a spec equal to MeasureSpec.UNSPECIFIED with size 0, so
                    // the list reports its natural size for the placement maths below.
                    measure(0, 0)
                    measuredHeight
                }
            val listWidth = buttonView.measuredWidth
            // Only the first positive width is kept, so later calls reuse the stored width instead
            // of the new measurement.
            val preferredWidth = if (it.preferredWidth > 0) it.preferredWidth else buttonView.measuredWidth
            it.preferredWidth = preferredWidth
            // The arrow goes up, and the popup sits above the anchor, when the space below the
            // anchor is less than half the screen. For example, with screen 2000, anchor top 1500
            // and height 100, the space below is 400, which is under 1000.
            val arrowUp = (screenHeight - loc[1] - viewHeight) < (screenHeight / 2)
            // A non-null alignLeft on the window wins. Otherwise the popup aligns left when the
            // anchor's x is under half the preferred width, e.g. x 100 with width 300 gives 100 <
            // 150.
            val alignLeft = (it.alignLeft ?: (loc[0] < (preferredWidth / 2)))

            val x = loc[0]
            it.arrowDirection = if (alignLeft) 3 else 2
            it.arrowSide = if (arrowUp) 1 else 4
            // Right alignment shifts x so that the list's right edge lines up with the anchor's
            // right edge. Above the anchor, y also leaves room for the list and the arrow.
            it.location = intArrayOf(
                if (alignLeft) x else (x + anchorView.width - listWidth),
                if (arrowUp) (loc[1] - listHeight - BubblePopupWindowLayout.ARROW_HEIGHT) else (loc[1] + viewHeight)
            )

            // Popup view
            it.layout = BubblePopupWindowLayout(it.activity)

            // Set popup params
            buttonView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, it.height - BubblePopupWindowLayout.ARROW_HEIGHT
            )
            (buttonView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = BubblePopupWindowLayout.ARROW_HEIGHT

            // Set popup arrow direction
            it.layout?.run {
                arrowDirection = it.arrowDirection
                arrowSide = it.arrowSide
                invalidate()
            }

            (buttonView.parent as? ViewGroup)?.removeView(buttonView)
            it.layout?.addView(buttonView)
            it.contentView = it.layout
        }

        popupWindow?.let {
            it.showAtLocation(it.anchor, Gravity.NO_GRAVITY, it.location[0], it.location[1])
            it.update()
            // Dim the host window while the popup is showing
            val window = it.activity.window
            val lp = window.attributes
            // The host window stays at alpha 0.7 while the popup is open.
            lp.alpha = 0.7f
            window.attributes = lp
        }
    }
}
