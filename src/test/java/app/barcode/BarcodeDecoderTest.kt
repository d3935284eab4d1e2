package app.barcode

import app.decode.DecodeConfig
import app.decode.HintPresets
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A camera frame (its luminance plane) holding a code made with ZXing's encoders is decoded
 * from its centre crop; the inverted and the rotated retries find what the first pass misses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeDecoderTest {
    private val width = 320
    private val height = 240

    /** A width x height luminance frame with the matrix in the middle, dark modules black. */
    private fun frame(matrix: BitMatrix, inverted: Boolean = false): ByteArray {
        val data = ByteArray(width * height) { 0xFF.toByte() }
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix[x, y]) data[(top + y) * width + left + x] = 0
        }
        if (inverted) for (i in data.indices) data[i] = (255 - (data[i].toInt() and 0xFF)).toByte()
        return data
    }

    private fun decoder(hints: DecodeConfig.() -> Unit) =
        BarcodeDecoder(DecodeConfig().apply { areaRectRatio = 0.9f; hints() })

    @Test
    fun decodesQrCodeAndRetriesInverted() {
        val qr = QRCodeWriter().encode("leaves-J95", BarcodeFormat.QR_CODE, 150, 150)
        val plain = decoder { hints = HintPresets.qrHints }
        assertEquals("leaves-J95", plain.decodeFrame(width, frame(qr), height)!!.text)

        // Light modules on dark are found only by the inverted retry.
        assertNull(plain.decodeFrame(width, frame(qr, inverted = true), height))
        val invert = decoder { hints = HintPresets.qrHints; isSupportLuminanceInvert = true }
        assertEquals("leaves-J95", invert.decodeFrame(width, frame(qr, inverted = true), height)!!.text)
    }

    @Test
    fun findsVerticalBarcodeOnlyWithRotatedRetry() {
        // A Code 128 printed upright: the bars run across the frame.
        val bars = Code128Writer().encode("1234", BarcodeFormat.CODE_128, 0, 1)
        val vertical = BitMatrix(60, bars.width * 2)
        for (x in 0 until bars.width) if (bars[x, 0]) vertical.setRegion(0, x * 2, 60, 2)
        val data = frame(vertical)

        assertNull(decoder { hints = HintPresets.productHints }.decodeFrame(width, data, height))
        val result = decoder { hints = HintPresets.productHints; isSupportVerticalCode = true }
            .decodeFrame(width, data, height)!!
        assertEquals("1234", result.text)
        assertEquals(BarcodeFormat.CODE_128, result.barcodeFormat)
    }
}
