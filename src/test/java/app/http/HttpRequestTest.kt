package app.http

import app.account.AccountManager
import app.api.ImageSelectionHelper
import app.callbacks.DownloadCallback
import app.json.JsonParser
import backend.BackendServer
import backend.BackendStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import testsupport.waitFor

/**
 * The engine sends a request to the stand-in and hands its reply to the callback: a non-zero
 * code reaches onResponse with the server's msg, then onFinish, and a JSON body is sent and read; a download writes the file and
 * reports rising progress up to 1, and a missing file or folder ends in onError with nothing left
 * behind.
 */
@RunWith(RobolectricTestRunner::class)
class HttpRequestTest {

    @Test
    fun nonZeroCodeReachesCallbackWithMsg() {
        BackendServer.startShared()
        val events = ArrayList<String>()
        val request = HttpRequest(AccountManager.host + "/appapi/?service=Dynamic.GetDynamic", HttpMethod.POST)
        request.params("dynamicid", "999999")
        request.execute(object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String, info: Array<String>) { events += "$code $msg ${info.size}" }
            override fun onFailure() { events += "failure" }
            override fun onFinish() { events += "finish" }
        })
        waitFor { "finish" in events }
        assertEquals(listOf("1014 post does not exist 0", "finish"), events)

        // A JSON body on a GET request, as the group calls send theirs, reaches the server.
        events.clear()
        val post = BackendStore.get().standInPostWithComment(BackendStore.get().standInLogin("Poster", true)[0], "Hi", "0", "")
        val json = HttpRequest(AccountManager.host + "/appapi/?service=Dynamic.GetDynamic", HttpMethod.GET)
        json.params("jsonBodyKey", "{\"dynamicid\":\"" + post[0] + "\"}")
        json.executeByJsonBody(object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String, info: Array<String>) { events += "$code " + JsonParser.parseObject(info[0]).getString("id") }
            override fun onFinish() { events += "finish" }
        })
        waitFor { "finish" in events }
        assertEquals(listOf("0 " + post[0], "finish"), events)
    }

    @Test
    fun downloadReportsProgressAndWritesFile() {
        BackendServer.startShared()
        val data = ByteArray(300_000) { (it % 251).toByte() }
        val url = BackendStore.get().standInFile("engine-test.bin", data)
        val dir = Files.createTempDirectory("dl").toFile()
        val steps = ArrayList<Float>()
        var done: File? = null
        var failed = false
        val callback = object : DownloadCallback() {
            override fun onProgress(progress: Float) { steps += progress }
            override fun onSuccess(file: File) { done = file }
            override fun onError() { failed = true }
        }
        HttpRequest(url, HttpMethod.GET).execute(dir, "copy.bin", callback)
        waitFor { done != null || failed }
        assertArrayEquals(data, done!!.readBytes())
        assertTrue(steps.size > 1 && steps.zipWithNext().all { (a, b) -> a <= b })
        assertEquals(1f, steps.last())

        // A file the storage does not have: onError, and the partial file is removed.
        HttpRequest(url.replace("engine-test", "missing"), HttpMethod.GET).execute(dir, "gone.bin", callback)
        waitFor { failed }
        assertTrue(failed)
        assertFalse(File(dir, "gone.bin").exists())

        // A folder that does not exist: the file can't be opened, and onError says so.
        failed = false
        HttpRequest(url, HttpMethod.GET).execute(File(dir, "none"), "copy.bin", callback)
        assertTrue(failed)
    }
}
