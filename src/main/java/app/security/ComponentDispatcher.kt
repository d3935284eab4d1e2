/*
 * Combines many unrelated callbacks in one class, and the constructor code type selects how each
 * interface method behaves. parseKey turns a serialized key record into a key object for one of
 * four families: ChaCha20-Poly1305, XChaCha20-Poly1305, AES-CMAC or HMAC. For each, it checks the
 * type URL, parses the proto, requires version 0 and maps the output prefix type to a variant. The
 * mapping, matching and predicate methods forward to shared static function objects, and create
 * builds components from a registry. The same code means different things in different methods:
 * type 2 casts to Payload in apply but parses an HMAC key in parseKey.
 */
package app.security

import app.bindings.ItemBinding
import app.builders.ButtonItemBinding
import app.components.InstanceFactory
import app.components.TypeKey
import app.convert.Converters
import app.core.ClipboardHolder
import app.crypto.AccessToken
import app.crypto.ParsedKey
import app.dispatch.DispatchEvent
import app.events.EventCheck
import app.filters.ItemFilter
import app.functional.Mapper
import app.functional.Matcher
import app.keyformat.KeyParseFunction
import app.keyformat.SerializedKey
import app.mac.CmacVariants
import app.mac.HmacVariants
import app.mac.MacVariant
import app.matchers.ElementConverter
import app.matchers.EqualityCheck
import app.matchers.FallbackEqualityCheck
import app.matchers.ListConverter
import app.nodes.Composite
import app.nodes.Element
import app.nodes.Primitive
import app.payload.Payload
import app.proto.ChaChaKeyProto
import app.proto.CmacKeyProto
import app.proto.HmacKeyProto
import app.proto.PrefixType
import app.proto.XChaChaKeyProto
import app.secrets.KeyMaterial
import textinput.RequestFieldReader
import app.useragent.AgentSource
import app.useragent.AnalysisConfigBuilder
import app.useragent.LibraryEntry
import app.useragent.UserAgentBuilder
import app.versions.SdkVersionReader
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.garrevex.phonelive.AppContext
import java.security.GeneralSecurityException

/**
 * The only instance state is type. The only shared state touched is the lazily filled
 * ClipboardHolder and AnalysisConfigBuilder singletons.
 */
class ComponentDispatcher(val type: Int) : KeyParseFunction, EventCheck, InstanceFactory, Mapper, Matcher, SdkVersionReader, ItemFilter, AgentSource {


