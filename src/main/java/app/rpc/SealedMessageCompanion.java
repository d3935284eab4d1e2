/*
 * Returns the shared serializer instance used for SealedMessage values.
 */
package app.rpc;

public final class SealedMessageCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SealedMessageSerializer.INSTANCE;
    }
}
