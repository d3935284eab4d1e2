/*
 * Adapts one incoming flow value at a time, with the constructor's kind choosing the branch that
 * handles every value for the collector's whole life. target and source are untyped, and each
 * branch casts them and the value to the types it expects, so a mismatched pairing fails with
 * ClassCastException on the first emit. Several branches forward a parsed, wrapped, filtered or
 * translated value to target as a downstream collector. Others drive tracker, ripple and highlight
 * state, and any kind without a branch is treated as a message status update.
 */
package app.flow

import account.AccountState
import androidx.compose.material.ripple.RippleHostView
import app.chat2.ChatActionHandler
import app.chat3.MessageStatusBus
import app.chat3.MessageStatusUpdate
import client.ClientContext
import client.EventFilter
import client.ResultFilter
import events.AuthEvent
import events.BinaryMessage
import events.ClientEvent
import events.CloseReason
import events.ClosedEvent
import events.ClosingEvent
import events.ConnectionEvent
import events.FailedEvent
import events.MessageEvent
import events.OpenedEvent
import events.PairingEvent
import events.SessionEvent
import events.TextMessage
import geometry.PackedPoint
import graphics.TypedValueHolder
import interaction.PressCancelled
import interaction.PressEvent
import interaction.PressReleased
import interaction.PressStarted
import interaction.UserInteraction
import items.ItemKeys
import items.ItemSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import pointer.animateJump
import prefs.PreferenceSnapshot
import progress.ProgressUpdate
import ripple.HighlightLayer
import ripple.RippleAlphaValues
import ripple.RippleContainers
import ripple.RippleHandler
import ripple.RippleIndication
import socket.SocketBytes
import socket.SocketClosed
import socket.SocketClosing
import socket.SocketEvent
import socket.SocketFailed
import socket.SocketMessageReceived
import socket.SocketOpened
import socket.SocketText
import state.BooleanState
import state.FloatState
import store.TopicEntity
import store.TopicKeys
import tracking.ApplyPointTask
import tracking.PointTracker
import tracking.TaskRunner

