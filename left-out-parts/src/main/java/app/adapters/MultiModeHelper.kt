// Branches of MultiModeHelper that are merged library internals (see README, "What is still left out").
// (imports and supertypes used only by the moved parts)
import android.media.CamcorderProfile
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
//     app.popup.ErrorListener, app.response.ResponseParser, app.camera.ProfileProvider, app.request.ConfigReader,
//     app.component.ComponentProvider, app.task.RequestFactory, app.resource.Releasable, app.lifecycle.Lifecycle
// AppCompat/Material state callbacks; Tink engine factory (digest / key agreement)
    override fun onStateChanged(p0: app.popup.ItemLongClickListener, p1: Boolean) {}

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
// Firebase measurement flags (modes 0-5)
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
// CameraX camcorder profiles; library response parser; Firebase components; library request factory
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
