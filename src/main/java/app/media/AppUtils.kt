/*
 * Shared top-level helpers for toasts, dialogs, starting activities by class name, picking media,
 * runtime permissions and formatting sizes, counts, times, hashes and JSON. The two toast
 * functions share lastToastTime and lastToastMessage, so a repeat of the same text within two
 * seconds is dropped whichever function shows it. Both the media pickers and the permission
 * requests run through the first PermissionProcessFragment in the activity, adding one with no
 * container when none exists. The image and video permission functions either go straight to a
 * picker or call requestPermissions. pickImage hands its result back through startIntentForResult.
 */
package app.media

import app.R
import app.toast.TopicRequest
import app.toastcallback.TopicCallback
import app.navigator.TopicNavigator
import app.helper.FeedbackHelper
import app.helper.PermissionSets
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.PermissionChecker
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import app.choosevideo.AbsActivity
import app.layout.ItemSpec
import app.model.DebugConfig
import app.popup.MultiClickListener
import app.scroll.ActionHandler
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.ShortVideoResource
import com.obrolix.common.bean.ShortVideoResourcePreData
import fragmentbase.PermissionProcessFragment
import app.callback.Callback
import app.callback.Function2
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import androidx.appcompat.widget.LinearLayoutCompat.LayoutParams as LayoutParamsCompat
import com.google.gson.GsonBuilder as JsonConverter
import java.io.File
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Looks up the text for a string resource id and passes it to showToast, so the same two-second
 * repeat filter applies.
 */
fun showToastById(i: Int) {
    showToast(LocalizedStrings.getString(i))
}

/**
 * Only the last path segment is checked, and a path with no dot returns null. For "/x/abc_12.jpg"
 * the segment "abc_12.jpg" is longer than 5 and has "_" at index 3, so "abc" is returned. For
 * "/x/c.png" the segment is only 5 characters, so "c.png" is returned unchanged, as is any longer
 * segment with no "_".
 */
fun getFileExtension(filePath: String): String? {
    var str2: String? = null
    if (filePath.contains(".")) {
        var substringAfterLast = filePath.substringAfterLast("/")
        if (substringAfterLast.length > 5) {
            val indexOf = substringAfterLast.indexOf("_")
            if (indexOf != -1) {
                val substring = substringAfterLast.substring(0, indexOf)
                return if (substring.length > 5) {
                    // Name part is too long to be an extension, read the real type from the image header
                    val options = BitmapFactory.Options()
                    // inJustDecodeBounds makes decodeFile read only the header and fill
                    // outMimeType without allocating pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(filePath, options)
                    MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(options.outMimeType)
                } else {
                    substring
                }
            }
        }
        return substringAfterLast
    }
    return str2
}

/**
 * Lookup table indexed by a 4-bit value from 0 to 15.
 */
val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
/**
 * Hashes the bytes of str in the platform default charset and returns 32 lowercase hex characters,
 * two for each of the 16 digest bytes. A null str throws at the !! inside the try, so the function
 * returns null.
 */
