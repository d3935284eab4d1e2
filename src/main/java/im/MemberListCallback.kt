package im

/** One page of a group's members: the member-list callback of ChatManager.loadGroupMembers. */
typealias MemberListCallback = app.chat3.RetryAction
