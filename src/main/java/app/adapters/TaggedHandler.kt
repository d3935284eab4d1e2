package app.adapters

import app.account.AccountManager
import android.content.Context
import android.content.Intent
/* left out: merged library internals, see README ("What is still left out")
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.os.HandlerThread
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
*/
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.chat2.BaseChatActivity
import com.obrolix.common.bean.UserBean
/* left out: merged library internals, see README ("What is still left out")
import com.garrevex.phonelive.AppContext
*/
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.chat.activity.GroupMembersActivity
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import ui.dialogs.ConfirmDialog
import ui.dialogs.GroupSettingsDialog
import app.event.GroupMembersChangeEvent
import app.chat.holder.ImageMsgViewHolder
import im.ChatEventListener
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ImageDownloadCallback
import im.GroupInfoCallback
import im.MediaTransferListener
import im.MemberListCallback
import org.greenrobot.eventbus.EventBus
import im.OperationCallback
/* left out: merged library internals, see README ("What is still left out")
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.text.BreakIterator
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
*/
import kotlinx.coroutines.launch
import app.media.AppUtils
import app.json.JsonParser
import app.media.LocalizedStrings

/**
 * Multi-purpose callback object: [kind] selects what each member does,
 * [primary] and [secondary] hold the state it works on.
 */
