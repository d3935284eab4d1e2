// Branches of TaskAdapter that are merged library internals (see README, "What is still left out").
// (imports and supertypes used only by the moved parts)
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import bytes.ByteSequence
import camera.CharacteristicsCompat
import checks.Conditions
import classifiers.ClassifierNode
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
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import javax.crypto.NoSuchPaddingException
import keys.KeyAccessToken
import properties.DeclarationContainer
import properties.FunctionRef
import properties.MutableProperty0
import properties.MutableProperty1
import properties.MutableProperty2
import properties.Property0
import properties.Property1
import properties.Property2
import quirks.QuirkRegistry
import result.ActivityResultData
import result.ResultCallback
import visitors.CallableNode
import visitors.DescriptorVisitor
// class TaskAdapter : ... DescriptorVisitor, ... CipherSource, ... ResultCallback
// kind 2: kotlin-reflect (descriptor container); kinds 7/9/13: CameraX (quirks)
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
// kind 10: Tink (secret key bytes); kind 11: CameraX (dynamic ranges)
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
// kind ?: androidx.fragment (IntentSender result)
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
// kind 2: kotlin-reflect (descriptor visitor)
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

// kind ?: Tink (cipher from OpenSSL providers)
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
