/*
 * Reads and writes ListWrapper as a required items list (mask 1) and an optional record. The
 * record is nested through TimedRecordSerializer and may be null; when it is null it is left out
 * unless the encoder asks for defaults.
 */
package app.rpc;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of ListWrapper.
 */
public final class ListWrapperSerializer extends RpcSerializer<ListWrapper> {
    public static final ListWrapperSerializer INSTANCE = new ListWrapperSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private ListWrapperSerializer() {
        super("app.rpc.ListWrapper", new String[]{"items", "record"}, 1, JSON_LIST, nullable(TimedRecordSerializer.INSTANCE));
    }

    @Override
    ListWrapper create(int mask, Object[] v) {
        return new ListWrapper(mask, (List) v[0], (TimedRecord) v[1]);
    }

    @Override
    Object[] values(ListWrapper value) {
        return new Object[]{value.items, value.record};
    }
}
