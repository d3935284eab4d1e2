/*
 * Full-screen bottom sheet for sharing a post, with a row of actions and a list of conversations
 * the post can be sent to. showSharePost builds a post-type chat message, stores it with the login
 * flag and four action callbacks, then shows the sheet. onPrepareView binds the layout, and
 * onStart wires the actions, shows either share or favorite according to the flag, and loads
 * conversations into the list. Action taps dismiss first and then run their callback. A
 * conversation tap goes to ConversationClickHandler in mode 1, which sends message to that
 * conversation.
 */
package ui.dialogs

import app.account.AccountManager
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ConversationListConsumer
import app.chat3.ChatManagerProvider
import app.clicks.LazyValueProvider
import app.conversation2.ConversationListAdapter
import app.dialogs.BaseDialogFragment
import app.dialogs.LazyInitializer
import chatkit.fetchConversationList
import com.lihang.ShadowLayout
import com.obrolix.common.bean.PostInfoBean
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.PostMsgExt
import app.json.JsonParser
import app.util.i
import app.media.AppUtils
import com.tencent.imsdk.v2.V2TIMManager
import sharebinding.SharePostBinding
import views.ViewBinder

class SharePostDialog : BaseDialogFragment() {

    lateinit var binding: SharePostBinding
    var message: ChatMsgEntity? = null
    var text: String = ""
    /**
     * True shows the favorite entry (thirdView) and hides share (firstView); false does the
     * reverse. It is read only in onStart.
     */
    var isLoggedIn: Boolean = false
    /**
     * Default until showSharePost replaces all four callbacks; each is called without arguments
     * and its result is ignored.
     */
    var onCopy: () -> Any? = LazyValueProvider(26)
    var onForward: () -> Any? = LazyValueProvider(26)
    var onShare: () -> Any? = LazyValueProvider(26)
    var onFavorite: () -> Any? = LazyValueProvider(26)
    /**
     * Built on first access in onStart, together with its own pagingLoader, and shared by the
     * RecyclerView and the row-click handler.
     */
    val adapter = lazy { ConversationListAdapter(pagingLoader) }
    private val pagingLoader by lazy(LazyInitializer(16))

    override fun getLayoutResId() = 2131558554

    override fun usesInflatedLayout() = true