    /**
     * A wrong type URL throws IllegalArgumentException, because that check sits outside each try.
     * Every other rejection ends as GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(p: SerializedKey): ParsedKey {
        return when (type) {
            0 -> {
                val access = AccessToken.instance
                val typeUrl = p.typeUrl as String
                if (typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val value = p.value as com.google.crypto.tink.shaded.protobuf.h_2
                    val keyProto = ChaChaKeyProto.parse(value, com.google.crypto.tink.shaded.protobuf.n_2.a())
                    // Only version 0 is accepted. This GeneralSecurityException is not caught by
                    // the handler below, so it reaches the caller unchanged.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefixType = p.outputPrefixType as PrefixType
                    // Ordinals 2 and 4 both give the CRUNCHY variant. Any ordinal outside 1 to 4,
                    // such as 0, is rejected, and the prefix type's number is put in the message.
                    val variant = when (outputPrefixType.ordinal) {
                        1 -> ItemLongClickAction.CHACHA_TINK
                        2 -> ItemLongClickAction.CHACHA_CRUNCHY
                        3 -> ItemLongClickAction.CHACHA_NO_PREFIX
                        4 -> ItemLongClickAction.CHACHA_CRUNCHY
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber())
                    }
                    // A null id requirement is passed on as null.
                    ChaChaPolyKey.create(variant, KeyMaterial.fromKeyBytes(keyProto.getKeyValue().l(), access), p.idRequirement as Int?)
                } catch (e: com.google.crypto.tink.shaded.protobuf.B_2) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            1 -> {
                val access = AccessToken.instance
                val typeUrl2 = p.typeUrl as String
                if (typeUrl2 != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val keyProto = XChaChaKeyProto.parse(p.value as com.google.crypto.tink.shaded.protobuf.h_2, com.google.crypto.tink.shaded.protobuf.n_2.a())
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val outputPrefixType2 = p.outputPrefixType as PrefixType
                    // Uses the same ordinal mapping as the ChaCha20-Poly1305 branch, with the
                    // XChaCha variants.
                    val variant = when (outputPrefixType2.ordinal) {
                        1 -> ItemLongClickAction.XCHACHA_TINK
                        2 -> ItemLongClickAction.XCHACHA_CRUNCHY
                        3 -> ItemLongClickAction.XCHACHA_NO_PREFIX
                        4 -> ItemLongClickAction.XCHACHA_CRUNCHY
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType2.getNumber())
                    }
                    GroupMemberListener.create(variant, KeyMaterial.fromKeyBytes(keyProto.getKeyValue().l(), access), p.idRequirement as Int?)
                } catch (e2: com.google.crypto.tink.shaded.protobuf.B_2) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            // Type 20 parses AES-CMAC keys with two builders. The first assembles parameters from
            // key size, tag size and variant; the second pairs them with the key bytes and id
            // requirement.
            20 -> {
                val access = AccessToken.instance
                val typeUrl3 = p.typeUrl as String
                if (typeUrl3 != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val cmacKey = CmacKeyProto.parse(p.value as com.google.crypto.tink.shaded.protobuf.h_2, com.google.crypto.tink.shaded.protobuf.n_2.a())
                    if (cmacKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = ButtonItemBinding(15)
                    // Each builder field is cleared before use. The variant starts at CMAC_DEFAULT
                    // and is then replaced by the variant derived from the prefix type.
                    paramsBuilder.params = null
                    paramsBuilder.data = null
                    paramsBuilder.extra = MacVariant.CMAC_DEFAULT
                    // The key size is the length of the stored key value.
                    paramsBuilder.setKeySize(cmacKey.getKeyValue().size())
                    val tagSize = cmacKey.getParams().getTagSize()
                    // Tag sizes from 10 to 16 inclusive pass. For example, 9 or 17 throws, with
                    // the size placed in the message.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException(RequestFieldReader.concat(tagSize, "Invalid tag size for AesCmacParameters: "))
                    }
                    paramsBuilder.data = tagSize
                    paramsBuilder.extra = CmacVariants.fromPrefixType(p.outputPrefixType as PrefixType)
                    val params = paramsBuilder.buildCmacParams()
                    val keyBuilder = ButtonItemBinding(14)
                    keyBuilder.data = null
                    keyBuilder.extra = null
                    keyBuilder.params = params
                    keyBuilder.data = KeyMaterial.fromKeyBytes(cmacKey.getKeyValue().l(), access)
                    keyBuilder.extra = p.idRequirement as Int?
                    keyBuilder.buildCmacKey()
                } catch (e3: com.google.crypto.tink.shaded.protobuf.B_2) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e4: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            else -> {
                val access = AccessToken.instance
                val typeUrl4 = p.typeUrl as String
                if (typeUrl4 != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val hmacKey = HmacKeyProto.parse(p.value as com.google.crypto.tink.shaded.protobuf.h_2, com.google.crypto.tink.shaded.protobuf.n_2.a())
                    if (hmacKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val hmacParamsBuilder = ItemBinding(8)
                    hmacParamsBuilder.keySize = null
                    hmacParamsBuilder.tagSize = null
                    hmacParamsBuilder.hashType = null
                    hmacParamsBuilder.variant = MacVariant.HMAC_DEFAULT
                    hmacParamsBuilder.keySize = hmacKey.getKeyValue().size()
                    // Unlike the CMAC branch, this one does not range-check the tag size. The
                    // parameters are built from key size, tag size, hash type and variant exactly
                    // as read.
                    hmacParamsBuilder.tagSize = hmacKey.getParams().getTagSize()
                    hmacParamsBuilder.hashType = HmacVariants.toHashType(hmacKey.getParams().getHash())
                    hmacParamsBuilder.variant = HmacVariants.fromPrefixType(p.outputPrefixType as PrefixType)
                    val hmacParams = hmacParamsBuilder.build()
                    val keyBuilder = ButtonItemBinding(16)
                    keyBuilder.data = null
                    keyBuilder.extra = null
                    keyBuilder.params = hmacParams
                    keyBuilder.data = KeyMaterial.fromKeyBytes(hmacKey.getKeyValue().l(), access)
                    keyBuilder.extra = p.idRequirement as Int?
                    keyBuilder.buildHmacKey()
                } catch (e5: com.google.crypto.tink.shaded.protobuf.B_2) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e6: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    
    /**
     * Type 15 compares with EqualityCheck and every other type with FallbackEqualityCheck. The
     * result is the Boolean that the chosen function returns.
     */
    fun matches(o1: Any?, o2: Any?): Boolean {
        return when (type) {
            15 -> {
                EqualityCheck.compare.invoke(o1, o2) as Boolean
            }
            else -> {
                FallbackEqualityCheck.compare.invoke(o1, o2) as Boolean
            }
        }
    }

