package keys

/**
 * Keys of the settings saved per group.
 */
object GroupKeys {
    /** The key under which a group's "do not disturb" flag is saved. */
    @JvmStatic
    fun prefKey(groupId: String): String = "group_not_disturb_$groupId"
}
