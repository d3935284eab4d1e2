package textinput

import app.account.AccountManager
import com.obrolix.common.http.IHttpRequest

/**
 * Field helpers shared by the models' toString methods.
 */
object RequestFieldReader {
    /** Appends [value] and then [tail] to [sb] and returns the whole text. */
    @JvmStatic
    fun appendField(sb: StringBuilder, value: Boolean, tail: String?): String =
        sb.append(value).append(tail).toString()

    /** Puts the signed-in uid under [key] on [request]; returns the account (its token goes next). */
    @JvmStatic
    fun putUid(request: IHttpRequest, key: String): AccountManager {
        val account = AccountManager.getInstance()
        request.params(key, account.uid)
        return account
    }
}
