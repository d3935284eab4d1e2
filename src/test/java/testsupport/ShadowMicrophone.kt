// Stand-in for the device's microphone under Robolectric (a device can't be had): MediaRecorder as
// Robolectric shadows it, and on stop() the output file gets a clip of what was "heard" for as long
// as the recording ran (a quiet 440 Hz tone, 8 kHz 16-bit mono PCM in a WAV container).
package testsupport

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

@Implements(MediaRecorder::class)
class ShadowMicrophone : ShadowMediaRecorder() {
    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        startedAt = System.currentTimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val path = outputPath ?: return
        writeClip(File(path), System.currentTimeMillis() - startedAt)
    }

    companion object {
        private const val RATE = 8000

        /** Writes a WAV clip of [millis] ms to [file]. */
        @JvmStatic
        fun writeClip(file: File, millis: Long) {
            val samples = (RATE * millis / 1000).toInt()
            val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
            data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2)
                .putShort(2).putShort(16)
            data.put("data".toByteArray()).putInt(samples * 2)
            for (i in 0 until samples) data.putShort((2000 * sin(2 * Math.PI * 440 * i / RATE)).toInt().toShort())
            file.parentFile?.mkdirs()
            file.writeBytes(data.array())
        }
    }
}
