/*
 * Routes every value a flow emits through one of twenty-two branches, chosen by an integer
 * selector fixed when the collector is built, before it goes to the downstream collector. Some
 * branches only filter, forwarding the value unchanged when it has a given type or state. Others
 * map it, turning a feed state into a load result, a relay subscription DTO into a subscription
 * event, a back-stack entry into a title, or a size or constraints into a corner pair. The
 * data-store branch can also throw. Each call emits at most one value downstream.
 */
package app.flow

import account.AccountState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavBackStackEntry
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.WCResponse
import com.valtatix.foundation.network.model.RelayDTO
import datastore.DataStoreFailure
import datastore.DataStoreFatalError
import datastore.DataStoreReadState
import datastore.DataStoreState
import datastore.DataStoreValue
import errors.IllegalStateError
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import loading.ErrorResult
import loading.LoadResult
import loading.LoadType
import loading.PageLoadedResult
import loading.RefreshResult
import params.ParamsWithData
import relay.AuthEvent
import relay.ConnectionEvent
import relay.PairingEvent
import relay.SessionEvent
import relay.SubscriptionData
import relay.SubscriptionParams
import relay.SubscriptionRequestEvent
import app.walletconnect.session.ErrorEvent
import app.walletconnect.session.FailureResult
import app.walletconnect.session.InvalidateEvent
import app.walletconnect.session.RetryEvent
import app.walletconnect.session.WalletConnectEvent
import sizing.CornerPair
import sizing.CornerSize
import sizing.DefaultShapeHolder
import state.AppendState
import state.LoadState
import state.RefreshState
import titles.TitleKind

/**
 * Selector values 0 to 20 each pick a branch, and any other value falls to the constraints branch.
 * Branches that cast with `as` throw if the flow emits a value of another type.
 */
