package avatar

/** Avatar addresses as the group invitation screen loads them (app.avatar.AvatarUtils). */
object AvatarUtils {
    /** The full address of an avatar path ("" for none). */
    @JvmStatic
    fun resolveAvatar(path: String?): String = app.avatar.AvatarUtils.formatUrl(path)
}
