package app.api

import app.account.AccountManager

/** Requests of the topic page and of the sign-up screen. */
object ApiRequests {
    /** One topic: cover, name, fans, post count, description and whether it is followed. */
    @JvmStatic
    fun fetchTopicInfo(topicId: String?, callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("Dynamic.GetLabelInfo", "getTopicInfo")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("labelid", topicId)
        request.execute(callback)
    }

    /** Signs up with an email, its verification code and a password. */
    @JvmStatic
    fun register(email: String?, code: String?, password: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createPost("Login.userReg", "register")
        request.params("email", email)
        request.params("code", code)
        request.params("user_pass", password)
        request.params("user_pass2", password)
        request.execute(callback)
    }

    /** Signs up with a phone number (country code without "+"), its code and a password. */
    @JvmStatic
    fun registerWithPrefix(phone: String?, code: String?, password: String?, countryCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createPost("Login.userReg", "register")
        request.params("mobile", phone)
        request.params("country_code", countryCode)
        request.params("code", code)
        request.params("user_pass", password)
        request.params("user_pass2", password)
        request.execute(callback)
    }
}
