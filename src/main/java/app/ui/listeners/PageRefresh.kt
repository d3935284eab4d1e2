package app.ui.listeners

import androidx.fragment.app.Fragment
import fragmentbase.BaseBindingFragment

/** Reloads a tab page after a pull on its screen's header (RefreshCallback): the page loads its data again. */
fun Fragment.setupUi() {
    (this as? BaseBindingFragment<*>)?.initData()
}