fun md5(str: String?): String? {
    return try {
        val bytes = str!!.toByteArray()
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        val cArr = CharArray(digest.size * 2)
        var i = 0
        for (b in digest) {
            // i2 is the slot for the high nibble, and i moves two places for each byte.
            val i2 = i + 1
            val cArr2 = HEX_DIGITS
            // ushr then "and 15" gives the high nibble even for negative bytes: byte -1 widens to
            // int -1, and after the shift and mask it is 15, giving 'f'. The next line takes the
            // low nibble, so 0xFF becomes "ff".
            cArr[i] = cArr2[b.toInt() ushr 4 and 15]
            i = i2 + 1
            cArr[i2] = cArr2[b.toInt() and 15]
        }
        String(cArr)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun toJson(obj: Any): String {
    // A fresh Gson with default settings is built on every call.
    return JsonConverter().create().toJson(obj)
}

fun bindIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
    // Each call registers one more callback, so binding the same pager twice leaves two
    // registered.
    viewPager.registerOnPageChangeCallback(PageChangeDispatcher(0, magicIndicator))
}

/**
 * walkBottomUp visits children before their directory, so each directory is already empty when its
 * delete runs. The results of delete are ignored.
 */
fun deleteRecursively(file: File) {
    if (file.exists()) {
        file.walkBottomUp().forEach {
            it.delete()
        }

    }
}

/**
 * Reuses the first PermissionProcessFragment in the activity or adds a new one without a
 * container, then launches intent through that fragment's startActivityLauncher with
 * classReferences stored as its startCallback.
 */
fun startIntentForResult(activityHost: FragmentActivity, intent: Intent, classReferences: ActivityResultCallback) {
    val supportFragmentManager = activityHost.supportFragmentManager
    var findFragmentByTag = supportFragmentManager.fragments.filterIsInstance<PermissionProcessFragment>().firstOrNull()
    if (findFragmentByTag == null) {
        findFragmentByTag = PermissionProcessFragment()
        val androidXFragmentManager  = supportFragmentManager.beginTransaction()
        androidXFragmentManager.add(findFragmentByTag,"PermissionProcessFragment")
        // commitNow attaches the fragment synchronously, so the host check below passes on first
        // use.
        androidXFragmentManager.commitNow()
    }
    // The fragment holds a single startCallback, so each call overwrites the one stored before it.
    findFragmentByTag.startCallback = classReferences
    if (findFragmentByTag.host == null) {
        throw IllegalStateException("Fragment $findFragmentByTag not attached to Activity")
    }
    val fragmentManager = findFragmentByTag.parentFragmentManager
    if (findFragmentByTag.startActivityLauncher == null) {
        throw IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host")
    }
    findFragmentByTag.startActivityLauncher!!.launch(intent)
}

fun pickImage(activityHost: FragmentActivity, analyticsCallback: Callback) {
    // Below API 33 nothing is launched and analyticsCallback is not called here.
    if (Build.VERSION.SDK_INT >= 33) {
        val intent = Intent("android.intent.action.PICK")
        intent.type = "image/*"
        startIntentForResult(
            activityHost,
            intent,
            MediaPickCallback(activityHost, analyticsCallback, 2)
        )
    }
}

fun buildInviteUrl(
    userId: String?,
    token: String,
    faceImageUrl: String?,
    nickname: String?,
    language: String?
): String {
    // The base is the site from the account config plus the "/#/invite" route. The five values are
    // then passed to setParamIfAbsent in a fixed order, and the built URL's params field is
    // returned.
    val apiClient =
        ApiClient(AccountManager.getInstance().config.site + "/#/invite")
    apiClient.setParamIfAbsent("uid", userId)
    apiClient.setParamIfAbsent("token", token)
    apiClient.setParamIfAbsent("avatar", faceImageUrl)
    apiClient.setParamIfAbsent("name", nickname)
    apiClient.setParamIfAbsent("language", language)
    return apiClient.buildUrl().params
}

fun pickVideo(companyCallback: FragmentActivity, analyticsCallback: Function2) {
    if (Build.VERSION.SDK_INT >= 33) {
        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so this branch runs only while
        // READ_MEDIA_VIDEO is not granted. Below API 33 nothing happens.
        if (PermissionChecker.checkSelfPermission(companyCallback, "android.permission.READ_MEDIA_VIDEO") != 0) {
            val intent = Intent("android.intent.action.PICK")
            intent.type = "video/*"
            startIntentForResult(
                companyCallback,
                intent,
                MediaPickCallback(companyCallback, analyticsCallback, 3)
            )
        }
    }
}

/**
 * For a name that has a dot and is longer than 5 characters, returns the text before the first
 * "_", so "clip_01.mp4" gives "clip". Otherwise the full name with its extension comes back, as
 * with "a.mp4" or "movie.mp4".
 */
fun getBaseName(file: File): String {
    return if (file.name.contains(".")) {
        val name = file.name
        val fileName = name.substringAfterLast("/")
        if (fileName.length > 5) {
            val idx = file.name.indexOf("_")
            if (idx != -1) {
                file.name.substring(0, idx)
            } else {
                file.name
            }
        } else {
            file.name
        }
    } else {
        file.name
    }
}

/**
 * Each step uses integer division by 1024, so fractions are dropped and the output always ends in
 * ".00". For example, 5,000,000 bytes gives 4882 KB, then 4 MB, so "4.00MB". Under 1024 bytes the
 * result is "0.00MB". Mode 4 is BigDecimal.ROUND_HALF_UP.
 */
fun formatFileSize(size: Long): String {
    var kb = size / 1024
    if (kb < 1) {
        return "0.00MB"
    }
    var mb = kb / 1024
    if (mb < 1L) {
        return BigDecimal(kb.toString()).setScale(2, 4).toPlainString() + "KB"
    }
    var gb = mb / 1024
    if (gb < 1L) {
        return BigDecimal(mb.toString()).setScale(2, 4).toPlainString() + "MB"
    }
    var tb = gb / 1024
    if (tb < 1L) {
        return BigDecimal(gb.toString()).setScale(2, 4).toPlainString() + "GB"
    }
    // From 1024 GB upward the value is given in TB, with no larger unit.
    return BigDecimal(tb.toLong()).setScale(2, 4).toPlainString() + "TB"
}

/**
 * Time of the last accepted click. It starts at 0, so the first call always passes.
 */
var lastClickTime = 0L
/**
 * Returns true and records the time when at least 500 ms have passed since the last accepted call.
 * Otherwise it returns false without updating. Calls at t, t+300 and t+600 therefore yield true,
 * false, true.
 */
fun isFastClick(): Boolean {
    val tiem = System.currentTimeMillis()
    return if (tiem - lastClickTime < 500L) {
        false
    } else {
        lastClickTime = tiem
        true
    }
}

/**
 * Time and text of the last toast actually shown, shared by showToast and showToastResource.
 */
var lastToastTime: Long = 0
var lastToastMessage: String? = null

/**
 * Null or empty text is ignored. Example: "A" at 0 ms is shown, "A" at 1500 is dropped, "B" at
 * 1800 is shown, and "A" at 2500 is shown because it differs from "B".
 */
fun showToast(str: String?) {
    try {
        if (TextUtils.isEmpty(str)) {
            return
        }
       val topicReq = TopicRequest()
        topicReq.message = str
        // Requests built here carry a fresh TopicCallback, which those from showToastResource do
        // not.
        topicReq.callback = TopicCallback()
        val thisTiem = System.currentTimeMillis()
        if (thisTiem - lastToastTime > 2000) {
            // 间隔超过2秒，弹出
            lastToastTime = thisTiem
            lastToastMessage = str
            TopicNavigator.navigate(topicReq)
        } else if (str != lastToastMessage) {
            // 间隔小于2秒，内容不同，弹出
            lastToastTime = thisTiem
            lastToastMessage = str
            TopicNavigator.navigate(topicReq)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Before filtering, any non-null TopicNavigator.layoutSpec is replaced by a copy of its five
 * fields. Then layoutSpec is always wrapped in ConfigBuilder(18, ...). Both steps run for every
 * non-empty text, even when the toast is then dropped as a repeat.
 */
fun showToastResource(res: Int) {
    var str: String? = LocalizedStrings.getString(res)
    try {
        if (!TextUtils.isEmpty(str)) {
            val c = TopicNavigator.layoutSpec
            if (c != null) {
                TopicNavigator.layoutSpec = ItemSpec(c.aspectRatio,c.widthRatio,c.layoutKind,c.spanCount,c.gapPx)
            }
            TopicNavigator.layoutSpec = ConfigBuilder(18,TopicNavigator.layoutSpec)

            val thisTiem = System.currentTimeMillis()

            if (thisTiem - lastToastTime > 2000) {
                // 间隔超过2秒，弹出
                lastToastTime = thisTiem
                lastToastMessage = str
                val topicReq = TopicRequest()
                topicReq.message = str
                TopicNavigator.navigate(topicReq)
            } else if (str != lastToastMessage) {
                // 间隔小于2秒，内容不同，弹出
                lastToastTime = thisTiem
                lastToastMessage = str
                val topicReq = TopicRequest()
                topicReq.message = str
                TopicNavigator.navigate(topicReq)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun showOptionsDialog(
    context: Context,
    dialogOptionInts: Array<Int>,
    listener: ResultListener
) {
    // Full-width, bottom-aligned dialog. Tapping outside or pressing back closes it.
    val dialog = Dialog(context, R.style.DialogTheme1)
    dialog.setContentView(R.layout.dialog_options)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)

    val window = dialog.window
    window!!.setWindowAnimations(R.style.bottom_popup_animation)
    val lp = window.attributes
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    lp.gravity = Gravity.BOTTOM
    window.attributes = lp


    val linearLayout = dialog.findViewById<LinearLayoutCompat>(R.id.linearLayout)
    // One listener serves every option row. Each row's tag holds its string resource id, so the
    // listener can tell which row was tapped.
    val optionClickListener = MultiClickListener(3,listener, dialog)
    val countOptions = dialogOptionInts.size
    for (i in 0 until countOptions) {
        val view = TextView(context)
        // Each row is 50 dp tall, converted to pixels through DensityUtils.
        view.layoutParams = LayoutParamsCompat(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dipToPxInt(50)
        )
        view.setTextColor(0xFF323232.toInt())
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        view.setOnClickListener(optionClickListener)
        view.gravity = Gravity.CENTER
        view.setText(dialogOptionInts[i])
        view.tag = dialogOptionInts[i]
        linearLayout.addView(view)
        // Dividers go only between rows, so three options add three rows and two 1 dp lines. An
        // empty array leaves only the cancel button.
        if (i != (countOptions - 1)) {
            val line = View(context)
            line.layoutParams = LayoutParamsCompat(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dipToPxInt(1)
            )
            line.setBackgroundColor(0xFFf5f5f5.toInt())
            linearLayout.addView(line)
        }
    }
    val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel)
    btn_cancel.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (dialog != null && dialog.isShowing) {
                dialog.cancel()
            }
        }
    })
    dialog.show()
}

/**
 * The title and content replace the layout's text only when non-empty, otherwise the layout's own
 * text stays. The theme and the clickable view are given as raw resource numbers, and clicking
 * that view only cancels the dialog.
 */
fun showConfirmDialog(activity: AbsActivity, title: String?, content: String?) {
    val dialog = Dialog(activity, 2132018342)
    dialog.setContentView(R.layout.dialog_confirm)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    val titleView = dialog.findViewById<TextView>(R.id.title)
    if (!TextUtils.isEmpty(title)) {
        titleView.text = title
    }
    if (!TextUtils.isEmpty(content)) {
        dialog.findViewById<TextView>(R.id.content).text = content
    }

    dialog.findViewById<View>(2131362077).setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (dialog != null && dialog.isShowing) {
                dialog.cancel()
            }

        }
    })
    dialog.show()
}

