package event

/** The comment count change of a post (postId, commentNum) under the name PostInfoDialogView subscribes to. */
typealias CommentEvent = events.CommentCountEvent
