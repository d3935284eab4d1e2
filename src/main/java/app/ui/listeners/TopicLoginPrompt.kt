package app.ui.listeners

import app.dialogs.LoginDialogFragment
import com.obrolix.main.activity.MetaTopicActivity

/**
 * A signed-out tap on follow (TopicClickListener 0/1): the guest login sheet, which leads to login
 * or sign-up (as app.post2.PostActionClickListener shows it to a guest on a topic).
 */
fun MetaTopicActivity.handleNotLoggedIn() {
    LoginDialogFragment().show(supportFragmentManager, "NotLoginDialogFragment")
}

/** A signed-out tap on "create post" (TopicClickListener 2): the same login sheet. */
fun MetaTopicActivity.handleNotLoggedInForCreate() {
    handleNotLoggedIn()
}
