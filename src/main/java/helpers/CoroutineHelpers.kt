package helpers

import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper

/** Requests the reward (sign-in) sheet sends. */
object CoroutineHelpers {
    /** Signs the user in for today (User.signIn); the reply carries the points earned. */
    @JvmStatic
    fun postRequest(callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.signIn", "signIn")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(callback)
    }
}
