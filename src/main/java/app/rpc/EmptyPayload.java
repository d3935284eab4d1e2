/*
 * A serializable RpcMessage subtype that carries no fields, only its companion.
 */
package app.rpc;

@kotlinx.serialization.Serializable
public final class EmptyPayload extends RpcMessage {
    public static final EmptyPayloadCompanion Companion = new EmptyPayloadCompanion();
}
