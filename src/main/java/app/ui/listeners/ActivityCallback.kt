/*
 * Routes the result of one server request back to the screen, dialog or handler that started it,
 * with the integer type choosing which branch of onResponse runs. The payload and owner slots
 * carry the objects that branch needs and are cast inside it, so each type must be built with the
 * matching object kinds or the cast throws at response time. Many successful branches parse
 * info[0] as JSON, update the shared user bean from UserAccountManager, post an EventBus event,
 * and then finish or refresh the caller. onFailure runs fallbacks for types 19, 20 and 23 only,
 * and showLoadingDialog picks which types ask for a loading dialog.
 */
package app.ui.listeners

import app.account.AccountManager as UserAccountManager
import android.content.Intent
import app.binding.ModifyBindWalletBinding
import org.greenrobot.eventbus.EventBus as EventCenter
import callback.TextCallback
import app.chat.ActionRunner
import app.clicks.SwitchingProvider
import com.obrolix.common.bean.BlockUserBean
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType as PostSource
import com.obrolix.common.bean.VODAccessInfo
import com.obrolix.main.R
import com.obrolix.main.activity.BindInviterActivity
import com.obrolix.main.activity.EditNameActivity
import com.obrolix.main.activity.EditProfileActivity
import com.obrolix.main.activity.EditSignActivity
import com.obrolix.main.activity.EditUserNameActivity
import com.obrolix.main.activity.ModifyBindWalletActivity
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.main.activity.SecurityCenterActivity
import com.obrolix.main.activity.SetEmailActivity
import com.obrolix.main.activity.SetPhoneActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.obrolix.short_video_player.entity.PostBeanWrap
import app.dynamic.dialog.ActionSupplier
import app.dynamic.dialog.OptionsDialog
import app.dialogs.ActionSheetDialog
import app.dialogs.DismissibleSheetDialog
import app.dialogs.SwitchSupplier
import app.dispatch4.ActionHandler
import callback.VoidCallback as EmptyResultHandler
import app.dispatch4.PostMessageHandler
import app.event.BlockUserChangeEvent as BlockUserEvent
import app.event.FollowEvent
import app.event.ActiveDeletedEvent as PostRemovedEvent
import app.event.UserProfileChangedEvent
import app.task.DataHelperFactoryB
import image.glide.ImageLoader as ImageLoadUtil
import app.json.JsonParser as JsonUtil
import app.media.AppUtils as AppHelper
import app.media.LocalizedStrings
import app.media.TextUtil
import app.api.ImageSelectionHelper
import java.lang.Runnable as PendingTask
import app.api.PostApi
import app.api.ApiClient as ApiRequestFactory
import app.util.maskAddress as shortenAddress
import verify.VerifyCodeApi
import app.feed.video.VideoDetailFragment
import app.task.coroutine.WalletAccount
import java.io.File
import Oa.LoginRequestCallback as LoginHttpCallback

/**
 * One instance serves one request; type never changes, so every callback on the same instance
 * takes the same branch.
 */
