/*
 * Draws a circular loading indicator: a faint full-circle track plus an arc that spins while the
 * view is attached to a window. onAttachedToWindow starts an endless linear animator that moves
 * startAngle from 0 to 360 degrees every 500 ms and redraws on each frame, and
 * onDetachedFromWindow stops it. onSizeChanged sets stroke widths, arc bounds, diameter, sweep and
 * gradient for onDraw, so drawing before the first size pass uses empty bounds. The animate flag
 * picks between a gradient arc over the track and a plain arc with no track.
 */
package com.miroro.inhome.design

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.miroro.inhome.R
import common.dpToPx
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [View] that draws a progress bar spinner.
 */
class SpinnerLoaderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  companion object {
    const val initialIndex = 0
  }

  var diameter = 0f

  private val animationDuration: Long = 500

  private var animator: ValueAnimator? = null

  private val arcBounds = RectF()
  private val arcPaint = Paint()
  private val trackPaint = Paint()
  private var startAngle = 0f
  private var sweepAngle = 0f
  /**
   * Extra rotation applied around the arc centre, used only in the animated branch of onDraw.
   */
  var rotationAngle = 0f

  private var gradient: SweepGradient? = null
  var arcSize = 0f
  /**
   * Atomic flag read on each onDraw to choose the drawing branch; it does not start or stop the
   * animator.
   */
  val animate = AtomicBoolean(true)

  init {
    arcPaint.apply {
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      isAntiAlias = true
    }

    trackPaint.apply {
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      isAntiAlias = true
      color = resources.getColor(R.color.bright_blue_10)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    animator = ValueAnimator.ofFloat(0f, 360f).apply {
      repeatMode = ValueAnimator.RESTART
      repeatCount = ValueAnimator.INFINITE
      interpolator = LinearInterpolator()
      duration = animationDuration

      addUpdateListener {
        val value = (it.animatedValue as Float)
        startAngle = value
        invalidate()
      }
    }

    animator?.start()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // Listeners are removed and the reference cleared so the detached view stops invalidating;
    // reattaching builds a new animator.
    animator?.cancel()
    animator?.removeAllUpdateListeners()
    animator = null
  }

  override fun onDraw(canvas: Canvas) {
    if (animate.get()) {
      canvas.save()
      // The track is centred in arcBounds with radius half of diameter, so it lies along the arc
      // when the bounds are square.
      canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), (diameter / 2), trackPaint)
      canvas.restore()
      arcPaint.color = resources.getColor(android.R.color.white)
      arcPaint.shader = gradient
      canvas.save()
      canvas.rotate(rotationAngle, arcBounds.centerX(), arcBounds.centerY())
      canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint)
      canvas.restore()
    } else {
      // startAngle still follows the animator here, so this plain arc keeps turning while
      // attached; its sweep in degrees is π times diameter, e.g. a 40 px diameter gives about
      // 125.7 degrees.
      arcPaint.shader = null
      arcPaint.color = resources.getColor(R.color.bright_blue_10)
      canvas.save()
      canvas.drawArc(arcBounds, startAngle, (Math.PI * diameter).toFloat(), false, arcPaint)
      canvas.restore()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
    super.onSizeChanged(w, h, oldW, oldH)
    arcPaint.strokeWidth = resources.dpToPx(3f)
    trackPaint.strokeWidth = resources.dpToPx(3f)
    // Insetting by half the stroke keeps the stroke inside the view and its padding, e.g. a 6 px
    // stroke insets by 3 px.
    val halfStrokeWidth = arcPaint.strokeWidth / 2
    arcBounds.set(
        paddingLeft + halfStrokeWidth,
        paddingTop + halfStrokeWidth,
        w - halfStrokeWidth - paddingRight,
        h - halfStrokeWidth - paddingBottom
    )
    diameter = arcBounds.bottom - arcBounds.top
    arcSize = h / 1f
    startAngle = 10f
    // Sweep in degrees equals the view height in pixels, e.g. a 48 px tall view sweeps 48 degrees.
    sweepAngle = arcSize
    // The gradient is centred on the view rather than on arcBounds; the two match when padding is
    // symmetric.
    gradient = SweepGradient(
        w / 2f,
        h / 2f,
        resources.getColor(R.color.bright_blue_0),
        resources.getColor(R.color.bright_blue_50)
    )
  }
}
