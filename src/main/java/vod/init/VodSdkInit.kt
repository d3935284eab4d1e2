/*
 * Prepares the video cache and upload directories, builds a validated ConfigHolder and publishes
 * it to SdkEnv. It then initializes licensing, AppLog, VodSDK logging and VodSDK itself, followed
 * by the device-id dependent SdkEnv steps. Later calls to init return immediately once
 * sdkInitialized is set, which happens only at the end of a run that did not throw.
 * isVodAuthorized queries LicenseManager on its own and never throws.
 */
package vod.init

import actions.ItemLongClickAction
import applog.AppLogSwitch
import config.ConfigBuilder
import config.ConfigHolder
import config.LogConfig
import core.AppDirs
import app.common.ClipboardHolder
import env.DeviceIdObserver
import env.SdkEnv
import logging.AvatarUtils
import app.clicks.LazyValueProvider
import strings.TextChecks
import vodcache.CacheConfigBuilder
import com.pandora.common.applog.AppLogWrapper
import com.pandora.ttlicense2.LicenseManager
import com.pandora.vod.VodSDK
import com.ss.bduploader.BDUploadLog
import com.ss.bduploader.BDUploadUtil
import com.ss.ttvideoengine.TTVideoEngine
import android.content.Context
import android.text.TextUtils
import java.io.File
import java.lang.reflect.Method

/**
 * Initializes the VOD player, uploader, license and AppLog SDKs.
 */
object VodSdkInit {

    /**
     * Set to true only as the last step of init; an exception thrown before then, such as one from
     * the config checks, leaves it false so a later call runs everything again.
     */
    var sdkInitialized = false

    /**
     * Both directories sit under AppDirs.dataDir, and init creates each one when it is missing.
     */
    val uploadDir: String = "${AppDirs.dataDir}/VideoUploadDir/"
    val cacheDir: String = "${AppDirs.dataDir}/VideoCacheDir/"

    /**
     * Resolved by LazyValueProvider(25) on first access to licenseFile.
     */
    val licenseFileLazy = lazy(LazyValueProvider(25))

    /**
     * The cast requires the provider to yield a File; any other value throws ClassCastException on
     * first read.
     */
    @JvmStatic
    val licenseFile: File get() = licenseFileLazy.value as File

    /** When non-blank, used instead of the app id passed to [init]. */
    @JvmStatic
    var overrideAppId: String = ""

