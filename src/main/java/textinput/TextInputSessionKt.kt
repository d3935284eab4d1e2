package textinput

import androidx.compose.ui.platform.AndroidComposeView
import app.compose.lambda.ModifierLocalConsumer
import input.InputNode
import input.SessionBlock
import node.NodeCoordinatorImpl
import platform.ComposeViewHost
import runtime.ModifierLocalHelper
import runtime.TextInputKey

/**
 * Suspends until cancelled and never returns normally, since the return type is Nothing.
 */
public suspend fun InputNode.establishTextInputSession(
    block: SessionBlock
): Nothing {
    // The cast fails unless the receiver is a NodeCoordinatorImpl, and the node must be attached
    // before a session can start.
    require((this as NodeCoordinatorImpl).node.isAttached) {
        "establishTextInputSession called from an unattached node"
    }

    val host = getAppHost()
    val locals = getLayoutNode().locals as ModifierLocalConsumer
    // A value provided under the session key is not supported here
    if (ModifierLocalHelper.read(locals, sessionKey) != null) {
        throw ClassCastException()
    }

    // Control passes to the host and does not come back, because this call also returns Nothing.
    host.startTextInputSession(block)
}

val sessionKey = TextInputKey(TextInputDefaults.defaultValue)

public suspend fun ComposeViewHost.startTextInputSession(
    block: SessionBlock,
): Nothing {
    (this as AndroidComposeView).textInputSession(block)
}
