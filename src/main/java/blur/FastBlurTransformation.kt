package blur

import android.graphics.Bitmap

import com.bumptech.glide.load.resource.bitmap.BitmapResource

import blurtask.NativeBlurTask

import com.bumptech.glide.Glide
import com.enrique.stackblur.NativeBlurProcess

import com.bumptech.glide.load.engine.Resource

import java.security.MessageDigest

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation

import com.bumptech.glide.util.Util

/**
 * Fast blur transformation for glide
 *
 * @param radius The blur radius
 */
class FastBlurTransformation(private val radius: Int) : Transformation<Bitmap> {

    override fun transform(
        context: android.content.Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        // Rejects sizes that are zero or negative unless they are the original-size marker.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        val bitmapPool = Glide.get(context).bitmapPool

        val source: Bitmap = resource.get()

        // Int.MIN_VALUE stands for the original size
        val width = if (outWidth == Int.MIN_VALUE) source.width else outWidth
        // The computed width and height are not used below; the output always keeps the source
        // bitmap's size.
        val height = if (outHeight == Int.MIN_VALUE) source.height else outHeight

        context.applicationContext

        // Blur a mutable copy in two passes, each pass split across the blur executor's threads
        val blurRadius = radius.toFloat()
        // Blurs a mutable ARGB_8888 copy, so the source bitmap is never changed.
        val returnBitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val threadCount = NativeBlurProcess.a
        val firstPass = ArrayList<NativeBlurTask>(threadCount)
        val secondPass = ArrayList<NativeBlurTask>(threadCount)
        for (i in 0 until threadCount) {
            // Each task gets the total thread count and its own index, so the threads can share
            // out one pass between them.
            firstPass.add(NativeBlurTask(returnBitmap, blurRadius.toInt(), threadCount, i, 1))
            secondPass.add(NativeBlurTask(returnBitmap, blurRadius.toInt(), threadCount, i, 2))
        }
        try {
            val executor = NativeBlurProcess.b
            executor.invokeAll(firstPass)
            // The second pass starts only after invokeAll has finished every task of the first
            // pass.
            executor.invokeAll(secondPass)
        } catch (e: InterruptedException) {
        }

        var out: Resource<Bitmap>? = resource
        // copy() returns a new bitmap, so this branch wraps the blurred copy instead of returning
        // the input resource.
        if (source != returnBitmap) {
            out = BitmapResource.obtain(returnBitmap, bitmapPool)
        }
        return out ?: BitmapResource(returnBitmap, bitmapPool)
    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

        // The key holds the class id and the radius, so cached results depend on the radius.
        messageDigest.update(ID_BYTES)
        messageDigest.update(radius.toString().toByteArray(Key.CHARSET))

    }

    override fun equals(other: Any?): Boolean {
        // Instances are equal when their radii match; this agrees with the hash code.
        return other is FastBlurTransformation && other.radius == radius
    }

    override fun hashCode(): Int {
        return Util.hashCode(-21024532, Util.hashCode(radius))
    }

    companion object {
        private val ID = "FastBlurTransformation"

        val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

}
