package app.dispatch4

import android.os.Handler
import android.os.Looper
import android.content.Context
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * Fetches a voice clip into the app cache before it is played. Callbacks run on the main thread
 * and get the clip URL back, so a recycled row can tell whether the answer is still its own:
 * onComplete(file, url) when the file is ready, onProgress(percent, url) while it downloads,
 * onCancel(url) when [release] stops it, onError(url) when the download fails.
 * A clip already in the cache (of [host], the activity asking) completes at once.
 */
object PlayerHelper {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Call? = null
    private var currentCancel: Pair<(String) -> Any?, String>? = null

    @JvmStatic
    fun download(
        host: Any?,
        url: String,
        onComplete: (File, String) -> Any?,
        onCancel: (String) -> Any?,
        onError: (String) -> Any?,
        onProgress: (Float, String) -> Any?,
    ) {
        release()
        val target = cacheFile(host, url)
        if (target.exists() && target.length() > 0) {
            onComplete(target, url)
            return
        }
        val call = client.newCall(Request.Builder().url(url).build())
        current = call
        currentCancel = onCancel to url
        Thread {
            try {
                call.execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IOException("HTTP " + response.code)
                    val total = body.contentLength()
                    val part = File(target.path + ".part")
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                if (total > 0) {
                                    val percent = done * 100f / total
                                    mainHandler.post { onProgress(percent, url) }
                                }
                            }
                        }
                    }
                    part.renameTo(target)
                }
                mainHandler.post {
                    if (current === call) {
                        current = null
                        currentCancel = null
                    }
                    onComplete(target, url)
                }
            } catch (e: IOException) {
                // A call stopped by release() has already reported onCancel.
                if (!call.isCanceled()) mainHandler.post { onError(url) }
            }
        }.start()
    }

    /** Same as [download]; the caller plays the file from onComplete. */
    @JvmStatic
    fun downloadAndPlay(
        host: Any?,
        url: String,
        onComplete: (File, String) -> Any?,
        onCancel: (String) -> Any?,
        onError: (String) -> Any?,
        onProgress: (Float, String) -> Any?,
    ) = download(host, url, onComplete, onCancel, onError, onProgress)

    /** Stops a download that is still running and reports it cancelled. */
    @JvmStatic
    fun release() {
        val call = current ?: return
        val cancel = currentCancel
        current = null
        currentCancel = null
        call.cancel()
        if (cancel != null) cancel.first(cancel.second)
    }

    private fun cacheFile(host: Any?, url: String): File {
        val base = (host as? Context)?.cacheDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        val dir = File(base, "voice")
        dir.mkdirs()
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        val dot = url.substringBefore('?').lastIndexOf('.')
        val ext = if (dot >= 0 && url.length - dot <= 6) url.substringBefore('?').substring(dot) else ""
        return File(dir, name + ext)
    }
}
