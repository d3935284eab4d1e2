/*
 * A no-argument function that always returns null, with one shared instance.
 */
package lambdas

class NullSupplier(): () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        val instance = NullSupplier()
    }
}
