package im

/** Answers of a group info request. */
interface GroupInfoCallback {
    /** Each element pairs a ConversationEntity with its GroupInfoEntity. */
    fun onGroupInfoLoaded(data: List<Any?>)

    fun onGroupDismissed(groupId: String)
}
