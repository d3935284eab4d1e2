/*
 * Reads and writes TimedRecord as name, value and timestamp. Mask 7 (binary 111) makes all three
 * required, and create turns an absent timestamp into 0 through longOf.
 */
package app.rpc;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer of TimedRecord.
 */
public final class TimedRecordSerializer extends RpcSerializer<TimedRecord> {
    public static final TimedRecordSerializer INSTANCE = new TimedRecordSerializer();
    public static final SerialDescriptor descriptor = INSTANCE.getDescriptor();

    private TimedRecordSerializer() {
        super("app.rpc.TimedRecord", new String[]{"name", "value", "timestamp"}, 7, STRING, STRING, LONG);
    }

    @Override
    TimedRecord create(int mask, Object[] v) {
        return new TimedRecord(mask, (String) v[0], (String) v[1], longOf(v[2]));
    }

    @Override
    Object[] values(TimedRecord value) {
        return new Object[]{value.name, value.value, value.timestamp};
    }
}
