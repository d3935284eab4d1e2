package app.rpc;

/**
 * Returns ValueSerializer.INSTANCE.
 */
public final class ValueCompanion {
    public final xg.a_2 serializer() {
        return ValueSerializer.INSTANCE;
    }
}
