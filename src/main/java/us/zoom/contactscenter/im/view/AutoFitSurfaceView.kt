/*
 * Sizes a surface to the largest box of the given aspect ratio that fits the measured space.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** The camera preview's surface: it keeps the aspect ratio of the preview size it is given. */
class AutoFitSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs) {
    /**
     * Zero means no ratio is set, and the platform's measurement stands.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        // Non-positive sizes are ignored, keeping the previous ratio.
        if (width <= 0 || height <= 0) return
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) return
        // For 1080x1920 space and a 4:3 ratio, 1920*4/3 = 2560 exceeds 1080, so the size becomes
        // 1080x810; integer division truncates.
        if (width < height * ratioWidth / ratioHeight) setMeasuredDimension(width, width * ratioHeight / ratioWidth)
        else setMeasuredDimension(height * ratioWidth / ratioHeight, height)
    }
}
