/*
 * Supplies values by kind. Kind 0, used by primary, wraps a new insertion-ordered LinkedHashMap in
 * a fresh KeyRegistry. Any other kind, including secondary's 1, returns null.
 */
package app.dispatch3

import java.util.LinkedHashMap

import kotlin.jvm.internal.Lambda

class LinkedMapSupplier(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> KeyRegistry(LinkedHashMap<Any?, Any?>())

        else -> null
    }

    companion object {
        @JvmField
        val primary = LinkedMapSupplier(0, 0)

        @JvmField
        val secondary = LinkedMapSupplier(0, 1)
    }
}
