/*
 * Routes an activity result to a caller-supplied target, chosen by the integer type given at
 * construction; each branch casts target to the kind that type expects and hands it data read from
 * the result Intent. Type 0 copies a picked image into the account image directory and reports the
 * file, 1 and 2 pass on a parsed post list or a video path with its duration, 3 to 7 write a
 * "+"-prefixed country code into a screen's field, and 8 and 9 hand on the shared
 * forwarded-message list and then empty it. Any other type runs target as an ActionRunner without
 * reading the Intent. Type and target must agree, since a mismatched cast throws
 * ClassCastException.
 */
package app.media

import app.R

import android.content.Intent
import android.text.TextUtils
import app.chat.ActionRunner
import app.chat2.ChatActionHandler
import app.chat2.MsgActionHandler
import app.model.EntityAction
import androidx.fragment.app.FragmentActivity as HostActivity
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.activity.ResetPwdActivity
import com.obrolix.main.activity.SetPhoneActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import app.account.AccountManager
import app.json.JsonParser
import app.util.ListUtils
import java.io.File
import java.io.FileOutputStream

class IntentResultHandler(
    val type: Int,
    val target: Any
) : ActivityResultCallback() {

    /**
     * Only type 0 reacts to an error, by showing a toast and calling the pick callback's
     * onFailure; every other type ignores it.
     */
    override fun onError() {
        when (type) {
            0 -> {
                AppUtils.showToastById(R.string.post_select_image_failed)
                ((target as PickRequest).callback as ImagePickCallback).onFailure()
            }

            else -> {}
        }
    }

    override fun onActivityResult(intent: Intent) {
        when (type) {
            0 -> {
                val uri = intent.data
                if (uri != null) {
                    val uriString = uri.toString()
                    val imageDir = File(AccountManager.imageDir)
                    if (!imageDir.exists()) {
                        imageDir.mkdirs()
                    }
                    // The file name is AppUtils.md5 of the URI string plus ".png"; the copy below
                    // is skipped when a file of that name already exists with a non-zero length.
                    val outFile = File(imageDir, AppUtils.md5(uriString) + ".png")
                    if (!outFile.exists() || outFile.length() <= 0) {
                        try {
                            ((target as PickRequest).activity as HostActivity).contentResolver
                                ?.openInputStream(uri)
                                ?.use { input ->
                                    FileOutputStream(outFile)
                                        .use { output -> input.copyTo(output) }
                                }
                        } catch (e: Exception) {
                            // A failed copy is only printed; the length check below then decides
                            // whether onSuccess runs.
                            e.printStackTrace()
                        }
                    }
                    // onSuccess runs only with an existing, non-empty file, so an empty or missing
                    // file produces no callback at all.
                    if (outFile.exists() && outFile.length() > 0) {
                        ((target as PickRequest).callback as ImagePickCallback).onSuccess(outFile)
                    }
                }
            }

            1 -> {
                val json = intent.getStringExtra("choosePosts")
                // A missing or empty choosePosts extra gives the handler an empty list instead of
                // null; otherwise the JSON is parsed as an array of PostInfoBean.
                if (TextUtils.isEmpty(json)) {
                    (target as ChatActionHandler).invoke(ArrayList())
                } else {
                    (target as ChatActionHandler).invoke(
                        JsonParser.parseArray(PostInfoBean::class.java, json!!)
                    )
                }
            }

            2 -> {
                val videoPath = intent.getStringExtra("videoPath")
                // The duration defaults to 0 when the extra is absent, and the callback fires only
                // when videoPath is present.
                val stringExtra = intent.getLongExtra("videoDuration", 0)
                videoPath?.let {
                    ((target as PickRequest).callback as (String, Long) -> Unit)
                        .invoke(it, stringExtra)
                }
            }

            3 -> {
                // The returned code is shown with a leading "+", so "62" becomes "+62"; types 4 to
                // 7 do the same for their own screens.
                val countryCodeText =
                    intent.getStringExtra("countryCode")
                (target as ResetPwdActivity).countryCodeText?.text =
                    TextUtil.concat("+", countryCodeText)
            }

            4 -> {
                intent?.let {
                    val cc = intent.getStringExtra("countryCode")
                    (target as SetPhoneActivity).countryCodeText?.text = "+" + cc
                }
            }

            5 -> {
                val countryCode = intent.getStringExtra("countryCode")
                (target as UserLoginActivity).binding.countryCodeText.text =
                    TextUtil.concat("+", countryCode)
            }

            6 -> {
                val countryCode = intent.getStringExtra("countryCode")
                (target as UserRegisterActivity).binding.countryCodeText.text =
                    TextUtil.concat("+", countryCode)
            }

            7 -> {
                val countryCode = intent.getStringExtra("countryCode")
                (target as WalletBindPhoneAndLoginActivity).binding.countryCodeText.text =
                    TextUtil.concat("+", countryCode)
            }

            8 -> {
                // The handler is invoked with the ListUtils.copyOf result first, and the shared
                // static list is cleared only afterwards, so the next forward starts from an empty
                // list.
                val messages = ListUtils.copyOf(PreviewChatImgActivity.forwardedMsgs)
                (target as MsgActionHandler).invoke(messages)
                PreviewChatImgActivity.forwardedMsgs.clear()
            }

            // This is the same hand-off as type 8, but the target is an EntityAction.
            9 -> {
                val messages = ListUtils.copyOf(PreviewChatImgActivity.forwardedMsgs)
                (target as EntityAction).invoke(messages)
                PreviewChatImgActivity.forwardedMsgs.clear()
            }

            else -> {
                (target as ActionRunner).invoke()
            }
        }
    }

}
