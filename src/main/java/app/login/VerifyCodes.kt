package app.login

import app.api.ApiClient
import app.api.ImageSelectionHelper

/**
 * Sends a login or sign-up verification code by SMS to [phone] (with its [countryCode], without
 * "+"); [type] is the code's purpose as the server counts it (0 login and sign-up).
 */
fun sendSmsCode(type: Int, phone: String?, countryCode: String?, callback: ImageSelectionHelper) {
    val request = ApiClient.getInstance().createGet("Login.getCode", "getLoginCode")
    request.params("mobile", phone)
    request.params("country_code", countryCode)
    request.params("type", type)
    request.execute(callback)
}

/** Sends a login or sign-up verification code by mail to [email]. */
fun sendEmailCode(email: String?, type: Int, callback: ImageSelectionHelper) {
    val request = ApiClient.getInstance().createGet("Login.getEmailCode", "getLoginEmailCode")
    request.params("email", email)
    request.params("type", type)
    request.execute(callback)
}
