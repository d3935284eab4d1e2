/*
 * A PanelEvent handler that does nothing; its private companion keeps one shared instance.
 */
package app.namespace

import app.event.PanelEvent

internal class EventHandlerNoop() : Function1<PanelEvent, Unit> {
  override fun invoke(event: PanelEvent) = Unit

  private companion object {
    val instance = EventHandlerNoop()
  }
}
