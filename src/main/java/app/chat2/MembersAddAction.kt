/*
 * Appends every item of the given list to targetList; both kinds do the same.
 */
package app.chat2

class MembersAddAction(val kind: Int, val targetList: ArrayList<Any?>) : (Any?) -> Any {
    override fun invoke(members: Any?): Any {
        // Throws ClassCastException unless the argument is a List.
        members as List<*>
        when (kind) {
            0 -> targetList.addAll(members)
            else -> targetList.addAll(members)
        }
        return Unit
    }
}
