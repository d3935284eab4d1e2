package app.rpc;

/**
 * Returns the serializer for EmptyPayload.
 */
public final class EmptyPayloadCompanion {
    public final xg.a_2 serializer() {
        return EmptyPayloadSerializer.INSTANCE;
    }
}
