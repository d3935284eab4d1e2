/*
 * Reads and writes Transaction as an id and a contract. Mask 3 makes both elements required, and
 * the contract is nested through ContractInfoSerializer, so its own four elements are written
 * inside it.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of Transaction.
 */
public final class TransactionSerializer extends RpcSerializer<Transaction> {
    public static final TransactionSerializer INSTANCE = new TransactionSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private TransactionSerializer() {
        super("app.rpc.Transaction", new String[]{"id", "contract"}, 3, STRING, ContractInfoSerializer.INSTANCE);
    }

    @Override
    Transaction create(int mask, Object[] v) {
        return new Transaction(mask, (String) v[0], (ContractInfo) v[1]);
    }

    @Override
    Object[] values(Transaction value) {
        return new Object[]{value.id, value.contract};
    }
}
