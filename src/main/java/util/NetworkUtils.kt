package util

import android.net.NetworkCapabilities
import connectivity.NetworkMonitor

/** Network state checks. */
object NetworkUtils {
    /** True when the active network reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = NetworkMonitor.instance.connectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
