/*
 * A coordinator layout that hands every incoming touch event to a registered callback first, then
 * dispatches it as usual, so the callback only observes events.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CCCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private lateinit var onCustomTouchEvent : ((MotionEvent) -> Unit)

    /**
     * setOnCustomTouchEvent must be called before any touch arrives, because reading the unset
     * lateinit callback throws.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onCustomTouchEvent.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setOnCustomTouchEvent(onTouch : (MotionEvent) -> Unit){
        this.onCustomTouchEvent = onTouch
    }

    companion object {
        const val TAG = "CCConstraintLayout"
    }
}
