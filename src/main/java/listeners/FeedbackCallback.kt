package listeners

import app.api.ImageSelectionHelper
import app.media.AppUtils
import com.obrolix.main.activity.FeedbackActivity

/** Answer of the feedback submission ([kind] 1): the spinner closes, the message shows, and on success the screen closes. */
class FeedbackCallback(private val activity: FeedbackActivity, private val kind: Int) : ImageSelectionHelper() {
    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        activity.dismissLoadingDialog()
        AppUtils.showToast(msg)
        if (code == 0) activity.finish()
    }
}