/**
 * Counts up to and including 10000 come back as plain digits. Above that, integer division
 * truncates: 25999 gives "2" plus the R.string.wan text in Chinese, or "25" plus the same text
 * otherwise.
 */
fun formatCount(count: Int): String {
    return if (count > 10000) {
        if (LocaleManager.isChinese()) {
            (count / 10000).toString() + LocalizedStrings.getString(R.string.wan)
        } else {
            (count / 1000).toString() + LocalizedStrings.getString(R.string.wan)
        }
    } else {
        count.toString() + ""
    }
}

fun openLogin(tip: String?) {
    val intent = Intent()
    intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.LoginInvalidActivity")
    intent.putExtra("tip", tip)
    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
    // context rather than from an Activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    FeedbackHelper.getAppContext().startActivity(intent)
}

/**
 * Does nothing when resource is null. Otherwise it sends the chosen item and only the resource's
 * name.
 */
fun openShortVideoPlayer(context: Context,currentChooseShortVideo: ShortVideoResourcePreData,resource:ShortVideoResource?){
    if (resource!=null){
        val name = resource.name
        val intent = Intent()
        intent.setClassName(AccountManager.packageName, "com.obrolix.short_video_player.activity.ShortVideoPlayActivity")
        intent.putExtra("currentStartVideoBean", currentChooseShortVideo)
        intent.putExtra("shortVideoResourceName", name)
        context.startActivity(intent)
    }

}

