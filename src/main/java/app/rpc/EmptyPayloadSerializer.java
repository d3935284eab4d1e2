/*
 * Reads and writes EmptyPayload as a structure with no elements and required mask 0. Any element
 * index the decoder reports is outside the empty array, so decoding succeeds only on an empty
 * structure.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of EmptyPayload.
 */
public final class EmptyPayloadSerializer extends RpcSerializer<EmptyPayload> {
    public static final EmptyPayloadSerializer INSTANCE = new EmptyPayloadSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private EmptyPayloadSerializer() {
        super("app.rpc.EmptyPayload", new String[]{}, 0);
    }

    @Override
    EmptyPayload create(int mask, Object[] v) {
        return new EmptyPayload();
    }

    @Override
    Object[] values(EmptyPayload value) {
        return new Object[]{};
    }
}
