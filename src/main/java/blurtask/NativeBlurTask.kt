package blurtask

import android.graphics.Bitmap
import com.enrique.stackblur.NativeBlurProcess
import java.util.concurrent.Callable

/**
 * One part of one stack-blur pass over [bitmap]: part [index] of [cores]; [round] 1 blurs rows,
 * 2 columns.
 */
class NativeBlurTask(
    private val bitmap: Bitmap,
    private val radius: Int,
    private val cores: Int,
    private val index: Int,
    private val round: Int
) : Callable<Void?> {
    override fun call(): Void? {
        NativeBlurProcess.blurPart(bitmap, radius, cores, index, round)
        return null
    }
}
