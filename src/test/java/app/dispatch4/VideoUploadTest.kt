package app.dispatch4

import app.account.AccountManager
import app.model.DebugConfig
import app.model.TopicFeedItem
import backend.BackendServer
import backend.BackendStore
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL
import testsupport.waitFor

/**
 * A video post's file (FileUploader type 1) gets VOD credentials from Upload.GetCosInfoBP
 * (PostMessageHandler kind 0) and the video SDK's uploader sends it to the VOD space of the
 * backend stand-in; the post is published with the VOD id and, once transcoded, plays from the
 * uploaded file.
 */
@RunWith(RobolectricTestRunner::class)
class VideoUploadTest {

    private fun call(service: String, vararg params: String) = JsonParser.parseString(
        URL(AccountManager.host + "/appapi/?service=" + service + "&" + params.joinToString("&")).readText()
    ).asJsonObject["data"].asJsonObject

    @Test
    fun videoReachesVodSpaceAndPostPlaysIt() {
        BackendServer.startShared()
        val me = BackendStore.get().standInLogin("Filmer", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        video.writeBytes(ByteArray(300_000) { (it % 251).toByte() })
        val item = LocalMediaItem(video, 1)
        val task = TopicFeedItem()
        task.sortOrder = 2
        task.title = ""
        task.content = "My clip"
        task.timestamp = 12_000L
        task.images = listOf(item)

        DebugConfig.publishService = null // no home screen here: an earlier test's banner must not take the task
        DebugConfig.publishTask(task)
        waitFor { item.uploadResult != null && !DebugConfig.publishing }

        val vid = (item.uploadResult as com.obrolix.common.bean.VODUploadResult).vid
        assertArrayEquals(video.readBytes(), BackendStore.get().file("$vid.mp4"))
        assertFalse(DebugConfig.publishing)
        // The post carries the VOD id; transcoding (2 s) ends with the uploaded file as its video.
        var post = call("Dynamic.GetHomeDVBeforeId", "uid=${me[0]}", "token=${me[1]}", "touid=${me[0]}")["info"].asJsonArray[0].asJsonObject
        assertEquals(vid, post["media_id"].asString)
        assertEquals(20, post["status"].asInt)
        Thread.sleep(2_100)
        post = call("Dynamic.GetHomeDVBeforeId", "uid=${me[0]}", "token=${me[1]}", "touid=${me[0]}")["info"].asJsonArray[0].asJsonObject
        assertEquals(1, post["status"].asInt)
        assertArrayEquals(video.readBytes(), URL(post["href"].asString).readBytes())
    }
}
