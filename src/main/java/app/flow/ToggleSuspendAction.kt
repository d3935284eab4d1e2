/*
 * Asks the owner's repository to refresh, from within a suspend function.
 */
package app.flow

 suspend fun ToggleSuspendAction(owner: FlowSource) {
    owner.repository.refresh()
}
