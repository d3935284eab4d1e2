/*
 * Reads and writes Account as a structure of address, label and index. Mask 7 (binary 111) makes
 * all three elements required, and create passes index first, with an absent index read as 0.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of Account.
 */
public final class AccountSerializer extends RpcSerializer<Account> {
    public static final AccountSerializer INSTANCE = new AccountSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private AccountSerializer() {
        super("app.rpc.Account", new String[]{"address", "label", "index"}, 7, STRING, STRING, INT);
    }

    @Override
    Account create(int mask, Object[] v) {
        return new Account(mask, intOf(v[2]), (String) v[0], (String) v[1]);
    }

    @Override
    Object[] values(Account value) {
        return new Object[]{value.address, value.label, value.index};
    }
}
