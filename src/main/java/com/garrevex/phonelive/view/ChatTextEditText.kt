/*
 * Lets a caller take over one back-key release before the input method sees it. While
 * needInterceptIME is true, that release runs onInterceptIME and is consumed, and the flag is then
 * cleared, so the caller must set it again for the next one.
 */
package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.emoji2.widget.EmojiEditText

class ChatTextEditText(context: Context, attrs: AttributeSet) :
    EmojiEditText(context, attrs, 0) {

    var needInterceptIME = false
    var onInterceptIME: () -> Unit = {}

    init {
        init(attrs, 0)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // a back-key release is consumed once when interception was requested
        if (keyCode != KeyEvent.KEYCODE_BACK ||
                event.action != KeyEvent.ACTION_UP
        ) {
            return super.onKeyPreIme(keyCode, event)
        } else if (needInterceptIME) {
            onInterceptIME.invoke()
            needInterceptIME = false
            return true
        } else {
            return super.onKeyPreIme(keyCode, event)
        }
    }
}
