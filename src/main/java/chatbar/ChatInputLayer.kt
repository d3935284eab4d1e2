/*
 * Bridges the chat input area to ClassReferences.render. It casts its first two arguments to the
 * input data and the object passed as navController, then renders with the current session and
 * connection state and with wrapped send, cancel and error handlers.
 */
package chatbar

import L2.G_2
import L2.r_2
import chatcontent.ComposableContent
import chatcontent.ContentCallback
import chatinput.ConnectionState
import chatinput.InputData
import textinput.Z_2
import app.input.ClassReferences
import kotlin.jvm.internal.Lambda
import p0.E_2
import app.walletconnect.session.ChatSessionState
import u0.V_2
import u0.o_2

class ChatInputLayer(
    val dataState: V_2,
    val configState: V_2,
    val sendHandler: Z_2,
    val cancelHandler: G_2,
    val errorHandler: ComposableContent
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, padding: Any?, composer: Any?): Any {
        val data = scope as InputData
        val navController = padding as o_2
        val i = (composer as Number).toInt()

        // Both values are read on each invocation, so every render sees the latest state; a value
        // of another type fails the cast.
        val currentChatSession = dataState.getValue() as ChatSessionState
        val connectionState = configState.getValue() as ConnectionState

        ClassReferences.render(
            data,
            currentChatSession,
            connectionState,
            E_2(14, sendHandler),
            r_2(cancelHandler, 1),
            ContentCallback(errorHandler, 1),
            navController,
            584
        )

        return Unit
    }
}
