package account

/** Keys of per-user settings kept in the app's shared preferences. */
object PrefKeyUtils {
    /** Key of a one-to-one chat's do-not-disturb flag (ChatManager.getStoredFlag reads it). */
    @JvmStatic
    fun flagKey(userId: String): String = "user_not_disturb_$userId"
}
