/*
 * Returns the shared serializer instance used for Transaction values.
 */
package app.rpc;

public final class TransactionCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TransactionSerializer.INSTANCE;
    }
}
