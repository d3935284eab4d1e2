/*
 * A serializable RpcMessage subtype holding an error code and a message. The mask constructor used
 * by deserialization needs both fields to be present.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ErrorResponse extends RpcMessage {
    public static final ErrorResponseCompanion Companion = new ErrorResponseCompanion();
    public final String code;
    public final String message;

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorResponse(int mask, String code, String message) {
        // Both fields are required; mask 1 gives 1 & 3 = 1, not 3, so the missing-field exception
        // is thrown.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, ErrorResponseSerializer.descriptor);
            throw null;
        }
        this.code = code;
        this.message = message;
    }
}
