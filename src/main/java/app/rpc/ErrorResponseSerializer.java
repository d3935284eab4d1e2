/*
 * Reads and writes ErrorResponse as code and message. Mask 3 (binary 11) marks both elements
 * required, so serialize always writes them, and create receives the presence mask so the
 * constructor can tell which arrived.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of ErrorResponse.
 */
public final class ErrorResponseSerializer extends RpcSerializer<ErrorResponse> {
    public static final ErrorResponseSerializer INSTANCE = new ErrorResponseSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private ErrorResponseSerializer() {
        super("app.rpc.ErrorResponse", new String[]{"code", "message"}, 3, STRING, STRING);
    }

    @Override
    ErrorResponse create(int mask, Object[] v) {
        return new ErrorResponse(mask, (String) v[0], (String) v[1]);
    }

    @Override
    Object[] values(ErrorResponse value) {
        return new Object[]{value.code, value.message};
    }
}
