/*
 * Packs thirty unrelated one-argument callbacks into one Lambda type. The constructor stores three
 * captured values and a kind number, and invoke casts the captures and the argument to whatever
 * types that kind's branch expects before running it. The branches cover key registration, wallet
 * deep links, drag-and-drop hit tests, focus search filtering, layer and visibility transforms,
 * scroll dispatch, child placement, text field updates and drawing, and session use-case logging
 * and emission. A capture means something different in each kind, so callers must pass captures in
 * the order their branch casts them, or invoke throws ClassCastException. Branches 0, 2, 3, 4, 6,
 * 8 and 10 return a value; all others return Unit.
 */
package app.dispatch3

import android.view.DragEvent

import animation.ChildData
import animation.EnterSpec
import animation.ExitSpec
import animation.VisibilityState

import animstate.ValueHolder

import backhandler.BackCallback

import backpress.BackDispatcher

import com.google.android.gms.internal.measurement.x1_2
import com.valtatix.android.internal.common.JsonRpcResponse
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.android.internal.common.model.RelayProtocolOptions
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.verify.model.VerifyContext
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionAuthenticateParams
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionProposeParams

import connect.ErrorCallback
import connect.SuccessCallback

import density.Density

import disposables.CallbackDisposable

import dragdrop.DragAndDropNode

import drawing.DrawScope
import drawing.Fill

import editing.EditProcessor

import engine.SessionProposal
import engine.SessionProposalEvent

import entries.Entry
import entries.EntryCallback

import errors.ErrorEvent

import events.DragEventHolder

import exceptions.ConnectionException

import fallback.FallbackLambda

import faults.UnmatchedBranchException

import focus.FocusNode

import geometry.Rects

import graphics.Canvas
import graphics.Color
import graphics.LayerScope
import graphics.Origin
import graphics.Shadow

import input.InputSession
import input.TextValue

import java.net.URI
import java.net.URLEncoder

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope

import lazylayout.MeasuredItem

import listeners.ListenerHolder

import mappers.EngineMapper

import mapping.OffsetMapping

import model.ClientSession
import model.ConnectParams
import model.ErrorResult

import modifiers.AbsoluteOffsetNode
import modifiers.OffsetNode
import modifiers.PaddingNode

import platform.DragDropManager
import platform.UriOpener
import platform.ValueChangeLambda

import records.ProposalRecord

import requests.PendingRequest
import requests.ResolvedRequest

import responders.AuthenticateEmitter
import responders.ProposalEmitter
import responders.SessionAuthenticateResponder
import responders.SessionProposalResponder

import scrolling.ScrollNode
import scrolling.ScrollScopeHolder
import scrolling.ScrollingLogic

import snapshot.StateList

import state.MutableValue

import style.TextDecoration
import style.UnspecifiedForeground

import text.MultiParagraph
import text.TextRange

import textfield.TextFieldState
import textfield.ValueChangeCallback

import topics.Topic

import usecases.ApproveSessionAuthenticateUseCase
import usecases.ApproveSessionUseCase
import usecases.DisconnectSessionUseCase
import usecases.EmitEventUseCase
import usecases.ExtendSessionUseCase
import usecases.PingUseCase
import usecases.RejectSessionUseCase
import usecases.RespondSessionRequestUseCase
import usecases.SessionAuthenticateUseCase

