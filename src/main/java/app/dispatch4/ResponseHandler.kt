/*
 * Closes a Fuel request: when the response's b equals 200 it runs the success action, otherwise it
 * calls the failure callback; the request argument is not used.
 */
package app.dispatch4

import app.actions.PendingAction
/* left out: merged Fuel internals (README)
import p5.B_2
*/
import com.github.kittinunf.fuel.core.Response as B_2

internal class ResponseHandler(
    private val onSuccess: PendingAction,
    private val onFailure: () -> Unit,
) : Function3<Any, Any, Any, Unit> {
    override fun invoke(request: Any, response: Any, result: Any) {
        if ((response as B_2).b == 200) {
            onSuccess.invoke()
        } else {
            result.toString()
            onFailure()
        }
        Unit
    }
}
