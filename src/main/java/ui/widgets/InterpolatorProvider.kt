/*
 * Builds a cubic Bezier path interpolator from easeIn's control points, x1 0.42, y1 0, x2 0.6, y2
 * 1, so motion starts slowly and eases into its end. Each call creates a new Interpolator.
 */
package ui.widgets

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

class InterpolatorProvider {

    /**
     * These four values are passed to PathInterpolatorCompat.create in this order.
     */
    val easeIn = floatArrayOf(0.42F, 0F, 0.6F, 1F)

    val easeOut = floatArrayOf(0F, 0F, 0.58F, 1F)

    fun createInterpolator(): Interpolator {
        return PathInterpolatorCompat.create(easeIn[0], easeIn[1], easeIn[2], easeIn[3])
    }

    companion object {
        /**
         * Starts as null; callers must assign a provider before any code reads it.
         */
        @JvmField
        var instance: InterpolatorProvider? = null
    }
}