/**
 * Opens the profile for userId with fromLiveRoom set to false and liveUid explicitly null.
 */
fun openUserHome(context: Context,userId:String){
    val intent = Intent()
    intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.UserHomeActivity")
    intent.putExtra("toUid", userId)
    intent.putExtra("fromLiveRoom", false)
    intent.putExtra("liveUid", null as String?)
    context.startActivity(intent)
}

/**
 * The dialog is returned unshown and cannot be closed by back or by an outside tap, so the caller
 * must dismiss it. The text view is updated only for non-empty text.
 */
fun createLoadingDialog(context: Context, text: String?): Dialog {
    val dialog = Dialog(context, R.style.DialogTheme1)
    dialog.setContentView(R.layout.dialog_loading)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    if (!TextUtils.isEmpty(text)) {
        val textView = dialog.findViewById<View>(R.id.text) as TextView?
        if (textView != null)
            textView.text = text
    }
    return dialog
}

fun openPostDetail(context: Context,activePostBean: PostInfoBean?) {
    val intent = Intent()
    intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.PostDetailActivity")
    intent.putExtra("activeBean", activePostBean)
    intent.putExtra("keyNeedNewestData",true)
    context.startActivity(intent)
}
fun openCreatePost(context: Context,imagePath: String){
    // While DebugConfig.ENABLED is true, this only shows the not-supported toast and starts
    // nothing.
    if (DebugConfig.ENABLED) {
        showToastById(R.string.posts_not_support_now)
        return
    }
    val postIntent = Intent()
    postIntent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.CreatePostActivity")
    // The single image path is sent as a one-element list.
    val list = ArrayList<String>()
    list.add(imagePath)
    postIntent.putStringArrayListExtra("chatChooseImage", list)
    context.startActivity(postIntent)
}

