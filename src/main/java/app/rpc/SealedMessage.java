/*
 * Abstract serializable base; its serializer is built lazily from SealedMessageDefaults in
 * publication mode.
 */
package app.rpc;


@kotlinx.serialization.Serializable
public abstract class SealedMessage {
    public static final SealedMessageLazyCompanion Companion = new SealedMessageLazyCompanion();
    public static final Object lazyValue = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, SealedMessageDefaults.serializerFactory);
}
