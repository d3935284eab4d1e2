/*
 * A serializable RpcMessage subtype carrying a title plus optional lists, a description and an
 * Account. In the mask constructor, only the title is required; each other field takes its decoded
 * value when its mask bit is set and a default otherwise.
 */
package app.rpc;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.List;

@kotlinx.serialization.Serializable
public final class JsonRequest extends RpcMessage {
    public static final JsonRequestCompanion Companion = new JsonRequestCompanion();
    public final String title;
    public final List items;
    public final String description;
    public final List entries;
    public final Account account;
    public final List extras;

    public JsonRequest(String title, ArrayList items, String description, ArrayList entries, Account account, List extras) {
        this.title = title;
        this.items = items;
        this.description = description;
        this.entries = entries;
        this.account = account;
        this.extras = extras;
    }

    public JsonRequest(int mask, String title, List items, String description, List entries, Account account, List extras) {
        // Bit 0 marks the title, the only required field; without it a missing-field exception is
        // thrown.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, JsonRequestSerializer.descriptor);
            throw null;
        }
        this.title = title;
        // Bits 1 to 4 mark items, description, entries and account, which default to null when
        // absent; for example, mask 3 keeps title and items and leaves description, entries and
        // account null.
        if ((mask & 2) == 0) {
            this.items = null;
        } else {
            this.items = items;
        }
        if ((mask & 4) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((mask & 8) == 0) {
            this.entries = null;
        } else {
            this.entries = entries;
        }
        if ((mask & 16) == 0) {
            this.account = null;
        } else {
            this.account = account;
        }
        // Unlike the other optional fields, extras defaults to an empty list rather than null, so
        // code reading it need not check for null.
        if ((mask & 32) == 0) {
            this.extras = kotlin.collections.CollectionsKt.emptyList();
        } else {
            this.extras = extras;
        }
    }
}
