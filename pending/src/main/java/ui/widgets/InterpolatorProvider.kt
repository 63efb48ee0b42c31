package ui.widgets

import android.view.animation.Interpolator
import q1.a_2

class InterpolatorProvider {

    /**
     * These four values are passed to a_2.b in this order.
     */
    val easeIn = floatArrayOf(0.42F, 0F, 0.6F, 1F)

    val easeOut = floatArrayOf(0F, 0F, 0.58F, 1F)

    fun createInterpolator(): Interpolator {
        return a_2.b(easeIn[0], easeIn[1], easeIn[2], easeIn[3])
    }

    companion object {
        /**
         * Starts null, so readers must handle the unset case.
         */
        @JvmField
        var instance: InterpolatorProvider? = null
    }
}
