/*
 * Draws a row of page-indicator dots that shows at most visibleCount of count pages, highlights
 * the current page, and slides the window when the selection reaches an edge that has hidden
 * pages. setup must run first, because the index setter ignores any value outside 0 until count.
 * Setting index calls animateTo, which moves visibleRange, records a ScrollState and runs one
 * animator. That animator drives offset and four radius fields, which onDraw reads on every frame.
 * A visible edge dot with hidden pages beyond it is drawn smaller as a hint that more pages exist.
 */
package us.zoom.contactscenter.im.indicators

import android.animation.ValueAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import us.zoom.contactscenter.R

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    enum class ScrollState {
        IDLE, LEFT, RIGHT
    }

    private var startOffset = 0F
    private var viewHeight = 0
    private var count = 0
    private var visibleCount = 0
    private var currentIndex = 0
    var index: Int
        get() = currentIndex
        set(value) {
            if (value >= 0 && value < count) {
                if (currentIndex == value){
                    return
                }
                currentIndex = value
                animateTo(value)
            }
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    private val dotRadius = 14F
    private val smallRadius = 10F
    private val spacing = 14F
    private val inactiveColor = resources.getColor(R.color.zm_v1_white_alpha18)
    private val activeColor = resources.getColor(R.color.zm_v1_white)
    private var offset = 0F
        set(value) {
            field = value
            invalidate()
        }
    private var scrollState = ScrollState.IDLE
    // 小 -> 大 动画
    private var smallToBigRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }
    // 大 -> 小 动画
    private var bigToSmallRadius = dotRadius
        set(value) {
            field = value
            invalidate()
        }
    // 小 -> 不显示动画
    private var smallToGoneRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }
    // 不显示 -> 小 动画
    private var goneToSmallRadius = 0F
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Half-open range [first, second) of the page indices being drawn. After setup, and after each
     * shift in animateTo, its length is visibleCount.
     */
    private var visibleRange = Pair(0, 0)

    fun setup(visibleCount: Int, count: Int) {
        // Clamped so a window wider than the page count never draws dots past the last page.
        this.visibleCount = min(visibleCount, count)
        this.count = count
        visibleRange = Pair(0, this.visibleCount)
        // If currentIndex is already 0, the setter returns early and nothing animates. A nonzero
        // earlier index goes through animateTo against the window reset above.
        index = 0
        // The measured width depends on visibleCount, so a new layout pass is needed.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        // Dots sit dotRadius * 2 + spacing apart, which is 42 px with these constants, starting
        // from the centred startOffset.
        val startX = startOffset + dotRadius
        var lastX = startX
        val (visibleStart, visibleEnd) = visibleRange
        val isLeftScrolled = visibleStart > 0
        val isRightScrolled = visibleEnd < count
        val save = canvas.save()
        try {
            // During a scroll, offset moves from ±42 to 0, so the dots slide into their new slots.
            // The y value puts the dots on the vertical centre line.
            canvas.translate(offset, viewHeight / 2F)
            paint.color = inactiveColor
            // dot leaving on the left while scrolling right
            if (isLeftScrolled && currentIndex == visibleEnd - 2 && scrollState == ScrollState.RIGHT) {
                // The page that just left the window on the left is drawn one slot before the
                // first visible dot while it shrinks to nothing.
                canvas.drawCircle(lastX - (dotRadius * 2 + spacing), 0F, smallToGoneRadius, paint)
            }
            for (i in visibleStart until visibleEnd) {
                paint.color = if (i == currentIndex) activeColor else inactiveColor
                // With hidden pages on both sides, the two edge dots are small at rest. During a
                // scroll, the new current dot grows, the entering edge dot grows from zero, and
                // the opposite edge dot shrinks to small.
                val radius = if (isLeftScrolled && isRightScrolled) {
                    if (currentIndex == visibleStart + 1  && scrollState == ScrollState.LEFT) {
                        when (i) {
                            currentIndex -> smallToBigRadius
                            visibleStart -> goneToSmallRadius
                            visibleEnd - 1 -> bigToSmallRadius
                            else -> dotRadius
                        }
                    } else if (currentIndex == visibleEnd - 2 && scrollState == ScrollState.RIGHT) {
                        when (i) {
                            currentIndex -> smallToBigRadius
                            visibleEnd - 1 -> goneToSmallRadius
                            visibleStart -> bigToSmallRadius
                            else -> dotRadius
                        }
                    } else {
                        when (i) {
                            visibleEnd - 1 -> smallRadius
                            visibleStart -> smallRadius
                            else -> dotRadius
                        }
                    }
                } else if (isLeftScrolled) {
                    // Only left pages are hidden, so the window ends at the last page and the
                    // first visible dot is the small hint, shrinking during a scroll.
                    when {
                        i == visibleStart -> when (scrollState) {
                            ScrollState.IDLE -> smallRadius
                            else -> bigToSmallRadius
                        }
                        i == currentIndex && scrollState == ScrollState.RIGHT -> smallToBigRadius
                        // This dot was a small edge hint before the window reached the end, so it
                        // grows back to full size.
                        i == visibleEnd - 1 && scrollState == ScrollState.RIGHT -> smallToBigRadius
                        else -> dotRadius
                    }
                } else if (isRightScrolled) {
                    // Mirror of the case above, for a window that starts at page 0.
                    when {
                        i == visibleEnd - 1 -> when (scrollState) {
                            ScrollState.IDLE -> smallRadius
                            else -> bigToSmallRadius
                        }
                        i == currentIndex && scrollState == ScrollState.LEFT -> smallToBigRadius
                        i == visibleStart && scrollState == ScrollState.LEFT -> smallToBigRadius
                        else -> dotRadius
                    }
                } else {
                    dotRadius
                }
                canvas.drawCircle(lastX, 0F, radius, paint)
                lastX += dotRadius * 2 + spacing
            }
            paint.color = inactiveColor
            // dot leaving on the right while scrolling left
            if (isRightScrolled && currentIndex == visibleStart + 1 && scrollState == ScrollState.LEFT) {
                // After the loop, lastX points one slot past the last visible dot, which is where
                // the page leaving on the right fades out.
                canvas.drawCircle(lastX, 0F, smallToGoneRadius, paint)
            }

        } finally {
            // Restores the translation so later drawing on this canvas is unaffected.
            canvas.restoreToCount(save)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var count = visibleCount
        count += 1
        // One extra slot leaves room for a leaving dot and the slide offset. For visibleCount 5
        // the width is 6 * 14 + 7 * 28 = 280 px, and the height is twice a dot's diameter, 56 px.
        val width = count * spacing + (count + 1) * dotRadius * 2
        val height = 2 * dotRadius * 2
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        // Centres the visible row. With w = 280 and visibleCount 5, the row is 4 * 14 + 5 * 28 =
        // 196 px wide, so startOffset = 140 - 98 = 42, one slot of margin on each side.
        startOffset = (w / 2).toFloat() - ((visibleCount - 1) * spacing + visibleCount * dotRadius * 2) / 2
    }

    private fun animateTo(index: Int) {
        val isLeftChange: Boolean
        var start = 0F
        // Selecting the first visible dot while pages are hidden on the left moves the window to
        // start at index - 1, keeping one neighbour in view. For example, with count 10,
        // visibleCount 5 and range (3, 8), index 3 gives (2, 7), and the row starts 42 px to the
        // left.
        if (visibleRange.first > 0 && index - 1 < visibleRange.first) {
            isLeftChange = true
            scrollState = ScrollState.LEFT
            visibleRange = (index - 1).coerceAtLeast(0).let { Pair(it, it + visibleCount) }
            start = -(dotRadius * 2 + spacing)
        } else if (visibleRange.second < count && index + 1 > visibleRange.second - 1) {
            // Set for either direction; it only records that the window moved.
            isLeftChange = true
            scrollState = ScrollState.RIGHT
            visibleRange = (index + 2).coerceAtMost(count).let { Pair(it - visibleCount, it) }
            start = spacing + dotRadius * 2
        } else {
            // The window stays put and only the active colour moves, so a plain redraw is enough.
            scrollState = ScrollState.IDLE
            isLeftChange = false
        }
        if (isLeftChange) {
            // The property names serve only as keys for getAnimatedValue. The update listener
            // copies each value into its field, whose setter invalidates. At the end, the radii
            // rest at their target sizes, and onDraw keeps using them because scrollState is not
            // reset to IDLE.
            val offsetAnimation = PropertyValuesHolder.ofFloat(::offset.name, start, 0F)
            val smallToBigAnimation = PropertyValuesHolder.ofFloat(::smallToBigRadius.name, smallRadius, dotRadius)
            val bigToSmallAnimation = PropertyValuesHolder.ofFloat(::bigToSmallRadius.name, dotRadius, smallRadius)
            val smallToGoneAnimation = PropertyValuesHolder.ofFloat(::smallToGoneRadius.name, smallRadius, 0F)
            val goneToSmallAnimation = PropertyValuesHolder.ofFloat(::goneToSmallRadius.name, 0F, smallRadius)
            ValueAnimator.ofPropertyValuesHolder(
                *arrayOf(offsetAnimation, smallToBigAnimation, bigToSmallAnimation,smallToGoneAnimation,goneToSmallAnimation)
            ).apply {
                duration = 200
                addUpdateListener {
                    offset = it.getAnimatedValue(::offset.name) as Float
                    smallToBigRadius = it.getAnimatedValue(::smallToBigRadius.name) as Float
                    bigToSmallRadius = it.getAnimatedValue(::bigToSmallRadius.name) as Float
                    smallToGoneRadius = it.getAnimatedValue(::smallToGoneRadius.name) as Float
                    goneToSmallRadius = it.getAnimatedValue(::goneToSmallRadius.name) as Float
                }
            }.start()

        } else {
            invalidate()
        }

    }
}
