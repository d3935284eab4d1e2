/*
 * Paints chat bubble backgrounds for subclassing view holders in one of three styles. The special
 * case gets a flat translucent overlay, isGradient gets a fixed left-to-right stroke gradient, and
 * otherwise a top-to-bottom gradient is used whose colors depend on where the bubble sits on
 * screen. Subclasses supply the views and corner radii; the position-based style reads screen
 * coordinates, so it needs laid-out views.
 */
package app.conversation2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.bean.ChatMsgEntity
import app.chat.holder.TextBubbleHolder
import app.media.ScreenInfo

abstract class GradientBubbleBase(binding:ViewBinding,onItemClick:((ChatMsgEntity) -> Any?)?,onItemLongClick:((ChatMsgEntity) -> Any?)?):ChatMessageViewHolder(binding,onItemClick,onItemLongClick){
    val startColor:Int = Color.parseColor("#A748FC")
    val endColor:Int = Color.parseColor("#419AFE")
     val gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    val strokeStartColor:Int = Color.parseColor("#786EFF")
    val strokeEndColor:Int = Color.parseColor("#4D44CA")
    open val overlayColor:Int = Color.parseColor("#08FFFFFF")
    val defaultCornerRadii:BackgroundCorners = BackgroundCorners(0.0f, 0.0f, 0.0f, 0.0f)
    val screenHeight:Int = ScreenInfo.getInstance().screenHeight
    open fun isGradient():Boolean
        {
            return false
        }
    /**
     * By default only TextBubbleHolder counts as special, and the special case is checked before
     * isGradient, so it wins when both are true.
     */
    open fun isSpecialCase():Boolean {
        return (this is TextBubbleHolder)

    }
    abstract fun getTargetViews(): Array<View>

    abstract fun getCornerRadii(): BackgroundCorners

    /** Repaints the bubble once its text is laid out (app.dispatch5.TaskRunnable kinds 17/19). */
    fun refreshLayout() = applyBackground()

    fun applyBackground() {
        getTargetViews().forEach {
            if(this@GradientBubbleBase.isSpecialCase()){

                val drawable = GradientDrawable().apply {
                    setColor(overlayColor)
                    cornerRadii = this@GradientBubbleBase.getCornerRadii().toCornerRadii()
                }
                it.setBackground(drawable)
            }
            else{if(this@GradientBubbleBase.isGradient()){
                val drawable = GradientDrawable(gradientOrientation, intArrayOf(strokeStartColor, strokeEndColor)).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = this@GradientBubbleBase.getCornerRadii().toCornerRadii()
                }
                it.setBackground(drawable)

            }
            else{

            // colors follow the bubble's top and bottom position on screen
            val topLocation = IntArray(2)
            // The top fraction is the bubble's screen y over the screen height, clamped to 0..1 so
            // bubbles partly off screen still get an in-range color; y 500 on a 2000 px screen
            // gives 0.25.
            binding.root.getLocationOnScreen(topLocation)
            val topColor = blendColor(startColor,
                (topLocation[1].toFloat() / screenHeight.toFloat()).coerceIn(0.0f, 1.0f), endColor)
            val root = binding.root
            val bottomLocation = IntArray(2)
            root.getLocationOnScreen(bottomLocation)
            // The bottom color uses the top y plus the root height: with y 500 and height 200 on a
            // 2000 px screen it is blended at 0.35.
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                topColor,
                blendColor(startColor,
                    ((root.height + bottomLocation[1]) / screenHeight.toFloat()).coerceIn(0.0f, 1.0f), endColor)))

                drawable .cornerRadii = getCornerRadii().toCornerRadii()
                it.setBackground(drawable)
            }}

        }
    }

    companion object {
        /**
         * Blends each ARGB channel linearly and truncates with toInt, so a channel going from 0 to
         * 255 at fraction 0.5 gives 127. Fraction 0 returns startColor and 1 returns endColor.
         */
        fun blendColor(startColor: Int,fraction:Float, endColor: Int): Int {
            val startA = Color.alpha(startColor)
            val startR = Color.red(startColor)
            val startG = Color.green(startColor)
            val startB = Color.blue(startColor)

            val endA = Color.alpha(endColor)
            val endR = Color.red(endColor)
            val endG = Color.green(endColor)
            val endB = Color.blue(endColor)

            val a = (startA + (endA - startA) * fraction).toInt()
            val r = (startR + (endR - startR) * fraction).toInt()
            val g = (startG + (endG - startG) * fraction).toInt()
            val b = (startB + (endB - startB) * fraction).toInt()

            return Color.argb(a, r, g, b)
        }
    }

}
