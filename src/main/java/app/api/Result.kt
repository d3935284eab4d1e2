package app.api

import app.account.AccountManager

/**
 * Asks for the home of user userId as seen by the current user (isblack tells whether they are
 * blocked) before that user's posts are listed.
 */
fun fetchPosts(userId: String, callback: ImageSelectionHelper) {
    val request = ApiClient.getInstance().newRequest("User.getUserHome", "getUserHome")
    request.params("uid", AccountManager.getInstance().getUid())
    request.params("touid", userId)
    request.execute(callback)
}
