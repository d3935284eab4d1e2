package app.input

import android.view.KeyEvent
import androidx.compose.ui.Modifier

internal class KeyEventHandler : Modifier.Node(), KeyEventListener {

    var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    var onPreKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * The pre-key hook invokes onKeyEventCallback, and onKeyEvent below invokes
     * onPreKeyEventCallback; each returns false when its callback is unset.
     */
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
    }

}
