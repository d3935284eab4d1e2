package app.avatar

import app.account.AccountManager

/** Avatar addresses as the screens load them. */
object AvatarUtils {
    /**
     * The full address of an avatar: a full URL stays as it is, a path the server gave is put
     * under the storage domain, and nothing gives "".
     */
    @JvmStatic
    fun formatUrl(path: String?): String = when {
        path.isNullOrEmpty() -> ""
        path.startsWith("http") -> path
        else -> AccountManager.getInstance().config.storageDomain + path
    }
}
