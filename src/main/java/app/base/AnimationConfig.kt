package app.base

/**
 * The type under which the Java screens (ResetPwdActivity, SettingActivity) hold the companion of
 * the app's Application class, app.common.ClipboardHolder: `AnimationConfig c = ClipboardHolder.Companion`.
 * The companion implements it; it adds no members.
 */
interface AnimationConfig
