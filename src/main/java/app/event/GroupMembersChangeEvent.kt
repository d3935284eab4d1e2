package app.event

/**
 * Posted when members joined or left a group: how many, which group, and the members concerned
 * (user infos or ids, as the sender has them).
 */
class GroupMembersChangeEvent(val count: Int, val groupId: String, val members: List<*>) {
    /** The group's member count after the change ([count]). */
    val memberCount: Int get() = count
}
