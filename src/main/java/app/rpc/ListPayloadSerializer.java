/*
 * Reads and writes ListPayload as name, value and items. Mask 3 (binary 011) makes name and value
 * required and items optional, so a null items list is left out when writing and arrives as null
 * when absent.
 */
package app.rpc;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of ListPayload.
 */
public final class ListPayloadSerializer extends RpcSerializer<ListPayload> {
    public static final ListPayloadSerializer INSTANCE = new ListPayloadSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private ListPayloadSerializer() {
        super("app.rpc.ListPayload", new String[]{"name", "value", "items"}, 3, STRING, STRING, nullable(JSON_LIST));
    }

    @Override
    ListPayload create(int mask, Object[] v) {
        return new ListPayload(mask, (String) v[0], (String) v[1], (List) v[2]);
    }

    @Override
    Object[] values(ListPayload value) {
        return new Object[]{value.name, value.value, value.items};
    }
}
