/*
 * Returns the shared serializer instance used for ListPayload values.
 */
package app.rpc;

public final class ListPayloadCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ListPayloadSerializer.INSTANCE;
    }
}
