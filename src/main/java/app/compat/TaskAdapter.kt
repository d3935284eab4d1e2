package app.compat

import app.messages.VideoMessageAdapter as FansListAdapter
import android.app.Activity
/* left out: merged library internals, see README ("What is still left out")
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
*/
/* left out: merged library internals, see README ("What is still left out")
import bytes.ByteSequence
import camera.CharacteristicsCompat
*/
import com.garrevex.phonelive.bean.ConversationEntity
import chat.CompletionCallback
import app.chat3.ChatManager2 as ConversationManagerImpl
import app.chat3.ChatManagerProvider as ConversationManagers
import app.chat2.BaseChatActivity as ChatPanel
import chatview.ClearUnreadCallback
/* left out: merged library internals, see README ("What is still left out")
import checks.Conditions
import classifiers.ClassifierNode
*/
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VideoImConcatBean
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import com.tencent.imsdk.v2.V2TIMCallback
/* left out: merged library internals, see README ("What is still left out")
import crypto.CipherFactory
import crypto.CipherSource
import descriptors.AccessorNode
import descriptors.ConstructorRefNode
import descriptors.FileRefNode
import descriptors.PropertyNode
import descriptors.ReceiverTypeNode
import descriptors.TypeAliasCtorNode
import descriptors.TypeAliasRefNode
import descriptors.TypeParamBoundNode
import descriptors.TypeParamDefaultNode
import descriptors.TypeParamRefNode
import descriptors.ValueParamNode
import dynamicrange.DefaultDynamicRanges
import dynamicrange.ProfileDynamicRanges
import errors.ReflectionError
import fragments.FragmentController
import fragments.LaunchInfo
*/
/* left out: merged library internals, see README ("What is still left out")
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
*/
import app.api.ImageSelectionHelper as HttpCallback
import app.api.ApiClient as HttpClient
import java.util.Arrays
/* left out: merged library internals, see README ("What is still left out")
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException
*/
/* left out: merged library internals, see README ("What is still left out")
import keys.KeyAccessToken
*/
/* left out: merged library internals, see README ("What is still left out")
import properties.DeclarationContainer
import properties.FunctionRef
import properties.MutableProperty0
import properties.MutableProperty1
import properties.MutableProperty2
import properties.Property0
import properties.Property1
import properties.Property2
import quirks.QuirkRegistry
*/
import app.json.JsonParser
import androidx.recyclerview.widget.RecyclerView.Adapter as ListAdapterBase
import com.obrolix.common.custom.CommonRefreshView.DataHelper as PageLoader
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshSource
import textinput.RequestFieldReader
/* left out: merged library internals, see README ("What is still left out")
import result.ActivityResultData
import result.ResultCallback
*/
import time.TimeFormat
import timeline.TimeLabels
/* left out: merged library internals, see README ("What is still left out")
import visitors.CallableNode
import visitors.DescriptorVisitor
*/

/**
 * 多用途回调：按 kind 选择行为，target 为对应的宿主对象。
 */
