package app.dispatch

import android.app.Activity
import app.api.ImageSelectionHelper
import app.media.AppUtils
import com.obrolix.main.activity.MetaTopicCreateActivity

/**
 * Answer of a request sent from a screen ([kind] 1: the create-topic request of
 * MetaTopicCreateActivity). The loading dialog closes either way; the server's message is shown,
 * and a created topic closes the screen with RESULT_OK.
 */
class ClickListener(private val activity: Any, private val kind: Int) : ImageSelectionHelper() {
    override fun onResponse(code: Int, msg: String?, info: Array<String>?) {
        val screen = activity as MetaTopicCreateActivity
        screen.dismissLoadingDialog()
        if (!msg.isNullOrEmpty()) {
            AppUtils.showToast(msg)
        }
        if (code == 0) {
            screen.setResult(Activity.RESULT_OK)
            screen.finish()
        }
    }

    override fun onFailure() {
        (activity as MetaTopicCreateActivity).dismissLoadingDialog()
    }
}
