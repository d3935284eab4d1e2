/*
 * Bottom sheet that lists the user's conversations and forwards message to the one tapped.
 * onPrepareView inflates the layout into binding, createCustomView returns its root, and onStart
 * wires the clicks, attaches the adapter and starts loading conversations. Callers set message (or
 * msg) and text before showing. A row tap passes them to DnsLog.forward and closes the sheet,
 * while taps on the backdrop, the first view or the shadow layer only close it.
 */
package ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.ConversationListConsumer
import app.chat3.ChatManagerProvider
import app.conversation2.ConversationListAdapter
import app.dialogs.BaseDialogFragment
import app.dialogs.LazyInitializer
import chatkit.fetchConversationList
import com.coorchice.library.SuperTextView
import com.lihang.ShadowLayout
import com.garrevex.phonelive.bean.ChatMsgEntity
import listbinding.ItemBinding
import views.ViewBinder
import app.util.i
import im.DnsLog

class ForwardMessageDialog : BaseDialogFragment() {

    lateinit var binding: ItemBinding
    /**
     * Created on first access in onStart, which also forces pagingLoader; the RecyclerView and the
     * item-click callback both use this one instance.
     */
    val adapter = lazy { ConversationListAdapter(pagingLoader) }
    private val pagingLoader by lazy(LazyInitializer(15))
    var message: ChatMsgEntity? = null
    /**
     * Passed unchanged to DnsLog.forward along with message.
     */
    var text: String = ""

    /** The message to forward (= [message]). */
    var msg: ChatMsgEntity?
        get() = message
        set(value) {
            message = value
        }

    /** The chat the message is forwarded from. */
    var nowChatId: String = ""

    override fun getLayoutResId() = 2131558553

    override fun usesInflatedLayout() = true

    override fun configureWindow(window: Window?) {
        window ?: return
        window.setWindowAnimations(2132018340)

        val params = window.attributes
        // -1 is MATCH_PARENT, so the window fills the screen and the sheet sits at the bottom with
        // the dialog animation.
        params.width = -1
        params.height = -1
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun getThemeResId() = 2132017603

    override fun isCancelable() = true

    override fun createCustomView(): View = binding.root

    /**
     * Each lookup sets id first, so when one returns null the exception names the first missing
     * view and the later lookups are skipped.
     */
    override fun onPrepareView() {
        val view = layoutInflater.inflate(2131558553, null, false)
        // id is the view reported as missing when a lookup fails
        var id = 2131362010
        val firstView = ViewBinder.findChildView(view, 2131362010) as SuperTextView?
        if (firstView != null) {
            id = 2131362198
            // This child is only checked for presence and is not stored in the binding.
            if ((ViewBinder.findChildView(view, 2131362198) as LinearLayoutCompat?) != null) {
                id = 2131362810
                val secondView = ViewBinder.findChildView(view, 2131362810) as RecyclerView?
                if (secondView != null) {
                    id = 2131363021
                    val thirdView = ViewBinder.findChildView(view, 2131363021) as ShadowLayout?
                    if (thirdView != null) {
                        // binding is lateinit; createCustomView and onStart throw if it was never
                        // assigned here.
                        binding = ItemBinding(view as ConstraintLayout, firstView, secondView, thirdView, 18)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A fragment's onStart can run again after it is stopped, and each run repeats everything
     * below, including the conversation fetch.
     */
    override fun onStart() {
        super.onStart()
        (binding.thirdView as ShadowLayout).setOnClickListener { dismiss() }
        binding.root.setOnClickListener { dismiss() }
        (binding.firstView as SuperTextView).setOnClickListener { dismiss() }
        (binding.secondView as RecyclerView).adapter = adapter.value
        // A tap on a conversation forwards the message there and closes the sheet.
        adapter.value.onItemClick = { entity ->
            message?.let { DnsLog.forward(entity, it, text) }
            dismiss()
        }
        (binding.secondView as RecyclerView).i(com.google.android.material.datepicker.ConversationRowSpacing(this, 1))
        // The conversation list is not returned here; it goes to a ConversationListConsumer
        // created with this dialog.
        ChatManagerProvider.getInstance()
            .fetchConversationList(0L, 20, ConversationListConsumer(1, this), { }, 3)
    }

}
