/*
 * Watches the chat input. It opens the mention picker when a single '@' is typed, resizes the
 * field to its line count, and swaps the send and emoji buttons by emptiness. beforeTextChanged
 * sets isBulkChange before each onTextChanged reads it.
 */
package app.chat

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import app.widget.SimpleTextWatcher
import com.garrevex.phonelive.view.ChatActionView

/**
 * 输入监听
 */
class ChatTextWatcher(val chatView: ChatActionView) : SimpleTextWatcher() {
    var isBulkChange = false

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isBulkChange) {
            return
        }
        val v = chatView
        // These flags are one-shot: each is cleared by the next change, and that change is then
        // skipped.
        if (v.inputIsAtSign) {
            v.inputIsAtSign = false
            return
        }
        if (v.atInserted) {
            v.atInserted = false
            return
        }
        if (count == 1 && before == 0) {
            val char = if (start in s.indices) s[start] else null
            if (char == '@') {
                val prev = if (start > 0) s[start - 1] else ' '
                // Triggers unless prev is an ASCII digit or letter, so "a@" is ignored. At
                // position 0 prev is ' ', so a leading '@' triggers.
                val isAlpha =
                    ('0' > prev || prev >= ':') && ('A' > prev || prev >= '[') && ('a' > prev || prev >= '{')
                if (isAlpha) {
                    v.needShowAtDialogListener?.invoke()
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        val v = chatView
        // Multi-line text wraps its height, while one line, or any failure reading the layout,
        // fills the parent.
        val height = try {
            if (v.binding.etActionInput.layout.lineCount != 1) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        } catch (e: Exception) {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        val lp = v.binding.etActionInput.layoutParams
        lp.height = height
        v.binding.etActionInput.layoutParams = lp
        v.binding.etActionInput.requestLayout()
        v.updateInputBackground()

        if (editable.toString().isNotEmpty()) {
            v.binding.layoutSend.visibility = View.VISIBLE
            v.binding.btnEmoji.visibility = View.GONE
        } else {
            v.binding.layoutSend.visibility = View.GONE
            v.binding.btnEmoji.visibility = View.VISIBLE
            // Emptying the text fires inputEmptyListener unless suppressTextChange was set, and
            // that flag is consumed once.
            if (v.suppressTextChange) {
                v.suppressTextChange = false
            } else {
                v.inputEmptyListener?.invoke()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        isBulkChange = count > 1
    }
}
