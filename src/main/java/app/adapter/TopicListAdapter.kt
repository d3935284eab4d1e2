package app.adapter

/** The topic sheet's list is the topic adapter of the topic screens. */
typealias TopicListAdapter = app.post2.ActiveTopicAdapter
