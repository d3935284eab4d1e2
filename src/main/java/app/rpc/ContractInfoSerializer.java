/*
 * Reads and writes ContractInfo as id, name, index and description. Mask 15 (binary 1111) makes
 * all four elements required, but index is wrapped in nullable, so a present element may still
 * hold null; create keeps that null as an Integer.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of ContractInfo.
 */
public final class ContractInfoSerializer extends RpcSerializer<ContractInfo> {
    public static final ContractInfoSerializer INSTANCE = new ContractInfoSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private ContractInfoSerializer() {
        super("app.rpc.ContractInfo", new String[]{"id", "name", "index", "description"}, 15, STRING, STRING, nullable(INT), STRING);
    }

    @Override
    ContractInfo create(int mask, Object[] v) {
        return new ContractInfo(mask, (String) v[0], (String) v[1], (Integer) v[2], (String) v[3]);
    }

    @Override
    Object[] values(ContractInfo value) {
        return new Object[]{value.id, value.name, value.index, value.description};
    }
}
