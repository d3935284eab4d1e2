/*
 * A serializable SealedMessage subtype with a required list and an optional TimedRecord. The
 * one-argument constructor always leaves the record null.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;

@kotlinx.serialization.Serializable
public final class ListWrapper extends SealedMessage {
    public static final ListWrapperCompanion Companion = new ListWrapperCompanion();
    public final List items;
    public final TimedRecord record;

    public ListWrapper(List items) {
        this.items = items;
        this.record = null;
    }

    public ListWrapper(int mask, List items, TimedRecord record) {
        // Bit 0 marks the required items list; without it a missing-field exception is thrown.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, ListWrapperSerializer.descriptor);
            throw null;
        }
        this.items = items;
        // Bit 1 marks the record; when it is absent, the record falls back to null.
        if ((mask & 2) == 0) {
            this.record = null;
        } else {
            this.record = record;
        }
    }
}
