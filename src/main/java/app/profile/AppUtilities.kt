package app.profile
/* left out: merged library internals, see README ("What is still left out")
import android.content.Context
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.util.Log

import arith.ModularMath
import arrays.FloatCache
import buffer.SegmentBuffer
import bytes.ByteUtils
import checks.Guards
import decoder.ByteBufferSource
import decoder.RetrieverInitializer
import diagnostics.DiagnosticsListener
import emitters.EmitterBlock
import executors.ExecutorHolder
import features.FeatureCheck
import flows.FlowFactory
import graphics.OutlineShape
import graphics.RectOutline
import graphics.ShapeOutline
import hashing.DigestWrapper
import inject.ValueProvider
import lifecycle.Shutdownable
import mapping.MappedValue
import mapping.Mapper
import network.HttpProtocol
import platform.TimeSource
import pool.InstanceFactory
import producers.Producer
import select.ModuleSelection
import session.SessionSettings
import settings.FeatureFlags
import settings.SettingsData
import settings.SettingsParser
import storage.StorageDefaults
import storage.StoreManager
import styles.Styleables
import support.ModuleSelector
import support.ModuleVersions
import support.RectMath
import theme.ColorLookup
import units.LayoutDir
import units.ScreenDensity

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.flow

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

import org.json.JSONObject
*/

/**
 * One class serves many unrelated interfaces; the kind field, fixed by the constructor used, picks
 * which branch of apply and toString runs.
 */
/* left out: merged library internals, see README ("What is still left out")
class AppUtilities : InstanceFactory, ValueProvider, Shutdownable, OutlineShape, SettingsParser, FeatureCheck,
    DiagnosticsListener, Mapper, RetrieverInitializer, ModuleSelector, FlowFactory {
*/
class AppUtilities {

    // Selects which behaviour the shared methods use.
    val kind: Int

    /* left out: merged library internals, see README ("What is still left out")
    final override fun apply(value: kotlin.Any?): kotlin.Any? {
        when (kind) {
            // Only kind 5 checks the type, so a value that is not a MappedValue throws
            // ClassCastException here; every other kind returns the value unchanged.
            5 -> return MappedValue::class.java.cast(value)
        }
        return value
    }

    final override fun createFlow(producer: Producer): kotlin.Any {
        return flow(EmitterBlock(producer, null))
    }

    /**
     * The JSON is ignored, so every call yields the same defaults with a fresh expiry.
     */
    final override fun parseConfig(timeSource: TimeSource, json: JSONObject): SettingsData {
        return createDefaultSettings(timeSource)
    }

    constructor() {
        this.kind = 7
        WeakHashMap<kotlin.Any, kotlin.Any>()
    }

    // Precomputes the multipliers for the bit groups of (value - 2).
    constructor(value: Int) {
        // For value 10, limit is 8 (binary 1000), so bitCount is 4 and the loop visits bits 1 to
        // 3.
        this.kind = 20
        val map = HashMap<Int, Int>()
        val limit = value - 2
        val bitCount = 32 - Integer.numberOfLeadingZeros(limit)
        // The inverse of -value is passed to every computeMultiplier call, so it is computed once
        // here rather than per entry.
        val inverse = ModularMath.invert(-value)
        for (bit in 1 until bitCount) {
            val power = 1 shl (bit - 1)
            // Powers and low-bit masks below 64 are never stored; containsKey keeps the first
            // multiplier computed for a key.
            if (power >= 64 && !map.containsKey(power)) {
                map[power] = computeMultiplier(value, inverse, power)
            }
            var mask = 1 shl bit
            if ((limit and mask) != 0) {
                // Decrementing a single-bit mask turns it into a mask of all lower bits, so
                // lowBits is the part of limit below the set bit.
                mask--
                val lowBits = mask and limit
                if (lowBits >= 64 && !map.containsKey(lowBits)) {
                    map[lowBits] = computeMultiplier(value, inverse, lowBits)
                }
            }
        }
    }
    */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    /* left out: merged library internals, see README ("What is still left out")
    }

    constructor(storageManager: StoreManager) {
        this.kind = 26

        val name = StorageDefaults.NAME
        // The map is created and dropped, so this constructor only sets kind 26.
        ConcurrentHashMap<kotlin.Any, kotlin.Any>(3, 1.0F, 2)
    }

    /**
     * Each call starts a new single-thread executor; callers own it and must shut it down.
     */
    final override fun get(): kotlin.Any? { return ExecutorHolder(Executors.newSingleThreadExecutor()) }

