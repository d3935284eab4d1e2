/*
 * Returns the serializer held lazily in SealedMessage.lazyValue, creating it on first access.
 */
package app.rpc;

public final class SealedMessageLazyCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) SealedMessage.lazyValue).getValue();
    }
}
