package app.clicks

import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the selection count of [activity] and updates its share button on every change.
 */
class ShareCountCollector(val activity: SharePostChooseActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Collection runs until the scope is cancelled; every count, including the first one,
     * refreshes the share button.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SharePostChooseActivity.initFlag
        activity.viewModel.count.collect(SharePostFlowCollector(0, activity))
    }
}
