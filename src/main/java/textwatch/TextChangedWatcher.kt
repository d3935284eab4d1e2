package textwatch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.SearchActivity

/**
 * Text watcher by [kind]; 7: the search screen's clear button shows while the keyword input has
 * text.
 */
class TextChangedWatcher(val kind: Int, val target: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            7 -> (target as SearchActivity).clearButton?.visibility =
                if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }
}
