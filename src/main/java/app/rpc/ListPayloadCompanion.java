package app.rpc;

/**
 * Returns the serializer for ListPayload.
 */
public final class ListPayloadCompanion {
    public final xg.a_2 serializer() {
        return ListPayloadSerializer.INSTANCE;
    }
}
