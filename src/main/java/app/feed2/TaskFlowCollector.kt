/*
 * Collects the events flow of the lazily created FlowState into a SharePostFlowCollector of kind 5
 * for owner, suspending until the flow ends.
 */
package app.feed2

import app.clicks.SharePostFlowCollector
import app.chat.FlowState

suspend fun collectTaskFlow(state: Lazy<*>, owner: UserProfilePage) {
    (state.value as FlowState).events.collect(SharePostFlowCollector(5, owner))
}
