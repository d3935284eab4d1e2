package listeners

import app.api.ImageSelectionHelper
import app.media.AppUtils
import com.obrolix.main.activity.MetaTopicEditActivity

/**
 * The answer to a topic edit (kind 2 after a new cover was uploaded, kind 3 with the cover kept):
 * the loading dialog closes, the server message is shown and a saved edit closes the screen.
 */
class TopicResultCallback(private val activity: MetaTopicEditActivity, private val kind: Int) :
    ImageSelectionHelper() {

    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        when (kind) {
            2, 3 -> {
                activity.dismissLoadingDialog()
                AppUtils.showToast(msg)
                if (code == 0) {
                    activity.finish()
                }
            }
        }
    }

    override fun onFailure() {
        activity.dismissLoadingDialog()
    }
}
