/*
 * Holds a platform KeyEvent in a data class.
 */
package app.input

import android.view.KeyEvent

data class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=${nativeKeyEvent})"
    }
}
