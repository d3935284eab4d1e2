/*
 * Forwards key to the owner's repository removeKey call, inside a suspend function.
 */
package app.flow

 suspend fun RemoveKeySuspendAction(owner: FlowSource, key: String) {
    owner.repository.removeKey(key)
}
