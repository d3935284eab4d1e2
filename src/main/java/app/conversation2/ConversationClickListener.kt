package app.conversation2

import android.view.View

/** A tap on a conversation row's [part] (0 row, 1 avatar, 2 group header) runs [action]. */
class ConversationClickListener(val action: () -> Any?, val part: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
