package app.choosevideo

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens.
 */
abstract class AbsActivity : AppCompatActivity() {
    /**
     * Called by the app's dialogs (BaseDialogFragment) once one they showed over this screen has
     * been dismissed; screens that react to it override this.
     */
    open fun onDialogDismissed() {
    }
}
