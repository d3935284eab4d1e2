package app.api

import app.account.AccountManager

/** Requests of the sign-in board and of the login screen. */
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

    /** Sends a login code to a phone number (Login.getCode); [countryCode] without "+". */
    @JvmStatic
    fun submitPhoneLogin(countryCode: String?, phone: String?, callback: ImageSelectionHelper) {
        ApiRequests.sendSmsCode(0, phone, countryCode, callback)
    }

    /** Sends a login code to an email (Login.getEmailCode). */
    @JvmStatic
    fun submitEmailLogin(email: String?, callback: ImageSelectionHelper) {
        ApiRequests.sendEmailCode(email, 0, callback)
    }
}
