package app.clicks

import app.sort.ClickAction
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiEditText
import app.binding.ActivityBindInviterBinding
import app.binding.ActivityGlobalSearchBinding
import app.binding.ModifyBindWalletBinding
import app.binding.ModifyPwdBinding
import app.binding.SetPwdBinding
import app.binding.UserLoginBinding
import app.binding.UserRegisterBinding
import app.binding.WalletBindBinding
import app.binding.WalletBindPhoneBinding
import chat.ChatMsgHandler
import databinding.ChatActionButtonsBinding as ChatActionPanelBinding
import com.coorchice.library.SuperTextView
import com.lihang.ShadowLayout
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.activity.BindInviterActivity
import com.obrolix.main.activity.CreatorCenterActivity
import com.obrolix.main.activity.EditProfileActivity
import com.obrolix.main.activity.FeedbackActivity
import com.obrolix.main.activity.GlobalSearchActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import com.obrolix.main.activity.ModifyBindWalletActivity
import com.obrolix.main.activity.ModifyPwdActivity
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.main.activity.SetEmailActivity
import com.obrolix.main.activity.SetPhoneActivity
import com.obrolix.main.activity.SetPwdActivity
import com.obrolix.main.activity.SignBoardActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import com.garrevex.phonelive.view.ChatActionPanelView
import com.tencent.imsdk.v2.V2TIMManager
import androidx.activity.ComponentActivity as ViewModelOwner
import app.feed2.TopicListFragment as PostInfoHolder
import functions.VoidCallback
import app.task.DataHelperFactoryB
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.rom.ClickListenerHolder
import app.ui.listeners.ActivityCallback as PostDetailCallback
import app.ui.listeners.PostUserActionHandler
import app.ui.listeners.ResponseCallback
import app.ui.listeners.SignBoardCallback
import app.post2.ActiveTopicAdapter
import post.CreatorCenterPresenter
import app.post2.ImagePostItemViewHolder
import app.post2.PostViewHolder
import provider.ViewModelProviderImpl
import app.task.DataHelperFactoryB as SettingsHolder
import tasks.TaskRunner
import app.feed2.TopicListFragment as ActiveTopicFragment
import app.media.AppUtils
import app.media.LocalizedStrings
import viewmodel.SharePostChooseViewModel
import androidx.viewbinding.ViewBindings as ViewBinder

/**
 * Deferred action selected by [kind]; [target] is the object the action works on.
 * Several kinds inflate a layout and bind its views, failing on the first missing one.
 */
