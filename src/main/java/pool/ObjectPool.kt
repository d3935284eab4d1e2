/*
 * A fixed-capacity stack of reusable objects. acquire pops the most recently stored item and
 * clears its slot, and recycle and release push onto the top. When the array is full, a pushed
 * item is dropped. size counts the filled slots from index 0, and every slot from size upward
 * stays null.
 */
package pool

open class ObjectPool<T: Any> {

    @JvmField
    val items: Array<Any?>

    @JvmField
    var size = 0

    constructor(maxSize: Int) {
        require(maxSize > 0, { "The max pool size must be > 0" })
        this.items = arrayOfNulls(maxSize)
    }

    constructor() {
        this.items = arrayOfNulls(256)
    }

    open fun acquire(): T? {
        return if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val result = items[--size] as T
            items[size] = null
            result
        } else {
            null
        }
    }

    // Stores the item without checking whether it is already pooled.
    open fun recycle(instance: T) {
        var i = size
        val list = items
        if (i < list.size) {
            list[i] = instance
            size = i + 1
        }
    }

    /**
     * Scans the filled slots by identity and throws IllegalStateException on a duplicate. Returns
     * false instead of growing when the pool is full.
     */
    open fun release(instance: Any): Boolean {
        var i = size
        val list = items
        for (j in 0..<i) {
            if (list[j] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        i = size
        if (i < list.size) {
            list[i] = instance
            size = i + 1
            return true
        }
        return false
    }
}
