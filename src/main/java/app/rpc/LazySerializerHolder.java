/*
 * Returns the serializer stored lazily in RpcMessage.lazyValue, creating it on first access.
 */
package app.rpc;

public final class LazySerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) RpcMessage.lazyValue).getValue();
    }
}
