package us.zoom.contactscenter.photopicker

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The full-screen viewer's image view (shown whole: it neither zooms nor pans). */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    /** Told when the shown part of the image changes. */
    fun interface OnViewPortChangedListener {
        fun onViewPortChanged()
    }

    private var viewPortListener: OnViewPortChangedListener? = null

    fun setOnViewPortChangedListener(listener: OnViewPortChangedListener?) {
        viewPortListener = listener
    }

    /** The whole image is in view, so there is nothing to scroll to. */
    fun canScroll(dx: Int): Boolean = false
}
