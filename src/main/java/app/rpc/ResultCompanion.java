package app.rpc;

/**
 * Returns ResultSerializer.INSTANCE.
 */
public final class ResultCompanion {
    public final xg.a_2 serializer() {
        return ResultSerializer.INSTANCE;
    }
}
