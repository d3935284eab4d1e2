package app.ui.listeners

import com.obrolix.main.activity.MetaTopicActivity

/** A signed-out tap on follow (TopicClickListener 0/1): the login prompt of the screen. */
fun MetaTopicActivity.handleNotLoggedIn() {
    checkLogin()
}

/** A signed-out tap on "create post" (TopicClickListener 2): the same login prompt. */
fun MetaTopicActivity.handleNotLoggedInForCreate() {
    checkLogin()
}
