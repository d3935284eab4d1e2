package app.clicks

/* left out: merged library internals, see README ("What is still left out")
import android.os.Build
import android.view.View
*/
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
/* left out: merged library internals, see README ("What is still left out")
import app.config.ConfigHolder
import app.config.RetryAction
import app.datastore.DataStoreReadState
import app.datastore.ViewCompatUtil
*/
import app.feed2.UserProfilePage
/* left out: merged library internals, see README ("What is still left out")
import app.listitem.ListItem
import app.listitem.ListItemModel
*/
import app.media.LocalizedStrings
/* left out: merged library internals, see README ("What is still left out")
import app.outcome.ResultValue
import app.platform.FloatForwarder
import app.results.ResultPublisher
*/
import app.wallet.ui.ConnectState
import com.obrolix.main.activity.MetaTopicActivity
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each collected value to the screen or state holder in [target]; [kind] selects how.
 */
class SharePostFlowCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    /**
     * A bare callback becomes kind 1, which ignores the emitted Boolean and just runs the
     * callback.
     */
    constructor(callback: () -> Unit) : this(1, callback)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts both value and target without checking, so a kind paired with the
        // wrong types fails with ClassCastException on the first emission.
        when (kind) {
            0 -> {
                val returnAmount = (value as Number).toInt()
                val sharePostChooseActivity = target as SharePostChooseActivity
                // A count of zero or below shows the plain label at half opacity and disables the
                // button; any positive count shows "label (count/maxCount)", e.g. "(3/9)", fully
                // opaque and enabled.
                if (returnAmount > 0) {
                    val appCompatTextView = sharePostChooseActivity.binding.c as AppCompatTextView
                    appCompatTextView.text = LocalizedStrings.getString(2131952534) + " (" + returnAmount + "/" + sharePostChooseActivity.maxCount + ")"
                    val appCompatTextView2 = sharePostChooseActivity.binding.c as AppCompatTextView
                    appCompatTextView2.alpha = 1.0f
                    val appCompatTextView3 = sharePostChooseActivity.binding.c as AppCompatTextView
                    appCompatTextView3.isEnabled = true
                } else {
                    val appCompatTextView4 = sharePostChooseActivity.binding.c as AppCompatTextView
                    appCompatTextView4.text = LocalizedStrings.getString(2131952534)
                    val appCompatTextView5 = sharePostChooseActivity.binding.c as AppCompatTextView
                    appCompatTextView5.alpha = 0.5f
                    val appCompatTextView6 = sharePostChooseActivity.binding.c as AppCompatTextView
                    appCompatTextView6.isEnabled = false
                }
            }
            // The cast only checks that the value is a Boolean; its truth is not used.
            1 -> { value as Boolean; (target as () -> Unit).invoke() }
            2 -> {
                val value = value as app.walletconnect.session.WalletConnectEvent
                // Retry events are treated the same as errors; events that are neither errors nor
                // proposal expiry leave the state untouched.
                val isError = value is app.walletconnect.session.ErrorEvent || value is app.walletconnect.session.RetryEvent
                val state = target as MutableState<Any?>
                if (isError) {
                    state.value = ConnectState.ERROR
                } else if (value is app.walletconnect.session.ProposalExpiredEvent) {
                    state.value = ConnectState.EXPIRED
                }
            }
            3 -> {
                val loadMore = value as Boolean
                val target = target as MetaTopicActivity
                // True means no more pages exist, so the footer switches to its no-more-data state
                // instead of just ending the load.
                if (loadMore) {
                    MetaTopicActivity.initialTab
                    target.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    MetaTopicActivity.initialTab
                    target.binding.refreshLayout.finishLoadMore(true)
                }
            /* left out: merged library internals, see README ("What is still left out")
            }
            4 -> {
                val result = value as ResultValue
                val collector = target as ResultPublisher
                // The log line is printed before the emit, so it appears even if the emit suspends
                // or fails.
                if (collector.isLoggingEnabled()) {
                    val timestamp = System.currentTimeMillis()
                    "Result: $result; timestamp: $timestamp".also { System.out.println(it) }
                }
                // This suspends until the shared result state accepts the value, so this collector
                // is held back by a slow downstream.
                collector.resultState.emit(result)
            */
            }
            5 -> {
                val isLoadingMore = value as Boolean
                val binding10 = target as UserProfilePage
                if (isLoadingMore) {
                    binding10.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding10.binding.refreshLayout.finishLoadMore(true)
                }
            /* left out: merged library internals, see README ("What is still left out")
            }
            6 -> {
                val value = value as Number
                val target = target as FloatForwarder
                // The number is narrowed to Float, so Long or Double values can lose precision.
                target.receiver.accept(value.toFloat())
            */
            }
            7 -> {
                value as Number
                (target as MutableIntState).intValue = value.toInt()
            }
            /* left out: merged library internals, see README ("What is still left out")
            8 -> {
                value as ListItem
                (target as ListItemModel).current.set(value)
            }
            9 -> {
                value as Unit
                val utilBid = target as ViewCompatUtil
                // While a read is still in progress, the signal is dropped rather than triggering
                // an update.
                if (utilBid.stateHolder.get() !is DataStoreReadState) {
                    ViewCompatUtil.update(utilBid, true)
                }
            }
            else -> {
                value as Unit
                val configHolder = target as ConfigHolder
                // Below API 34 the signal is ignored entirely.
                if (Build.VERSION.SDK_INT >= 34) {
                    val source = configHolder.source()
                    val view = configHolder.view as View
                    RetryAction.instance.perform(source, view)
                }
            }
            */
            else -> {}
        }
    }
}
