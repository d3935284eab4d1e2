package app.api

import app.account.AccountManager

/** Requests of the sign-in board. */
object MainApi {
    /** The month's sign-in days, today's state and the bonus of each day (User.getSignInfo). */
    @JvmStatic
    fun getSignInfo(callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getSignInfo", "getSignInfo")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(callback)
    }
}