fun copyPostLink(context: Context, postId: String, inviterCode: String) {
    val clipboard = context.getSystemService("clipboard") as ClipboardManager?
     var text:String
    // The link is the site plus "/#/sharePostDetails/" plus postId, with "?inviteCode=" added only
    // for a non-empty inviterCode. It goes to the clipboard as plain text, and then a toast
    // confirms the copy.
    if (!TextUtils.isEmpty(inviterCode))
        text =AccountManager.getInstance().config.site + "/#/sharePostDetails/" + postId + "?inviteCode=" + inviterCode
    else
        text = AccountManager.getInstance().config.site + "/#/sharePostDetails/" + postId
        val clip = ClipData.newPlainText("text", text)
        clipboard!!.setPrimaryClip(clip)
    showToast(LocalizedStrings.getString(R.string.link_copied))

}

fun requestImagePermission(
    companyCallback: FragmentActivity,
    profile: Int,
    analyticsCallback: Callback
) {
    // When the stored "keyRequestReadMediaImagesState" flag is true, the API level is 33 or higher
    // and READ_MEDIA_IMAGES is not granted, the request is skipped and the picker opens directly.
    // Otherwise READ_MEDIA_IMAGES is requested on 33 and up, or READ_EXTERNAL_STORAGE below, and
    // ImagePermissionCallback handles the outcome.
    val state = (AppSettings.getInstance().runtimePreferences as SharedPreferences).getBoolean("keyRequestReadMediaImagesState", false)
    if (state && Build.VERSION.SDK_INT >= 33
        && PermissionChecker.checkSelfPermission(companyCallback, "android.permission.READ_MEDIA_IMAGES") != 0) {
        pickImage(companyCallback, analyticsCallback)
    } else {
        requestPermissions(companyCallback, ImagePermissionCallback(companyCallback, profile, analyticsCallback), *if (Build.VERSION.SDK_INT >= 33) {
            arrayOf("android.permission.READ_MEDIA_IMAGES")
        }else{
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
           )
    }
}

fun requestVideoPermission(companyCallback: FragmentActivity, analyticsCallback: Function2) {
    // Same decision for video, keyed on "keyRequestReadMediaVideosState". The permission list
    // comes from PermissionSets.
    val state = (AppSettings.getInstance().runtimePreferences as SharedPreferences).getBoolean("keyRequestReadMediaVideosState", false)
    if (state && Build.VERSION.SDK_INT >= 33
        && PermissionChecker.checkSelfPermission(companyCallback, "android.permission.READ_MEDIA_VIDEO") != 0) {
        pickVideo(companyCallback, analyticsCallback)
    } else {
        requestPermissions(companyCallback, VideoPermissionCallback(companyCallback, analyticsCallback, 3), *PermissionSets.getVideoPermissions())
    }
}

fun requestPermissions(activityHost: FragmentActivity, analyticsCallback: FeedbackHelper, vararg permissions: String) {
    val supportFragmentManager = activityHost.supportFragmentManager
    // Reuses or adds the same fragment as startIntentForResult, so both flows share one instance
    // per activity.
    var fragment = supportFragmentManager
        .fragments
        .filterIsInstance<PermissionProcessFragment>().firstOrNull()
        ?: PermissionProcessFragment().also {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(it,  "PermissionProcessFragment")
            transaction.commitNow()
        }

    // An empty permission list does nothing, and the callback is never called.
    if (permissions.isNotEmpty()) {
        // The map is reset for every request. LinkedHashMap keeps the permissions in request
        // order.
        if (fragment.permissionResults == null) {
            fragment.permissionResults = LinkedHashMap()
        } else {
            fragment.permissionResults!!.clear()
        }
        var allGranted = true
        permissions.forEach { permission ->
            val granted = PermissionChecker.checkSelfPermission(fragment.appContext, permission) == 0
            fragment.permissionResults!![permission] = granted
            if (!granted) {
                allGranted = false
            }
        }

        // When all are already granted, onGranted and then onFinished run right away with no
        // system prompt, and the stored callback is cleared.
        if (allGranted) {
            analyticsCallback.onGranted()
            analyticsCallback.onFinished()
            fragment.permissionCallback = null
        } else {
            // The callback is stored before launching, so the fragment holds it when the result
            // arrives. If there is no launcher, nothing is requested.
            fragment.permissionCallback = analyticsCallback
            if (fragment.host == null) {
                throw IllegalStateException("Fragment $fragment not attached to Activity")
            }
            val fragmentManager = fragment.parentFragmentManager
            if (fragment.requestPermissionsLauncher != null) {
                fragment.requestPermissionsLauncher!!.launch(permissions as Array<String>)
            }
        }
    }
}

fun openNotificationSettings() {
    // Tries the app's notification settings screen first. If starting it throws, the catch opens
    // the app details screen for this package instead. Both use FLAG_ACTIVITY_NEW_TASK because
    // they start from the application context.
    try {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", FeedbackHelper.getAppContext().packageName)  // 应用包名
        intent.putExtra("android.provider.extra.CHANNEL_ID", FeedbackHelper.getAppContext().applicationInfo.uid)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        FeedbackHelper.getAppContext().startActivity(intent)
    } catch (e: Exception) {
        e.message
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", FeedbackHelper.getAppContext().packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        FeedbackHelper.getAppContext().startActivity(intent)
    }
}

fun showNotificationPermissionDialog(context: AbsActivity) {
    val appContext = FeedbackHelper.getAppContext()
    val notificationChecker = NotificationManagerCompat.from(appContext)
    // The prompt appears only while notifications are disabled. The left button shows the cancel
    // text and the right one the confirm text, and taps go to ActionHandler(9).
    if (!notificationChecker.areNotificationsEnabled()) {
        val title = LocalizedStrings.getString(R.string.no_notification_title)
        val content = LocalizedStrings.getString(R.string.no_notification_content)
        val cancelBtn = LocalizedStrings.getString(R.string.no_notification_btn_cancel)
        val confirmBtn = LocalizedStrings.getString(R.string.no_notification_btn_confirm)

        val callback = ActionHandler(9)
        CommonDialog(context).apply {
            useAltTheme = true
            titleText = title
            contentText = content
            cancelable = true
            rightButtonText = confirmBtn
            leftButtonText = cancelBtn
            this.callback = callback
        }.createDialog().show()
    }
}

/**
 * Setting the formatter's zone to the calendar's zone makes the output the wall-clock time in
 * timeZone, using default-locale names. For example, timestamp 0 in UTC with "HH:mm" gives
 * "00:00". An invalid pattern makes the SimpleDateFormat constructor throw
 * IllegalArgumentException.
 */
fun formatTimeInZone(timestamp: Long, timeZone: TimeZone, format: String): String {
    val calendar = Calendar.getInstance(timeZone)
    calendar.timeInMillis = timestamp
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    sdf.timeZone = calendar.timeZone
    return sdf.format(calendar.time)
}

fun formatTime(timestamp: Long, format: String): String {
    // Same as formatTimeInZone, using the device's default time zone.
    return formatTimeInZone(timestamp, TimeZone.getDefault(), format)
}
