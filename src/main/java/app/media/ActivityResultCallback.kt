package app.media

import android.content.Intent

/**
 * Receives the result of an activity started through startIntentForResult: onActivityResult with
 * the returned data when the result is RESULT_OK, onError otherwise.
 */
abstract class ActivityResultCallback {
    abstract fun onActivityResult(intent: Intent)

    open fun onError() {}
}
