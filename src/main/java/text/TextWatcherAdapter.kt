package text

import android.text.Editable
import android.text.TextWatcher
import com.garrevex.phonelive.chat.activity.BaseChatListActivity

/**
 * Text watcher by [kind]; 10: the friend picker's search input filters its list by name as the
 * user types.
 */
class TextWatcherAdapter(val kind: Int, val target: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            10 -> (target as BaseChatListActivity).adapter.filter(s?.toString())
        }
    }
}
