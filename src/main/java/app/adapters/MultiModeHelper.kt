package app.adapters

/* left out: merged library internals, see README ("What is still left out")
import android.media.CamcorderProfile
*/
import app.media.AppUtils
/* left out: merged library internals, see README ("What is still left out")
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
*/
import com.garrevex.phonelive.R
import config.DnsConfig
import java.util.ArrayDeque
import java.util.TreeMap
/* left out: merged library internals, see README ("What is still left out")
import javax.crypto.KeyAgreement
*/

class MultiModeHelper(val mode: Int) :
    CollectionFactory,
    app.chat3.StateListener,
    app.chat3.ConversationActionCallback {

    /**
     * Both secondary constructors fix mode 6; the copied list is discarded, and
     * DnsConfig.getInstance() is called only for its side effect.
     */
    constructor() : this(6) {
        ArrayList<Any>()
        DnsConfig.getInstance()
    }

    constructor(list: List<Any>?) : this(6) {
        list?.let { ArrayList(it) }
        DnsConfig.getInstance()
    }

    override fun createCollection(): Any {
        // Mode 13 yields a FIFO deque; every other mode yields a sorted map, so keys must be
        // mutually comparable.
        return if (mode == 13) ArrayDeque<Any>() else TreeMap<Any?, Any?>()
    }

    override fun onCancel() {
        // Only mode 10 reacts to cancel or confirm; other modes ignore both callbacks.
        if (mode == 10) {
            AppUtils.showToastById(R.string.title_manage_multi_del_any)
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    override fun onStateChanged(p0: app.popup.ItemLongClickListener, p1: Boolean) {}
    */
    /** As the answer of an IM action (group notice set): success is onConfirm, failure onCancel. */
    override fun leaveGroup() = onConfirm()

    /* left out: merged library internals, see README ("What is still left out")
    @Throws(NoSuchAlgorithmException::class)
    override fun createDigestOrAgreement(algorithm: String, provider: Provider?): Any {
        // Mode 16 returns a KeyAgreement and all other modes a MessageDigest; both throw
        // NoSuchAlgorithmException for an unknown algorithm.
        return if (mode == 16) {
            // A null provider falls back to the highest-priority installed provider that supports
            // the algorithm.
            if (provider == null) KeyAgreement.getInstance(algorithm)
            else KeyAgreement.getInstance(algorithm, provider)
        } else {
            if (provider == null) MessageDigest.getInstance(algorithm)
            else MessageDigest.getInstance(algorithm, provider)
        }
    }

    override fun isEnabled(p0: app.popup.ItemLongClickListener): Boolean = false

    override fun getConfigValue(): Any {
        // Read the flag registry so it is initialized before a flag is read
        val flags = ConfigFlags.all
        // The b3_2 read happens before any flag lookup so the registry exists when the d3_2 flag
        // is evaluated.
        b3_2.b.get()
        return when (mode) {
            0 -> d3_2.f.b()
            1 -> d3_2.V.b()
            2 -> d3_2.t0.b()
            // Modes 3, 4 and above read Long flags and narrow them to Int, so values past Int
            // range wrap silently.
            3 -> (d3_2.g0.b() as Long).toInt()
            4 -> (d3_2.u.b() as Long).toInt()
            else -> (d3_2.z.b() as Long).toInt()
        }
    }
    */
    override fun onAbort() = onCancel()

    override fun onConfirm() {
        if (mode == 10) {
            AppUtils.showToastById(R.string.hint_no_del_any)
        }
    }

    /* left out: merged library internals, see README ("What is still left out")
    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun getResponseValue(response: app.response.ResponseData): Any {
        return response.body.content()
    }

    override fun provideComponent(event: app.voice.ItemVoiceBinding): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(event)
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun createRequest(params: app.request.RequestParams): app.request.Request {
        return app.request.RequestImpl(params)
    }
    */
}