    fun init(context: ClipboardHolder, appId: String) {
        if (sdkInitialized) return

        VodSDK.openAllVodLog()
        BDUploadLog.turnOn(1, 1)
        BDUploadUtil.setEnableNativeLog(true)

        val videoCacheDir = File(cacheDir)
        if (!videoCacheDir.exists()) videoCacheDir.mkdirs()

        val cacheConfig = CacheConfigBuilder(context).apply {
            cacheDirPath = videoCacheDir.absolutePath
            // 300 * 1024 * 1024 = 314,572,800 bytes (300 MiB), which fits in an Int.
            maxCacheSize = 300 * 1024 * 1024
        }

        val videoUploadDir = File(uploadDir)
        if (!videoUploadDir.exists()) videoUploadDir.mkdirs()
        BDUploadUtil.setSDKConfigDir(uploadDir)

        // The local license file is used only when it exists and its text is not blank; an empty
        // or whitespace-only file falls back to the bundled asset URI.
        val licenseUri = if (licenseFile.exists() && !TextChecks.isBlank(ItemLongClickAction.readText(licenseFile)))
            "file://${licenseFile.absolutePath}" else "assets:///license/vod.lic"

        // overrideAppId takes effect only when it is not blank; otherwise the caller's appId is
        // used.
        val effectiveAppId = if (TextChecks.isBlank(overrideAppId)) appId else overrideAppId

        val configBuilder = ConfigBuilder()
        configBuilder.applicationContext = context
        configBuilder.appId = effectiveAppId
        configBuilder.appName = "Obrolix"
        configBuilder.appVersion = "2.6.0"
        configBuilder.appChannel = "DefaultChannel"
        configBuilder.licenseUri = licenseUri
        configBuilder.vodConfig = cacheConfig.build()
        // These checks run after the fields are set, so an empty appId argument combined with a
        // blank override throws NullPointerException here and sdkInitialized stays false.
        if (configBuilder.applicationContext == null) {
            throw NullPointerException("applicationContext is null")
        }
        if (TextUtils.isEmpty(configBuilder.appId)) {
            throw NullPointerException("appID is null")
        }
        if (TextUtils.isEmpty(configBuilder.appChannel)) {
            throw NullPointerException("appChannel is null")
        }
        if (TextUtils.isEmpty("singapore")) {
            throw NullPointerException("appRegion is null")
        }
        // vodConfig was assigned above, so this fallback applies only if build() returned null.
        if (configBuilder.vodConfig == null) {
            configBuilder.vodConfig = CacheConfigBuilder(configBuilder.applicationContext).build()
        }
        if (configBuilder.logConfig == null) {
            val appContext: Context = configBuilder.applicationContext
            // The fallback log directory is computed but not used; the log path stays empty.
            if (TextUtils.isEmpty(appContext.filesDir.absolutePath + File.separator + "Log")) {
                File(appContext.cacheDir, "Log").absolutePath
            }
            val logConfig = LogConfig()
            logConfig.logPath = ""
            configBuilder.logConfig = logConfig
        }

        val configHolder = ConfigHolder(configBuilder)
        // SdkEnv.config is assigned under a lock on the SdkEnv class, before licensing and any
        // VodSDK call runs.
        synchronized(SdkEnv::class.java) {
            SdkEnv.config = configHolder
        }
        AvatarUtils.log("Env", "init TTSDK Version 1.47.200.2 " + configHolder)

        val licenseContext = configHolder.applicationContext
        val licenseToAdd = configHolder.licenseUri
        if (licenseContext != null) {
            // A license failure is only logged; init carries on and can still finish.
            try {
                LicenseManager.init(licenseContext)
                if (!TextUtils.isEmpty(licenseToAdd)) {
                    LicenseManager.getInstance().addLicense(licenseToAdd, null)
                }
            } catch (e: Exception) {
                AvatarUtils.log("Env", "initLicense exception:" + e)
            }
        }
        // The flag is set just before it is read as logOpen for AppLog.
        SdkEnv.isNetworkLibLogOpen = true
        // AppLog starts only when AppLogSwitch.isCN() is true, a context is present and the app id
        // is not empty.
        if (AppLogSwitch.isCN()) {
            val logOpen = SdkEnv.isNetworkLibLogOpen
            val appLogContext = configHolder.applicationContext
            if (appLogContext != null) {
                val logAppId = configHolder.appId
                val channel = configHolder.appChannel
                AvatarUtils.log("AppLogUtils", "init appid:" + logAppId + ", channel:" + channel)
                if (!TextUtils.isEmpty(logAppId)) {
                    AppLogWrapper.init(appLogContext, logAppId, "singapore", channel, logOpen, true)
                }
            }
        }
        try {
            // Both VodSDK entry points are looked up and called by reflection; a missing method or
            // an error thrown by the call is caught and logged and does not stop init.
            val method: Method = VodSDK::class.java.getMethod("initLog", Context::class.java, String::class.java)
            method.invoke(VodSDK::class.java, configHolder.applicationContext, "")
        } catch (e: Exception) {
            AvatarUtils.log("Env", "initVodLog " + e)
            e.printStackTrace()
        }
        try {
            val m: Method = VodSDK::class.java.getMethod("init", ConfigHolder::class.java)
            m.invoke(VodSDK::class.java, configHolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The AppLog device id is read only in the CN case with an AppLog instance, otherwise
        // deviceId is empty; when the id is still empty, a DeviceIdObserver is registered on that
        // instance.
        val deviceId = if (AppLogSwitch.isCN() && AppLogWrapper.getAppLogInstance() != null) {
            val did = AppLogWrapper.getDid()
            if (TextUtils.isEmpty(did)) {
                AppLogWrapper.getAppLogInstance().addDataObserver(DeviceIdObserver())
            }
            did
        } else ""
        // The SdkEnv steps run when not in CN, or in CN once a device id is known. For example,
        // isCN true with an empty id skips them, while isCN false runs them regardless of the id.
        if (!TextUtils.isEmpty(deviceId) || !AppLogSwitch.isCN()) {
            SdkEnv.applyDeviceId()
            SdkEnv.startServices()
            SdkEnv.completeInit()
        }

        // The engine strategy is enabled whether or not the SdkEnv steps ran, and the initialized
        // flag is set only after that.
        TTVideoEngine.enableEngineStrategy(1, 0)
        sdkInitialized = true
    }

    @JvmStatic
    fun isVodAuthorized(): Boolean {
        return try {
            LicenseManager.getInstance().checkSDKAuth("vod_play") == 1
        } catch (e: Exception) {
            false
        }
    }
}
