/*
 * A serializable RpcMessage subtype pairing a transaction id with its ContractInfo. The mask
 * constructor used by deserialization requires both fields.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class Transaction extends RpcMessage {
    public static final TransactionCompanion Companion = new TransactionCompanion();
    public final String id;
    public final ContractInfo contract;

    public Transaction(int mask, String id, ContractInfo contract) {
        // Both fields are required; mask 2 gives 2 & 3 = 2, not 3, so a missing-field exception is
        // thrown.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, TransactionSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.contract = contract;
    }

    public Transaction(String id, ContractInfo contract) {
        this.id = id;
        this.contract = contract;
    }
}
