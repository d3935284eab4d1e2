package Za

/** The renamed name of app.feed2.TaskRunner (group chat kind 27: refresh the owner's messages). */
typealias p_2 = app.feed2.TaskRunner
