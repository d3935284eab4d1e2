package app.api

import app.account.AccountManager

/** Requests of the topic page, the sign-up screen and the login code step. */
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

    /** The account's security state: is_setpassword, is_bindmobile, is_bindemail, wallet binding. */
    @JvmStatic
    fun requestSecurityInfo(callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getSecurityInfo", "getSecurityInfo")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(callback)
    }

    /** Signs up with an email, its verification code and the inviter code. */
    @JvmStatic
    fun register(email: String?, code: String?, inviterCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createPost("Login.userReg", "register")
        request.params("email", email)
        request.params("code", code)
        request.params("inviter_code", inviterCode)
        request.execute(callback)
    }

    /** Signs up with a phone number (country code without "+"), its code and the inviter code. */
    @JvmStatic
    fun registerWithPrefix(phone: String?, code: String?, inviterCode: String?, countryCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createPost("Login.userReg", "register")
        request.params("mobile", phone)
        request.params("country_code", countryCode)
        request.params("code", code)
        request.params("inviter_code", inviterCode)
        request.execute(callback)
    }

    /** Sends a login code by SMS (Login.getCode; [type] 0 = login). */
    @JvmStatic
    fun sendSmsCode(type: Int, phone: String?, countryCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Login.getCode", "getCode")
        request.params("mobile", phone)
        request.params("country_code", countryCode)
        request.params("type", type)
        request.execute(callback)
    }

    /** Sends a login code by email (Login.getEmailCode; [type] 0 = login). */
    @JvmStatic
    fun sendEmailCode(email: String?, type: Int, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Login.getEmailCode", "getEmailCode")
        request.params("email", email)
        request.params("type", type)
        request.execute(callback)
    }

    /** Logs in with the code sent by SMS (Login.mobileLoginByCode); signs up an unknown number with the inviter code. */
    @JvmStatic
    fun verifySmsCode(phone: String?, code: String?, inviterCode: String?, countryCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Login.mobileLoginByCode", "loginPhoneVerify")
        request.params("mobile", phone)
        request.params("code", code)
        request.params("inviter_code", inviterCode)
        request.params("country_code", countryCode)
        request.params("source", "android")
        request.execute(callback)
    }

    /** Logs in with the code sent by email (Login.EmailLoginByCode); signs up an unknown email with the inviter code. */
    @JvmStatic
    fun verifyEmailCode(email: String?, code: String?, inviterCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Login.EmailLoginByCode", "loginEmailVerify")
        request.params("email", email)
        request.params("code", code)
        request.params("inviter_code", inviterCode)
        request.params("source", "android")
        request.execute(callback)
    }

    /** The step after a saved login: the profile is loaded, then [handler] runs with it. */
    @JvmStatic
    fun onLoginFinished(handler: (com.obrolix.common.bean.UserBean) -> Unit) {
        http.MainHttpUtil.loadUserInfo(handler)
    }
}
