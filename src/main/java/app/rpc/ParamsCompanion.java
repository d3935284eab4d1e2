package app.rpc;

/**
 * Returns ParamsSerializer.INSTANCE.
 */
public final class ParamsCompanion {
    public final xg.a_2 serializer() {
        return ParamsSerializer.INSTANCE;
    }
}
