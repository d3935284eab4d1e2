package app.rpc;

/**
 * Returns the serializer for SingleFieldPayload.
 */
public final class TagCompanion {
    public final xg.a_2 serializer() {
        return TagSerializer.INSTANCE;
    }
}
