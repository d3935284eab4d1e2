package app.ui.listeners

import com.obrolix.main.activity.MainActivity

/** Hears the home tab bar of [activity]: the chosen tab's page is shown. */
class MainTabListener(@JvmField val activity: MainActivity) {
    fun onTabSelected(index: Int) {
        activity.showTab(index)
    }
}
