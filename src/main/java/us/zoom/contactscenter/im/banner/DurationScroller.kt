/*
 * Keeps every scroll at one fixed duration: both startScroll overloads pass the constructor's
 * duration to Scroller, 1000 ms by default, and ignore any duration the caller gives.
 */
package us.zoom.contactscenter.im.banner

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller that always scrolls with a fixed duration.
 */
class DurationScroller constructor(
    context: Context,
    private val duration:Int = 1000,
    interpolator: Interpolator? = null,
    flywheel: Boolean = true
) : Scroller(context, interpolator, flywheel) {


    @Override
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }


    @Override
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The parameter shadows the field, so this.duration is what selects the fixed value.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