class SwitchingProvider(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : VoidCallback {

    /**
     * Each branch casts target to the one type its kind expects, so a provider built with a
     * mismatched target throws ClassCastException on invoke rather than at construction.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner: ViewModelOwner = target as SharePostChooseActivity
                val store = owner.getViewModelStore()
                val factory = owner.getDefaultViewModelProviderFactory()
                val extras = owner.getDefaultViewModelCreationExtras()
                val provider = ViewModelProviderImpl(store, factory, extras)
                val modelClass = SharePostChooseViewModel::class
                // Local and anonymous classes have no qualified name and so cannot form a stable
                // key; the request fails here before the provider is touched.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key joins the fixed default prefix with the class's qualified name, so every
                // request from the same activity's store returns the one instance already cached
                // there instead of building a new model.
                return provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
                    modelClass
                ) as SharePostChooseViewModel
            }
            1 -> {
                val rootView = LayoutInflater.from((target as ChatActionPanelView).context)
                    .inflate(2131558760, null, false)

                // Required by the layout, but not kept in the binding
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361854)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361854)
                    )
                val soundButton = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361952)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361952)
                    )
                val sparkleButton = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361956)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361956)
                    )
                val musicUploadButton = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362043)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362043)
                    )

                // Inflating with a null parent and attachToRoot false leaves the root detached, so
                // the caller must add it to a container itself; the cast fails if the layout's
                // root is not a LinearLayoutCompat.
                return ChatActionPanelBinding(
                    rootView as LinearLayoutCompat,
                    soundButton,
                    sparkleButton,
                    musicUploadButton
                )
            }
            2 -> {
                val h = (target as BindInviterActivity).getLayoutInflater()
                val rootView = h.inflate(2131558433, null, false)

                val unbindBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362064)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362064)
                    )
                val statusHeader = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361996)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361996)
                    )
                val logo = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362037)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362037)
                    )
                val rewardBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362230)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362230)
                    )
                val inviterPhone = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362272)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362272)
                    )
                // Checked for presence only; a layout lacking this view fails here even though the
                // binding does not keep it.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362745)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362745)
                    )
                val rewardList = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363066)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363066)
                    )
                // Presence checks only, not kept in the binding.
                ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363149)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363149)
                    )
                ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131363150)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363150)
                    )

                // The root must be a ConstraintLayout; otherwise the cast throws after every child
                // has already been found.
                return ActivityBindInviterBinding(
                    rootView as ConstraintLayout,
                    unbindBtn,
                    statusHeader,
                    logo,
                    rewardBtn,
                    inviterPhone,
                    rewardList
                )
            }
            // Builds a fresh presenter on each invoke; no instance is cached here.
            3 ->
                return CreatorCenterPresenter(target as CreatorCenterActivity)
            4 -> {
                ((target as DataHelperFactoryB).activity as EditProfileActivity).dismissLoading()
                // Shown after the loading indicator is gone, so the toast is not hidden behind it.
                AppUtils.showToast("修改失败! 请重试! (上传原因)")
                return null
            }
            5 -> {
                (target as FeedbackActivity).dismissLoadingDialog()
                AppUtils.showToast("提交失败! 请重试! (上传原因)")
                return null
            }

            6 -> {
                val h = (target as GlobalSearchActivity).getLayoutInflater()
                val rootView = h.inflate(2131558452, null, false)

                val searchInput = ViewBinder.findChildViewById<EmojiEditText>(rootView, 2131362306)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362306)
                    )
                // These two views are required by the layout but left out of the binding.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362471)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362471)
                    )
                val closeBtn = ViewBinder.findChildViewById<ShadowLayout>(rootView, 2131362826)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362826)
                    )

                // Only the search input and close button are exposed; other checked views stay
                // reachable only through the root.
                return ActivityGlobalSearchBinding(
                    rootView as ConstraintLayout,
                    searchInput,
                    closeBtn
                )
            }
            7 -> {
                // The reload runs on the owning activity, which must be a MainActivity or the cast
                // throws.
                val callback = target as ResponseCallback
                (callback.target as MainActivity).loadConfig()
                return null
            }
            8 -> {
                val holder = target as SettingsHolder
                // The cast only asserts the host type; its value is not used further.
                holder.host as MainActivity
                val chatManager = ChatManagerProvider.get() as ChatManager
                // The unread total arrives later through the callback on ChatMsgHandler, so this
                // branch returns before any count is known.
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(ChatMsgHandler(15, chatManager))
                return null
            }
            9 -> {
                (target as MetaTopicCreateActivity).dismissLoadingDialog()
                AppUtils.showToast("创建失败! 请重试! (上传原因)")
                return null
            }
            10 -> {
                (target as MetaTopicEditActivity).dismissLoadingDialog()
                AppUtils.showToast("修改失败! 请重试! (上传原因)")
                return null
            }
            11 -> {
                val h = (target as ModifyBindWalletActivity).getLayoutInflater()
                val rootView = h.inflate(2131558465, null, false)

                val maskBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131361960)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361960)
                    )
                val walletStatusBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362050)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362050)
                    )
                // Present in the layout but not kept in the binding.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                val mobileTab = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131363201)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363201)
                    )

                // The root must be a ConstraintLayout or this cast throws after all children were
                // found.
                return ModifyBindWalletBinding(
                    rootView as ConstraintLayout,
                    maskBtn,
                    walletStatusBtn,
                    mobileTab
                )
            }
            12 -> {
                val h = (target as ModifyPwdActivity).getLayoutInflater()
                val rootView = h.inflate(2131558466, null, false)

                val walletArrow = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362057)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362057)
                    )
                val walletStatusBtn = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362059)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362059)
                    )
                val walletStatus = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362060)
                    )
                val backButton = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131361992)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361992)
                    )
                val savePwdBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362101)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362101)
                    )
                val newPwdInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362277)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362277)
                    )
                val oldPwdInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362280)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362280)
                    )
                val confirmPwdInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362281)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362281)
                    )
                // The frames below are checked for presence only and not bound.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362723)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362723)
                    )
                // The root cast happens partway through the lookups, so a missing child after this
                // point is reported only once the root has already been accepted as a
                // ConstraintLayout.
                val layout = rootView as ConstraintLayout
                val newPwdTip = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363101)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363101)
                    )
                val oldPwdTip = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363106)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363106)
                    )
                val confirmPwdTip = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363107)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363107)
                    )
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131363167)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363167)
                    )
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131363168)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363168)
                    )

                // The same ConstraintLayout root is passed twice, once as the binding's root and
                // once in a later slot, so both fields refer to one view.
                return ModifyPwdBinding(
                    layout,
                    walletArrow,
                    walletStatusBtn,
                    walletStatus,
                    backButton,
                    savePwdBtn,
                    newPwdInput,
                    oldPwdInput,
                    confirmPwdInput,
                    layout,
                    newPwdTip,
                    oldPwdTip,
                    confirmPwdTip
                )
            }
            13 -> {
                ((target as ResponseCallback).target as PostUserActionHandler).activity.finish()
                return null
            }
            14 -> {
                ((target as PostDetailCallback).owner as PostDetailActivity).finish()
                return null
            }
            15 -> {
                // Returns 0 when the intent carries no "hasBind" extra, so a missing flag reads as
                // not bound.
                return (target as SetEmailActivity).getIntent().getIntExtra("hasBind", 0)
            }
            16 -> {
                // Same default as the email screen: a missing "hasBind" extra yields 0.
                return (target as SetPhoneActivity).getIntent().getIntExtra("hasBind", 0)
            }
            17 -> {
                val h = (target as SetPwdActivity).getLayoutInflater()
                val rootView = h.inflate(2131558481, null, false)

                val walletArrow = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362059)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362059)
                    )
                val walletStatusBtn = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362060)
                    )
                val walletStatus = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362077)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362077)
                    )
                val newPwdInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362280)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362280)
                    )
                val confirmPwdInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362281)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362281)
                    )
                // These containers are checked for presence only.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362742)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362742)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362743)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362743)
                    )
                val editButton = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363106)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363106)
                    )
                val saveButton = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363107)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363107)
                    )

                // The root must be a ConstraintLayout; the cast runs after every child was found.
                return SetPwdBinding(
                    rootView as ConstraintLayout,
                    walletArrow,
                    walletStatusBtn,
                    walletStatus,
                    newPwdInput,
                    confirmPwdInput,
                    editButton,
                    saveButton
                )
            }
            18 -> {
                val activity = target as SignBoardActivity
                // The task is handed to the runner and not awaited, so the unit result below says
                // nothing about its outcome.
                TaskRunner.run(SignBoardCallback(activity, 1))
                // Returns the shared unit value instead of null so callers expecting a Kotlin Unit
                // result get one.
                return Unit
            }
            19 -> {
                val h = (target as UserLoginActivity).getLayoutInflater()
                val rootView = h.inflate(2131558490, null, false)

                // Required by the layout but not kept in the binding.
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361942)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361942)
                    )
                val walletArrow = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362058)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362058)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362067)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362067)
                    )
                val walletClose = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362070)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362070)
                    )
                val walletSwitch = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362071)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362071)
                    )
                val changePwdBtn = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131361993)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361993)
                    )
                val forgotPwdBtn = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362097)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362097)
                    )
                val nextBtn = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362011)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362011)
                    )
                val agreementText = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362024)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362024)
                    )
                val loginUsernameBtn = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362041)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362041)
                    )
                val userAgreementBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362121)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362121)
                    )
                val loginHintText = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362052)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362052)
                    )
                // Checked for presence only.
                ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362053)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362053)
                    )
                val emailLabel = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362054)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362054)
                    )
                val textDivider1 = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362214)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362214)
                    )
                val usernameInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362274)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362274)
                    )
                val passwordInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362278)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362278)
                    )
                val inviterInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362279)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362279)
                    )
                val nicknameInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362285)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362285)
                    )
                val walletContentFrame = ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362287)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362287)
                    )
                // Checked for presence only.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                val passwordLabel = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362744)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362744)
                    )
                val accountLabel = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362745)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362745)
                    )
                val layout_warn_group = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362752)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362752)
                    )
                // Checked for presence only.
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362805)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362805)
                    )
                val updateTime = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363056)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363056)
                    )
                val viewPhone = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363099)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363099)
                    )
                val resetPwdLink = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363108)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363108)
                    )
                val tvOutsideLogin = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363135)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363135)
                    )
                val walletDisconnect = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131363147)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363147)
                    )
                val walletLoginLabel = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363148)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363148)
                    )
                val walletRightArrow = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131363150)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363150)
                    )
                val registerLink = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363151)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363151)
                    )
                val walletContent = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131363166)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363166)
                    )

                // The argument order must match the binding's constructor exactly; several
                // arguments share a type, so a swap compiles but wires the wrong view.
                return UserLoginBinding(
                    rootView as ConstraintLayout,
                    walletArrow,
                    walletClose,
                    walletSwitch,
                    changePwdBtn,
                    forgotPwdBtn,
                    nextBtn,
                    agreementText,
                    loginUsernameBtn,
                    userAgreementBtn,
                    loginHintText,
                    emailLabel,
                    textDivider1,
                    usernameInput,
                    passwordInput,
                    inviterInput,
                    nicknameInput,
                    walletContentFrame,
                    passwordLabel,
                    accountLabel,
                    layout_warn_group,
                    updateTime,
                    viewPhone,
                    resetPwdLink,
                    tvOutsideLogin,
                    walletDisconnect,
                    walletLoginLabel,
                    walletRightArrow,
                    registerLink,
                    walletContent
                )
            }
            20 -> {
                val h = (target as UserRegisterActivity).getLayoutInflater()
                val rootView = h.inflate(2131558491, null, false)

                // The first two checks only confirm the views exist.
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361942)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361942)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362067)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362067)
                    )
                val walletClose = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362070)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362070)
                    )
                val walletSwitch = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362071)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362071)
                    )
                val changePwdBtn = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131361996)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131361996)
                    )
                val forgotPwdBtn = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362097)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362097)
                    )
                val nextBtn = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362013)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362013)
                    )
                val agreementText = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362024)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362024)
                    )
                val walletArrow = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362037)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362037)
                    )
                val loginUsernameBtn = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362041)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362041)
                    )
                val emailLabel = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362054)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362054)
                    )
                val userAgreementBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362130)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362130)
                    )
                val textDivider1 = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362214)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362214)
                    )
                val textDivider2 = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362230)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362230)
                    )
                val usernameInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362272)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362272)
                    )
                val passwordInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362274)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362274)
                    )
                val inviterInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362279)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362279)
                    )
                val nicknameInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362285)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362285)
                    )
                val walletContentFrame = ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362287)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362287)
                    )
                // Checked for presence only.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                val layoutFriendContribution = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362519)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362519)
                    )
                val layout_warn_group = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362752)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362752)
                    )
                // Checked for presence only.
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362805)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362805)
                    )
                val updateTime = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363056)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363056)
                    )
                val btnSuccessMsg = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363070)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363070)
                    )
                val viewPhone = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363099)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363099)
                    )
                val tvOutsideLogin = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363135)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363135)
                    )
                val walletDisconnect = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131363147)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363147)
                    )
                val walletLoginLabel = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363148)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363148)
                    )
                val walletRightArrow = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131363150)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363150)
                    )
                val registerLink = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363151)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363151)
                    )
                val walletContent = ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131363166)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363166)
                    )

                // Constructor order differs from the login binding even for views with the same
                // names, so arguments cannot be copied across between the two.
                return UserRegisterBinding(
                    rootView as ConstraintLayout,
                    walletClose,
                    walletSwitch,
                    changePwdBtn,
                    forgotPwdBtn,
                    nextBtn,
                    agreementText,
                    walletArrow,
                    loginUsernameBtn,
                    emailLabel,
                    userAgreementBtn,
                    textDivider1,
                    textDivider2,
                    usernameInput,
                    passwordInput,
                    inviterInput,
                    nicknameInput,
                    walletContentFrame,
                    layoutFriendContribution,
                    layout_warn_group,
                    updateTime,
                    btnSuccessMsg,
                    viewPhone,
                    tvOutsideLogin,
                    walletDisconnect,
                    walletLoginLabel,
                    walletRightArrow,
                    registerLink,
                    walletContent
                )
            }
            21 -> {
                val h = (target as WalletBindEmailAndLoginActivity).getLayoutInflater()
                val rootView = h.inflate(2131558494, null, false)

                val walletClose = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362070)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362070)
                    )
                val loginUsernameBtn = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362041)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362041)
                    )
                val userAgreementBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362121)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362121)
                    )
                val usernameInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362274)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362274)
                    )
                val nicknameInput = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362285)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362285)
                    )
                // Checked for presence only, as is the later content container.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362805)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362805)
                    )
                val updateTime = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363056)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363056)
                    )
                val tvOutsideLogin = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363135)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363135)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131363166)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363166)
                    )

                // The root must be a ConstraintLayout or the cast throws.
                return WalletBindBinding(
                    rootView as ConstraintLayout,
                    walletClose,
                    loginUsernameBtn,
                    userAgreementBtn,
                    usernameInput,
                    nicknameInput,
                    updateTime,
                    tvOutsideLogin
                )
            }
            22 -> {
                val h = (target as WalletBindPhoneAndLoginActivity).getLayoutInflater()
                val rootView = h.inflate(2131558495, null, false)

                // Checked for presence only.
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362067)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362067)
                    )
                val walletSwitch = ViewBinder.findChildViewById<AppCompatImageView>(rootView, 2131362071)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362071)
                    )
                val loginUsernameBtn = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362041)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362041)
                    )
                val userAgreementBtn = ViewBinder.findChildViewById<SuperTextView>(rootView, 2131362121)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362121)
                    )
                val textDivider1 = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131362214)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362214)
                    )
                val inputInviter = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362279)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362279)
                    )
                val inputEmail = ViewBinder.findChildViewById<AppCompatEditText>(rootView, 2131362285)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362285)
                    )
                // These containers are required by the layout but not bound.
                ViewBinder.findChildViewById<FrameLayout>(rootView, 2131362394)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362394)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362752)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362752)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131362805)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131362805)
                    )
                val updateTime = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363056)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363056)
                    )
                val tvOutsideLogin = ViewBinder.findChildViewById<AppCompatTextView>(rootView, 2131363135)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363135)
                    )
                ViewBinder.findChildViewById<LinearLayoutCompat>(rootView, 2131363166)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources().getResourceName(2131363166)
                    )

                // Order must match the binding's constructor; several arguments are text views and
                // swapping them still compiles.
                return WalletBindPhoneBinding(
                    rootView as ConstraintLayout,
                    walletSwitch,
                    loginUsernameBtn,
                    userAgreementBtn,
                    textDivider1,
                    inputInviter,
                    inputEmail,
                    updateTime,
                    tvOutsideLogin
                )
            }
            23 -> {
                (target as ImagePostItemViewHolder).iconView.setImageResource(2131231437)
                return null
            }
            24 -> {
                /* Forwards the click to the adapter's listener unless the adapter is locked. */
                val holder = target as PostViewHolder
                val adapter = holder.adapter
                // While the adapter is locked the click is dropped silently, with no queuing or
                // retry.
                if (!adapter.locked) {
                    // The listener receives the holder's content view, not the view that was
                    // clicked.
                    adapter.clickListener.onClick(holder.contentView)
                }
                return null
            }
            25 -> {
                (target as PostInfoBean).expandTextClick.invoke()
                return null
            }
            26 -> {
                val listenerHolder = target as ClickListenerHolder
                val viewHolder = listenerHolder.viewHolder as PostViewHolder
                // Text is set before the listener so the button shows its label by the time it can
                // be clicked.
                viewHolder.shareButton.setText(LocalizedStrings.getString(2131952386))
                // The holder itself is the listener, so later clicks come back through it.
                viewHolder.shareButton.setOnClickListener(listenerHolder)
                return null
            }
            27 -> {
                // Walks the array in index order; an empty array yields an iterator with no
                // elements.
                return (target as Array<*>).iterator()
            }
            28 -> {
                // Yields whatever order the iterable defines.
                return (target as Iterable<*>).iterator()
            }
            else -> {
                // Any kind not listed above, including negative ones, lands here and requires an
                // ActiveTopicFragment target.
                val fragment: PostInfoHolder = target as ActiveTopicFragment
                // requireContext throws if the fragment is not attached, so this must run while it
                // is attached.
                val context = fragment.requireContext()
                val adapter = ActiveTopicAdapter(context)
                adapter.showOwnerTag = true
                // The adapter's click action carries kind 29 and the fragment, so its clicks are
                // routed back to that fragment.
                adapter.clickAction = ClickAction(29, fragment)
                return adapter
            }
        }
    }
}
