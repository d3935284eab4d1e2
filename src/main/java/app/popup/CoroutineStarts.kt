package app.popup

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a coroutine body that is written as a plain (scope, continuation) function (the compiled
 * form of a suspend block, such as WalletInitCoroutine) on [context].
 */
fun CoroutineScope.launch(context: CoroutineContext, block: (Any?, Any?) -> Any?): Job =
    launch(context) {
        val scope = this
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation: Continuation<Any?> -> block(scope, continuation) }
    }
