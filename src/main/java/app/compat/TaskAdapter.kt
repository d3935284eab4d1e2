package app.compat

import adapters.FansListAdapter
import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import beans.ConversationEntityFactory
import bytes.ByteSequence
import camera.CharacteristicsCompat
import chat.ChatListener
import chat.CompletionCallback
import chat.ConversationManagerImpl
import chat.ConversationManagers
import chatview.ChatPanel
import chatview.ClearUnreadCallback
import checks.Conditions
import classifiers.ClassifierNode
import com.obrolix.common.custom.CommonRefreshView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VideoImConcatBean
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import com.tencent.imsdk.v2.V2TIMCallback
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
import http.HttpCallback
import http.HttpClient
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException
import app.json.JsonParser
import keys.KeyAccessToken
import listing.ListAdapterBase
import paging.PageLoader
import properties.DeclarationContainer
import properties.FunctionRef
import properties.MutableProperty0
import properties.MutableProperty1
import properties.MutableProperty2
import properties.Property0
import properties.Property1
import properties.Property2
import quirks.QuirkRegistry
import refresh.RefreshListener
import refreshlayout.RefreshSource
import textinput.RequestFieldReader
import result.ActivityResultData
import result.ResultCallback
import time.TimeFormat
import timeline.TimeLabels
import visitors.CallableNode
import visitors.DescriptorVisitor

/**
 * 多用途回调：按 kind 选择行为，target 为对应的宿主对象。
 */
class TaskAdapter : RefreshListener, DescriptorVisitor, ChatListener, HistoryCallback, CompletionCallback, CipherSource, V2TIMCallback, PageLoader, ResultCallback {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(container: DeclarationContainer) {
        kind = 2
        target = container
    }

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

    private fun reset() {}

    override fun onStart() {}

    override fun getViewModel(): ListAdapterBase {
        val activity = target as InteractMessageActivity
        return activity.adapterLazy.value as FansListAdapter
    }

    override fun markFansRead(list: ArrayList<Any?>?) {
        val activity = target as InteractMessageActivity
        if (activity.firstLoad) {
            val conversationManager = ConversationManagers.get()
            val conversationEntity = ConversationEntityFactory.create("c2c_dsp_fans")
            val callback = ClearUnreadCallback()
            (conversationManager as ConversationManagerImpl).clearUnread(conversationEntity, callback)
            activity.getBinding().unreadBadge.setNum(0L)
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
    override fun onListChanged(list: List<*>?) {}

    override fun parseVideoList(list: Array<String>?): List<*> {
        val json: String = Arrays.toString(list)
        return JsonParser.parseList(VideoImConcatBean::class.java, json)
    }
    override fun toggleAndFinish() {
        val activity = target as PrivateChatUserInfoActivity
        activity.notDisturb = !activity.notDisturb
        activity.refreshNotDisturb()
        activity.setResult(Activity.RESULT_OK)
    }
    override fun onError(code: Int, desc: String) {}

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

    override fun resetLoading() {
        if (kind != 4) return
        val adapter = target as ChatPanel
        adapter.isHistoryLoading = false
    }

    override fun prependMessages(messageList: List<ChatMsgEntity>?) {
        val adapter = target as ChatPanel
        adapter.autoScroll = messageList!!.isNotEmpty()
        if (messageList.isEmpty()) {
            val chatMsgEntity = adapter.getMessageAdapter().getHeaderMessage()
            chatMsgEntity.showTimeStr = TimeFormat.format(chatMsgEntity.msgTimestamp)
            adapter.getMessageAdapter().refreshMessage(chatMsgEntity)
        } else {
            val firstMessage = messageList.first()
            firstMessage.showTimeStr = TimeFormat.format(firstMessage.msgTimestamp)
            val messageManager = adapter.getMessageAdapter()
            synchronized(messageManager) {
                synchronized(messageManager.messages) {
                    val lastMessage = messageList.last()
                    TimeLabels.update(messageManager.getHeaderMessage(), lastMessage, true)
                    messageManager.refreshMessage(messageManager.getHeaderMessage())
                    val messages = messageManager.messages
                    val secondMessage = if (messages.size >= 2) messages[1] as ChatMsgEntity? else null
                    if (secondMessage != null) {
                        messageManager.refreshMessage(secondMessage)
                    }
                    messageManager.messages.addAll(0, messageList)
                    messageManager.onItemsInserted(0, messageList.size)
                }
            }
        }
        if (!adapter.autoScroll) {
            adapter.onHistoryExhausted()
        }
        adapter.isHistoryLoading = false
    }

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

    override fun requestFansList(flag: Int, callback: HttpCallback?) {
        val start = if (flag > 1) {
            val activity = target as InteractMessageActivity
            val items: Collection<*> = (activity.adapterLazy.value as FansListAdapter).items
            if (items.isNotEmpty())
                ((activity.adapterLazy.value as FansListAdapter).lastItem() as VideoImConcatBean).paginationInfoBean.beforeId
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
