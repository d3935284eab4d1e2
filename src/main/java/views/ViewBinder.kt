package views

import android.view.View
import android.view.ViewGroup

/**
 * Lookups used by the hand-written view bindings: a view with the given id among the
 * descendants of the root (the root itself is not matched), or null when there is none.
 */
object ViewBinder {

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    @JvmStatic
    fun findChildView(rootView: View?, id: Int): View? = findChildViewById<View>(rootView, id)

    @JvmStatic
    fun findView(rootView: View?, id: Int): View? = findChildViewById<View>(rootView, id)
}
