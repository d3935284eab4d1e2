/*
 * Handles the taps on a profile page through one listener type, with kind choosing the action for
 * 0 through 17 and a fallback for any other value. Every branch requires AppUtils.canTriggerNow();
 * kind 11 also needs a logged-in account, and the fallback also needs page.isSelfProfile().
 * Account-bound actions go ahead when page.isFollowed is true or a user is logged in, and
 * otherwise call page.requireLogin(). The actions open activities, launch web pages built from the
 * signed-in uid, token and language, start a chat, or copy a profile link to the clipboard.
 */
package app.feed2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import app.choosevideo.AbsActivity
import app.chat.ChatLauncher
import app.account.AccountManager
import app.media.ApiClient
import app.media.AppSettings
import app.media.AppUtils
import app.media.LocaleManager
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.main.activity.CreatorCenterActivity
import com.obrolix.main.activity.EditProfileActivity
import com.obrolix.main.activity.FansActivity
import com.obrolix.main.activity.FollowActivity
import com.obrolix.main.activity.MyWalletActivity
import com.obrolix.main.activity.SettingActivity
import com.obrolix.main.activity.SignUpLevelActivity
import com.obrolix.main.activity.TaskCenterActivity

class ProfileClickListener(
    @JvmField val host: UserProfilePage,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Same listener with the arguments in the other order.
     */
    constructor(kind: Int, host: UserProfilePage) : this(host, kind)

    override fun onClick(view: View) {
        val page = host
        when (kind) {
            0 -> {
                if (AppUtils.canTriggerNow()) {
                    // Shared gate: a follow flag on the page or a logged-in account lets the tap
                    // through.
                    if (page.isFollowed || AccountManager.getInstance().isLoggedIn()) {
                        val context = page.context
                        context.startActivity(Intent(context, MyWalletActivity::class.java))
                    } else {
                        page.requireLogin()
                    }
                }
            }
            1 -> if (AppUtils.canTriggerNow()) {
                val context = page.context
                context.startActivity(Intent(page.context, TaskCenterActivity::class.java))
            }
            2 -> {
                if (AppUtils.canTriggerNow()) {
                    val settings = AppSettings.getInstance()
                    // Key example: user id 42 gives "createMakerShowed-42". A null searchUser is
                    // concatenated as "null", so all such cases share one flag. The flag is stored
                    // before updateMakerHint runs, and the creator center opens on every tap.
                    if (!(settings.prefs as SharedPreferences).getBoolean("createMakerShowed-" + page.searchUser?.id, false)) {
                        AppSettings.getInstance()
                            .putBoolean("createMakerShowed-" + page.searchUser?.id, true)
                        page.updateMakerHint()
                    }
                    val context = page.context
                    context.startActivity(Intent(page.context, CreatorCenterActivity::class.java))
                }
            }
            3 -> if (AppUtils.canTriggerNow()) {
                val context = page.context
                context.startActivity(Intent(page.context, EditProfileActivity::class.java))
            }
            4 -> if (AppUtils.canTriggerNow()) {
                // Reads the signed-in user without a null check and passes uid, token, avatar,
                // nickname and language into the invite URL.
                val signInUser = AccountManager.getInstance().getUser()
                val signInUid = signInUser.id
                val signInToken = AccountManager.getInstance().token
                val signInAvatar = signInUser.avatar
                val signInName = signInUser.userNiceName
                val language = LocaleManager.getInstance().getLanguage()
                WebViewActivity.launch(
                    page.context,
                    AppUtils.buildInviteUrl(
                        signInUid,
                        signInToken,
                        signInAvatar,
                        signInName,
                        language
                    )
                )
            }
            // Kinds 5 and 6 both open the avatar preview.
            5, 6 -> {
                if (AppUtils.canTriggerNow()) {
                    page.showAvatarPreview()
                }
            }
            7 -> {
                if (AppUtils.canTriggerNow()) {
                    if (page.isFollowed || AccountManager.getInstance().isLoggedIn()) {
                        val toUid = page.toUid
                        val context = page.context
                        val intent = Intent(context, FollowActivity::class.java)
                        intent.putExtra("toUid", toUid)
                        context.startActivity(intent)
                    } else {
                        page.requireLogin()
                    }
                }
            }
            // These kinds always ask for login, whatever the current login state.
            8, 9, 10 -> if (AppUtils.canTriggerNow()) {
                page.requireLogin()
            }
            11 -> {
                // The login test comes first and && short-circuits, so canTriggerNow() is not
                // called while logged out.
                if (AccountManager.getInstance().isLoggedIn() && AppUtils.canTriggerNow()) {
                    val signInUid = AccountManager.getInstance().getUser().id
                    val signInToken = AccountManager.getInstance().token
                    val language = LocaleManager.getInstance().getLanguage()
                    // The page is the config site plus "/#/m2", with uid, token and language added
                    // as parameters by ApiClient.
                    val site = AccountManager.getInstance().getConfig().site + "/#/m2"
                    val apiClient = ApiClient(site)
                    apiClient.addParam("uid", signInUid)
                    apiClient.addParam("token", signInToken)
                    apiClient.addParam("language", language)
                    val str = apiClient.buildUrl().url
                    WebViewActivity.launch(page.context, str)
                }
            }
            12 -> {
                if (AppUtils.canTriggerNow()) {
                    if (page.isFollowed || AccountManager.getInstance().isLoggedIn()) {
                        page.refreshFollowState()
                    } else {
                        page.requireLogin()
                    }
                }
            }
            13 -> if (AppUtils.canTriggerNow()) {
                if (page.isFollowed || AccountManager.getInstance().isLoggedIn()) {
                    // Kinds 13 and 14 mirror each other: in compactMode 13 starts a chat and 14
                    // refreshes the follow state, and outside compactMode the roles swap. A chat
                    // starts only when searchUser is non-null.
                    if (page.compactMode) {
                        val searchUser = page.searchUser
                        if (searchUser != null) {
                            ChatLauncher.start(page.context, searchUser)
                        }
                    } else {
                        page.refreshFollowState()
                    }
                } else {
                    page.requireLogin()
                }
            }
            14 -> {
                if (AppUtils.canTriggerNow()) {
                    if (page.isFollowed || AccountManager.getInstance().isLoggedIn()) {
                        if (page.compactMode) {
                            page.refreshFollowState()
                        } else {
                            val searchUser = page.searchUser
                            if (searchUser != null) {
                                ChatLauncher.start(page.context, searchUser)
                            }
                        }
                    } else {
                        page.requireLogin()
                    }
                }
            }
            15 -> {
                if (AppUtils.canTriggerNow()) {
                    // In compact mode (the own profile tab, whose back icon is the settings icon) the
                    // tap opens the settings; otherwise it acts as back.
                    if (page.compactMode) {
                        val context = page.context
                        context.startActivity(Intent(context, SettingActivity::class.java))
                    } else {
                        val context = page.context
                        // When the context is not an AbsActivity, the tap does nothing.
                        if (context is AbsActivity) {
                            context.onBackPressed()
                        }
                    }
                }
            }
            16 -> {
                if (AppUtils.canTriggerNow()) {
                    if (page.isFollowed || AccountManager.getInstance().isLoggedIn()) {
                        val toUid = page.toUid
                        val context = page.context
                        val intent = Intent(context, FansActivity::class.java)
                        intent.putExtra("toUid", toUid)
                        context.startActivity(intent)
                    } else {
                        page.requireLogin()
                    }
                }
            }
            17 -> {
                if (AppUtils.canTriggerNow()) {
                    val context = page.context
                    val toUid = page.toUid
                    val inviteCode = AccountManager.getInstance().getUser()?.inviterCode
                    // TextUtils.isEmpty treats null as empty. For example, toUid 7 with
                    // inviterCode "ab" gives site + "/#/otherPersonal/7?inviteCode=ab", and with
                    // no code the query part is left off.
                    val url: String = if (TextUtils.isEmpty(inviteCode)) {
                        AccountManager.getInstance().getConfig().site + "/#/otherPersonal/" + toUid
                    } else {
                        AccountManager.getInstance()
                            .getConfig().site + "/#/otherPersonal/" + toUid + "?inviteCode=" + inviteCode
                    }
                    ((context.getSystemService("clipboard")) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText(
                            "text",
                            url
                        )
                    )
                    AppUtils.showToastById(2131951830)
                }
            }
            else -> {
                // Any kind not listed above opens the sign-up level page, and only on the user's
                // own profile.
                if (AppUtils.canTriggerNow() && page.isSelfProfile()) {
                    val context = page.context
                    context.startActivity(Intent(page.context, SignUpLevelActivity::class.java))
                }
            }
        }
    }
}
