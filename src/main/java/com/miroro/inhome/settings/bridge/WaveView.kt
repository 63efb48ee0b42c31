/*
 * Draws two concentric circles, a thin outlined ring and a filled disc, centred in the padded
 * drawing area, each radius capped at maxSize. The radii come from the public fields
 * hollowCircleRadius and fullCircleRadius, which this class never changes; a two-second animator
 * from 0 to 240 dp, repeating without end, is created on attach and feeds every frame to a
 * WaveAnimationListener built with this view. onSizeChanged sets arcBounds and stroke widths, so
 * draws before the first layout centre on the empty rectangle at 0,0.
 */
package com.miroro.inhome.settings.bridge

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.fennonix.WaveAnimationListener
import com.miroro.inhome.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import common.dpToPx

class WaveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var animator: ValueAnimator? = null

    /**
     * Height of arcBounds, refreshed in onSizeChanged; this class does not read it.
     */
    var diameter = 0f

    /**
     * Radius of the outlined ring; onDraw clamps it to maxSize, so larger values look the same as
     * maxSize.
     */
    var hollowCircleRadius: Float = 0f

    /**
     * Radius of the filled disc, clamped to maxSize in onDraw just like the ring.
     */
    var fullCircleRadius: Float = 0f

    private val animationDuration: Long = 2000

    private val arcBounds = RectF()
    private val strokePaint: Paint = Paint()

    private val fillPaint: Paint = Paint()
    private val hollowPaint: Paint = Paint()
    /**
     * Overwritten in onSizeChanged with the view height in pixels, so 30 only holds before the
     * first layout.
     */
    var arcSize = 30f

    /**
     * Starts true and is not changed within this class.
     */
    val animate = AtomicBoolean(true)
    var difference: Float = 0f
    var maxSize: Float = 0f

    init {
        with(fillPaint) {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = resources.getColor(R.color.bright_blue_50)
        }

        with(strokePaint) {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        with(hollowPaint) {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            color = resources.getColor(R.color.bright_blue_50)
        }

        // Converted once at construction: at density 2, difference is 200 px and maxSize is 115 px
        // (half of 230).
        difference = resources.dpToPx(100f)
        maxSize = resources.dpToPx(115f) / 2
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new animator is made on each attach, so reattaching restarts from 0; values climb
        // linearly to 240 dp in pixels over 2000 ms, then jump back to 0.
        animator = ValueAnimator.ofFloat(0f, resources.dpToPx(240f)).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = animationDuration

            addUpdateListener(WaveAnimationListener(this@WaveView, 1))
        }

        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and dropping the animator on detach stops frame updates to a view that is off
        // screen.
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.drawCircle(
            arcBounds.centerX(),
            arcBounds.centerY(),
            min(hollowCircleRadius, maxSize),
            hollowPaint
        )
        canvas.restore()
        canvas.save()
        // The disc is drawn after the ring, so wherever its radius is the larger it covers the
        // ring.
        canvas.drawCircle(
            arcBounds.centerX(),
            arcBounds.centerY(),
            min(fullCircleRadius, maxSize),
            fillPaint
        )
        canvas.restore()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        strokePaint.strokeWidth = resources.dpToPx(3f)
        hollowPaint.strokeWidth = resources.dpToPx(1f)
        // Insetting by half the stroke keeps a stroke on the bounds edge inside the view; a 3 dp
        // stroke at density 2 is 6 px, so each side moves in 3 px plus its padding.
        val halfStrokeWidth = strokePaint.strokeWidth / 2f
        val startLeft = paddingLeft + halfStrokeWidth
        val startTop = paddingTop + halfStrokeWidth
        val drawEndX = width - halfStrokeWidth - paddingRight
        val drawableHeight = height.toFloat()

        arcBounds.set(
            startLeft,
            startTop,
            drawEndX,
            drawableHeight - halfStrokeWidth - paddingBottom
        )

        diameter = arcBounds.bottom - arcBounds.top
        // Dividing by 1f only converts to Float, so arcSize equals the full height.
        arcSize = drawableHeight / 1f
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
