@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package textinput

import androidx.compose.runtime.CompositionLocalMap as ModifierLocalConsumer
import androidx.compose.runtime.StaticProvidableCompositionLocal as TextInputKey
import androidx.compose.ui.node.Owner as ComposeViewHost
import androidx.compose.ui.node.requireLayoutNode as getLayoutNode
import androidx.compose.ui.node.requireOwner as getAppHost
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.PlatformTextInputModifierNode as InputNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope

/** The session body: runs in the session's scope until the session is cancelled. */
typealias SessionBlock = suspend PlatformTextInputSessionScope.() -> Nothing

/**
 * Suspends until cancelled and never returns normally, since the return type is Nothing.
 */
public suspend fun InputNode.establishTextInputSession(
    block: SessionBlock
): Nothing {
    // The node must be attached before a session can start.
    require(node.isAttached) {
        "establishTextInputSession called from an unattached node"
    }

    val host = getAppHost()
    val locals: ModifierLocalConsumer = getLayoutNode().compositionLocalMap
    // A value provided under the session key is not supported here
    if (locals[sessionKey] != null) {
        throw ClassCastException()
    }

    // Control passes to the host and does not come back, because this call also returns Nothing.
    host.startTextInputSession(block)
}

val sessionKey = TextInputKey<Any?> { null }

public suspend fun ComposeViewHost.startTextInputSession(
    block: SessionBlock,
): Nothing {
    (this as AndroidComposeView).textInputSession(block)
}