class TaskAdapter : RefreshListener, HistoryCallback, CompletionCallback, V2TIMCallback, PageLoader<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /* left out: merged library internals, see README ("What is still left out")
    constructor(container: DeclarationContainer) {
        kind = 2
        target = container
    */
    private fun reset() {}

    fun onStart() {}

    override fun getAdapter(): ListAdapterBase<*> {
        val activity = target as InteractMessageActivity
        return activity.listLazy as FansListAdapter
    }

    /* left out: merged library internals, see README ("What is still left out")
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            7 -> HashSet<Any>()
            9 -> Any()
            13 -> QuirkRegistry.DEVICE.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            else -> AtomicBoolean(false)
        }
    }

    companion object {
        @JvmStatic
        fun fromSecretBytes(key: ByteArray, access: KeyAccessToken?): TaskAdapter {
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return TaskAdapter(10, ByteSequence.copyOf(key))
        }

        /** API 33 及以上且设备提供动态范围配置时使用其配置，否则返回默认实现。 */
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): TaskAdapter {
            val sdk = Build.VERSION.SDK_INT
            var result: TaskAdapter? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Conditions.checkArgument(sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.")
                    result = TaskAdapter(11, ProfileDynamicRanges(profiles))
                }
            }
            return result ?: DefaultDynamicRanges.INSTANCE
        }
    }
    */
    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
        val activity = target as InteractMessageActivity
        if (activity.firstLoad) {
            val conversationManager = ConversationManagers.getInstance()
            val conversationEntity = ConversationEntity(id = "c2c_dsp_fans")
            val callback = ClearUnreadCallback()
            (conversationManager as ConversationManagerImpl).clearUnreadCount(conversationEntity, callback)
            activity.getBinding().newFriendsBadge.setNum(0L)
        }
        if (!activity.firstLoad) {
            activity.firstLoad = true
        }
    }
    override fun onRefresh(eVar: RefreshSource) {
        val refresh = target as CommonRefreshView
        refresh.refresh()
    }
    override fun onSuccess() {
        val callback = target as CompletionCallback?
        callback?.toggleAndFinish()
    }
    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {}

    override fun processData(list: Array<String>?): List<Any?> {
        val json: String = Arrays.toString(list)
        return JsonParser.parseList(VideoImConcatBean::class.java, json)
    }
    override fun toggleAndFinish() {
        val activity = target as PrivateChatUserInfoActivity
        activity.notDisturb = !activity.notDisturb
        activity.updateNotDisturbUi()
        activity.setResult(Activity.RESULT_OK)
    }
    /* left out: merged library internals, see README ("What is still left out")
    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResultData
        val controller = target as FragmentController
        val info = controller.pendingIntentSenders.pollFirst() as LaunchInfo?
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
        } else {
            val who = info.who
            val fragment = controller.fragmentStore.findByWho(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            } else {
                val resultCode = activityResult.resultCode
                fragment.deliverActivityResult(info.requestCode, resultCode, activityResult.data)
            }
        }
    }

    override fun visitValueParamRef(e: ValueParamNode, data: Any?): Any? = null

    /** 按接收者数量与可变性选择属性实现。 */
    override fun createPropertyDescriptor(d: PropertyNode, data: Any?): Any? {
        val receiverCount = (if (d.firstReceiver != null) 1 else 0) + (if (d.secondReceiver != null) 1 else 0)
        val e = target as DeclarationContainer
        return if (d.isMutable) {
            when (receiverCount) { 0 -> MutableProperty0(e, d); 1 -> MutableProperty1(e, d); 2 -> MutableProperty2(e, d); else -> throw ReflectionError("Unsupported property: $d") }
        } else {
            when (receiverCount) { 0 -> Property0(e, d); 1 -> Property1(e, d); 2 -> Property2(e, d); else -> throw ReflectionError("Unsupported property: $d") }
        }
    }

    override fun visitTypeParamDefault(e: TypeParamDefaultNode, data: Any?): Any? = createDescriptorWrapper(e, data)
    override fun visitConstructorRef(e: ConstructorRefNode, data: Any?): Any? = null
    override fun visitReceiverType(e: ReceiverTypeNode, data: Any?): Any? = null
    override fun visitTypeAliasRef(e: TypeAliasRefNode, data: Any?): Any? = null
    override fun visitTypeParamRef(e: TypeParamRefNode, data: Any?): Any? = null
    override fun visitFileRef(e: FileRefNode, data: Any?): Any? = null
    override fun visitTypeAliasCtor(e: TypeAliasCtorNode, data: Any?): Any? = createDescriptorWrapper(e, data)
    override fun visitAccessor(e: AccessorNode, data: Any?): Any? = createDescriptorWrapper(e, data)
    override fun visitClassifier(e: ClassifierNode, data: Any?): Any? = null
    override fun visitTypeParamBound(e: TypeParamBoundNode, data: Any?): Any? = null

    override fun createDescriptorWrapper(e: CallableNode, data: Any?): Any? = FunctionRef(target as DeclarationContainer, e)
    */
    override fun onError(code: Int, desc: String?) {}

    override fun resetLoading() {
        if (kind != 4) return
        val adapter = target as ChatPanel
        adapter.isHistoryLoading = false
    }

    override fun prependMessages(messageList: List<ChatMsgEntity>?) {
        val adapter = target as ChatPanel
        adapter.isAutoScroll = messageList!!.isNotEmpty()
        if (messageList.isEmpty()) {
            val chatMsgEntity = adapter.adapter.getHeaderMessage()
            chatMsgEntity.showTimeStr = TimeFormat.format(chatMsgEntity.msgTimestamp)
            adapter.adapter.update(chatMsgEntity)
        } else {
            val firstMessage = messageList.first()
            firstMessage.showTimeStr = TimeFormat.format(firstMessage.msgTimestamp)
            val messageManager = adapter.adapter
            synchronized(messageManager) {
                synchronized(messageManager.messages) {
                    val lastMessage = messageList.last()
                    TimeLabels.update(messageManager.getHeaderMessage(), lastMessage, true)
                    messageManager.update(messageManager.getHeaderMessage())
                    val messages = messageManager.messages
                    val secondMessage = if (messages.size >= 2) messages[1] as ChatMsgEntity? else null
                    if (secondMessage != null) {
                        messageManager.update(secondMessage)
                    }
                    messageManager.messages.addAll(0, messageList)
                    messageManager.notifyItemRangeInserted(0, messageList.size)
                }
            }
        }
        if (!adapter.isAutoScroll) {
            adapter.insertChatHead()
        }
        adapter.isHistoryLoading = false
    }

    /* left out: merged library internals, see README ("What is still left out")
    /** 依次尝试 OpenSSL 提供者，全部失败时退回默认提供者。 */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(method: String): Any {
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (name in names) {
            val p = Security.getProvider(name)
            if (p != null) providers += p
        }
        var first: Exception? = null
        for (provider in providers) {
            try { return (target as CipherFactory).create(method, provider) } catch (e: Exception) { if (first == null) first = e }
        }
        return (target as CipherFactory).create(method, null)
    }
    */
    override fun loadData(flag: Int, callback: HttpCallback) {
        val start = if (flag > 1) {
            val activity = target as InteractMessageActivity
            val items: Collection<*> = (activity.listLazy as FansListAdapter).items
            if (items.isNotEmpty())
                ((activity.listLazy as FansListAdapter).items.last() as VideoImConcatBean).paginationInfoBean.beforeId
            else "0"
        } else {
            "0"
        }
        val request = HttpClient.getInstance().newRequest("Message.fansListsBeforeId", "getImConcatList")
        request.params("token", RequestFieldReader.putUid(request, "uid").token)
        request.params("beforeid", start)
        request.execute(callback)
    }

}