class TaggedHandler :
    /* left out: merged library internals, see README ("What is still left out")
    m6.i_2,
    */
    OperationCallback,
    MediaTransferListener,
    GroupInfoCallback,
    ChatEventListener,
    MemberListCallback,
    /* left out: merged library internals, see README ("What is still left out")
    p1.c_2,
    */
    /* left out: merged library internals, see README ("What is still left out")
    t2.k,
    t2.f_2
    */
    ImageDownloadCallback,
    app.chat3.ConversationActionCallback,
    androidx.viewbinding.ViewBinding
{
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(charInput: Char, kind: Int) {
        this.kind = kind
    }

    // The first object goes to [secondary], the second to [primary].
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /* left out: merged library internals, see README ("What is still left out")
    constructor(statusControl: l7.s1_2) {
        kind = 2
        secondary = statusControl
    }

    // The Byte argument only picks this overload. kind decides which pair of containers is
    // created, and any kind not listed gets two HashMaps.
    constructor(kind: Int, b: Byte) {
        this.kind = kind
        when (kind) {
            11 -> {
                // For kind 11, secondary writes through to primary, so primary's bytes are
                // whatever the data stream has written.
                val bos = ByteArrayOutputStream(512)
                primary = bos
                secondary = DataOutputStream(bos)
            }

            18 -> {
                primary = l7.y_2(20)
                secondary = r1.b_2()
            }

            20 -> {
                primary = Rect()
                secondary = Rect()
            }

            25 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }

            28 -> {
                secondary = v4.a_2()
            }

            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(cryptoReqsA: n8.o_2) {
        kind = 6
        // Copies of the source maps, so later registrations don't change cryptoReqsA.
        primary = HashMap<Any?, Any?>(cryptoReqsA.a)
        secondary = HashMap<Any?, Any?>(cryptoReqsA.b)
    }

    constructor(app: AppContext, handler: ExecutorService) {
        kind = 19
        primary = app.applicationContext
        secondary = handler
    }

    constructor(trackType: Int) {
        kind = 4
        primary = m6.b_2(trackType, 0)
        secondary = m6.b_2(trackType, 1)
    }

    fun onTriggerRegistrationFailed(error: Throwable) {
        val registrar = secondary as app.adapters.O0_2
        registrar.b1()
        registrar.i = false
        val host = registrar.a_5 as l7.m0_2
        // 1 = retry later, 2 = back off and retry, 3 = drop the trigger
        var outcome = 2
        // Without this check, or with an error that has no message, the outcome stays 2, so the
        // default is back off and retry.
        if (host.g.o1(null, app.adapters.E_2.Z0)) {
            val message = error.message
            registrar.n = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message and
                // ServiceUnavailableException are all treated as retry later. A SecurityException
                // is dropped unless its message ends with READ_DEVICE_CONFIG.
                if (error !is IllegalStateException && !message.contains("garbage collected") &&
                    error.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    // A message containing "Background" also sets registrar.n, and n was cleared
                    // just above.
                    if (message.contains("Background")) {
                        registrar.n = true
                    }
                    outcome = 1
                }
            }
        }
        // Shifts the outcome to 0-based: 0 = retry later with the delay reset to 1, 1 = back off,
        // 2 = drop the trigger.
        outcome--
        val trigger = primary as l7.w1_2
        val logger = host.i
        if (outcome != 0) {
            if (outcome != 1) {
                l7.m0_2.f(logger)
                val appId = app.adapters.U_2.j1(host.i().h1())
                logger.f.h(appId, error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                // A dropped trigger still has its source and timestamp stored before the registrar
                // moves on.
                saveTriggerSource()
                registrar.j = 1
                registrar.p1()
                return
            }
            registrar.z1().add(trigger)
            // Once the delay passes the configured limit, it resets to 1 and this failure only
            // queues the trigger, with no timer scheduled.
            if (registrar.j > (app.adapters.E_2.v0.a(null) as Int)) {
                registrar.j = 1
                l7.m0_2.f(logger)
                val appId = app.adapters.U_2.j1(host.i().h1())
                val errorText = app.adapters.U_2.j1(error.toString())
                logger.i.h(appId, errorText, "registerTriggerAsync failed. May try later. App ID, throwable")
                return
            }
            l7.m0_2.f(logger)
            val appId = app.adapters.U_2.j1(host.i().h1())
            val delayText = app.adapters.U_2.j1(registrar.j.toString())
            val errorText = app.adapters.U_2.j1(error.toString())
            logger.i.i("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayText, errorText)
            val delaySeconds = registrar.j
            if (registrar.k == null) {
                registrar.k = app.adapters.J0_2(registrar, host, 1)
            }
            // The delay counter is in seconds, so j = 4 schedules the retry 4000 ms out.
            registrar.k.c(delaySeconds * 1000L)
            val current = registrar.j
            // The delay doubles after each scheduled retry: 1, 2, 4, 8 seconds and so on, until it
            // passes the limit.
            registrar.j = current + current
            return
        }
        l7.m0_2.f(logger)
        val appId = app.adapters.U_2.j1(host.i().h1())
        val errorText = app.adapters.U_2.j1(error.toString())
        logger.i.h(appId, errorText, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
        registrar.j = 1
        registrar.z1().add(trigger)
    }

    fun registerPrimitiveConstructor(constructor: n8.m_2) {
        val index = n8.n_2(constructor.a, o8.g_2::class.java)
        @Suppress("UNCHECKED_CAST")
        val constructors = primary as HashMap<Any?, Any?>
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as n8.m_2
            // Equality is checked in both directions so that an asymmetric equals can't hide a
            // conflicting registration. Registering an equal object again is a silent no-op.
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $index",
                )
            }
        } else {
            constructors[index] = constructor
        }
    }

    fun registerPrimitiveWrapper(wrapper: g8.m_2?) {
        // Fails fast, before wrapper.b() would be dereferenced.
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.b()
        @Suppress("UNCHECKED_CAST")
        val wrappers = secondary as HashMap<Any?, Any?>
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as g8.m_2
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(
                    android.support.v4.media.c_2.f(
                        inputClass,
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type",
                    ),
                )
            }
        } else {
            wrappers[inputClass] = wrapper
        }
    }

    fun saveTriggerSource() {
        val host = (secondary as app.adapters.O0_2).a_5 as l7.m0_2
        val prefs = host.h
        l7.m0_2.d(prefs)
        val sources = prefs.h1()
        val trigger = primary as l7.w1_2
        // sources is keyed by trigger.c and holds trigger.b. Re-adding the same key overwrites its
        // timestamp.
        sources.put(trigger.c, trigger.b)
        val prefsToWrite = host.h
        l7.m0_2.d(prefsToWrite)
        // Both arrays are filled by the same index over the sparse map, so uriSources[i] and
        // uriTimestamps[i] describe the same entry.
        val sourceIds = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            sourceIds[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sourceIds)
        bundle.putLongArray("uriTimestamps", timestamps)
        prefsToWrite.o.Y(bundle)
    }
    */
    override fun onFailure() {
        when (kind) {
            12 -> {
                AppUtils.showToastById(R.string.dialog_forward_cancelled)
            }

            // For kind 15, a failed quit dismisses the loading state and says the operation
            // failed.
            15 -> {
                val activity = primary as ManagerGroupActivity
                activity.dismissLoading()
                AppUtils.showToastById(R.string.chat_operation_failed)
            }
        }
    }

    override fun onStart(msgEntity: ChatMsgEntity) {
        val activity = primary as ImageMsgViewHolder
        activity.progressView().visibility = View.VISIBLE
        activity.coverView().visibility = View.VISIBLE
    /* left out: merged library internals, see README ("What is still left out")
    }

    override fun c(
        text: CharSequence,
        start: Int,
        end: Int,
        span: t2.u_2,
    ): Boolean {
        // A span with bit 4 of c set is skipped, but true is still returned.
        if ((span.c and 4) > 0) return true

        // The spannable is created lazily on the first span. Text that is already Spannable is
        // wrapped directly instead of being copied.
        if (primary == null) {
            primary = t2.w_2(
                if (text is Spannable) text else SpannableString(text),
            )
        }

        val span2 = (secondary as t2.g_2).n(span)
        (primary as t2.w_2).setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return true
    }

    override fun d(e: c7.e_2) {
        val runnable = f8.a_2(21, primary as Context, e, false)
        val executor: Executor? = secondary as ExecutorService?

        if (executor != null) {
            executor.execute(runnable)
        } else {
            val thread = Thread(runnable)
            thread.isDaemon = false
            thread.start()
        }
    */
    }

    override fun onCanceled() {
    }

    override fun onSuccess() {
        when (kind) {
            12 -> {
                val activity = primary as BaseChatActivity
                activity.chatAdapter().refreshMessage(secondary as ChatMsgEntity)
            }

            15 -> {
                val activity = primary as ManagerGroupActivity
                activity.dismissLoading()
                (secondary as ConfirmDialog).dismiss()
                activity.finish()
            }

            else -> {
                val activity = primary as ManagerGroupActivity
                val binding = activity.binding
                val conv = secondary as ConversationEntity
                // The new icon is chosen from the state before the toggle: an unpinned
                // conversation shows the pinned icon. isPin is then flipped on the activity's
                // conversation.
                val resId = if (!conv.isPin) R.drawable.top_checkbox_pinned else R.drawable.top_checkbox_undecided
                binding.ivPin.setImageResource(resId)
                activity.conversation?.isPin = !conv.isPin
            }
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    override fun g(newState: Int): Int {
        when (kind) {
            9 -> {
                // Grapheme boundaries from the text run cursor (flag 0 = after the offset)
                val text = primary as CharSequence
                val len = text.length
                var resultB = (secondary as v1.d_2).getTextRunCursor(text, 0, len, false, newState, 0)
                var resultA = -1
                // Both positions must be valid cursor positions. The second lookup only confirms
                // resultB, and the method returns resultB or -1.
                if (resultB != -1) {
                    val len2 = text.length
                    resultA = (secondary as v1.d_2).getTextRunCursor(text, 0, len2, false, resultB, 0)
                    if (resultA == -1) {
                        resultA = -1
                    } else {
                        resultA = resultB
                    }
                }
                return resultA
            }

            else -> {
                // Step forward via BreakIterator until non-whitespace char
                var current = newState
                while (true) {
                    val words = secondary as M6.D_2
                    words.b(current)
                    current = (words.e as BreakIterator).following(current)

                    // Reaching the end of the text counts as "no next boundary", the same as the
                    // iterator returning -1.
                    if (current == -1) {
                        return -1
                    }

                    val text = primary as CharSequence
                    if (current == text.length) {
                        return -1
                    }

                    if (!Character.isWhitespace(text[current])) {
                        return current
                    }
                }
            }
        }
    }
    */
    override fun getRoot(): View {
        when (kind) {
            21 -> return primary as FrameLayout
            22 -> return primary as ConstraintLayout
        }
        return primary as FrameLayout
    }

    override fun onGroupDismissed(groupId: String) {
        val conv = secondary as ConversationEntity
        if (groupId == conv.groupId) {
            val activity = primary as GroupChatActivity
            activity.showBlockedUi()
        }
    }

    /* left out: merged library internals, see README ("What is still left out")

    override fun i(newState: Int): Int {
        when (kind) {
            9 -> {
                // Flag 2 = cursor position before the offset
                val text = primary as CharSequence
                val len = text.length
                var resultB = (secondary as v1.d_2).getTextRunCursor(text, 0, len, false, newState, 2)
                var resultA = -1
                if (resultB != -1) {
                    val len2 = text.length
                    resultA = (secondary as v1.d_2).getTextRunCursor(text, 0, len2, false, resultB, 2)
                    if (resultA == -1) {
                        resultA = -1
                    } else {
                        resultA = resultB
                    }
                }
                return resultA
            }

            else -> {
                // Step backward until the char before is not whitespace
                var current = newState
                while (true) {
                    val words = secondary as M6.D_2
                    words.b(current)
                    current = (words.e as BreakIterator).preceding(current)

                    // A boundary at 0 has no previous character to test, so it is treated as not
                    // found.
                    if (current == -1 || current == 0) {
                        return -1
                    }

                    val text = primary as CharSequence
                    if (!Character.isWhitespace(text[current - 1])) {
                        return current
                    }
                }
            }
        }
    }

    override fun j(): Any? {
        return primary as t2.w_2?
    }

    override fun k(newState: Int): Int {
        when (kind) {
            9 -> {
                val text = primary as CharSequence
                val len = text.length
                // Flag 2 = cursor position before the offset
                return (secondary as v1.d_2).getTextRunCursor(text, 0, len, false, newState, 2)
            }

            else -> {
                // Step backward until the char at the boundary is not whitespace
                var current = newState
                while (true) {
                    val words = secondary as M6.D_2
                    words.b(current)
                    current = (words.e as BreakIterator).preceding(current)

                    if (current == -1) {
                        return -1
                    }

                    val text = primary as CharSequence
                    if (!Character.isWhitespace(text[current])) {
                        return current
                    }
                }
            }
        }
    }
    */

    override fun onComplete(
        msgEntity: ChatMsgEntity,
        resend: Boolean,
    ) {
        val activity = primary as ImageMsgViewHolder
        // For a resend, the cover is hidden and the thumbnail reloaded. Otherwise the cover stays
        // visible over the image.
        if (resend) {
            activity.progressView().visibility = View.GONE
            activity.coverView().visibility = View.GONE
            activity.loadThumb(msgEntity.imgExt().thumbImgUrl)
        } else {
            activity.progressView().visibility = View.GONE
            activity.coverView().visibility = View.VISIBLE
        }
    }

    override fun onProgress(
        msgEntity: ChatMsgEntity,
        progress: Int,
    ) {
        // Sets progress on the image progress bar
        val activity = primary as ImageMsgViewHolder
        activity.progressView().setCurProgress(progress)
    }

    override fun onPaused() {}

    /* left out: merged library internals, see README ("What is still left out")
    override fun o(newState: Int): Int {
        when (kind) {
            9 -> {
                val text = primary as CharSequence
                val len = text.length
                // Flag 0 = cursor position after the offset
                return (secondary as v1.d_2).getTextRunCursor(text, 0, len, false, newState, 0)
            }
    */
    // Kind 16 as the pin callback of ChatManager.pinConversation2: done = onSuccess, aborted =
    // onFailure.
    override fun leaveGroup() = onSuccess()

            /* left out: merged library internals, see README ("What is still left out")
            else -> {
                // Step forward until the char before is not whitespace
                var current = newState
                while (true) {
                    val words = secondary as M6.D_2
                    words.b(current)
                    current = (words.e as BreakIterator).following(current)
            */
    override fun onAbort() = onFailure()

                    /* left out: merged library internals, see README ("What is still left out")
                    if (current == -1) {
                        return -1
                    }
                    */
    /** Kind 16: shows the new pin state once the pin request went through. */
    fun togglePin() = onSuccess()

                    /* left out: merged library internals, see README ("What is still left out")
                    val text = primary as CharSequence
                    // following() never returns 0 for a valid offset, so current - 1 stays in
                    // range.
                    if (!Character.isWhitespace(text[current - 1])) {
                        return current
                    }
                }
            }
        }
                    */
    // Kind 8 as the thumbnail download callback of ChatManager.downloadThumbnail: loading shows
    // the progress, a finished download shows the thumbnail, a failed one keeps the cover.
    override fun onLoading(msg: ChatMsgEntity) = onStart(msg)

    override fun onSuccess(msg: ChatMsgEntity) = onComplete(msg, true)

    override fun onFailed(msg: ChatMsgEntity) = onComplete(msg, false)

    override fun onExpired() {
        (primary as ImageMsgViewHolder).progressView().visibility = View.GONE
    }

    override fun onUserChecked(
        userId: String,
        isOpenChatActivity: Boolean,
    ) {
        val context = primary as Context
        val intent = Intent(context, PrivateChatActivity::class.java)
        val user = secondary as UserBean
        // The conversation key is "c2c_" followed by the user id, for example "c2c_42" for id 42.
        val convKey = "c2c_" + user.id
        val id = user.id
        val userNiceName = user.userNiceName
        val avatar = user.avatar
        val isFriend = (ChatManagerProvider.get() as ChatManager).isFriend(user.id)
        val fans = user.fans
        intent.putExtra(
            "conversationData",
            JsonParser.toJson(
                ConversationEntity(
                    convKey,
                    false,
                    userNiceName,
                    avatar,
                    isFriend,
                    false,
                    false,
                    false,
                    false,
                    id,
                    isOpenChatActivity,
                    fans,
                    null,
                    0,
                ),
            ),
        )
        context.startActivity(intent)
    /* left out: merged library internals, see README ("What is still left out")
    }

    fun applyEditCommands(textEditOps: List<*>): t1.x_2 {
        var applied: t1.i_2? = null

        try {
            // applied tracks the command being run, so the error message can point out which one
            // failed.
            for (i in 0 until textEditOps.size) {
                applied = textEditOps[i] as t1.i_2
                applied.a(secondary as t1.j)
            }
        } catch (t: Exception) {
            val message = StringBuilder()
            val textEditor = (secondary as t1.j).a.n()
            val cursor = (secondary as t1.j).c().toString()
            val buffer = secondary as t1.j
            val selectionStr = n1.F_2.g(
                android.support.v4.media.session.j.e(buffer.b, buffer.c),
            )
            message.append(
                "Error while applying EditCommand batch to buffer (length=$textEditor, composition=$cursor, selection=$selectionStr):",
            )
            message.append('\n')
            // Every command in the batch is listed, one per line, with the failing one passed in
            // for marking. The original exception is kept as the cause.
            textEditOps.joinTo(message, "\n", transform = n0.g0_2(9, applied, this))
            throw RuntimeException(message.toString(), t)
        }

        val buffer = secondary as t1.j
        val commitText = n1.f_2(6, buffer.a.toString(), null)
        val compRange = android.support.v4.media.session.j.e(buffer.b, buffer.c)
        val compRangeF = n1.F_2(compRange)
        var keptRange: n1.F_2? = null
        // The composition range is kept as the selection only when the previous result's range
        // check (n1.F_2.f) fails. Otherwise the range is rebuilt from d and e of compRange.
        if (!n1.F_2.f((primary as t1.x_2).b)) {
            keptRange = compRangeF
        }
        val selectionRange = keptRange?.a
            ?: android.support.v4.media.session.j.e(n1.F_2.d(compRange), n1.F_2.e(compRange))
        val composition = (secondary as t1.j).c()

        val result = t1.x_2(commitText, selectionRange, composition)
        // The new state is stored so the next batch compares against it.
        primary = result
        return result
    */
    }

    override fun onCached() {
        val activity = primary as ImageMsgViewHolder
        activity.progressView().visibility = View.GONE
        activity.coverView().visibility = View.GONE
        val msgEntity = secondary as ChatMsgEntity
        activity.loadThumb(msgEntity.imgExt().thumbImgUrl)
    }

    override fun onGroupInfoLoaded(data: List<Any?>) {
        // First element is a pair of ConversationEntity and GroupInfoEntity
        val conversationEntityL = (data.first() as Pair<*, *>).first as ConversationEntity
        val groupInfo = (data.first() as Pair<*, *>).second as GroupInfoEntity

        val activity = primary as GroupChatActivity
        // The conversation is refreshed from loaded data only once per activity, and the flag is
        // then cleared.
        if (activity.welcomeDataNeeded) {
            val conversation = secondary as ConversationEntity
            conversation.refreshData(conversationEntityL)
            activity.welcomeDataNeeded = false
        }

        activity.conversation?.groupInfo = groupInfo

        val conversationForTitle = secondary as ConversationEntity
        activity.requireBinding().tvGroupName.text = conversationForTitle.displayName()
        activity.requireBinding().tvMemberCount.text = "（${groupInfo.memberCount}）"

        val adapter = activity.chatAdapter()
        val ownerId = groupInfo.ownerId
        // The adapter is updated and a refresh posted only when the owner actually changes.
        if (adapter.ownerId != ownerId) {
            adapter.ownerId = ownerId
            activity.requireBinding().contentView.post(app.feed2.TaskRunner(27, activity))
        }

        if (groupInfo.isNeedBlockUI) {
            activity.showBlockedUi()
        } else {
            GroupChatActivity.hideBlockedUi(activity)
            activity.showNotice(
                groupInfo.notification,
                groupInfo.ownerId == AccountManager.getInstance().currentUserId(),
            )
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    @Throws(IOException::class)
    override fun p(
        codecInfo: m6.h_2,
    ): L6.t_2 {
        val codecName = codecInfo.a.a
        var result: L6.t_2? = null
        var codec: MediaCodec? = null
        try {
            M6.a_2.a("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            result = L6.t_2(
                codec,
                (primary as m6.b_2).get() as HandlerThread,
                (secondary as m6.b_2).get() as HandlerThread,
            )
            M6.a_2.n()
            L6.t_2.a(result, codecInfo.b, codecInfo.d, codecInfo.e)
            return result
        } catch (t: Exception) {
            // If construction failed, only the raw codec is released. After that, the wrapper owns
            // the codec and releases it.
            if (result == null) {
                codec?.release()
            } else {
                result.release()
            }
            throw t
        }
    }
    */
    override fun onMembersLoaded(
        members: List<GroupMemberInfoEntity>,
        ownerId: Long,
    ) {
        when (kind) {
            14 -> {
                val activity = primary as GroupMembersActivity
                activity.memberAdapter().addMembers(members)
                // A nonzero ownerId works as the next-page cursor. Zero means the last page has
                // arrived.
                if (ownerId != 0L) {
                    // More pages remain: request the next one with the same callback kind
                    val manager = ChatManagerProvider.get()
                    val conversation = secondary as ConversationEntity
                    // Each page request gets its own deep copy, while the callback keeps the
                    // original conversation.
                    val newConversation = conversation.deepCopy()
                    val callback = TaggedHandler(14, activity, conversation, false)
                    (manager as ChatManager).loadGroupMembers(newConversation, ownerId, callback)
                } else {
                    val countInfo = LocalizedStrings.getFormattedString(
                        R.string.chat_members,
                        activity.memberAdapter().items.size,
                    )
                    activity.setTitleText(countInfo)
                    activity.hideLoading()
                    val event = EventBus.getDefault()
                    val groupId = activity.conversation?.groupId ?: ""
                    val memberCount = activity.memberAdapter().items.size
                    // Only the first ten members go into the change event
                    val groupMemberInfos = activity.memberAdapter().items.take(10).map { convEntity ->
                        convEntity as GroupMemberInfoEntity
                        GroupMemberInfoEntity(
                            convEntity.userId,
                            convEntity.name,
                            "",
                            convEntity.avatar,
                            false,
                            -1L,
                        )
                    }
                    event.post(
                        GroupMembersChangeEvent(
                            memberCount,
                            groupId,
                            groupMemberInfos,
                        ),
                    )
                }
            }

            else -> {
                val dialog = primary as GroupSettingsDialog
                // Pages that arrive after the dialog is detached are dropped, and no further pages
                // are requested.
                if (dialog.isAdded) {
                    @Suppress("UNCHECKED_CAST")
                    dialog.loadedMembers.addAll(members as Collection<ConversationEntity>)
                    if (ownerId != 0L) {
                        val manager = ChatManagerProvider.get()
                        val conversation = secondary as ConversationEntity
                        val newConversation = conversation.deepCopy()
                        val callback = TaggedHandler(29, dialog, conversation, false)
                        (manager as ChatManager).loadGroupMembers(newConversation, ownerId, callback)
                    } else {
                        dialog.lifecycleScope.launch {
                            dialog.showMembers()
                        }
                    }
                }
            }
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    companion object {
        @JvmStatic
        fun loadWithEngine(url: String?, callback: t4.a_2?) {
            // Null or empty URLs are ignored silently, before the engine check.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val manager = t4.b_2.a
            if (manager.primary == null) {
                throw IllegalStateException("You must first install one engine!")
            }
            // URLs matching E.e_2.O go to the secondary engine. All others use the primary engine,
            // which must be installed.
            if (E.e_2.O(url)) {
                val engine = manager.secondary as v4.a_2
                (x4.a_2.a.b as ExecutorService).execute(B5.b_2(engine, url, callback, 15))
            } else {
                val engine = manager.primary as v4.a_2
                (x4.a_2.a.b as ExecutorService).execute(B5.b_2(engine, url, callback, 15))
            }
        }
    */
    // The rest of RetryAction: a group that is gone or left ends the member loading.
    override fun onGroupNotExist() {
        onMembersFailed(0, "")
    }

    override fun onLeftGroup() {
        onMembersFailed(0, "")
    }

    override fun onMembersFailed(code: Int, desc: String) {
        (primary as? app.choosevideo.AbsActivity)?.dismissLoading()
    }
}

// Names the member callbacks above use for a group member and the image holder's progress bar.
private val GroupMemberInfoEntity.name: String get() = nickname
private val GroupMemberInfoEntity.avatar: String get() = faceUrl
private fun com.obrolix.common.custom.CircleProgress.setCurProgress(progress: Int) = setCurProgress(progress.toFloat())
