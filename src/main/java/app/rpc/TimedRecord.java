/*
 * A serializable record with a name, a long timestamp and a value. It can be built only through
 * the mask constructor, which requires all three fields.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class TimedRecord {
    public static final TimedRecordCompanion Companion = new TimedRecordCompanion();
    public final String name;
    public final long timestamp;
    public final String value;

    /**
     * The parameters come in the order name, value, timestamp, which differs from the field order;
     * the mask must have its low three bits set.
     */
    public TimedRecord(int mask, String name, String value, long timestamp) {
        if (7 != (mask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, TimedRecordSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
