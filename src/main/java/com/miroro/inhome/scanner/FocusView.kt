/*
 * Draws a scanner overlay that dims the whole view except a rounded window, with an optional ring
 * around that window. The target window comes from the focus type: its size follows the view's
 * width and it is centred vertically. The window actually drawn is kept in animationRect, which is
 * created on the first draw. Changing the focus type animates animationRect's edges toward the new
 * target and redraws each frame, so onDraw always paints from animationRect.
 */
package com.miroro.inhome.scanner

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.View
import common.dpToPx

class FocusView @JvmOverloads constructor(context: Context, attr: AttributeSet?) : View(context, attr) {
    private val path = Path()

    private var borderPaint: Paint? = null
    private var maskPaint: Paint? = null
    private var highlightPaint: Paint? = null

    /**
     * Assigned only as a side effect of reading rect.
     */
    lateinit var focusViewDimen: FocusViewDimens

    /**
     * The window currently on screen; it is null until the first onDraw seeds it from rect.
     */
    var animationRect: AnimatableRectF? = null

    init {
        borderPaint = Paint()
        borderPaint?.color = Color.TRANSPARENT;
        borderPaint?.strokeWidth = 10f;

        // The mask paint is transparent, so drawing the mask path with it leaves pixels unchanged.
        maskPaint = Paint()
        maskPaint?.color = Color.TRANSPARENT;
        maskPaint?.strokeWidth = 10f;

        // The highlight stays invisible until setIdStrokeVisibility turns it white.
        highlightPaint = Paint()
        highlightPaint?.strokeWidth = 20F
        highlightPaint?.color = Color.TRANSPARENT
        highlightPaint?.style = Paint.Style.FILL_AND_STROKE
        highlightPaint?.isAntiAlias = true
    }

    companion object {
        private val wideRectSize = Size(344, 214)
        private val alternateRectSize = Size(328, 238)
        /**
         * A 1x1 size gives a ratio of 1, which makes the Square window square.
         */
        private val squareRectSize = Size(1, 1)
    }

    sealed class FocusType {
        object Wide : FocusType()
        object Square : FocusType()
    }

    private var focusType: FocusType = FocusType.Wide

    fun setFocusType(type: FocusType) {
            focusType = type
            // Before the first draw there is nothing to animate, so invalidating lets onDraw build
            // animationRect directly at the new target.
            val expand = animationRect ?: run { invalidate(); return }
            // Each animator moves one edge from its current value to the new rect through setLeft,
            // setTop, setRight or setBottom on AnimatableRectF.
            val anim = listOf(
                ObjectAnimator.ofFloat(expand, "left", expand.left, rect.left),
                ObjectAnimator.ofFloat(expand, "top", expand.top, rect.top),
                ObjectAnimator.ofFloat(expand, "right", expand.right, rect.right),
                ObjectAnimator.ofFloat(expand, "bottom", expand.bottom, rect.bottom)
            ).apply {
                // All four animators run together with the same duration, so redrawing from the
                // bottom animator alone repaints every frame.
                this[3].addUpdateListener { animation: ValueAnimator ->
                    if(::focusViewDimen.isInitialized)
                        invalidate()

                }
            }

            AnimatorSet().apply {
                playTogether(anim)
                duration = 500
            }.start()
        }

    /**
     * The value is in dp; rect converts it with dpToPx and applies it on both sides.
     */
    private val inset: Float
        get() = when (focusType) {
            FocusType.Wide -> 17f
            FocusType.Square -> 75f
        }

    private val rectSize: Size
        get() = when (focusType) {
            FocusType.Wide -> wideRectSize
            FocusType.Square -> squareRectSize
        }

    private val rectRatio: Float
        get() = rectSize.run { Resources.getSystem().dpToPx(height.toFloat()) / Resources.getSystem().dpToPx(width.toFloat()) }

    /**
     * Example: with an inset of 50 after dpToPx, a view of 1000 by 1600 and a rectRatio of 0.5,
     * width is 900, height is 450, top is 575, bottom is 1025 and right is 950.
     */
    private val rect: RectF
        get() {
            val inset = Resources.getSystem().dpToPx(inset)
            // The local width and height shadow the view's own, so this.height below is needed to
            // reach the view's height.
            val width = width - inset * 2
            val height = width * rectRatio
            val top = (this.height - height) / 2
            val bottom = top + height
            val right = inset + width
            focusViewDimen = FocusViewDimens(inset,top,bottom,right)
            return RectF(inset, top, right, bottom)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset each frame because addRoundRect appends to the path.
        path.reset()

        if (animationRect == null) {
            animationRect = AnimatableRectF()
            animationRect!!.set(rect.left, rect.top, rect.right, rect.bottom)
        }

        // Eight radii, an x and y pair for each corner, all 35 to match the highlight's radii.
        val r = FloatArray(8)
        var i = 0
        while (i < 8) {
            r[i] = 35f
            i++
        }

        path.addRoundRect(animationRect!!, r, Path.Direction.CW)
        // The inverse fill makes the path cover everything outside the rounded window.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        maskPaint?.let {
            canvas.drawPath(path, it)
        }

        // Clipping to the inverse path keeps both the dimming and the highlight outside the
        // window.
        canvas.clipPath(path)

        canvas.drawColor(Color.parseColor("#A6000000"))
        highlightPaint?.let {
            // With the window clipped out, only the outer half of the 20px stroke shows, which
            // leaves a 10px ring.
            canvas.drawRoundRect(animationRect!!, 35f, 35f,
                it
            )
        }

    }

    /**
     * Only changes the paint colour; the ring appears or disappears on the next draw.
     */
    fun setIdStrokeVisibility(visibility: Boolean) {
        if (visibility)
            highlightPaint?.color = Color.WHITE
        else
            highlightPaint?.color = Color.TRANSPARENT

    }

    data class FocusViewDimens(
        val top : Float,
        val bottom : Float,
        val left : Float,
        val right : Float
    )

}
