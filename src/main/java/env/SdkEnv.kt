package env

import com.pandora.common.applog.AppLogWrapper
import config.ConfigHolder

/**
 * The video SDK's running settings: [config] once set up, the device id AppLog gave (if any) and
 * whether set-up has finished.
 */
object SdkEnv {
    @JvmStatic
    var config: ConfigHolder? = null

    @JvmStatic
    var isNetworkLibLogOpen: Boolean = false

    @JvmStatic
    var deviceId: String = ""
        private set

    @JvmStatic
    var servicesStarted: Boolean = false
        private set

    @JvmStatic
    var initCompleted: Boolean = false
        private set

    /** Takes AppLog's device id ("" when there is none). */
    @JvmStatic
    fun applyDeviceId() {
        deviceId = AppLogWrapper.getDid() ?: ""
    }

    @JvmStatic
    fun startServices() {
        servicesStarted = true
    }

    @JvmStatic
    fun completeInit() {
        initCompleted = true
    }
}
