package app.rpc;

/**
 * Returns the serializer for Transaction.
 */
public final class TransactionCompanion {
    public final xg.a_2 serializer() {
        return TransactionSerializer.INSTANCE;
    }
}
