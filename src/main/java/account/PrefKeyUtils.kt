package account

/** Keys of per-user settings kept in the app's shared preferences. */
object PrefKeyUtils {
    /** Key of the per-user flag that ChatManager.getStoredFlag reads. */
    @JvmStatic
    fun flagKey(userId: String): String = "im_flag_$userId"
}