    override fun configureWindow(window: Window?) {
        window ?: return
        window.setWindowAnimations(2132018340)

        val params = window.attributes
        params.width = -1
        // Both dimensions are -1 (MATCH_PARENT), so the sheet covers the screen from the bottom
        // edge.
        params.height = -1
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun getThemeResId() = 2132017603

    override fun isCancelable() = true

    override fun createCustomView(): View = binding.root

    /**
     * Eight children are checked in order and the first null stops the chain; id then holds that
     * view's id for the exception message.
     */
    override fun onPrepareView() {
        val view = layoutInflater.inflate(2131558554, null, false)
        // id is the view reported as missing when a lookup fails
        var id = 2131361955
        val firstView = ViewBinder.findChildView(view, 2131361955) as LinearLayoutCompat?
        if (firstView != null) {
            id = 2131361973
            val secondView = ViewBinder.findChildView(view, 2131361973) as LinearLayoutCompat?
            if (secondView != null) {
                id = 2131361977
                val thirdView = ViewBinder.findChildView(view, 2131361977) as LinearLayoutCompat?
                if (thirdView != null) {
                    id = 2131362032
                    val fourthView = ViewBinder.findChildView(view, 2131362032) as LinearLayoutCompat?
                    if (fourthView != null) {
                        id = 2131362198
                        // Checked only for presence; not passed to SharePostBinding.
                        if ((ViewBinder.findChildView(view, 2131362198) as LinearLayoutCompat?) != null) {
                            id = 2131362294
                            val fifthView = ViewBinder.findChildView(view, 2131362294) as LinearLayoutCompat?
                            if (fifthView != null) {
                                id = 2131362810
                                val sixthView = ViewBinder.findChildView(view, 2131362810) as RecyclerView?
                                if (sixthView != null) {
                                    id = 2131363021
                                    val seventhView =
                                        ViewBinder.findChildView(view, 2131363021) as ShadowLayout?
                                    if (seventhView != null) {
                                        // Assigning binding here is what makes createCustomView
                                        // and onStart usable, since both read this lateinit field.
                                        binding = SharePostBinding(
                                            view as ConstraintLayout, firstView, secondView, thirdView,
                                            fourthView, fifthView, sixthView, seventhView, 5
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Mapping: secondView copies, fourthView forwards, firstView shares and thirdView favorites,
     * while seventhView and root only dismiss.
     */
    override fun onStart() {
        super.onStart()
        (binding.seventhView as ShadowLayout).setOnClickListener { dismiss() }
        binding.root.setOnClickListener { dismiss() }
        (binding.secondView as LinearLayoutCompat).setOnClickListener {
            dismiss()
            onCopy()
        }
        (binding.fourthView as LinearLayoutCompat).setOnClickListener {
            dismiss()
            onForward()
        }
        (binding.firstView as LinearLayoutCompat).setOnClickListener {
            dismiss()
            onShare()
        }
        (binding.thirdView as LinearLayoutCompat).setOnClickListener {
            dismiss()
            onFavorite()
        }
        // Only one of the share and favorite entries is shown
        if (isLoggedIn) {
            (binding.thirdView as LinearLayoutCompat).visibility = View.VISIBLE
            (binding.firstView as LinearLayoutCompat).visibility = View.GONE
        } else {
            (binding.thirdView as LinearLayoutCompat).visibility = View.GONE
            (binding.firstView as LinearLayoutCompat).visibility = View.VISIBLE
        }
        (binding.sixthView as RecyclerView).adapter = adapter.value
        // A tap on a conversation sends the post there at once.
        adapter.value.onItemClick = ConversationClickHandler(this, 1)
        (binding.sixthView as RecyclerView).i(com.google.android.material.datepicker.ConversationRowSpacing(this, 2))
        // Conversations are delivered to a ConversationListConsumer holding this dialog, not
        // returned here.
        ChatManagerProvider.getInstance()
            .fetchConversationList(0L, 20, ConversationListConsumer(2, this), { }, 3)
    }

    /**
     * The post goes through JsonParser.toJson and back through parseObject before it is placed in
     * PostMsgExt. text is reset, so a value left by an earlier call is not sent with the post.
     */
    fun showSharePost(
        fm: FragmentManager, post: PostInfoBean, isLoggedIn: Boolean, onCopy: () -> Any?, onForward: () -> Any?,
        onShare: () -> Any?, onFavorite: () -> Any?
    ) {
        // The post message carries empty content, the current account's uid and the current time
        // in epoch milliseconds.
        val message = ChatMsgEntity(
            content = "",
            msgAttr = ChatMsgType.Post, uid = AccountManager.getInstance().uid,
            sendTime = System.currentTimeMillis(),
            isReceived = true,
            ext = PostMsgExt(postInfoBean = JsonParser.parseObject(PostInfoBean::class.java, JsonParser.toJson(post)))
        )
        // The forward to a chat sends a copy of the SDK message: a post card as ChatManager.sendPostToUser makes it.
        message.sdkMsg = V2TIMManager.getMessageManager().createCustomMessage(AppUtils.toJson2(message.postExt()).toByteArray())
        // All fields are set before show, so onStart (which reads isLoggedIn) and the click
        // handlers (which read message and text) see this call's values.
        this.message = message
        this.text = ""
        this.isLoggedIn = isLoggedIn
        this.onCopy = onCopy
        this.onForward = onForward
        this.onShare = onShare
        this.onFavorite = onFavorite
        // The tag lets the fragment manager find this sheet by name.
        show(fm, "SharePostToConversationDialog")
    }
}
