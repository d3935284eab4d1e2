/*
 * Reads and writes JsonRequest with six elements, of which only title is required (mask 1). The
 * other five are optional, and serialize leaves out any that is null unless the encoder asks for
 * defaults. Account is nested through its own serializer, and the lists stay raw JSON elements.
 */
package app.rpc;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of JsonRequest.
 */
public final class JsonRequestSerializer extends RpcSerializer<JsonRequest> {
    public static final JsonRequestSerializer INSTANCE = new JsonRequestSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private JsonRequestSerializer() {
        super("app.rpc.JsonRequest", new String[]{"title", "items", "description", "entries", "account", "extras"}, 1, STRING, nullable(JSON_LIST), nullable(STRING), nullable(JSON_LIST), nullable(AccountSerializer.INSTANCE), JSON_LIST);
    }

    @Override
    JsonRequest create(int mask, Object[] v) {
        return new JsonRequest(mask, (String) v[0], (List) v[1], (String) v[2], (List) v[3], (Account) v[4], (List) v[5]);
    }

    @Override
    Object[] values(JsonRequest value) {
        return new Object[]{value.title, value.items, value.description, value.entries, value.account, value.extras};
    }
}
