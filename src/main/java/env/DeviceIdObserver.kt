package env

import com.pandora.common.applog.AppLogWrapper

/** Finishes the video SDK set-up once AppLog gives the device id. */
class DeviceIdObserver : AppLogWrapper.DataObserver {
    override fun onDeviceIdLoaded(did: String?) {
        SdkEnv.applyDeviceId()
        SdkEnv.startServices()
        SdkEnv.completeInit()
    }
}
