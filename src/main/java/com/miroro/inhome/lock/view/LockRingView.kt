/*
 * Draws a stroked circular ring whose look follows the current RingState: a full track under a
 * progress arc, a rotating gradient arc while loading, or a plain full circle when idle. Colors,
 * stroke width and rotation speed come from XML attributes. Arc bounds and the sweep gradient are
 * built in onSizeChanged, so drawing relies on a size pass having run first. The rotation animator
 * exists only while the view is attached to a window. animateOut slides the ring within a
 * ConstraintLayout parent before AnimationEndListener resets the state to idle.
 */
package com.miroro.inhome.lock.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.miroro.inhome.R
import common.dpToPx
import compat.DrawableLoader
import app.fennonix.ProgressAnimationListener
import java.util.concurrent.atomic.AtomicBoolean

class LockRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each state picks one branch of onDraw; ProgressState and CompletedState draw the same way.
     */
    sealed class RingState {
        object ProgressState : RingState()
        object LoadingState : RingState()
        object IdleState : RingState()
        object CompletedState : RingState()
    }

    private var strokeWidth: Float = 0f
    var gradientStartColor: Int = 0
    var gradientEndColor: Int = 0
    var ringSolidColor: Int = 0
    /**
     * Milliseconds for one full 0-to-360 turn of rotationAnimator; 500 unless the XML attribute
     * overrides it.
     */
    private var animationDuration: Long = 500
    /**
     * Degrees the loading arc is turned about the arc center; it is internal so code outside the
     * class can update it.
     */
    internal var rotationAngle = DEFAULT_VALUE.toFloat()
    private var sweepGradient: SweepGradient? = null
    private val arcBounds = RectF()
    private val trackPaint = Paint()
    private val progressPaint = Paint()
    private val idlePaint = Paint()
    private val gradientPaint = Paint()
    private var rotationAnimator: ValueAnimator? = null
    internal var secondaryAnimator: ValueAnimator? = null
    /**
     * Starts true; startLoading sets it again and the non-animated branch of stopLoading clears
     * it.
     */
    internal val isRunning = AtomicBoolean(true)
    /**
     * Holds the animateStop flag from startLoading. While it is true, stopLoading slides the ring
     * out instead of stopping at once, and the flag is cleared only from that slide's end
     * callback.
     */
    private val loading = AtomicBoolean(false)
    /** Set once the ring's margins are laid out from its measured width (CallbackRunnable's kind 9). */
    val positioned = AtomicBoolean(false)
    /**
     * Sweep in degrees of the progress arc drawn from 12 o'clock; it is internal so it can be set
     * from outside.
     */
    internal var progressSweep = -1f
    /**
     * onDraw reads this on every frame, but setting it alone does not redraw, so callers pair it
     * with invalidate() as startLoading does.
     */
    internal var state: RingState = RingState.IdleState

    init {
        // With no attrs nothing is read: all three colors and strokeWidth stay 0 and the duration
        // stays 500. When attrs exist but an attribute is missing, the resource color or the
        // STROKE_WIDTH dp value passed through dpToPx is used instead.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LockRingView)
            animationDuration = typedArray.getInt(
                R.styleable.LockRingView_animationDuration,
                ANIMATION_DURATION
            ).toLong()
            gradientStartColor = typedArray.getColor(
                R.styleable.LockRingView_gradientStartColor,
                DrawableLoader.ColorResolver.resolve(context, R.color.bright_blue_10)
            )
            gradientEndColor = typedArray.getColor(
                R.styleable.LockRingView_gradientEndColor,
                DrawableLoader.ColorResolver.resolve(context, R.color.bright_blue_50)
            )
            ringSolidColor = typedArray.getColor(
                R.styleable.LockRingView_ringSolidColor,
                DrawableLoader.ColorResolver.resolve(context, R.color.bright_blue)
            )
            // getDimensionPixelSize returns whole pixels, so the Float stored here holds an
            // integer pixel count.
            strokeWidth = typedArray.getDimensionPixelSize(
                R.styleable.LockRingView_strokeWidth,
                resources.dpToPx(STROKE_WIDTH).toInt()
            ).toFloat()
            typedArray.recycle()
        }
        // trackPaint and gradientPaint get their stroke width in onSizeChanged, while
        // progressPaint and idlePaint take it here.
        trackPaint.run {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            color = gradientStartColor
        }
        gradientPaint.run {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            // sweepGradient is still null here, so gradientPaint has no shader until onSizeChanged
            // creates one.
            shader = sweepGradient
        }
        progressPaint.run {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            color = ringSolidColor
            strokeWidth = this@LockRingView.strokeWidth
        }
        idlePaint.run {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            color = gradientStartColor
            strokeWidth = this@LockRingView.strokeWidth
        }
    }

    /**
     * Synchronized on the view instance.
     */
    @Synchronized
    fun animateOut(animateStop: Boolean, onAnimationEnd: () -> Unit) {
        // Runs only if animateStop is true or a loading started with animateStop is active, and
        // only when the parent is a ConstraintLayout. Otherwise nothing animates and
        // onAnimationEnd is never called.
        if (animateStop or loading.get()) {
            (parent as? ConstraintLayout)?.run {
                ConstraintSet().apply {
                    clone(this@run)
                }
                (this@LockRingView.layoutParams as ConstraintLayout.LayoutParams).apply params@{
                    // Animates the ring's vertical bias from its current value to 0.72 over 500
                    // ms. layoutParams is reassigned on every frame so the parent lays the ring
                    // out again at the new bias; for example, from 0.5 the ring moves 0.22 of the
                    // free vertical space toward the bottom.
                    ValueAnimator.ofFloat(verticalBias, 0.72f).apply {
                        addUpdateListener { verticalBias = it.animatedValue as Float; this@LockRingView.layoutParams = this@params }
                        duration = 500
                        interpolator = LinearInterpolator()
                        // On end the listener first runs onAnimationEnd, then sets state to
                        // IdleState.
                        addListener(
                            AnimationEndListener(onAnimationEnd, this@LockRingView)
                        )
                        start()
                    }
                }
            }
        }
    }

    fun startLoading(animateStop: Boolean) {
        loading.set(animateStop)
        state = RingState.LoadingState
        isRunning.set(true)
        rotationAnimator?.start()
        invalidate()
    }

    fun stopLoading() {
        state = RingState.IdleState
        // State is already IdleState before the slide starts. Passing false relies on loading
        // being true to pass animateOut's check. In this branch the rotation animator keeps
        // running and isRunning stays set.
        if (loading.get()) {
            animateOut(false /* animate */) {
                loading.set(false)
            }
        } else {
          isRunning.set(false)
                rotationAnimator?.cancel()
                invalidate()
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Built on every attach with the duration read at construction and started at once,
        // whatever the state. It loops 0 to 360 forever, so by default it makes one full turn
        // every 500 ms.
        rotationAnimator = ValueAnimator.ofFloat(
            ROTATION_ANGLE_START,
            ROTATION_ANGLE_END
        ).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = animationDuration
            addUpdateListener(ProgressAnimationListener(this@LockRingView, 1))
        }
        rotationAnimator?.start()
    }

    /**
     * Cancels and drops both animators and their listeners. Until the next attach,
     * rotationAnimator is null, so startLoading and stopLoading start or cancel nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
        rotationAnimator?.removeAllUpdateListeners()
        rotationAnimator = null
        secondaryAnimator?.cancel()
        secondaryAnimator?.removeAllUpdateListeners()
        secondaryAnimator = null
    }

    /**
     * Angles follow the Canvas convention: 0 is the 3 o'clock point and positive sweeps go
     * clockwise, so a start of -90 begins at 12 o'clock.
     */
    override fun onDraw(canvas: Canvas) {
        when (state) {
            // Draws a full 360-degree track in the start color under a progress arc of
            // progressSweep degrees from 12 o'clock; for example, a progressSweep of 90 fills the
            // top-right quarter.
            RingState.ProgressState -> {
                canvas.run {
                    save()
                    drawArc(
                        arcBounds,
                        ROTATION_ANGLE_SWIPE_START,
                        ROTATION_ANGLE_SWIPE_END,
                        /* useCenter = */ false,
                        trackPaint
                    )
                    restore()
                }
                canvas.run {
                    save()
                    drawArc(
                        arcBounds,
                        ROTATION_ANGLE_SWIPE_START,
                        progressSweep,
                        /* useCenter = */ false,
                        progressPaint
                    )
                    restore()
                }
            }
            // Draws a 280-degree gradient arc, leaving an 80-degree gap, turned by rotationAngle
            // about the arc center.
            RingState.LoadingState -> {
                canvas.run {
                    save()
                    rotate(rotationAngle, arcBounds.centerX(), arcBounds.centerY())
                    drawArc(
                        arcBounds,
                        /* startAngle = */ 0f,
                        LOADING_ARC_PROGRESS,
                        /* useCenter = */ false,
                        gradientPaint
                    )
                    restore()
                }
                // Requesting another frame from inside onDraw keeps the view redrawing
                // continuously for as long as the state stays LoadingState.
                invalidate()
            }
            // Shows a complete circle in gradientStartColor, with no rotation.
            RingState.IdleState -> {
                canvas.run {
                    save()
                    drawArc(
                        arcBounds,
                        /* startAngle = */ 0f,
                        COMPLETE_ARC_PROGRESS,
                        /* useCenter = */ false,
                        idlePaint
                    )
                    restore()
                }
            }
            RingState.CompletedState -> {
                canvas.run {
                    save()
                    drawArc(
                        arcBounds,
                        ROTATION_ANGLE_SWIPE_START,
                        ROTATION_ANGLE_SWIPE_END,
                        /* useCenter = */ false,
                        trackPaint
                    )
                    restore()
                }
                canvas.run {
                    save()
                    drawArc(
                        arcBounds,
                        ROTATION_ANGLE_SWIPE_START,
                        progressSweep,
                        /* useCenter = */ false,
                        progressPaint
                    )
                    restore()
                }
            }
      }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackPaint.strokeWidth = strokeWidth
        gradientPaint.strokeWidth = strokeWidth
        // Half the stroke is inset on each side because the stroke is centered on the arc path.
        // For example, a 12 px stroke in a 200 px view with no padding gives bounds of 6..194,
        // keeping the whole stroke inside 0..200.
        val inset = strokeWidth / INSET_DIVISOR
        arcBounds.set(
            inset + paddingLeft,
            inset + paddingTop,
            w - inset - paddingRight,
            h - inset - paddingBottom
        )
        val top = arcBounds.top
        val bottom = arcBounds.bottom
        // The gradient is centered on the view, not on the padded arc bounds; the two centers
        // match only when opposite paddings are equal. A 200x200 view gives a center of (100,
        // 100).
        val centerX = w / INSET_DIVISOR
        val centerY = h / INSET_DIVISOR
        sweepGradient = SweepGradient(centerX, centerY, gradientStartColor, gradientEndColor)
        gradientPaint.shader = sweepGradient
    }

    val whiteColor: Int
        get() = 0

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val ANIMATION_DURATION = 500
        private const val STROKE_WIDTH = 3f
        private const val ROTATION_ANGLE_START = 0f
        private const val ROTATION_ANGLE_END = 360f
        private const val ROTATION_ANGLE_SWIPE_START = -90f
        private const val ROTATION_ANGLE_SWIPE_END = 360f
        private const val LOADING_ARC_PROGRESS = 280f
        private const val COMPLETE_ARC_PROGRESS = 360f
        private const val INSET_DIVISOR = 2f
    }
}