class FilteringCollector(val downstream: FlowCollector<Any?>, val selector: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.selector) {
            0 -> {
                if (value is InvalidateEvent) {
                    this.downstream.emit(value)
                }
            }
            1 -> {
                // An error takes precedence over the load type, so a state with an error and type
                // REFRESH still yields ErrorResult. Only a state with no error and a non-REFRESH
                // type carries its items on as a page.
                val feedState = value as FeedState
                val error = feedState.error
                val loadResult: LoadResult = if (error != null) {
                    ErrorResult(error)
                } else if (feedState.type == LoadType.REFRESH) {
                    RefreshResult()
                } else {
                    PageLoadedResult(feedState.items)
                }
                this.downstream.emit(loadResult)
            }
            2 -> {
                // Only true is forwarded, and a null value fails the cast rather than being
                // dropped.
                if (value as Boolean) {
                    this.downstream.emit(value)
                }
            }
            3 -> {
                val event = value as WalletConnectEvent
                if (event is ErrorEvent || event is RetryEvent) {
                    this.downstream.emit(value)
                }
            }
            4 -> {
                val state = value as LoadState
                // This branch checks the type, so any AppendState passes. Branch 6 below tests
                // equality with AppendState instead, and branch 5 forwards every state except
                // RefreshState.
                if (state is AppendState) {
                    this.downstream.emit(value)
                }
            }
            5 -> {
                val state = value as LoadState
                if (state != RefreshState) {
                    this.downstream.emit(value)
                }
            }
            6 -> {
                val state = value as LoadState
                if (state == AppendState) {
                    this.downstream.emit(value)
                }
            }
            7 -> {
                if (value is PairingEvent) {
                    this.downstream.emit(value)
                }
            }
            8 -> {
                if (value is AuthEvent) {
                    this.downstream.emit(value)
                }
            }
            9 -> {
                if (value is ConnectionEvent) {
                    this.downstream.emit(value)
                }
            }
            10 -> {
                if (value is SessionEvent) {
                    this.downstream.emit(value)
                }
            }
            11 -> {
                // Flattens the relay DTO into a SubscriptionRequestEvent. The topic is unwrapped
                // to its value and the subscription id to its id, and the other fields are copied
                // in order.
                val subscription = value as RelayDTO.Subscription.Request
                val params = subscription.params
                val data = params.subscriptionData
                val relayData = SubscriptionData(
                    data.topic.value,
                    data.message,
                    data.publishedAt,
                    data.attestation,
                    data.tag
                )
                this.downstream.emit(SubscriptionRequestEvent(
                    subscription.id,
                    subscription.jsonrpc,
                    subscription.method,
                    SubscriptionParams(params.subscriptionId.id, relayData)
                ))
            }
            12 -> {
                // A null account state is forwarded as null instead of being filtered out.
                val result = value as AccountState?
                this.downstream.emit(result?.value())
            }
            13 -> {
                val result = value as DataStoreState
                // A fatal error rethrows its cause before the value check, so the downstream never
                // sees it. Only DataStoreValue is unwrapped and emitted. Read and failure states
                // throw IllegalStateException, and any other state throws IllegalStateError.
                if (result is DataStoreFatalError) {
                    throw result.cause
                }
                if (result is DataStoreValue) {
                    this.downstream.emit(result.value)
                } else {
                    if (result is DataStoreReadState || result is DataStoreFailure) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw IllegalStateError(5)
                }
            }
            14 -> {
                val request = value as WCRequest
                // Selectors 14 to 17 share one rule: the original request or response is forwarded
                // unchanged, but only when its params are ParamsWithData.
                if (request.params is ParamsWithData) {
                    this.downstream.emit(value)
                }
            }
            15 -> {
                val result = value as WCResponse
                if (result.params is ParamsWithData) {
                    this.downstream.emit(value)
                }
            }
            16 -> {
                val request = value as WCRequest
                if (request.params is ParamsWithData) {
                    this.downstream.emit(value)
                }
            }
            17 -> {
                val response = value as WCResponse
                if (response.params is ParamsWithData) {
                    this.downstream.emit(value)
                }
            }
            18 -> {
                if (value is FailureResult) {
                    this.downstream.emit(value)
                }
            }
            19 -> {
                val entry = value as NavBackStackEntry
                val bundle = entry.arguments
                // A title in the entry's arguments wins. Otherwise the first TitleKind, in
                // declaration order, whose matchText appears in the route (case-sensitive)
                // supplies it. If none matches, or the route is null, null is emitted.
                var title = bundle?.getString("title")
                if (title == null) {
                    // Fall back to the first title kind whose text occurs in the destination route
                    val route = entry.destination.route ?: ""
                    title = TitleKind.values().firstOrNull { route.contains(it.matchText, false) }?.title
                }
                this.downstream.emit(title)
            }
            20 -> {
                val size = value as Size
                // Size.Unspecified maps to CornerPair.Unspecified. A size is kept only when both
                // sides are at least 0.5, so a size of 0.4 x 20 emits nothing. A size of 10.4 x
                // 0.6 yields CornerSize(10) and CornerSize(1).
                val cornerPair: CornerPair? = if (size == Size.Unspecified) {
                    CornerPair.Unspecified
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    val width = size.width
                    // roundToInt throws on NaN, which this guard prevents. An infinite side falls
                    // back to DefaultShapeHolder rather than a pixel size.
                    val first = if (!width.isInfinite() && !width.isNaN()) {
                        CornerSize(size.width.roundToInt())
                    } else {
                        DefaultShapeHolder
                    }
                    val height = size.height
                    val second = if (!height.isInfinite() && !height.isNaN()) {
                        CornerSize(size.height.roundToInt())
                    } else {
                        DefaultShapeHolder
                    }
                    CornerPair(first, second)
                } else {
                    null
                }
                if (cornerPair != null) {
                    this.downstream.emit(cornerPair)
                }
            }
            else -> {
                val constraints = value as Constraints
                // Zero constraints emit nothing. Each bounded axis uses its max value, and an
                // unbounded axis uses DefaultShapeHolder. For example, a bounded maxWidth of 300
                // with an unbounded height yields CornerPair(CornerSize(300), DefaultShapeHolder).
                val cornerPair: CornerPair? = if (!constraints.isZero) {
                    val first = if (constraints.hasBoundedWidth) {
                        CornerSize(constraints.maxWidth)
                    } else {
                        DefaultShapeHolder
                    }
                    val second = if (constraints.hasBoundedHeight) {
                        CornerSize(constraints.maxHeight)
                    } else {
                        DefaultShapeHolder
                    }
                    CornerPair(first, second)
                } else {
                    null
                }
                if (cornerPair != null) {
                    this.downstream.emit(cornerPair)
                }
            }
        }
    }
}
