/*
 * Packs the arguments of one of three composable calls into a Function2, so the call can run later
 * with a runtime and an Int. The first constructor stores a session, a modifier, an alignment, a
 * title and five callbacks, with a kind chosen by the caller. The second stores a config entry,
 * nullable longs, strings and a list, and always sets kind 2. invoke switches on kind and casts
 * every field back to the type its constructor stored, so each field is read only by the branch
 * that matches its constructor. The incoming Int is never read; only the stored flags feed the
 * call.
 */
package actions

import shared.ConversationMapper
import app.compose.lambda.ConfigEntry
import ui.LayoutAlignment
import ui.LayoutModifier
import session.WalletSession
import runtime.ComposeRuntime
import runtime.ModifierLocalHelper
import com.google.android.gms.internal.measurement.e2_2
import java.io.Serializable
import kotlin.jvm.internal.Lambda

class ActionLambda: Function2<ComposeRuntime, Int, Unit> {

    // Selects which composable is invoked: 0 and 1 use the session form, 2 the config entry form.
    @JvmField
    val kind: Int

    /**
     * Holds a WalletSession for kinds 0 and 1 and a ConfigEntry for kind 2; invoke casts it to
     * match the kind, so a kind that does not fit the owner throws ClassCastException.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val tag: String?

    @JvmField
    val fromTime: Any?

    @JvmField
    val toTime: Any?

    @JvmField
    val title: String?

    @JvmField
    val body: Any?

    @JvmField
    val label: Any?

    @JvmField
    val items: Any?

    @JvmField
    val limit: Any?

    @JvmField
    val extra: Serializable?

    @JvmField
    val flags: Int

    /**
     * kind is stored unchecked, and any value other than 0 or 1 sends invoke to the config entry
     * branch, where the owner cast fails.
     */
    constructor(
        owner: WalletSession,
        tag: String,
        fromTime: LayoutModifier,
        toTime: LayoutAlignment,
        title: String,
        body: Function1<*, *>,
        label: Function1<*, *>,
        items: Function1<*, *>,
        limit: Function1<*, *>,
        extra: Function1<*, *>,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.tag = tag
        this.fromTime = fromTime
        this.toTime = toTime
        this.title = title
        this.body = body
        this.label = label
        this.items = items
        this.limit = limit
        // The extra callback must be a Kotlin Lambda instance, or this cast throws
        // ClassCastException before the object exists.
        this.extra = extra as Lambda<*>
        this.flags = flags
    }

    /**
     * Any of the value fields may be null, and each is passed through to ConfigEntry.render
     * unchanged.
     */
    constructor(
        owner: ConfigEntry,
        fromTime: Long?,
        tag: String?,
        toTime: Long?,
        title: String?,
        body: String?,
        label: String?,
        items: List<*>?,
        limit: Long?,
        extra: String?,
        flags: Int
    ) {
        this.kind = 2
        this.owner = owner
        this.fromTime = fromTime
        this.tag = tag
        this.toTime = toTime
        this.title = title
        this.body = body
        this.label = label
        this.items = items
        this.limit = limit
        this.extra = extra
        this.flags = flags
    }

    /**
     * In the first two branches, the stored flags get their low bit set and then pass through
     * ModifierLocalHelper.updateFlags before the result goes to the callee along with the runtime.
     */
    override fun invoke(p1: ComposeRuntime, p2: Int) {
        when (this.kind) {
            0 -> ConversationMapper.render(
                owner as WalletSession,
                tag as String,
                fromTime as LayoutModifier,
                toTime as LayoutAlignment,
                title as String,
                body as Function1<*, *>,
                label as Function1<*, *>,
                items as Function1<*, *>,
                limit as Function1<*, *>,
                extra as Function1<*, *>,
                p1,
                ModifierLocalHelper.updateFlags(this.flags or 1)
            )
            // Takes the same arguments and casts as branch 0 but calls a different function.
            1 -> e2_2.c(
                owner as WalletSession,
                tag as String,
                fromTime as LayoutModifier,
                toTime as LayoutAlignment,
                title as String,
                body as Function1<*, *>,
                label as Function1<*, *>,
                items as Function1<*, *>,
                limit as Function1<*, *>,
                extra as Function1<*, *>,
                p1,
                ModifierLocalHelper.updateFlags(this.flags or 1)
            )
            else -> (owner as ConfigEntry).render(
                fromTime as kotlin.Long?,
                tag as String?,
                toTime as kotlin.Long?,
                title as String?,
                body as String?,
                label as kotlin.String?,
                items as List<*>?,
                limit as kotlin.Long?,
                extra as kotlin.String?,
                p1,
                ModifierLocalHelper.updateFlags(this.flags) or 1
            )
        }
    }
}
