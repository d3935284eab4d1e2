package helpers

import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper

/** Requests the reward (sign-in) sheet and the create-topic dialog send. */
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

    /**
     * The requirements an account must meet to create a topic (a title and a list of
     * CreateTopicTipBean, status 1 = met), for the create-topic dialog. The service name is not
     * in the app's code; this one is a guess (the backend stand-in answers it: a bound phone).
     */
    @JvmStatic
    fun post(callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("Dynamic.GetCreateLabelTips", "getCreateTopicTips")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(callback)
    }
}
