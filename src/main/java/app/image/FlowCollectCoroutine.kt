/*
 * Suspends while collecting FlowHolder.updates, handing each value to a FilteringCollector made
 * with 3 around a ConfigurableSheetFragment that wraps the three arguments and 0.
 */
package app.image

import app.feed.FlowHolder
import app.flow.FeedViewModel
import app.flow.FilteringCollector
import app.state.PanelState
import u0.V_2

private suspend fun flowCollectCoroutine(
  customImageData: PanelState,
  populatePreferencesFromMap: FeedViewModel,
  hideKeyboard: V_2
) {
  (FlowHolder.updates).collect(
    FilteringCollector(
      ConfigurableSheetFragment(customImageData, populatePreferencesFromMap, hideKeyboard, 0),
      3
    )
  )
}
