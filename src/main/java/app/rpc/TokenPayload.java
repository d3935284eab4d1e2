/*
 * A serializable RpcMessage subtype that carries a single required token string, with a plain
 * constructor and a mask constructor for deserialization.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class TokenPayload extends RpcMessage {
    public static final ConfigCompanion Companion = new ConfigCompanion();
    public final String token;

    public TokenPayload(String token) {
        this.token = token;
    }

    public TokenPayload(int mask, String token) {
        // The token is required, so a mask without bit 0 raises a missing-field exception.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, TokenPayloadSerializer.descriptor);
            throw null;
        }
        this.token = token;
    }
}