    final override fun logResultCode(code: Int, data: Serializable?) {
        var s: String
        when (code) {
            8 -> {
                s = "RESULT_PARSE_EXCEPTION"
            }
            7 -> {
                s = "RESULT_IO_EXCEPTION"
            }
            6 -> {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            5 -> {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            4 -> {
                s = "RESULT_NOT_WRITABLE"
            }
            3 -> {
                s = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            2 -> {
                s = "RESULT_ALREADY_INSTALLED"
            }
            1 -> {
                s = "RESULT_INSTALL_SUCCESS"
            }
            11 -> {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            10 -> {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            else -> {
                s = ""
            }
        }
        // Codes 6, 7 and 8 are the failure results and log as errors with data as the cause; data
        // must then be a Throwable or null, or the cast throws. Other codes log at debug level,
        // unknown ones with an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", s)
        } else {
            Log.e("ProfileInstaller", s, data as Throwable?)
        }
    }

    final override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    final override fun setDataSource(
        retriever: MediaMetadataRetriever, source: kotlin.Any?
    ) { retriever.setDataSource(ByteBufferSource(source as ByteBuffer?)) }

    final override fun createSha256Digest(): kotlin.Any? {
        try {
            return DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // Every Java platform must provide SHA-256, so this wraps a checked exception that is
            // not expected to happen.
            throw RuntimeException(e)
        }
    }

    final override fun isSupported(): Boolean {
        return true
    }

    final override fun resolveAttribute(
        context: Context,
        moduleId: String,
        versions: ModuleVersions
    ): ModuleSelection {
        // choice is 0 when neither version is present, -1 when the local version is at least the
        // remote one, and 1 when only the remote one is newer.
        val result = ModuleSelection(7, false)
        result.localVersion = versions.localVersion(context, moduleId)
        var choice = 1
        val remote = versions.remoteVersion(context, moduleId, true)
        result.remoteVersion = remote
        var local = result.localVersion
        if (local == 0) {
            // This assignment leaves local unchanged.
            local = 0
            if (remote == 0) {
                choice = 0
                result.choice = choice
                return result
            }
        }
        if (local >= remote) {
            choice = -1
        }
        result.choice = choice
        return result
    }

    final override fun createOutline(size: Long, layoutDir: LayoutDir, density: ScreenDensity): ShapeOutline {
        return RectOutline(RectMath.fromOffsetSize(0L, size))
    }

    final override fun shutdown() {
    */
    }

    final override fun toString(): String {
        when (kind) {
            6 -> {
                return "IdentityFunction"
            }
            12 -> {
                return "RectangleShape"
            }
            else -> {
                return super.toString()
            }
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    companion object {

        @JvmStatic
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val buffer = SegmentBuffer()
            for (name in toProtocolNames(protocols)) {
                // Each name is written as a one-byte length followed by its UTF-8 bytes, the
                // layout used for ALPN protocol lists; a name of more than 255 bytes would not fit
                // its length byte.
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun computeMultiplier(
            factor: Int,
            inverse: Int,
            bits: Int
        ): Int {
            var result = 1
            var remaining = bits
            while (remaining >= 32) {
                // Each pass handles 32 bits: the low 32 bits of inverse * result times factor,
                // plus result, shifted right by 32.
                result = (((0xffffffffL and (inverse * result).toLong()) * factor + result) ushr 32).toInt()
                remaining -= 32
            }
            return if (remaining > 0) {
                (((0xffffffffL and ((inverse * result) and (-1 ushr -remaining)).toLong()) * factor + result)
                        ushr remaining).toInt()
            } else {
                result
            }
        }

        // Binary search over the newline-separated rules for the labels starting at labelIndex.
        @JvmStatic
        fun findSuffixRule(
            rules: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // wildcardLabel is read but not used in the comparison below.
            val wildcardLabel = PublicSuffixDatabase.WILDCARD_LABEL
            var high = rules.size
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back from the midpoint to the previous newline; mid becomes -1 when the
                // midpoint is inside the first line.
                while (mid > -1 && rules[mid] != 10.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var offset = 1
                var lineEnd = 0
                while (true) {
                    lineEnd = lineStart + offset
                    // The rules must end with a newline, or this scan runs past the end of the
                    // array.
                    if (rules[lineEnd] == 10.toByte()) {
                        break
                    }
                    offset++
                }
                val lineLength = lineEnd - lineStart
                var currentLabel = labelIndex
                var expectDot = false
                var byteIndex = 0
                var lineIndex = 0
                var compare = 0
                while (true) {
                    val current: Int
                    if (expectDot) {
                        // 46 is '.', placed between labels so they compare like the dotted rule
                        // text.
                        current = 46
                        expectDot = false
                    } else {
                        val labelByte = labels[currentLabel][byteIndex]
                        // reading it initializes the helper class
                        ByteUtils.EMPTY
                        // Bytes compare as unsigned 0-255, so the rules must be sorted bytewise
                        // for the search to be valid.
                        current = labelByte.toInt() and 0xff
                    }
                    val lineByte = rules[lineStart + lineIndex]
                    ByteUtils.EMPTY
                    compare = current - (lineByte.toInt() and 0xff)
                    if (compare != 0) {
                        break
                    }
                    lineIndex++
                    byteIndex++
                    if (lineIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != byteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // -1 becomes 0 after the increment that follows the dot comparison.
                    byteIndex = -1
                }
                // A positive compare means the labels sort after this line, so the search moves
                // right; a negative one moves left through high = mid.
                if (compare >= 0) {
                    if (compare > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    val lineRemaining = lineLength - lineIndex
                    var labelRemaining = labels[currentLabel].size - byteIndex
                    for (next in currentLabel + 1 until labels.size) {
                        labelRemaining += labels[next].size
                    }
                    // A match needs the labels and the line to run out together; leftover label
                    // bytes sort after the line, so the search moves right.
                    if (labelRemaining >= lineRemaining) {
                        if (labelRemaining <= lineRemaining) {
                            val charset = StandardCharsets.UTF_8
                            return String(rules, lineStart, lineLength, charset)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        @JvmStatic
        fun getFloatBuffer(): FloatArray {
            // The 91-float array is created once and shared, so callers must not rely on its
            // contents staying unchanged.
            var values = FloatCache.values
            if (values == null) {
                values = FloatArray(91)
                FloatCache.values = values
            }
            return values
        }

        @JvmStatic
        fun toProtocolNames(
            protocols: List<HttpProtocol>
        ): ArrayList<String> {
            val filtered = ArrayList<HttpProtocol>()
            for (protocol in protocols) {
                // HTTP/1.0 is left out; all other protocols keep their input order.
                if (protocol != HttpProtocol.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.protocolName)
            }
            return names
        }

        @JvmStatic
        fun createCalendarItemStyle(
            context: Context,
            styleResId: Int
        ): AppUtilities {
            // A resource id of 0 means no resource, so it is rejected before any attributes are
            // read.
            Guards.requireArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val array = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            val left = array.getDimensionPixelOffset(0, 0)
            // Attribute indices follow the order of Styleables.calendarItem, not left, top, right,
            // bottom, so top is index 2 and right index 1.
            val top = array.getDimensionPixelOffset(2, 0)
            val right = array.getDimensionPixelOffset(1, 0)
            val bottom = array.getDimensionPixelOffset(3, 0)
            val rect = Rect(left, top, right, bottom)
            ColorLookup.colorStateList(context, array, 4)
            ColorLookup.colorStateList(context, array, 9)
            ColorLookup.colorStateList(context, array, 7)
            array.getDimensionPixelSize(8, 0)
            ShapeModelBuilder.create(context, array.getResourceId(5, 0), array.getResourceId(6, 0), FixedCornerSize(0))
                .build()
            array.recycle()
            // The result only carries kind 28; the colours, size and shape read above are
            // discarded, and the insets are only checked to be non-negative.
            val style = AppUtilities(28, 0)
            Guards.requireNonNegative(rect.left)
            Guards.requireNonNegative(rect.top)
            Guards.requireNonNegative(rect.right)
            Guards.requireNonNegative(rect.bottom)
            return style
        }

        @JvmStatic
        fun createDefaultSettings(
            timeSource: TimeSource
        ): SettingsData {
            val limits = SessionSettings(8, 2)
            val flags = FeatureFlags(true, false, false)
            // 3600000 ms is one hour.
            val expiresAt = System.currentTimeMillis() + 3600000
            return SettingsData(expiresAt, limits, flags, 10.0, 1.2, 60)
        }
    }
    */
}
