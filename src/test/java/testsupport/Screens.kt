package testsupport

import android.app.Activity
import app.account.AccountManager
import app.media.AppSettings
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import app.feed2.TopicListFragment
import com.obrolix.main.activity.EditProfileActivity
import com.obrolix.main.activity.GlobalSearchActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.MetaTopicActivity
import com.obrolix.main.activity.SearchActivity
import com.obrolix.main.activity.SecurityCenterActivity
import http.MainHttpUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Logs a new user [name] in on the backend stand-in and the IM stand-in (saved as a login saves
 * it, profile loaded)
 * and opens the home tabs the way the launcher does: {uid, token, usersign} and the home screen.
 */
fun startLoggedIn(name: String) = startLoggedIn { BackendStore.get().standInLogin(name, true) }

/** As above, for the stand-in account that [account] makes ({uid, token, usersign}). */
fun startLoggedIn(account: () -> Array<String>): Pair<Array<String>, MainActivity> {
    app.media.lastClickTime = 0
    BackendServer.startShared()
    val me = account()
    AppSettings.getInstance().putString("txImUserSign", me[2])
    AccountManager.getInstance().saveLogin(me[0], me[1], true)
    AccountManager.getInstance().userInfo = null
    MainHttpUtil.loadUserInfo(null)
    waitFor { AccountManager.getInstance().userInfo?.id == me[0] }
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    return me to Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
}

/** The last screen of class [type] that the app started (with the intent it built), created and shown; null if none. */
fun <T : Activity> opened(type: Class<T>): T? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val intent = generateSequence { app.nextStartedActivity }.lastOrNull { it.component?.className == type.name } ?: return null
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Opens the security centre as the user does: profile tab, its edit button, the editor's security
 * row. Returns the screen the app started, not yet created (tests create and resume it).
 */
fun securityCentre(main: MainActivity): ActivityController<SecurityCenterActivity> {
    main.showTab(4)
    tap(main.profilePage!!.binding.firstButton)
    val edit = opened(EditProfileActivity::class.java)!!
    tap(edit.findViewById(com.garrevex.phonelive.R.id.edit_profile_security_row))
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return Robolectric.buildActivity(SecurityCenterActivity::class.java,
        generateSequence { app.nextStartedActivity }.last { it.component?.className == SecurityCenterActivity::class.java.name })
}

/** Opens search from the messages tab's "+" menu, as the app does. */
fun openSearch(main: MainActivity): GlobalSearchActivity {
    tap(main.findViewById(com.obrolix.main.R.id.main_message_menu))
    Thread.sleep(600)
    ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
    return opened(GlobalSearchActivity::class.java)!!
}

/** Searches [word] from the home tabs and opens the one topic found, as its row in the topic tab does. */
fun openTopicFromSearch(main: MainActivity, word: String): MetaTopicActivity {
    val entry = openSearch(main)
    entry.binding.searchEt.setText(word)
    tap(entry.binding.cancel)
    val search = opened(SearchActivity::class.java)!!
    search.viewPager!!.currentItem = 3
    val topics = search.pages!![3] as TopicListFragment
    waitFor { topics.presenter?.itemCount == 1 }
    tap(topics.refreshView.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
    return opened(MetaTopicActivity::class.java)!!
}
