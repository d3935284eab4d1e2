/*
 * Returns the shared serializer instance used for TimedRecord values.
 */
package app.rpc;

public final class TimedRecordCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TimedRecordSerializer.INSTANCE;
    }
}
