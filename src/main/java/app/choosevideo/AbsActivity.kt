package app.choosevideo

import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.LifecycleObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's screens.
 */
abstract class AbsActivity : AppCompatActivity() {
    /** Observers told of this screen's lifecycle; one may remove itself while being told. */
    var lifecycleObservers: CopyOnWriteArrayList<LifecycleObserver>? = CopyOnWriteArrayList()

    override fun onResume() {
        super.onResume()
        lifecycleObservers?.forEach { it.onResume() }
    }

    /**
     * Called by the app's dialogs (BaseDialogFragment) once one they showed over this screen has
     * been dismissed; screens that react to it override this.
     */
    open fun onDialogDismissed() {
    }
}
