package app.input

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode as KeyEventListener
import androidx.compose.ui.Modifier

internal class KeyEventHandler : Modifier.Node(), KeyEventListener {

    var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    var onPreKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * The pre-key hook invokes onPreKeyEventCallback, and onKeyEvent below invokes
     * onKeyEventCallback; each returns false when its callback is unset.
     */
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEventCallback?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
    }

}
