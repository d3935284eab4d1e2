package app.rpc;

/**
 * Returns the serializer for Account.
 */
public final class SpecCompanion {
    public final xg.a_2 serializer() {
        return AccountSerializer.INSTANCE;
    }
}