class ActivityCallback(val type: Int, val payload: Any?, val owner: Any?) :
    ImageSelectionHelper() {

    // Same as the primary constructor, with the two objects given in reverse order
    constructor(type: Int, owner: Any?, payload: Any?, ownerFirst: Boolean) : this(type, payload, owner)

    /**
     * Every branch that checks code treats 0 as success; where the response body is used, info[0]
     * is read as a JSON object, and types 7 and 17 read all of info as a JSON array.
     */
    override fun onResponse(code: Int, msg: String, info: Array<String>) {
        when (this.type) {
            0 -> {
                // A failed call or empty info does nothing; only a response whose isblack is not 1
                // posts an unblock event (false) for the BlockUserBean id and closes the options
                // dialog.
                if (code == 0 && info.size > 0 && JsonUtil.parseObject(info[0]).getInt("isblack") != 1) {
                    EventCenter.getDefault().post(
                        BlockUserEvent(
                            (this.payload as BlockUserBean).id, false
                        )
                    )
                    (this.owner as OptionsDialog).dismiss()
                }
            }

            1 -> {
                // Success with empty info does nothing, and the screen stays open.
                if (code == 0) {
                    if (info.size > 0) {
                        AppHelper.showToast(JsonUtil.parseObject(info[0]).getString("msg"))
                        // The ?. call skips the bean when no user is loaded, but the result is
                        // still returned to the caller.
                        UserAccountManager.getInstance().getUserBean()?.setUserNiceName(this.payload as String)
                        val editNameActivity = this.owner as EditNameActivity
                        val intent = editNameActivity.getIntent()
                        intent.putExtra("nickname", this.payload as String)
                        // -1 is Activity.RESULT_OK, so the caller receives the new nickname in the
                        // "nickname" extra.
                        editNameActivity.setResult(-1, intent)
                        editNameActivity.finish()
                    }
                } else {
                    AppHelper.showToast(msg)
                }
            }

            // Here owner is a DataHelperFactoryB whose host is the EditProfileActivity; its
            // loading state is hidden on both success and failure.
            2 -> {
                if (code == 0 && info.size > 0) {
                    val ackCallback = this.owner as DataHelperFactoryB
                    (ackCallback.host as EditProfileActivity).hideLoading()
                    AppHelper.showToastById(R.string.txt_success)
                    val telegram = ackCallback.host as EditProfileActivity
                    val noCon = telegram.mContext
                    val result = telegram.avatarView
                    // The view shows the uploaded local File at once, while the bean stores the
                    // server's avatar value as both avatar and thumbnail.
                    ImageLoadUtil.loadFile(noCon, this.payload as File, result)
                    val syn = UserAccountManager.getInstance().getUserBean()
                    if (syn != null) {
                        val jsonObject = JsonUtil.parseObject(info[0])
                        val avatar = jsonObject.getString("avatar")
                        syn.avatar = avatar
                        syn.avatarThumb = avatar
                    }
                    // Posted even when no user bean is loaded, so profile listeners refresh in
                    // either case.
                    EventCenter.getDefault().post(UserProfileChangedEvent())
                } else {
                    ((this.owner as DataHelperFactoryB).host as EditProfileActivity).hideLoading()
                    AppHelper.showToast(msg)
                }
            }

            // Same flow as type 1, for the signature, returned in the "sign" extra.
            3 -> {
                if (code == 0) {
                    if (info.size > 0) {
                        AppHelper.showToast(JsonUtil.parseObject(info[0]).getString("msg"))
                        UserAccountManager.getInstance().getUserBean()?.setSignature(this.payload as String)
                        val editSignActivity = this.owner as EditSignActivity
                        val intent = editSignActivity.getIntent()
                        intent.putExtra("sign", this.payload as String)
                        editSignActivity.setResult(-1, intent)
                        editSignActivity.finish()
                    }
                } else {
                    AppHelper.showToast(msg)
                }
            }

            // Same flow as type 1, for the user name, returned in the "toName" extra.
            4 -> {
                if (code == 0) {
                    if (info.size > 0) {
                        AppHelper.showToast(JsonUtil.parseObject(info[0]).getString("msg"))
                        UserAccountManager.getInstance().getUserBean()?.setUserName(this.payload as String)
                        val editUserNameActivity = this.owner as EditUserNameActivity
                        val intent2 = editUserNameActivity.getIntent()
                        intent2.putExtra("toName", this.payload as String)
                        editUserNameActivity.setResult(-1, intent2)
                        editUserNameActivity.finish()
                    }
                } else {
                    AppHelper.showToast(msg)
                }
            }

            // Unlike type 8, payload is the activity and owner is the WalletAccount; code 10043
            // shows the connect-limit toast, and success writes the address to the label and the
            // bean before finishing with result 111.
            5 -> {
                if (code == 10043) {
                    AppHelper.showToastResource(R.string.wallet_connect_limit_fail)
                } else if (code == 0) {
                    val modifyActivity = this.payload as ModifyBindWalletActivity
                    val addressText = (modifyActivity.binding as ModifyBindWalletBinding).walletAddressText
                    val account = this.owner as WalletAccount
                    addressText.text = account.address
                    UserAccountManager.getInstance().getUserBean().setWalletAddress(account.address)
                    UserAccountManager.getInstance().getUserBean().setWalletSource(account.chainName)
                    modifyActivity.setResult(111)
                    modifyActivity.finish()
                } else {
                    AppHelper.showToast(msg)
                }
            }

            // This branch does not check code; it acts only when isblack is 1.
            6 -> {
                if (JsonUtil.parseObject(info[0]).getInt("isblack") == 1) {
                    val detailActivity = this.owner as PostDetailActivity
                    // Posts a block event (true) for the author of the post shown in the activity.
                    EventCenter.getDefault().post(BlockUserEvent(detailActivity.mPostInfo.userBean.id, true))
                    (this.payload as ActionSheetDialog).dismiss()
                    // The confirm dialog's confirm action wraps this callback, and its cancel
                    // action holds both the activity and the dialog.
                    val confirmAction = SwitchingProvider(14, this)
                    val confirmDialog = DismissibleSheetDialog()
                    val fragmentManager = detailActivity.getHostFragmentManager()
                    val cancelAction = ActionRunner(4, detailActivity, confirmDialog)
                    confirmDialog.actionCallback = confirmAction
                    confirmDialog.cancelCallback = cancelAction
                    confirmDialog.show(fragmentManager, "BlockUserConfirmDialog")
                }
            }

            // Loads one page of replies under a parent comment held in payload;
            // info.contentToString() joins the strings as "[a, b]" so they parse as one
            // PostCommentBean array.
            7 -> {
                if (code == 0) {
                    val childType = PostCommentBean::class.java
                    val contentText =
                        JsonUtil.parseArray(childType, info.contentToString())
                    if (contentText != null && !contentText.isEmpty()) {
                        for (child in contentText) {
                            child.setParentNodeBean(this.payload as PostCommentBean)
                        }
                        val morpher = this.payload as PostCommentBean
                        val childList = morpher.getChildList()
                        if (childList != null) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (morpher.getChildPage() == 1) {
                                childList.clear()
                            }
                            childList.addAll(contentText)
                            // The page advances only while fewer replies are loaded than replyNum:
                            // with replyNum 25 and pages of 10, 10, 5 the page goes 1 to 2 to 3
                            // and stays at 3.
                            if (childList.size < morpher.getReplyNum()) {
                                morpher.setChildPage(morpher.getChildPage() + 1)
                            }
                            val postDetailPresenter =
                                (this.owner as PostDetailActivity).postDetailFragment
                            postDetailPresenter?.notifyChanged()
                        }
                    }
                }
            }

            // Binds a wallet from the security center; payload is the WalletAccount and owner the
            // activity.
            8 -> {
                if (code == 10043) {
                    AppHelper.showToastResource(R.string.wallet_connect_limit_fail)
                } else if (code == 0) {
                    UserAccountManager.getInstance().getUserBean().setWalletAddress((this.payload as WalletAccount).address)
                    UserAccountManager.getInstance().getUserBean().setWalletSource((this.payload as WalletAccount).chainName)
                    (this.owner as SecurityCenterActivity).walletState = 1
                    val walletTextView = (this.owner as SecurityCenterActivity).walletText
                    if (walletTextView != null) {
                        // Shows the shortened address followed by the protocol name in
                        // parentheses, in the activity's primary color.
                        walletTextView.setText(
                            UserAccountManager.getInstance().getUserBean()
                                .walletAddress.shortenAddress() + " (" + UserAccountManager.getInstance().getUserBean()
                                .walletAddressProtocolName + ")"
                        )
                        walletTextView.setTextColor((this.owner as SecurityCenterActivity).primaryColor)
                    }
                    AppHelper.showToastResource(R.string.bind_success)
                } else {
                    AppHelper.showToast(msg)
                }
            }

            // The server msg is shown on every outcome; only success stores the email and closes
            // the screen.
            9 -> {
                if (code == 0) {
                    UserAccountManager.getInstance().getUserBean().setEmail(this.payload as String)
                    (this.owner as SetEmailActivity).finish()
                }
                AppHelper.showToast(msg)
            }

            // Same as type 9, for the phone number.
            10 -> {
                if (code == 0) {
                    UserAccountManager.getInstance().getUserBean().setPhoneNumber(this.payload as String)
                    (this.owner as SetPhoneActivity).finish()
                }
                AppHelper.showToast(msg)
            }

            // Code 1201 sends a verify code to the payload string through the login callback; any
            // other non-zero code shows the send-failed toast.
            11 -> {
                val loginActivity = this.owner as UserLoginActivity
                if (code == 0) {
                    AppHelper.showToastResource(R.string.common_send_success)
                } else if (code != 1201) {
                    AppHelper.showToastById(R.string.common_send_failed)
                } else {
                    VerifyCodeApi.sendCode(this.payload as String, 0, loginActivity.loginCallback)
                }
            }

            // Codes other than 0 and 1201 do nothing; 1201 starts a signed wallet login verify
            // request.
            12 -> {
                val loginActivity = this.owner as UserLoginActivity
                if (code == 0) {
                    AppHelper.showToastResource(R.string.common_send_success)
                } else if (code == 1201) {
                    val s = (this.payload as WalletAccount).address
                    val callback = LoginHttpCallback(loginActivity, 4)
                    val signKey = PostApi.signKey
                    val str2 = (this.payload as WalletAccount).chainName
                    // Request signature: the query parameters followed by the shared key
                    val str = AppHelper.md5(
                        TextUtil.concat(
                            *arrayOf("wallet_address=", s, "&wallet_source=", str2, "&", signKey)
                        )
                    )
                    val request = ApiRequestFactory.create("Login.NewWalletLogin", "loginWalletVerify", "wallet_address", s)
                    request.params("wallet_source", str2)
                    request.params("sign", str)
                    request.params("source", "android")
                    request.execute(callback)
                }
            }

            // Success passes the code input's text to the TextCallback, using an empty string when
            // the text is null; 1401 shows the code tip; other codes do nothing.
            13 -> {
                val registerActivity = this.payload as UserRegisterActivity
                if (code == 0) {
                    val text = registerActivity.binding.codeInput.getText()
                    (this.owner as TextCallback).invoke(text?.toString() ?: "")
                } else if (code == 1401) {
                    registerActivity.binding.codeTip.visibility =
                        android.view.View.VISIBLE
                    registerActivity.binding.codeTip.text =
                        LocalizedStrings.getString(R.string.regiser_code_title_2)
                }
            }

            14 -> {
                val registerActivity = this.payload as UserRegisterActivity
                if (code == 0) {
                    // The countdown starts before the code is sent to the address held in owner.
                    UserRegisterActivity.startCountdown(registerActivity)
                    VerifyCodeApi.sendCode(
                        this.owner as String,
                        0,
                        registerActivity.codeCallback
                    )
                } else if (code == 1201) {
                    AppHelper.showToastResource(R.string.please_enter_legal_inviter_code)
                }
            }

            // On success, opens inviter binding in wallet mode with the account's address and
            // chain name; 1201 shows the inviter-code toast.
            15 -> {
                val payload3 = this.payload as UserRegisterActivity
                if (code == 0) {
                    val str2 = owner as WalletAccount
                    val intent3 = Intent(payload3, BindInviterActivity::class.java)
                    intent3.putExtra("loginType", "Wallet")
                    intent3.putExtra("walletAddress", str2.address)
                    intent3.putExtra("walletChainName", str2.chainName)
                    payload3.startActivity(intent3)
                } else if (code == 1201) {
                    AppHelper.showToastResource(R.string.please_enter_legal_inviter_code)
                }
            }

            // On success, sends a verify code to the owner string; 1201 shows the inviter-code
            // toast, and other codes are silent.
            16 -> {
                val bindActivity = this.payload as WalletBindEmailAndLoginActivity
                if (code == 0) {
                    VerifyCodeApi.sendCode(this.owner as String, 0, bindActivity.verifyListener)
                } else {
                    if (code == 1201) {
                        AppHelper.showToastResource(R.string.please_enter_legal_inviter_code)
                    }
                }
            }

            // Same paging as type 7, but an empty or null result returns early, and the refresh
            // goes to the comment dialog's presenter.
            17 -> {
                if (code == 0) {
                    val contentToString = info.contentToString()
                    val childType2 = PostCommentBean::class.java
                    val arrayList = JsonUtil.parseArray(childType2, contentToString)
                    if (arrayList == null || arrayList.size == 0) {
                        return
                    }
                    for (morpher in arrayList) {
                        morpher.setParentNodeBean(this.payload as PostCommentBean)
                    }
                    val morphers = this.payload as PostCommentBean
                    val childList = morphers.getChildList()
                    if (childList != null) {
                        if (morphers.getChildPage() == 1) {
                            childList.clear()
                        }
                        childList.addAll(arrayList)
                        if (childList.size < morphers.getReplyNum()) {
                            morphers.setChildPage(morphers.getChildPage() + 1)
                        }
                        val presenter = (this.owner as PostCommentDialogView).presenter
                        presenter?.notifyChanged()
                    }
                }
            }

            // On success, announces the post's removal by id and closes the player; the msg toast
            // shows on every outcome.
            18 -> {
                if (code == 0) {
                    EventCenter.getDefault().post(PostRemovedEvent((this.payload as PostInfoBean).id))
                    (this.owner as ShortVideoPlayActivity).finish()
                }
                AppHelper.showToast(msg)
            }

            // A non-zero code shows msg and then runs the same owner action that onFailure runs
            // for this type.
            19 -> {
                if (code == 0) {
                    (this.payload as ActionRunner).invoke()
                } else {
                    AppHelper.showToast(msg)
                    (this.owner as ActionSupplier).invoke()
                }
            }

            // 1408 shows the account-limit toast instead of msg; the owner's fallback runs only
            // from onFailure.
            20 -> {
                if (code == 0) {
                    (this.payload as ActionRunner).invoke()
                } else {
                    if (code == 1408) {
                        AppHelper.showToastById(R.string.account_limit)
                    } else {
                        AppHelper.showToast(msg)
                    }
                }
            }

            // Returns when the call failed or info is empty.
            21 -> {
                if (code != 0 || info.size == 0) return
                val isBlack = JsonUtil.parseObject(info[0]).getInt("isblack")
                val fragment = this.payload as VideoDetailFragment
                if (isBlack == 1) {
                    fragment.stopPlayback()
                } else {
                    val wrap = this.owner as PostBeanWrap
                    val postId = wrap.postBean.id
                    val currentWrap = fragment.postWrap
                    // The second argument is 1 only for a wrap from ChatPost and 0 otherwise,
                    // including when the fragment has no wrap; ActionHandler type 15 receives the
                    // detail.
                    PostApi.requestPostDetail(
                        postId,
                        if (currentWrap?.from != PostSource.ChatPost) 0 else 1,
                        null,
                        ActionHandler(15, fragment, wrap)
                    )
                }
            }

            // Follow result for the user id held in owner.
            22 -> {
                if (code == 0 && info.size > 0) {
                    val isAttent = JsonUtil.parseObject(info[0]).getInt("isattent")
                    val mutualAttention = JsonUtil.parseObject(info[0]).getInt("mutual_attention")
                    // The pending task in payload runs only when has_followed is 0.
                    if (JsonUtil.parseObject(info[0]).getInt("has_followed") == 0) {
                        (this.payload as PendingTask).run()
                    }
                    val eventCenter = EventCenter.getDefault()
                    val action = FollowEvent()
                    action.userId = this.owner as String
                    action.isAttent = isAttent
                    action.mutualAttention = mutualAttention
                    // The event is posted whether or not the task ran, with the server's isattent
                    // and mutual_attention values.
                    eventCenter.post(action)
                }
            }

            else -> {
                // Any other type, including 23: on success, the bpInfo object's four keys (note
                // "space_Name") are handed to the PostMessageHandler, or the owner's empty handler
                // runs when info is empty.
                if (code == 0) {
                    if (info != null && info.size > 0) {
                        val bpInfo = JsonUtil.parseObject(info[0]).getJsonObject("bpInfo")
                        val token = bpInfo.getString("token")
                        val accessKey = bpInfo.getString("access_key")
                        val secretKey = bpInfo.getString("secret_key")
                        val spaceName = bpInfo.getString("space_Name")
                        (this.payload as PostMessageHandler)
                            .invoke(
                                VODAccessInfo(
                                    accessKey,
                                    secretKey,
                                    token,
                                    spaceName
                                )
                            )
                    } else (this.owner as EmptyResultHandler).invoke()
                } else {
                    AppHelper.showToast(msg)
                }
            }
        }
    }

    /**
     * Only types 19, 20 and 23 react to failure; for every other type the failure is silent here.
     */
    override fun onFailure() {
        when (this.type) {
            19 -> {
                (this.owner as ActionSupplier).invoke()
            }
            20 -> {
                (this.owner as SwitchSupplier).invoke()
            }
            23 -> {
                (this.owner as EmptyResultHandler).invoke()
            }
        }
    }

    override fun showLoadingDialog(): Boolean {
            when (this.type) {
                // Types 1, 2, 4, 9, 10 and 18, like any type not listed, defer to the base class
                // default.
                0, 3, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16, 17, 19, 20, 21, 22 -> {
                    return true
                }

                else -> {
                    return super.showLoadingDialog()
                }
            }
        }
}
