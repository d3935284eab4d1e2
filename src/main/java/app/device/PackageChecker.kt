/*
 * Asks PackageManager for the package's info; NameNotFoundException means the package is not
 * installed.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager

/** Whether an app is installed on the device. */
object PackageChecker {
    @JvmStatic
    fun isInstalled(context: Context?, packageName: String): Boolean {
        // A null context gives false instead of throwing.
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
