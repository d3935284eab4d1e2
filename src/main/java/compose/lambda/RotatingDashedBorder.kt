/*
 * Draws an animated dashed outline in two stages. A kind 1 instance, invoked with a K0.c_2 cache
 * scope, scales the width by density. It then resolves the Q_2 source into a J_2 for the current
 * size and layout direction, and hands a new kind 0 instance to cacheDrawScope.a. The kind 0
 * instance, invoked with an E_2 draw scope, turns the J_2 into a path and writes the path length
 * into the shared dashPhase state. It then strokes the path with a dash whose phase is read from
 * rotationAnimation.
 */
package compose.lambda

import N0.G_2
import N0.H_2
import N0.I_2
import N0.J_2
import N0.K_2
import N0.L_2
import N0.Q_2
import a0.C_2
import android.graphics.DashPathEffect
import android.graphics.PathMeasure
import e1.E_2
import kotlin.jvm.internal.Lambda
import u0.Y_2

// kind 0 draws the dashed outline, kind 1 builds the draw cache for it
class RotatingDashedBorder : Lambda<Any?>, (Any?) -> Any? {
    val strokeWidth: Float
    val source: Any
    val drawOffset: Long
    val dashPhase: Y_2
    val rotationAnimation: C_2
    val kind: Int

    constructor(
        strokeWidth: Float,
        source: Q_2,
        drawOffset: Long,
        dashPhase: Y_2,
        rotationAnimation: C_2
    ) : super(1) {
        this.kind = 1
        this.strokeWidth = strokeWidth
        this.source = source
        this.drawOffset = drawOffset
        this.dashPhase = dashPhase
        this.rotationAnimation = rotationAnimation
    }

    constructor(
        drawOffset: Long,
        strokeWidth: Float,
        source: J_2,
        dashPhase: Y_2,
        rotationAnimation: C_2
    ) : super(1) {
        this.kind = 0
        this.drawOffset = drawOffset
        this.strokeWidth = strokeWidth
        this.source = source
        this.dashPhase = dashPhase
        this.rotationAnimation = rotationAnimation
    }

    override fun invoke(cacheDrawScope: Any?): Any? {
        when (kind) {
            0 -> {
                val drawScope = cacheDrawScope as E_2
                drawScope.a()
                val canvas = N0.c_2.a(drawScope.a.b.v())
                // The count returned here is passed to restoreToCount after the stroke, which
                // closes the layer opened on this line.
                val saveCount = canvas.saveLayer(null, null)
                val path = L_2.h()
                val brush = source as J_2
                when (brush) {
                    is H_2 -> K_2.a(path, brush.a)
                    is I_2 -> K_2.b(path, brush.a)
                    is G_2 -> {
                        val candidate = brush.a
                        if (candidate == null) {
                            // A G_2 that carries no path cannot be drawn, so drawing stops with
                            // this exception.
                            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                        } else {
                            path.a.addPath(candidate.a, M0.c_2.d(0L), M0.c_2.e(0L))
                        }
                    }
                }
                val pathMeasure = PathMeasure()
                // With forceClosed false, the measured length is that of the path's first contour,
                // with no closing segment added.
                pathMeasure.setPath(path.a, false /* forceClosed */)
                val lngth = pathMeasure.length
                // This Y_2 is the state whose e() value RotatingDashedBorderModifier passes as the
                // target of the rotation animation.
                dashPhase.f(lngth)
                // Intervals alternate on and off. For a length of 400 this gives [0, 300, 100, 0]:
                // one 100-long dash and a 300 gap, which is a quarter of the outline shown per
                // cycle.
                val dashPattern = floatArrayOf(0f, 0.75f * pathMeasure.length, 0.25f * pathMeasure.length, 0f)
                val dashPhase = DashPathEffect(
                    dashPattern,
                    (rotationAnimation.d.value as Number).toFloat()
                )
                val pathEffect = P0.g_2(
                    strokeWidth,
                    0f,
                    1,
                    1,
                    N0.i_2(dashPhase),
                    2
                )
                P0.d_2.q(
                    drawScope,
                    path,
                    drawOffset,
                    pathEffect,
                    0,
                    52
                )
                canvas.restoreToCount(saveCount)
                return Unit
            }
            else -> {
                val cacheDrawScope = (cacheDrawScope as K0.c_2)
                // For density 2.5 and strokeWidth 2 the stroke becomes 5. Only the kind 0 instance
                // built below receives this scaled width.
                val px = cacheDrawScope.density * strokeWidth
                return (cacheDrawScope.a(
                    RotatingDashedBorder(
                        drawOffset,
                        px,
                        (source as Q_2).g(
                            cacheDrawScope.a.d(),
                            cacheDrawScope.a.layoutDirection,
                            cacheDrawScope
                        ),
                        dashPhase,
                        rotationAnimation
                    )
                ))
            }
        }
    }


}
