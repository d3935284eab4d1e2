package app.rpc;

/**
 * Returns the serializer for TokenPayload, despite the class name.
 */
public final class ConfigCompanion {
    public final xg.a_2 serializer() {
        return TokenPayloadSerializer.INSTANCE;
    }
}
