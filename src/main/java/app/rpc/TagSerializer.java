/*
 * Reads and writes SingleFieldPayload as one required element, value (mask 1). Because the element
 * is required, serialize always writes it, even when it holds null.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of SingleFieldPayload.
 */
public final class TagSerializer extends RpcSerializer<SingleFieldPayload> {
    public static final TagSerializer INSTANCE = new TagSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private TagSerializer() {
        super("app.rpc.SingleFieldPayload", new String[]{"value"}, 1, STRING);
    }

    @Override
    SingleFieldPayload create(int mask, Object[] v) {
        return new SingleFieldPayload(mask, (String) v[0]);
    }

    @Override
    Object[] values(SingleFieldPayload value) {
        return new Object[]{value.value};
    }
}
