package V3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/**
 * Glide transcoder from a String resource to a Bitmap: the string is Base64 image data, with or
 * without a "data:image/...;base64," prefix. Gives null when the data is not an image.
 * [kind] is the form the Application registers (1).
 */
class StringToBitmap(val kind: Int) : ResourceTranscoder<String, Bitmap> {
    override fun transcode(toTranscode: Resource<String>, options: Options): Resource<Bitmap>? {
        val data = toTranscode.get()
        val comma = data.indexOf(',')
        val encoded = if (data.startsWith("data:") && comma >= 0) data.substring(comma + 1) else data
        val bytes = try {
            Base64.decode(encoded, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return SimpleResource(bitmap)
    }
}
