/*
 * Mutable boxed Int; toString shows its value and hex hash code.
 */
package app.compose.lambda

class IntHolder(@JvmField var value: Int) {
    override fun toString(): String = "IntRef(element = $value)@" + hashCode().toString(16)
}