    /**
     * Each branch forwards to a shared function object and casts the result to the expected node
     * type, so a result of any other type throws ClassCastException.
     */
    override fun apply(o1: Any?): Any? {
        return when (type) {
            10 -> {
                Converters.primitiveMapper.invoke(o1) as Primitive
            }
            11 -> {
                Converters.compositeMapper.invoke(o1) as Composite
            }
            13 -> {
                ListConverter.toList.invoke(o1) as List<Any?>
            }
            // Type 8 returns the mapper's result without a cast.
            8 -> {
                Converters.mapper.invoke(o1)
            }
            9 -> {
                Converters.elementMapper.invoke(o1) as Element
            }
            // Type 2 performs no conversion. It returns the input itself and fails with
            // ClassCastException unless the input is a Payload.
            2 -> {
                o1 as Payload
            }
            else -> {
                ElementConverter.convert.invoke(o1) as Element
            }
        }
    }

    override fun check(i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean {
        return false
    }


    /**
     * Reports the app's target SDK version as a decimal string, or an empty string when
     * applicationInfo is null.
     */
    override fun extract(context: android.content.Context): String {
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    /**
     * Only the app-wide blocked flag decides the result; the event itself is never inspected.
     */
    override fun isAllowed(event: DispatchEvent): Boolean {
        val messenger = AppContext.ZERO
        // 通过反射获取当前Application实例
        if (ClipboardHolder.instance == null) {
            try {
                val activityThreadClz = Class.forName("android.app.ActivityThread")
                val currentApp = activityThreadClz.getMethod("currentApplication")
                val curApp = currentApp.invoke(null)
                if (curApp != null && curApp is ClipboardHolder) {
                    ClipboardHolder.instance = curApp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val appContext = ClipboardHolder.instance!!
        return !appContext.blocked
    }

    /**
     * Type 6 uses Converters.predicate, and every other type uses the fallback predicate.
     */
    override fun test(o1: Any?): Boolean {
        return when (type) {
            6 -> {
                Converters.predicate.invoke(o1) as Boolean
            }

            else -> {
                Converters.fallbackPredicate.invoke(o1) as Boolean
            }
        }
    }

    /**
     * Type 3 builds the user-agent component here. Type 4 and every other type hand p to two
     * different static members of FirebaseSessionsRegistrar.
     */
    override fun create(p: SerializedKey): Any {
        return when (type) {
            3 -> {
                // 获取已注册的全部同类实例
                val entries = p.setOf(TypeKey.of(LibraryEntry::class.java))
                // The second null check inside the lock lets a thread that waited for the lock
                // reuse the instance another thread just stored, instead of creating a second one.
                val registrar = AnalysisConfigBuilder.instance ?: synchronized(AnalysisConfigBuilder::class.java) {
                    AnalysisConfigBuilder.instance ?: AnalysisConfigBuilder(0).also { AnalysisConfigBuilder.instance = it }
                }
                UserAgentBuilder(entries, registrar)
            }
            4 -> {
                FirebaseSessionsRegistrar.b(p)
            }
            else -> {
                FirebaseSessionsRegistrar.a(p)
            }
        }
    }
}
