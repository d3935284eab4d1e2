package app.rpc;

/**
 * Base of the RPC message classes (EmptyPayload, ErrorResponse, JsonRequest, TokenPayload,
 * Transaction); its serializer picks the subclass by serial name.
 */
@kotlinx.serialization.Serializable
public abstract class RpcMessage {
    public static final LazySerializerHolder Companion = new LazySerializerHolder();
    /**
     * The serializer is created on first use in PUBLICATION mode.
     */
    public static final Object lazyValue = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, SealedMessageDefaults.rpcMessageFactory);
}