class TaggedFlowCollector(
    private val kind: Int,
    private val target: Any,
    private val source: Any
) : FlowCollector<Any?> {

    // kind selects which of the collector behaviours below handles each value
    override suspend fun emit(value: Any?) {
        when (kind) {
            7 -> {
                // Reads the string stored under the topic state key; when it is absent the null
                // passes through, and downstream receives null instead of a parsed AccountState.
                val inputValue = (value as PreferenceSnapshot).get(TopicKeys.stateKey) as String?
                val converted = inputValue?.let {
                    (source as TopicEntity).adapter.fromJson(it) as AccountState?
                }
                (target as FlowCollector<Any?>).emit(converted)
                return
            }
            8 -> {
                // The stored selection may be null; it is wrapped in a new ItemSnapshot either
                // way, so downstream gets a snapshot object on every emit.
                val stored = (value as PreferenceSnapshot).get(ItemKeys.selectedKey) as String?
                val snapshot = ItemSnapshot(stored)
                (target as FlowCollector<Any?>).emit(snapshot)
                return
            }
            5 -> {
                val e = value as PairingEvent
                // Kinds 5, 6, 3 and 4 share one pattern: an event passes only when its id equals
                // the filter's targetId, and any other event is dropped without notice.
                if (e.id() == (source as EventFilter).targetId) { (target as FlowCollector<Any?>).emit(e) }
                return
            }
            6 -> {
                val e = value as AuthEvent
                if (e.id() == (source as ResultFilter).targetId) { (target as FlowCollector<Any?>).emit(e) }
                return
            }
            3 -> {
                val e = value as ConnectionEvent
                if (e.id() == (source as EventFilter).targetId) { (target as FlowCollector<Any?>).emit(e) }
                return
            }
            4 -> {
                val e = value as SessionEvent
                if (e.id() == (source as ResultFilter).targetId) { (target as FlowCollector<Any?>).emit(e) }
                return
            }
            0 -> {
                val address = value as String
                // Picks the first entry whose topic equals the incoming address string; with no
                // match, the source's default session is emitted instead.
                val session = com.valtatix.appkit.client.a_2.a.firstOrNull { it.topic == address }
                val selected = session ?: (source as FlowSource).sessionStore.defaultSession()
                (target as FlowCollector<Any?>).emit(selected)
                return
            }
            1 -> {
                // Every progress update sets the flag to true and then passes its fraction to the
                // float state; nothing in this branch resets the flag.
                val fraction = (value as ProgressUpdate).fraction
                (target as BooleanState).value = true
                (source as FloatState).update(fraction)
                return
            }
            9 -> {
                val input = (value as PackedPoint).packed
                val manager = target as PointTracker
                val currentZone = (manager.current() as PackedPoint).packed
                val inputSeconds = android.support.v4.media.session.j.s(currentZone)
                val newZone = android.support.v4.media.session.j.s(input)
                // The change is animated only when both the current and incoming packed values
                // pass the same check and their components differ; every other case falls through
                // to an immediate apply.
                if (inputSeconds && newZone) {
                    val old = PackedPoint.componentOf((manager.current() as PackedPoint).packed)
                    val new = PackedPoint.componentOf(input)
                    if (old != new) {
                        (source as CoroutineScope).launch { animateJump(manager, input) }
                        return
                    }
                }
                val newZone2 = PackedPoint(input)
                val newConfig = ApplyPointTask(manager, newZone2)
                // The immediate path wraps the new point in an ApplyPointTask and hands it to
                // TaskRunner together with the tracker's guard.
                TaskRunner.runGuarded(manager.guard, newConfig)
                return
            }
            10 -> {
                val state = value as UserInteraction
                val mgr = target as RippleIndication
                if (state is PressStarted) {
                    // The ripple container is attached to the host parent only while container is
                    // null, then cached there so later presses reuse it.
                    val platformEl = mgr.container ?: RippleContainers.attach(mgr.hostParent).also { mgr.container = it }
                    val view = platformEl.getRippleHostView(mgr)
                    view.addRipple(
                        state,
                        mgr.bounded,
                        mgr.rippleSize,
                        mgr.rippleRadius,
                        (mgr.colorState.value as TypedValueHolder).raw,
                        (mgr.alphaState.value as RippleAlphaValues).pressedAlpha,
                        mgr.invalidateCallback
                    )
                    // Storing the view in hostViewState lets a later release or cancel find it and
                    // remove the ripple; when no view was stored, the safe call does nothing.
                    mgr.hostViewState.value = view
                } else if (state is PressReleased) {
                    (mgr.hostViewState.value as RippleHostView?)?.removeRipple()
                } else if (state is PressCancelled) {
                    (mgr.hostViewState.value as RippleHostView?)?.removeRipple()
                } else {
                    mgr.stateLayer.handleInteraction(state, source as CoroutineScope)
                }
                return
            }
            11 -> {
                val state = value as UserInteraction
                val mgr = target as RippleHandler
                if (state is PressEvent) {
                    // Presses that arrive before the handler has a valid size are queued in
                    // pendingInteractions rather than handled.
                    if (mgr.hasValidSize) {
                        mgr.handlePress(state)
                    } else {
                        mgr.pendingInteractions.add(state)
                    }
                } else {
                    val optional = mgr.highlightLayer
                    // The highlight layer is built on the first non-press interaction that finds
                    // none, from bounded and alphaSource, then stored on the handler and reused
                    // afterwards.
                    val engine = optional ?: run {
                        val anim = mgr.alphaSource
                        val interp = mgr.bounded
                        val engine = HighlightLayer(interp, anim)
                        com.bumptech.glide.d_2.y0(mgr)
                        mgr.highlightLayer = engine
                        engine
                    }
                    engine.handleInteraction(state, source as CoroutineScope)
                }
                return
            }
            2 -> {
                val event = value as SocketEvent
                ((source as EventBridge).extra as ClientContext).getLogger().log("Event: $event")
                val mapped: ClientEvent = when (event) {
                    is SocketOpened -> OpenedEvent(event.payload)
                    is SocketMessageReceived -> {
                        val wrapped = event.message
                        val inner = if (wrapped is SocketText) {
                            TextMessage(wrapped.value)
                        } else if (wrapped is SocketBytes) {
                            BinaryMessage()
                        } else {
                            // Message payloads other than text or bytes, and socket events of any
                            // unlisted subtype, throw NoWhenBranchMatchedException instead of
                            // being skipped.
                            throw NoWhenBranchMatchedException()
                        }
                        MessageEvent(inner)
                    }
                    is SocketClosing -> {
                        val pair = event.reason
                        // Closing and closed events copy the code and reason out of the socket's
                        // reason object into a new CloseReason.
                        ClosingEvent(CloseReason(pair.code, pair.reason))
                    }
                    is SocketClosed -> {
                        val pair = event.reason
                        ClosedEvent(CloseReason(pair.code, pair.reason))
                    }
                    is SocketFailed -> FailedEvent(event.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                (target as FlowCollector<Any?>).emit(mapped)
                return
            }
            else -> {
                // Kinds without their own branch land here. Target decides whether the update
                // applies, and a non-Boolean result fails the cast. Only on true does source
                // handle the update and the update leave pendingUpdates.
                val update = value as MessageStatusUpdate
                val result = (target as ChatActionHandler).invoke(update)
                if (result as Boolean) {
                    (source as ChatActionHandler).invoke(update)
                    // The removal runs inside a synchronized block on the bus lock, so it cannot
                    // interleave with other code that synchronizes on that same lock.
                    synchronized(MessageStatusBus.lock) {
                        MessageStatusBus.pendingUpdates.remove(update)
                    }
                }
                return
            }
        }
    }
}
