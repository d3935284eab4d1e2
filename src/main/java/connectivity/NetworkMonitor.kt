/*
 * Lazily built single holder of the system ConnectivityManager, through which callers register
 * default-network callbacks.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import feedback.FeedbackHelper

/** The app's connectivity service: registers network callbacks for any network change. */
class NetworkMonitor private constructor(val connectivityManager: ConnectivityManager) {

    fun register(callback: ConnectivityManager.NetworkCallback) {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    companion object {
        @JvmStatic
        val instance: NetworkMonitor by lazy {
            // Built on the first read of instance under lazy's synchronized default, so
            // FeedbackHelper.appContext must be set by then.
            NetworkMonitor(FeedbackHelper.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
    }
}
