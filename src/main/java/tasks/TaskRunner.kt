package tasks

import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper

/** The daily sign-in of the sign board (User.signIn); the reply goes to [callback]. */
object TaskRunner {
    @JvmStatic
    fun run(callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createPost("User.signIn", "signIn")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(callback)
    }
}
