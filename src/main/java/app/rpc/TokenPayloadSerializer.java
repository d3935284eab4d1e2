/*
 * Reads and writes TokenPayload as a single required element, token (mask 1). create passes the
 * presence mask along with the decoded string, which is null if the token never arrived.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of TokenPayload.
 */
public final class TokenPayloadSerializer extends RpcSerializer<TokenPayload> {
    public static final TokenPayloadSerializer INSTANCE = new TokenPayloadSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private TokenPayloadSerializer() {
        super("app.rpc.TokenPayload", new String[]{"token"}, 1, STRING);
    }

    @Override
    TokenPayload create(int mask, Object[] v) {
        return new TokenPayload(mask, (String) v[0]);
    }

    @Override
    Object[] values(TokenPayload value) {
        return new Object[]{value.token};
    }
}
