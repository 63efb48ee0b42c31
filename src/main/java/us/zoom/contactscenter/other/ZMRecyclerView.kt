/*
 * A RecyclerView that can cap its own height and switch off scrolling and touch handling. The cap
 * comes from XML attributes at construction or from setMenuCount later. onMeasure turns any
 * positive cap into an AT_MOST height spec, so a short list wraps its content while a long one
 * stops at the cap. disableScroll blocks horizontal scrolling, touch interception and touch
 * handling together, but the touch callback still runs on every touch event.
 */
package us.zoom.contactscenter.other

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.DisplayUtil
import kotlin.math.min

class ZMRecyclerView : RecyclerView {

    private var maxHeight = 0
    private var onListTouchCallback: (() -> Unit)? = null
    var disableScroll = false

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * Later settings override earlier ones, so collectInputAutoHeight (3.5 menu rows) beats
     * autoHeight (5.5 rows), which beats maxHeightRatio of the screen height. With a ratio of 0
     * and neither flag set, maxHeight stays 0 and no cap applies; without attrs or in the layout
     * editor nothing is read.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ZMRecyclerView)
            val ratio = a.getFloat(R.styleable.ZMRecyclerView_maxHeightRatio, 0f)
            val autoHeight = a.getBoolean(R.styleable.ZMRecyclerView_autoHeight, false)
            val collectInputAutoHeight =
                a.getBoolean(R.styleable.ZMRecyclerView_collectInputAutoHeight, false)
            maxHeight = (DisplayUtil.getScreenHeight(context) * ratio).toInt()
            if (autoHeight) {
                maxHeight = (resources.getDimension(R.dimen.zm_action_sheet_menu_min_height) * 5.5).toInt()
            }
            if (collectInputAutoHeight) {
                maxHeight = (resources.getDimension(R.dimen.zm_action_sheet_menu_min_height) * 3.5).toInt()
            }
            a.recycle()
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return !disableScroll && super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return !disableScroll && super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // When a cap is set, the parent's height spec is replaced outright, so even an exact
        // height from the parent becomes at most maxHeight.
        val spec = if (maxHeight > 0)
            MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.AT_MOST
            )
        else
            heightSpec
        super.onMeasure(widthSpec, spec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        onListTouchCallback?.invoke()
        return !disableScroll && super.onTouchEvent(e)
    }

    fun setMenuCount(
            count: Float
    ) {
        // The cap is count rows of the menu minimum height, limited to 5.5 rows: count 3 gives 3
        // rows, count 8 gives 5.5. requestLayout applies the new cap on the next measure.
        maxHeight = (resources.getDimension(R.dimen.zm_action_sheet_menu_min_height) * min(
            count.toDouble(),
            5.5
        )).toInt()

        requestLayout()
    }

    fun setOnListTouch(onListTouch: (() -> Unit)) {
        this.onListTouchCallback = onListTouch
    }

    fun scrollToLastItem(animated: Boolean) {

        val layoutManager = layoutManager as LinearLayoutManager?
        adapter?.apply {
            layoutManager?.apply {

                // count is the last position. The animated path posts the jump and always makes
                // it; otherwise the list jumps only when the last item is fewer than 5 positions
                // past the last visible one, so a user scrolled far up stays where they are.
                val count = adapter!!.itemCount - 1
                val lastVisiblePos = findLastVisibleItemPosition()

                if (animated) {
                    post {
                        this@ZMRecyclerView.scrollToPosition(count)
                    }
                } else if (count - lastVisiblePos < 5) {
                    scrollToPosition(count)
                }

            }
        }
    }

}
