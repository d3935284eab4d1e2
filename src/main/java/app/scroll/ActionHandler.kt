package app.scroll

import app.media.Callback
import app.media.openNotificationSettings

/** Dialog confirm actions by kind; kind 9 opens the system notification settings of the app. */
class ActionHandler(val kind: Int) : Callback {
    override fun onDone() {
        when (kind) {
            9 -> openNotificationSettings()
        }
    }
}
