package im

/** One page of a group's members, with the group owner's id. */
interface MemberListCallback {
    fun onMembersLoaded(members: List<Any?>, ownerId: Long)
}
