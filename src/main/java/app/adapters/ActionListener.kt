package app.adapters

import android.os.Bundle

/** Receives analytics events: [name] with its [params], logged for the app [appId]. */
interface ActionListener {
    fun logEvent(appId: String?, name: String?, params: Bundle?)
}