/** One-argument lambda whose body is selected by [kind]; [first], [second] and [third] are its captures. */
class SwitchLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Focus-search form: the search and the onFound lambda become second and third, and the kind
     * is fixed at 3, the branch that filters each visited node.
     */
    constructor(
        target: FocusNode,
        search: androidx.compose.ui.focus.b_2,
        onFound: Function1<*, *>,
    ) : this(target, search, onFound as Lambda<*>, 3)

    /**
     * Placement form: the measured list becomes first, the optional item to place last becomes
     * second, and state becomes third, with the kind fixed at 15.
     */
    constructor(
        list: ArrayList<*>,
        pinned: MeasuredItem?,
        flag: Boolean,
        state: MutableValue,
    ) : this(list, pinned, state, 15)

    /**
     * Kinds 0 to 28 each have their own branch. Any other kind, including negative ones, runs the
     * session proposal branch at the end.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // A key already present in registered throws IllegalArgumentException, so this path
            // can register each key only once.
            val registry = first as KeyRegistry
            val key = second
            if (registry.registered.containsKey(key)) {
                throw IllegalArgumentException("Key $key was used multiple times ")
            }
            // Removing the key from staged before adding it to registered moves the key between
            // the maps, so this path never leaves it in both.
            registry.staged.remove(key)
            val entry = third as ConversationCallback
            registry.registered.put(key, entry)
            // Returns a kind 0 RetryAction built over the same entry, registry and key that were
            // just stored.
            RetryAction(entry, registry, key, 0)
        }
        1 -> {
            // arg is the URI to hand over. It is URL-encoded as UTF-8 and appended to the wallet's
            // mobile link after wc?uri=. For example, link L and uri wc:a@2 open
            // Lwc?uri=wc%3Aa%402.
            val uri = arg as String
            val deepLink = (second as Wallet).mobileLink
            val onFallback = FallbackLambda(third as MutableValue, 0)
            val launch = first as UriOpener
            // Two cases run the FallbackLambda built over third's MutableValue: a null mobile
            // link, or any exception thrown while encoding or opening. Callers therefore never see
            // an exception from this branch's open call.
            try {
                if (deepLink != null) {
                    launch.open(deepLink + "wc?uri=" + URLEncoder.encode(uri, "UTF-8"))
                } else {
                    onFallback.invoke()
                }
            } catch (e: Exception) {
                onFallback.invoke()
            }
            Unit
        }
        2 -> {
            // Visitor for a drag-and-drop traversal. A node is accepted only if the manager's
            // targets contain it and j.g returns true for it and j.b of the event's x and y. The
            // accepted node is written into first's ObjectRef, and CancelTraversal stops the walk.
            // Every other node returns ContinueTraversal, so the ref keeps the first match.
            val node = arg as TraversableNode
            val dropNode = node as DragAndDropNode
            val manager = android.support.v4.media.session.j.D(second as DragAndDropNode)
                .dragAndDropManager as DragDropManager
            // The event is read only for nodes that are targets, so non-target nodes skip the
            // position check entirely.
            if (manager.targets.contains(dropNode)) {
                val event = (third as DragEventHolder).event as DragEvent
                if (android.support.v4.media.session.j.g(
                        dropNode,
                        android.support.v4.media.session.j.b(event.x, event.y),
                    )
                ) {
                    (first as Ref.ObjectRef<Any?>).element = node
                    TraversalAction.CancelTraversal
                } else {
                    TraversalAction.ContinueTraversal
                }
            } else {
                TraversalAction.ContinueTraversal
            }
        }
        3 -> {
            // Filter applied to each focus candidate. A node equal to first returns false. One
            // equal to second's f throws IllegalStateException. All others get their answer from
            // the onFound lambda. Because first is compared before f, a first that equals f yields
            // false instead of throwing.
            val node = arg as FocusNode
            when {
                node == first as FocusNode? -> false

                node == (second as androidx.compose.ui.focus.b_2).f ->
                    throw IllegalStateException("Focus search landed at the root.")

                else -> ((third as Lambda<*>) as Function1<Any?, Any?>).invoke(node) as Boolean
            }
        }
        4 -> {
            // The entry is added to the list on every invoke, before a kind 1 RetryAction over the
            // holder, entry and list is returned.
            val list = first as StateList
            val entry = second as Entry
            list.add(entry)
            val holder = third as ListenerHolder
            RetryAction(holder, entry, list, 1)
        }
        5 -> {
            // Only a ConnectionException is passed back to a_2.a, along with the ConnectParams,
            // the success callback and onError. Any other throwable is wrapped in ErrorResult and
            // given to onError directly.
            val errorEvent = arg as ErrorEvent
            val error = errorEvent.throwable
            val onError = third as ErrorCallback
            if (error is ConnectionException) {
                com.valtatix.appkit.client.a_2.a
                com.valtatix.appkit.client.a_2.a(first as ConnectParams, second as SuccessCallback, onError)
            } else {
                onError.invoke(ErrorResult(error))
            }
            Unit
        }
        6 -> {
            // arg is ignored. The RetryAction is built from the list, the uncast second capture
            // and the child data.
            val childData = third as ChildData
            val list = first as StateList
            RetryAction(list, second, childData)
        }
        7 -> {
            // Applies optional animated values to a graphics layer. A null holder leaves the
            // neutral value: alpha 1, scale 1 and origin Origin.CENTER. Values are cast to Number,
            // so Float and Double holders both work.
            val scope = arg as LayerScope
            val alphaValue = first as ValueHolder?
            scope.setAlpha(if (alphaValue != null) (alphaValue.value as Number).toFloat() else 1.0f)
            val scaleValue = second as ValueHolder?
            scope.setScaleX(if (scaleValue != null) (scaleValue.value as Number).toFloat() else 1.0f)
            scope.setScaleY(if (scaleValue != null) (scaleValue.value as Number).toFloat() else 1.0f)
            val originValue = third as ValueHolder?
            scope.setTransformOrigin(
                if (originValue != null) (originValue.value as Origin).packedValue else Origin.CENTER,
            )
            Unit
        }
        8 -> {
            // Selects the origin by the VisibilityState ordinal. Only ordinals 0, 1 and 2 are
            // handled; any other throws UnmatchedBranchException.
            val ordinal = (arg as VisibilityState).ordinal
            val enter = second as EnterSpec
            val exit = third as ExitSpec
            // Exiting prefers the exit scale origin, entering the enter one; visible uses the captured origin.
            val origin: Origin? = when (ordinal) {
                0 -> {
                    val enterScale = enter.data.scale
                    if (enterScale != null) {
                        Origin(enterScale.origin)
                    } else {
                        val exitScale = exit.data.scale
                        if (exitScale != null) Origin(exitScale.origin) else null
                    }
                }
                1 -> first as Origin?
                2 -> {
                    val exitScale = exit.data.scale
                    if (exitScale != null) {
                        Origin(exitScale.origin)
                    } else {
                        val enterScale = enter.data.scale
                        if (enterScale != null) Origin(enterScale.origin) else null
                    }
                }
                else -> throw UnmatchedBranchException(5)
            }
            // A null from every fallback becomes Origin.CENTER, so this branch never returns null.
            // A non-null origin is rebuilt from its packed value.
            Origin(if (origin != null) origin.packedValue else Origin.CENTER)
        }
        9 -> {
            // Builds a ResolvedRequest from the request's primary and secondary, the session's
            // topic and the arg list as the last field, then passes it to the EntryCallback.
            val list = arg as List<*>
            val request = second as PendingRequest
            val primary = request.primary
            val session = third as ClientSession
            val secondary = request.secondary
            val topic = session.topic
            val resolved = ResolvedRequest(primary, secondary, topic, list)
            (first as EntryCallback).invoke(resolved)
            Unit
        }
        10 -> {
            // Registers the back callback against the lifecycle owner in second. It then returns a
            // kind 2 CallbackDisposable holding that same callback.
            val dispatcher = first as BackDispatcher
            val owner = second as androidx.lifecycle.v_2
            val callback = third as BackCallback
            dispatcher.addCallback(owner, callback)
            CallbackDisposable(2, callback)
        }
        11 -> {
            val delta = (arg as Number).toFloat()
            val node = first as ScrollNode
            // sign is +1 for a reversed node and -1 otherwise. The delta is multiplied by sign
            // before dispatch, and the consumed amount is multiplied by sign again to bring it
            // back into the caller's direction.
            val sign = if (node.reverseDirection) 1.0f else -1.0f
            val scaled = sign * delta
            val logic = node.logic
            val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
            val scrollLogic = (third as ScrollScopeHolder).state
            // Example, assuming reverseIfNeeded changes nothing: delta 10 on a non-reversed node
            // dispatches -10. If dispatch consumes -4, consumed becomes 4.
            val consumed = logic.toFloat(
                logic.reverseIfNeeded(
                    ScrollingLogic.dispatch(scrollLogic, scrollLogic.currentSource, offset, 1),
                ),
            ) * sign
            // Magnitudes are compared, so direction does not matter. In the example, 4 < 10
            // cancels the Job in second. Full consumption leaves it running, and a zero delta can
            // never cancel it.
            if (Math.abs(consumed) < Math.abs(delta)) {
                (second as Job).cancel(
                    "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)",
                )
            }
            Unit
        }
        12 -> {
            // Places the child at the node's x and y, each rounded to whole pixels through the
            // measure scope's density. rtlAware selects placeRelative; otherwise place is used.
            val scope = arg as PlacementScope
            val node = first as OffsetNode
            val rtlAware = node.rtlAware
            val density: Density = third as MeasureScope
            val placeable = second as Placeable
            if (rtlAware) {
                PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
            } else {
                PlacementScope.place(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
            }
            Unit
        }
        13 -> {
            // Same placement as kind 12, but reading an AbsoluteOffsetNode. The choice of
            // placement call still depends only on its rtlAware field.
            val scope = arg as PlacementScope
            val node = first as AbsoluteOffsetNode
            val rtlAware = node.rtlAware
            val density: Density = third as MeasureScope
            val placeable = second as Placeable
            if (rtlAware) {
                PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
            } else {
                PlacementScope.place(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
            }
            Unit
        }
        14 -> {
            // Offsets the child by the padding's start edge and its top edge, both rounded to
            // pixels. Start is resolved with the measure scope's layoutDirection. This branch
            // always calls placeRelative, regardless of direction.
            val scope = arg as PlacementScope
            val node = third as PaddingNode
            val padding = node.padding
            val measureScope = second as MeasureScope
            val x = measureScope.roundToPx(padding.start(measureScope.layoutDirection))
            val y = measureScope.roundToPx(node.padding.top)
            PlacementScope.placeRelative(scope, first as Placeable, x, y)
            Unit
        }
        15 -> {
            val scope = arg as PlacementScope
            // Each list item is placed once in list order, except an item identical to second. A
            // null second therefore places every item once.
            val list = first as ArrayList<*>
            val size = list.size
            var index = 0
            var pinned: MeasuredItem?
            // The pinned item is placed after all others.
            while (true) {
                // second is re-read on every pass but never reassigned, so after the loop pinned
                // holds second even when the list is empty.
                pinned = second as MeasuredItem?
                if (index >= size) {
                    break
                }
                val item = list[index] as MeasuredItem
                // The skip uses identity, not equality, so an item that is equal but a different
                // object is still placed inside the loop.
                if (item !== pinned) {
                    item.place(scope)
                }
                index++
            }
            // The pinned item is placed here even if it is not in the list at all.
            if (pinned != null) {
                pinned.place(scope)
            }
            (third as MutableValue).value
            Unit
        }
        16 -> {
            // Stores the full TextValue in second, then copies its plain text into third. The
            // callback in first runs only when that text differs from the previous string, so a
            // change that only moves the selection does not notify.
            val newValue = arg as TextValue
            (second as MutableValue).value = newValue
            val textState = third as MutableValue
            // The comparison happens before third is overwritten. A null previous string counts as
            // a change, so going from null to an empty string still notifies.
            val unchanged = (textState.value as String?) == newValue.text.text
            val annotated = newValue.text
            textState.value = annotated.text
            if (!unchanged) {
                (first as ValueChangeLambda).invoke(annotated.text)
            }
            Unit
        }
        17 -> {
            val drawScope = arg as DrawScope
            val state = first as TextFieldState
            val layoutHolder = state.layoutResult()
            // Nothing is drawn until the state has a layout result.
            if (layoutHolder != null) {
                val canvas = drawScope.drawContext().canvas()
                val selection = (state.selectionState.value as TextRange).packedValue
                val composition = (state.compositionState.value as TextRange).packedValue
                val highlightColor = state.highlightColor
                val selectionCollapsed = TextRange.isCollapsed(selection)
                val offsetMapping = third as OffsetMapping
                val layoutResult = layoutHolder.value
                val layoutInput = layoutResult.layoutInput
                val paint = state.highlightPaint
                // Highlight priority: first a non-collapsed state selection, then a non-collapsed
                // composition, then the TextValue's own selection in second. Only one range is
                // painted per draw.
                if (!selectionCollapsed) {
                    paint.setColor(highlightColor)
                    val start = TextRange.min(selection)
                    offsetMapping.toTransformed(start)
                    val end = TextRange.max(selection)
                    offsetMapping.toTransformed(end)
                    if (start != end) {
                        canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                    }
                } else if (!TextRange.isCollapsed(composition)) {
                    // The composition is tinted with the text style's color at 20 percent of that
                    // color's alpha, so an opaque color is painted at alpha 0.2. When no color is
                    // available, Color.UNSPECIFIED is used as the base.
                    val styleColor = layoutInput.style.color()
                    var color: Color? = Color(styleColor)
                    if (styleColor == 16L) {
                        color = null
                    }
                    val textColor = if (color != null) color.value else Color.UNSPECIFIED
                    paint.setColor(Color.copyAlpha(textColor, Color.alpha(textColor) * 0.2f))
                    val start = TextRange.min(composition)
                    offsetMapping.toTransformed(start)
                    val end = TextRange.max(composition)
                    offsetMapping.toTransformed(end)
                    if (start != end) {
                        canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                    }
                } else {
                    // Reached only when both state ranges are collapsed. second's selection may
                    // still span text; for example, range 2..5 paints getPathForRange(2, 5).
                    val cursorSelection = (second as TextValue).selection
                    if (!TextRange.isCollapsed(cursorSelection)) {
                        paint.setColor(highlightColor)
                        val start = TextRange.min(cursorSelection)
                        offsetMapping.toTransformed(start)
                        val end = TextRange.max(cursorSelection)
                        offsetMapping.toTransformed(end)
                        if (start != end) {
                            canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                        }
                    }
                }
                // size packs width into the high 32 bits and height into the low 32. Width 100 and
                // height 40 is (100 shl 32) or 40. The next condition clips when either part is
                // below the paragraph's width or height, or when lines were cut. The clip is
                // skipped when x1_2.n(overflow, 3) is true.
                val size = layoutResult.size
                val paragraph = layoutResult.multiParagraph
                // Clip to the layout bounds when the text overflows them.
                val clip = ((size shr 32).toInt() < paragraph.width ||
                    paragraph.didExceedMaxLines ||
                    (size and 0xffffffffL).toInt() < paragraph.height) &&
                    !x1_2.n(layoutInput.overflow, 3)
                if (clip) {
                    val bounds = Rects.fromOffsetAndSize(
                        0L,
                        com.bumptech.glide.d_2.H((size shr 32).toInt(), (size and 0xffffffffL).toInt()),
                    )
                    // This save pairs with the restore in the finally block, which is guarded by
                    // the same clip flag. The canvas stack stays balanced even if painting throws.
                    canvas.save()
                    Canvas.clipRect(canvas, bounds)
                }
                val spanStyle = layoutInput.style.spanStyle
                // A missing decoration, shadow or draw style falls back to TextDecoration.NONE,
                // Shadow.NONE and Fill.DEFAULT respectively.
                val decoration = spanStyle.decoration ?: TextDecoration.NONE
                val foreground = spanStyle.foreground
                val shadow = spanStyle.shadow ?: Shadow.NONE
                val drawStyle = spanStyle.drawStyle ?: Fill.DEFAULT
                try {
                    // A foreground with a brush paints through paintBrush with its alpha.
                    // Otherwise paintColor uses its color. UnspecifiedForeground contributes alpha
                    // 1 and Color.UNSPECIFIED instead of its own values.
                    val brush = foreground.brush()
                    if (brush != null) {
                        MultiParagraph.paintBrush(
                            paragraph,
                            canvas,
                            brush,
                            if (foreground !== UnspecifiedForeground.INSTANCE) foreground.alpha() else 1.0f,
                            shadow,
                            decoration,
                            drawStyle,
                        )
                    } else {
                        MultiParagraph.paintColor(
                            paragraph,
                            canvas,
                            if (foreground !== UnspecifiedForeground.INSTANCE) foreground.color() else Color.UNSPECIFIED,
                            shadow,
                            decoration,
                            drawStyle,
                        )
                    }
                } finally {
                    if (clip) {
                        canvas.restore()
                    }
                }
            }
            Unit
        }
        18 -> {
            // Applies the edit commands through the EditProcessor. The result is pushed to the
            // input session held in the ObjectRef when there is one, then passed to the value
            // callback. The callback runs even when no session is open.
            val commands = arg as List<*>
            val session = (third as Ref.ObjectRef<*>).element as InputSession?
            val newValue = (first as EditProcessor).apply(commands)
            if (session != null) {
                session.updateState(null, newValue)
            }
            (second as ValueChangeCallback).invoke(newValue)
            Unit
        }
        // Subscription success hook: appends a fixed trace key to the shared list in first and
        // logs the topic through the use case's logger.
        19 -> {
            (first as ArrayList<String>).add("subscribe_authenticated_session_topic_success")
            (second as SessionAuthenticateUseCase).logger.log(
                "Subscribed Session Authenticate on topic: " + (third as Topic),
            )
            Unit
        }
        // Same shape as kind 19, using the approve-session trace key and message.
        20 -> {
            (first as ArrayList<String>).add("subscribe_session_topic_success")
            (second as ApproveSessionUseCase).logger.log(
                "Successfully subscribed to session topic: " + (third as Topic),
            )
            Unit
        }
        // Kinds 21 to 27 are failure hooks with one shape. Each logs the error with a topic or id
        // through its use case's logger, then forwards the same throwable to the callback in
        // third, so the log always precedes the caller's handling.
        21 -> {
            val error = arg as Throwable
            (first as DisconnectSessionUseCase).logger.error(
                "Sending session disconnect error: " + error + " on topic: " + (second as String),
            )
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        22 -> {
            val error = arg as Throwable
            (first as EmitEventUseCase).logger.error(
                "Sending event error: " + error + ", on topic: " + (second as String),
            )
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        23 -> {
            val error = arg as Throwable
            (first as ExtendSessionUseCase).logger.error(
                "Sending session extend error: " + error + " on topic: " + (second as String),
            )
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        // Ping failures report the topic string held in second.
        24 -> {
            val error = arg as Throwable
            (first as PingUseCase).logger.error("Ping sent error: " + error + ", topic: " + (second as String))
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        // The topic here is read from the proposal record's pairing topic value rather than from a
        // plain string capture.
        25 -> {
            val error = arg as Throwable
            (first as RejectSessionUseCase).logger.error(
                "Session rejection sent failure, topic: " + (second as ProposalRecord).pairingTopic.value +
                    ". Error: " + error,
            )
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        // The failed response is identified by its JSON-RPC id instead of a topic.
        26 -> {
            val error = arg as Throwable
            val logger = (first as RespondSessionRequestUseCase).logger
            val id = (second as JsonRpcResponse).id
            logger.error("Sending session response error: " + error + ", id: " + id)
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        27 -> {
            val error = arg as Throwable
            (first as ApproveSessionAuthenticateUseCase).logger.error(
                "Session authenticate subscribing on topic error: " + (second as Topic) + ", " + error,
            )
            (third as (Throwable) -> Any?).invoke(error)
            Unit
        }
        28 -> {
            // When the verify context arrives, launches AuthenticateEmitter on the shared scope
            // with the responder, request, params and context. launch does not wait, so the lambda
            // returns before emission finishes.
            val context = arg as VerifyContext
            val responder = first as SessionAuthenticateResponder
            val request = second as WCRequest
            val params = third as SessionAuthenticateParams
            scope.launch(
                block = AuthenticateEmitter(responder, request, params, context, null)
                    as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        else -> {
            // Turns a received proposal plus its verify context into a SessionProposalEvent and
            // emits it on the shared scope. The attestation log records wall-clock millis before
            // any mapping work starts.
            val context = arg as VerifyContext
            val responder = first as SessionProposalResponder
            val logger = responder.logger
            logger.log("Session proposal attestation resolved: " + System.currentTimeMillis())
            val request = third as WCRequest
            val topic = request.topic
            val params = second as SessionProposeParams
            val proposer = params.d
            val name = proposer.metadata.name
            val description = proposer.metadata.description
            val url = proposer.metadata.url
            val iconUris = ArrayList<URI>()
            for (icon in proposer.metadata.icons) {
                // Each icon string is parsed on its own, and failures are dropped. For example,
                // icons ["x", "a b"] keep one URI, because the space makes URI throw.
                var uri: URI? = null
                try {
                    uri = URI(icon)
                } catch (e: Exception) {
                }
                if (uri != null) {
                    iconUris.add(uri)
                }
            }
            // A missing redirect or native link becomes an empty string, and a null b yields an
            // empty optional namespace map.
            val redirect = proposer.metadata.redirect?.native ?: ""
            val requiredNamespaces = EngineMapper.toRequiredNamespaces(params.a)
            val optional = params.b
            val optionalNamespaces = if (optional != null) EngineMapper.toOptionalNamespaces(optional) else emptyMap()
            val publicKey = proposer.publicKey
            val relays = params.c
            // Only the first relay option is read. An empty relay list makes first() throw
            // NoSuchElementException.
            val protocol = (relays.first() as RelayProtocolOptions).protocol
            val data = (relays.first() as RelayProtocolOptions).data
            val proposal = SessionProposal(
                topic.value,
                name,
                description,
                url,
                iconUris,
                redirect,
                requiredNamespaces,
                optionalNamespaces,
                params.e,
                publicKey,
                protocol,
                data,
                params.f,
            )
            val verifyInfo = EngineMapper.toVerifyContext(context)
            val event = SessionProposalEvent(proposal, verifyInfo)
            logger.log("Session proposal received on topic: " + request.topic + " - emitting")
            // The receipt log is written before the ProposalEmitter coroutine is launched, and the
            // branch returns Unit without waiting for it.
            scope.launch(
                block = ProposalEmitter(responder, event, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
    }
}
