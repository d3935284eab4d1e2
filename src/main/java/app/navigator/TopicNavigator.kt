package app.navigator

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.spec.ItemViewSpec
import app.toast.TopicRequest

/**
 * Shows the app's toasts. The Application sets [application] once at start; [layoutSpec], when
 * set, gives the toast's view (its TextView with id android.R.id.message, or the view itself when it is a TextView,
 * gets the text), gravity (layoutKind) and offsets (spanCount for x, gapPx for y).
 */
object TopicNavigator {
    @JvmField
    var application: Application? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var navigator: Any? = null

    @JvmField
    var layoutSpec: ItemViewSpec? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun navigate(request: TopicRequest) {
        val app = application ?: return
        val message = request.message
        if (message.isNullOrEmpty()) return
        if (request.callback?.intercept(message) == true) return
        val spec = layoutSpec
        val show = Runnable {
            val toast: Toast
            if (spec != null) {
                toast = Toast(app)
                val view = spec.createView(app)
                val textView = view.findViewById<TextView?>(android.R.id.message) ?: (view as? TextView)
                textView?.text = message
                @Suppress("DEPRECATION")
                toast.view = view
                // With the message in android:id/message, Toast.setText reaches it too, so the
                // toast reports its text like a plain one.
                if (textView != null && textView.id == android.R.id.message) toast.setText(message)
                toast.duration = if (message.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                toast.setGravity(if (spec.layoutKind != 0) spec.layoutKind else Gravity.CENTER, spec.spanCount, spec.gapPx)
            } else {
                toast = Toast.makeText(app, message, if (message.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            }
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }
}
