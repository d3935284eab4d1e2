package app.adapters

/** Makes an empty collection of the kind its owner keeps (a queue or a sorted map). */
interface CollectionFactory {
    fun createCollection(): Any
}
