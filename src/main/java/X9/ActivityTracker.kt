/*
 * Keeps one shared list of live activities, ordered by when each was last created or resumed. The
 * lifecycle callbacks maintain the list, and topActivity reads its last entry. When an activity is
 * destroyed it is dropped, so the one before it becomes top again.
 */
package X9

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities (registered by the Application): [topActivity] is the one last
 * created or resumed that is not yet destroyed.
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    val topActivity: Activity?
        get() = activities.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Removing before adding keeps each activity in the list once and moves it to the end;
        // resuming A when the list is [A, B, C] gives [B, C, A].
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        private val INSTANCE = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = INSTANCE
    }
}
