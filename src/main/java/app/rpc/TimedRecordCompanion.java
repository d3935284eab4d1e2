package app.rpc;

/**
 * Returns the serializer for TimedRecord.
 */
public final class TimedRecordCompanion {
    public final xg.a_2 serializer() {
        return TimedRecordSerializer.INSTANCE;
    }
}
