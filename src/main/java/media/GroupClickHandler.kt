package media

/** The album tap of the pickers' album lists (activity + albums by folder name). */
typealias GroupClickHandler = app.task.ConversationCallback
