/*
 * Returns the shared serializer instance used for EmptyPayload values.
 */
package app.rpc;

public final class EmptyPayloadCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return EmptyPayloadSerializer.INSTANCE;
    }
}
