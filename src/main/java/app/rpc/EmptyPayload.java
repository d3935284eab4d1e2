package app.rpc;

/**
 * Message with no fields.
 */
@xg.g_2
public final class EmptyPayload extends RpcMessage {
    public static final EmptyPayloadCompanion Companion = new EmptyPayloadCompanion();
}
