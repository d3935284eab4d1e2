package com.obrolix.main.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.account.AccountManager
import app.api.ApiClient
import app.api.MainApi
import app.choosevideo.AbsActivity
import app.chat.ChatMenuClickListener
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.clicks.ClickHandler
import app.feed2.MainTabsPage
import app.feed2.SecondaryTabsPage
import app.feed2.UserProfilePage
import app.ui.listeners.MainTabListener
import app.ui.listeners.ResponseCallback
import chat.image.ConversationListFragment
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import com.obrolix.common.bean.ConfigBean
import com.obrolix.main.R
import com.obrolix.main.views.MainHomeTabView

/**
 * The home screen: the home feed tabs (MainTabsPage), the voice tabs (SecondaryTabsPage), messages
 * (ConversationListFragment) and the user's own profile (UserProfilePage) above the bottom tab bar;
 * the create-post tab opens the editor. On start it asks for the sign-in state (a reward dialog when today's bonus
 * is due) and then loads the server config.
 */
class MainActivity : AbsActivity(), app.chat.ChatMenuHolder {
    lateinit var tabView: MainHomeTabView

    @JvmField
    var tabsPage: MainTabsPage? = null

    @JvmField
    var homePage: MainTabsPage? = null

    @JvmField
    var profilePage: UserProfilePage? = null

    @JvmField
    var voicePage: SecondaryTabsPage? = null

    /** The server config once loaded. */
    @JvmField
    var config: ConfigBean? = null

    private lateinit var pageFrames: Array<FrameLayout>

    private var messagesShown = false

    /** The tab whose page is on screen. */
    private var pageTab = 0

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        pageFrames = arrayOf(
            findViewById(R.id.main_page_home),
            findViewById(R.id.main_page_message),
            findViewById(R.id.main_page_me),
            findViewById(R.id.main_page_voice)
        )
        tabView = findViewById(R.id.main_tab_view)
        tabView.onTabListener = MainTabListener(this)
        val page = MainTabsPage(this, pageFrames[0])
        page.init()
        page.bind()
        page.setVisibleToUser(true)
        page.loadDataIfVisible()
        tabsPage = page
        homePage = page
        MainApi.getSignInfo(ResponseCallback(2, this))
        // The messages tab's "+" menu: new group, search, the interaction notices.
        findViewById<View>(R.id.main_message_menu).setOnClickListener { anchor ->
            android.widget.PopupMenu(this, anchor).apply {
                menu.add(0, 0, 0, R.string.new_group)
                menu.add(0, 1, 1, R.string.chat_menu_search)
                menu.add(0, 2, 2, R.string.com_tab_interactions)
                setOnMenuItemClickListener {
                    if (it.itemId == 2) InteractMessageActivity.start(this@MainActivity, (ChatManagerProvider.get() as ChatManager).unReadCountEntity.systemUnReadCount)
                    else ChatMenuClickListener(this@MainActivity, it.itemId).onClick(anchor)
                    true
                }
            }.show()
        }
    }

    /**
     * Shows tab [index]: 0 home feed, 1 voice tabs, 3 messages, 4 own profile; 2 opens the post
     * editor, leaving the page on screen as it was.
     */
    fun showTab(index: Int) {
        when (index) {
            1 -> {
                val page = voicePage ?: SecondaryTabsPage(this, pageFrames[3]).also {
                    voicePage = it
                    it.fragmentManager = supportFragmentManager
                    it.init()
                    it.bind()
                }
                page.setVisibleToUser(true)
                page.loadDataIfVisible()
            }
            2 -> {
                ClickHandler(8, this).onClick(tabView)
                tabView.selectedIndex = pageTab
                tabView.currentPosition = pageTab
                return
            }
            3 -> if (!messagesShown) {
                messagesShown = true
                supportFragmentManager.beginTransaction()
                    .add(R.id.main_page_message, ConversationListFragment())
                    .commitAllowingStateLoss()
            }
            4 -> if (profilePage == null) {
                profilePage = UserProfilePage(this, pageFrames[2], AccountManager.getInstance().uid, false, "", true).apply { initialize() }
            }
        }
        pageTab = index
        val shown = when (index) {
            1 -> 3
            3 -> 1
            4 -> 2
            else -> 0
        }
        pageFrames.forEachIndexed { i, frame -> frame.visibility = if (i == shown) View.VISIBLE else View.GONE }
    }

    /** Asks the backend for the server config (Home.getConfig); the answer comes to onConfigLoaded. */
    fun loadConfig() {
        ApiClient.getInstance().createGet("Home.getConfig", "getConfig").execute(ResponseCallback(24, this))
    }

    /**
     * Keeps the server config (null when none could be read). Maintenance shows its notice and
     * closes the app; a forced update shows what is new and leads to the download page.
     */
    fun onConfigLoaded(config: ConfigBean?) {
        this.config = config
        if (config == null) return
        if (config.maintainSwitch == 1) {
            AlertDialog.Builder(this)
                .setMessage(config.maintainTips)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                .show()
        } else if (config.forceUpdate == 1) {
            AlertDialog.Builder(this)
                .setMessage(config.updateDes)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (!config.downloadApkUrl.isNullOrEmpty()) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.downloadApkUrl)))
                    }
                }
                .show()
        }
    }

    companion object {
        /** Opens the home screen; from outside an activity it starts a new task. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
