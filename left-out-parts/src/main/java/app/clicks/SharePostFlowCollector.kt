// Branches of SharePostFlowCollector that are merged library internals (see README, "What is still left out").
// (imports used only by the moved branches)
import android.os.Build
import android.view.View
import app.config.ConfigHolder
import app.config.RetryAction
import app.datastore.DataStoreReadState
import app.datastore.ViewCompatUtil
import app.listitem.ListItem
import app.listitem.ListItemModel
import app.outcome.ResultValue
import app.platform.FloatForwarder
import app.results.ResultPublisher
// kind 4: library result publisher (logging + shared state)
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
            }
// kind 6: library float forwarder
            6 -> {
                val value = value as Number
                val target = target as FloatForwarder
                // The number is narrowed to Float, so Long or Double values can lose precision.
                target.receiver.accept(value.toFloat())
            }
// kinds 8/9 and else: library list item model, DataStore read state, API 34 config holder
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
