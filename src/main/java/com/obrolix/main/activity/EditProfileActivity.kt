package com.obrolix.main.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.AccountManager
import app.choosevideo.AbsActivity
import app.clicks.SwitchingProvider
import app.dispatch4.ActionHandler
import app.dispatch4.FileUploader
import app.dispatch4.LocalMediaItem
import app.media.AppUtils
import app.popup.CallbackAdapter
import app.task.DataHelperFactoryB
import com.garrevex.phonelive.R
import image.glide.ImageLoader
import java.io.File

/**
 * The signed-in user's profile editor (the own profile page's edit button): the avatar is picked
 * from the gallery and uploaded (Upload.getCosInfo + PUT, then User.updateAvatar, answered by
 * ActivityCallback 2); nickname, username and signature open their editors and show the saved
 * value when those return. The security row opens the security centre.
 */
class EditProfileActivity : AbsActivity() {

    lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var userNameView: TextView
    private lateinit var signView: TextView

    /** Takes the picked image (CallbackAdapter 5) and uploads it as the new avatar. */
    val avatarCallback = AvatarCallback()

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun initView() {
        avatarView = findViewById(R.id.edit_profile_avatar)
        nameView = row(R.id.edit_profile_name_row, R.string.start_edit_nickname, EditNameActivity::class.java, "nickname", REQUEST_NAME)
        userNameView = row(R.id.edit_profile_username_row, R.string.start_edit_username, EditUserNameActivity::class.java, "toName", REQUEST_USER_NAME)
        signView = row(R.id.edit_profile_sign_row, R.string.start_edit_signature, EditSignActivity::class.java, "sign", REQUEST_SIGN)
        findViewById<View>(R.id.edit_profile_back).setOnClickListener { finish() }
        val security = findViewById<View>(R.id.edit_profile_security_row)
        security.findViewById<TextView>(R.id.edit_profile_row_label).setText(R.string.security_title)
        security.setOnClickListener {
            if (AppUtils.canTriggerNow()) startActivity(Intent(this, SecurityCenterActivity::class.java))
        }
        findViewById<View>(R.id.edit_profile_avatar_row).setOnClickListener {
            if (AppUtils.canTriggerNow()) {
                AppUtils.requestImagePermission(this, 1, CallbackAdapter(5, this))
            }
        }
        showUser()
    }

    /** Sets up one row: its label, and a click that opens [editor] with the current value under [extra]. */
    private fun row(rowId: Int, label: Int, editor: Class<*>, extra: String, requestCode: Int): TextView {
        val row = findViewById<View>(rowId)
        row.findViewById<TextView>(R.id.edit_profile_row_label).setText(label)
        val value = row.findViewById<TextView>(R.id.edit_profile_row_value)
        row.setOnClickListener {
            if (AppUtils.canTriggerNow()) {
                val intent = Intent(this, editor)
                intent.putExtra(extra, value.text.toString())
                startActivityForResult(intent, requestCode)
            }
        }
        return value
    }

    /** Shows the signed-in user's avatar, nickname, username and signature. */
    private fun showUser() {
        val user = AccountManager.getInstance().getUserBean() ?: return
        ImageLoader.loadUrl(this, user.avatar, avatarView)
        nameView.text = user.userNiceName
        userNameView.text = user.userName
        signView.text = user.signature
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_NAME -> nameView.text = data.getStringExtra("nickname")
            REQUEST_USER_NAME -> userNameView.text = data.getStringExtra("toName")
            REQUEST_SIGN -> signView.text = data.getStringExtra("sign")
        }
    }

    /** Uploads a picked image and then saves it as the avatar; a failed upload is reported. */
    inner class AvatarCallback {
        fun onSuccess(file: File) {
            showLoading()
            val step = DataHelperFactoryB(2, this@EditProfileActivity)
            FileUploader.uploadFiles(
                arrayListOf(LocalMediaItem(file, 0)),
                {},
                { uploaded -> ActionHandler(2, step, file).invoke(uploaded) },
                { SwitchingProvider(4, step).invoke() },
            )
        }
    }

    companion object {
        private const val REQUEST_NAME = 1
        private const val REQUEST_USER_NAME = 2
        private const val REQUEST_SIGN = 3
    }
}
