package app.rpc;

/**
 * Returns SealedMessage's lazily created serializer.
 */
public final class SealedMessageLazyCompanion {
    public final xg.a_2 serializer() {
        return (xg.a_2) ((Re.i_2) SealedMessage.lazyValue).getValue();
    }
}
