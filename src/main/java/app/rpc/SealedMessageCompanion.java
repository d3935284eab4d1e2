package app.rpc;

/**
 * Returns SealedMessageSerializer.INSTANCE.
 */
public final class SealedMessageCompanion {
    public final xg.a_2 serializer() {
        return SealedMessageSerializer.INSTANCE;
    }
}
