package app.popup

import app.choosevideo.AbsActivity
import app.conversation2.ChooseFriendsAdapter
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity

/* Names the dispatch branches of CallbackAdapter use for members written under other names. */

/** A visitor who is not logged in is sent to the login screen. */
fun AbsActivity.requireLogin() {
    checkLogin()
}

/** Sets the pinned flag (= isPin). */
fun ConversationEntity.setPin(pin: Boolean) {
    isPin = pin
}

/** The member list of the remove-members picker (= adapter). */
val RemoveGroupMembersActivity.memberAdapter: ChooseFriendsAdapter get() = adapter

/** Shows the screen's loading state (= showLoading). */
fun AbsActivity.showLoadingDialog() = showLoading()
