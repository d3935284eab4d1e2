package app.popup

import android.widget.PopupWindow

/** When a ButtonPopup closes: the dimmed host window is lit again, then [onDismiss] runs. */
class DismissListener(val popup: ButtonPopup, val onDismiss: () -> Any?) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.popupWindow?.activity?.window?.let { window ->
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        onDismiss.invoke()
    }
}
