package common

import keys.GroupKeys

/** Keys of the settings the chat screens read. */
object PrefKeys {
    /** The key of a group's "do not disturb" flag (keys.GroupKeys.prefKey). */
    @JvmStatic
    fun notDisturbKey(groupId: String): String = GroupKeys.prefKey(groupId)
}
