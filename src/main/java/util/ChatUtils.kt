package util

import app.account.AccountManager
import com.google.gson.JsonElement

/**
 * The avatar URL of an IM profile: a full URL as it is, a path joined to the backend host, ""
 * for none.
 */
fun getAvatarUrl(faceUrl: String?): String {
    if (faceUrl.isNullOrEmpty()) return ""
    if (faceUrl.startsWith("http://") || faceUrl.startsWith("https://")) return faceUrl
    return AccountManager.host.trimEnd('/') + "/" + faceUrl.trimStart('/')
}

/** The avatar URL of a message's sender; same rule as [getAvatarUrl]. */
fun getAvatarUrl2(faceUrl: String?): String = getAvatarUrl(faceUrl)

/** Parses JSON text into a Gson tree. */
fun parseJson(json: String): JsonElement = com.google.gson.JsonParser.parseString(json)
