package app.ui.listeners

import android.app.Activity
import android.content.Intent
import app.account.AccountManager
import app.choosevideo.AbsActivity
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.RecommendActivity
import com.obrolix.main.activity.ResetPwdActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import com.obrolix.common.bean.UserBean
import androidx.lifecycle.lifecycleScope
import app.choosevideo.ShowNoDataJob
import app.choosevideo.hideLoadingView
import app.choosevideo.hideVideoLoadingView
import app.choosevideo.hideVideoNoData
import app.choosevideo.setImageGroupAdapter
import app.choosevideo.setVideoGroupAdapter
import app.choosevideo.showNoDataText
import com.obrolix.common.R
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseImageBean
import com.obrolix.common.bean.ChooseImageGroupBean
import com.obrolix.common.bean.ChooseVideoGroupBean
import com.obrolix.common.bean.ChooseVideoGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The last step of a login: called with the profile that MainHttpUtil.loadUserInfo loaded after
 * the login was saved. Every login screen (kind 2 login code step, 4 reset password, 6 login,
 * 7 sign-up, 8 and 9 the wallet email and phone screens) then opens the home tabs as a new task, which closes all login
 * screens, and finishes itself; when the login made the account, the recommended users open instead.
 * Kinds 10 and 11 take the albums the image and video pickers loaded (one entry per image or
 * video, with its album) and show them on the picker screen.
 */
class ScreenResultHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    /** The video album loader's name for invoke. */
    fun printResult(result: Any?) = invoke(result)

    private fun isNewAccount(screen: Activity): Boolean = when (screen) {
        is LoginVerifyCodeInputActivity -> screen.registered
        is UserLoginActivity -> screen.isNewUser
        is ResetPwdActivity -> screen.hasPendingRequest
        is WalletBindEmailAndLoginActivity -> screen.isSubmitting
        is WalletBindPhoneAndLoginActivity -> screen.isProcessing
        else -> false
    }

    override fun invoke(user: Any?) {
        when (kind) {
            2, 4, 6, 7, 8, 9 -> {
                val activity = target as Activity
                // A login that made the account (isreg 1, which each screen keeps) first shows the
                // recommended users.
                if (isNewAccount(activity)) {
                    RecommendActivity.start(activity as AbsActivity, true)
                    activity.finish()
                    return
                }
                val intent = Intent()
                intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.MainActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            10 -> {
                val activity = target as ChooseGroupImageActivity
                val images = user as List<ChooseImageGroupBean>
                // Albums keep the order in which their first image came (newest first).
                val groupMap = LinkedHashMap<String, MutableList<ChooseImageBean>>()
                val folders = ArrayList<ChooseImageGroupBean>()
                for (image in images) {
                    groupMap.getOrPut(image.folderName) { folders.add(image); ArrayList() }.add(image.imageBean)
                }
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.hideLoadingView()
                    if (images.isEmpty()) {
                        activity.showNoDataText()
                        return@launch
                    }
                    activity.setImageGroupAdapter(folders, groupMap)
                    activity.items.clear()
                    images.mapTo(activity.items) { it.imageBean }
                    ChooseGroupImageActivity.prepareItems(activity, activity.items)
                }
            }
            11 -> {
                val activity = target as ChooseGroupVideoActivity
                val videos = user as List<ChooseVideoGroupBean>
                val groupMap = LinkedHashMap<String, MutableList<ChooseVideoGroupBean>>()
                for (video in videos) {
                    groupMap.getOrPut(video.folderName) { ArrayList() }.add(video)
                }
                // The first row stands for all videos (the "video" label), then one row per album.
                val folders = ArrayList<ChooseVideoGroupItem>()
                if (videos.isNotEmpty()) {
                    folders.add(ChooseVideoGroupItem(ChooseVideoGroupBean(activity.getString(R.string.video), videos[0].videoBean), videos.size))
                }
                groupMap.values.mapTo(folders) { ChooseVideoGroupItem(it[0], it.size) }
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.hideVideoLoadingView()
                    if (videos.isEmpty()) {
                        ShowNoDataJob(activity).execute()
                        return@launch
                    }
                    activity.hideVideoNoData()
                    activity.setVideoGroupAdapter(folders, groupMap)
                    activity.items.clear()
                    videos.mapTo(activity.items) { it.videoBean }
                    ChooseGroupVideoActivity.prepareItems(activity, activity.items)
                }
            }
        }
    }
}
