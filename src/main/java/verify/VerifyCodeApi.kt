package verify

import app.api.ImageSelectionHelper
import app.login.sendEmailCode

/** The verification code step of the sign-up and wallet screens, once the inviter code passed. */
object VerifyCodeApi {
    /** Sends a code by mail to [email]; [type] is the code's purpose (0 sign-up and login). */
    @JvmStatic
    fun sendCode(email: String?, type: Int, callback: ImageSelectionHelper) {
        sendEmailCode(email, type, callback)
    }
}
