package applog

/**
 * Whether the video SDK runs in its China region, where it also starts AppLog; the app runs in
 * the "singapore" region, so it is not.
 */
object AppLogSwitch {
    @JvmStatic
    fun isCN(): Boolean = false
}
