package app.dispatch4

import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import testsupport.waitFor

/**
 * Picked images (two in parallel, a GIF on its own) each get a pre-signed URL from
 * Upload.getCosInfo and are PUT there; the stand-in stores the bytes under the name each item
 * is given, progress ends at 100 and the completion hears the whole list once.
 */
@RunWith(RobolectricTestRunner::class)
class FileUploaderTest {

    @Test
    fun imagesUploadToPreSignedUrls() {
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Uploader", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        val dir = Files.createTempDirectory("pick").toFile()
        val items = listOf("a.jpg", "b.jpg", "c.gif").mapIndexed { n, name ->
            val file = File(dir, name)
            file.writeBytes(ByteArray(50_000 + n) { (it * (n + 3)).toByte() })
            LocalMediaItem(file, 0)
        }
        val progress = ArrayList<Int>()
        var finished: List<LocalMediaItem>? = null
        var failed = false
        FileUploader.uploadFiles(items, { synchronized(progress) { progress += it } }, { finished = it }, { failed = true })
        waitFor { finished != null || failed }

        assertFalse(failed)
        assertEquals(items, finished)
        for (item in items) {
            assertArrayEquals(item.originFile.readBytes(), BackendStore.get().file(item.remoteFileName))
        }
        assertEquals(100, synchronized(progress) { progress.max() })
    }
}
