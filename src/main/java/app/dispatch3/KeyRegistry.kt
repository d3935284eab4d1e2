package app.dispatch3

/**
 * Keyed registry: [staged] holds entries saved for keys not yet registered (insertion-ordered,
 * as its supplier passes it); [registered] holds the keys in use, each at most once.
 */
class KeyRegistry(val staged: MutableMap<Any?, Any?>) {
    val registered: MutableMap<Any?, Any?> = LinkedHashMap()
}
