package app.util

import http.MainHttpUtil

/**
 * A step posted to the main thread after a sign-in; kind 0 loads the signed-in user's profile
 * again, so the points shown everywhere follow the new balance.
 */
class DelayedAction(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> MainHttpUtil.loadUserInfo(null)
        }
    }
}
