package app.adapters

import android.content.Context
/* left out: merged library internals, see README ("What is still left out")
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
*/
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat2.BaseChatActivity
import app.media.AppUtils
/* left out: merged library internals, see README ("What is still left out")
import app.session.config.SessionConfig
*/
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity
import com.garrevex.phonelive.chat.activity.MultipleEditNameActivity
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
/* left out: merged library internals, see README ("What is still left out")
import kotlin.coroutines.resumeWithException
*/

/**
 * One class serves many callback roles; kind picks the behaviour and target must be the type each
 * role casts it to, or a ClassCastException follows.
 */
class ListenerAdapter(val kind: Int, @JvmField val target: Any) :
    app.chat3.StateListener,
    app.chat3.ConversationLoader,
    /* left out: merged library internals, see README ("What is still left out")
    /**
     * Kind 10 pairs with an empty list, kind 11 with a wrapper holding the given camera device.
     */
    constructor() : this(10, ArrayList<Any>())

    constructor(listener: CameraDevice) : this(11, app.device.CameraDeviceWrapper().apply {
        cameraDevice = listener
    })
    */
    androidx.viewbinding.ViewBinding,
    V2TIMValueCallback<Any?> {

    /**
     * Every kind except 5 treats target as the name-edit screen, so using it with another target
     * fails at the cast.
     */
    override fun onCancel() {
        when (kind) {
            5 -> {}
            else -> {
                val activity = target as MultipleEditNameActivity
                activity.hideLoading()
                AppUtils.showToastById(R.string.update_name_success)
            }
        }
    }

    private fun reset() {}

    /* left out: merged library internals, see README ("What is still left out")
    override fun onApplyWindowInsets(
        source: View,
        widthMeasureSpec: app.view.anim.InsetsSnapshot
    ): app.view.anim.InsetsSnapshot {
        val sheet = target as app.sheet.SheetDialog
        // The previous insets listener is detached from the sheet behaviour first so repeated
        // inset passes never stack duplicate callbacks.
        sheet.insetsListener?.let { sheet.behavior.callbacks.remove(it) }
        val listener = app.sheet.InsetsListener(sheet.sheetView, widthMeasureSpec)
        sheet.insetsListener = listener
        listener.attach(sheet.window)
        sheet.behavior.addCallback(sheet.insetsListener)
        return widthMeasureSpec
    }

    fun refresh() {
        val callback = (target as app.refresh.RefreshHost).controller
        callback.notifyChanged()
    }
    */
    fun postList(list: List<Any>?) {
        val host = target as app.chat3.ChatManager
        host.queueHandler.post(app.task.TaskRunnable(5, list, host))
    /* left out: merged library internals, see README ("What is still left out")
    }

    override fun logEvent(appId: String?, name: String?, params: Bundle?) {
        // An empty or null app id cannot be scheduled, so the event is logged as an error instead
        // and dropped.
        if (TextUtils.isEmpty(appId)) {
            val tracker = target as AnalyticsHost
            val analyticsTracker = tracker.eventTracker
            if (analyticsTracker != null) {
                val fatalEvent = analyticsTracker.logger
                EventTracker.checkInitialized(fatalEvent)
                fatalEvent.errors.log(name, "AppId not known when logging event")
            }
        } else {
            val host = target as AnalyticsHost
            host.getScheduler().submit(app.runnable.DeferredTask(this, appId, name, params))
        }
    */
    }

    override fun onConfirm() {
        when (kind) {
            5 -> (target as BaseChatActivity).onPrepare()
            else -> {
                val activity = target as MultipleEditNameActivity
                activity.hideLoading()
                AppUtils.showToastById(R.string.pwd_update_success)
                activity.finish()
            }
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    @Suppress("UNCHECKED_CAST")
    override fun onCallResponse(call: xj.d_2, l: app.http.CallResponse) {
        (target as CancellableContinuation<Any?>).resume(l)
    }

    override fun get(): Any {
        val context = (target as injection.InstanceProvider).instance as Context
        return SessionConfig(context)
    }
    */
    override fun getRoot(): View = target as ConstraintLayout
    /* left out: merged library internals, see README ("What is still left out")
    override fun removeCallbacks(k: app.popup.ItemLongClickListener, b: app.popup.ScrollCallback) {
        val callback = target as app.popup.GlobalLayoutHolder
        callback.handler.removeCallbacksAndMessages(k)
    }
    */

    /** A page of conversations as PostActionHandler's else kind hands it on (forward screen, kind 6). */
    fun updateConversations(conversations: List<*>) = addConversations(conversations.filterNotNull())

    override fun addConversations(pageConversation: List<Any>) {
        if (pageConversation.isEmpty()) return
        val adapter = (target as ForwardImMsgActivity).selectedConversations
        // Keeps one-to-one chats and groups whose info is known and not blocking the UI; groups
        // without info are excluded.
        adapter.addAll(pageConversation.map { it as ConversationEntity }.filter {
            val conversation = it as ConversationEntity
            val groupInfo = conversation.groupInfo
            (groupInfo != null && !groupInfo.isNeedBlockUI) || !conversation.isGroup
        })
    }

    /* left out: merged library internals, see README ("What is still left out")
    override fun scheduleNext(key: app.popup.ItemLongClickListener, callback: app.popup.ScrollCallback) {
        val host = target as app.popup.GlobalLayoutHolder
        // Clearing every pending message first leaves at most one queued step at a time.
        host.handler.removeCallbacksAndMessages(null)
        val entries = host.entries
        val size = entries.size
        var index = -1
        for (i in 0 until size) {
            if (key === (entries[i] as app.popup.Entry).listener) {
                index = i
                break
            }
        }
        // An unknown key stops the chain without scheduling anything.
        if (index == -1) return
        // The last entry gets a null successor, which ends the sequence.
        val next = if (index + 1 < entries.size) entries[index + 1] as app.popup.Entry else null
        val runnable = app.runnable.DeferredTask(this, next, callback, key, 11)
        // The next step runs 200 ms from now on the uptime clock, so sleep time does not count;
        // the key is the token that lets removeCallbacks cancel it.
        val time = SystemClock.uptimeMillis() + 200L
        host.handler.postAtTime(runnable, key, time)
    }
    */

    override fun onError(code: Int, desc: String) {}

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        // A null page is passed through unchanged to the queue task.
        postList(data as List<Any>?)
    }

    override fun refreshList() {
        val b = target as ForwardImMsgActivity
        app.util.ConversationUtils.submitConversations(
            b.adapter,
            app.collections.ListUtils.arrange(b.selectedConversations, app.sorting.OrderRule(17))
        )
        b.hideLoading()
        b.disableGroupViews()
        // Empty and header views switch only when the arranged list leaves the adapter with no
        // conversations.
        if (b.adapter.conversations.isEmpty()) {
            b.showEmptyView()
            b.hideHeaderViews()
        }
    }

    override fun showToast() {
        (target as ForwardImMsgActivity).hideLoading()
        AppUtils.showToastById(R.string.modified_failed)
    }
    /* left out: merged library internals, see README ("What is still left out")
    @Suppress("UNCHECKED_CAST")
    override fun onCallFailure(call: xj.d_2, e: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWithException(e)
    }
    */
}
