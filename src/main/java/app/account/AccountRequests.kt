package app.account

import app.api.ApiClient
import app.api.ImageSelectionHelper

/**
 * Account requests of the password reset screen: once the password is reset, ResetPwdActivity
 * signs the user in with the account and the new password (Login.userLogin).
 */
object AccountRequests {
    /** Signs in with [email] and [password]. */
    @JvmStatic
    fun sendEmailCode(email: String?, password: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.create("Login.userLogin", "userLogin", "email", email)
        request.params("user_pass", password)
        request.params("source", "android")
        request.execute(callback)
    }

    /** Signs in with the phone number [phone] of [countryCode] and [password]. */
    @JvmStatic
    fun sendPhoneCode(phone: String?, password: String?, countryCode: String?, callback: ImageSelectionHelper) {
        val request = ApiClient.create("Login.userLogin", "userLogin", "mobile", phone)
        request.params("country_code", countryCode)
        request.params("user_pass", password)
        request.params("source", "android")
        request.execute(callback)
    }
}
