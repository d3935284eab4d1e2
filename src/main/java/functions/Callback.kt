package functions

/** A one-argument callback (event routers, chosen-item listeners); [invoke] runs it. */
interface Callback : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
}
