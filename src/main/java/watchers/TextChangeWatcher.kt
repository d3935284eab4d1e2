package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Text watcher by [kind]; 4: [target] (a clear button) shows while the input has text; 5: the
 * topic create screen's title (submit follows it); 6: the topic edit screen's description (its
 * length is shown); 8: the same as 4 for the clear button of the topic sheet ([target] a
 * TopicListFragment).
 */
class TextChangeWatcher(val kind: Int, val target: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            4 -> (target as View).visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            5, 6 -> (target as app.choosevideo.AbsActivity).onWatchedTextChanged(kind, s)
            8 -> (target as androidx.fragment.app.Fragment).view?.findViewById<View>(com.obrolix.main.R.id.topicSheetClear)?.visibility =
                if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }
}
