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

    /**
     * Adds the signed-in user's id to [request] under [key] and returns the account, whose token
     * the caller sends next (as app.api.ApiClient.putUid does).
     */
    @JvmStatic
    fun putUid(request: IHttpRequest, key: String): AccountManager {
        val account = AccountManager.getInstance()
        request.params(key, account.uid)
        return account
    }

    /** The value a request signs with, as [read] gives it: [text] is the account token. */
    class FieldValue(@JvmField val text: String?)

    /** [putUid], giving the token to send next as [FieldValue.text]. */
    @JvmStatic
    fun read(request: IHttpRequest, key: String): FieldValue = FieldValue(putUid(request, key).token)
}
