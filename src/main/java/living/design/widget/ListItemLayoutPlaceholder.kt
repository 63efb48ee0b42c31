package living.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Placeholder

/**
 * A 'Helper' class that will shrink / grow relative to a 'contents' view.
 */
class ListItemLayoutPlaceholder @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    Placeholder(
        context, attrs, 0
    ) {
    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        // Skipped when the container holds no view with contentId.
        val content = container.findViewById<View>(contentId)
        if (content != null) {
            // The content view must use ConstraintLayout params; any other type throws here.
            val cl = content.layoutParams as ConstraintLayout.LayoutParams
            // copy the content's constraints onto this placeholder
            (layoutParams as? ConstraintLayout.LayoutParams)?.also {
                it.topToBottom = cl.topToBottom
                it.topToTop = cl.topToTop
                it.bottomToBottom = cl.bottomToBottom
                it.bottomToTop = cl.bottomToTop
                it.verticalBias = cl.verticalBias
            }
        }
    }

    private var contentId = View.NO_ID

    /**
     * Sets the id of the 'contents' view
     */
    override fun setContentId(id: Int) {
        super.setContentId(id)
        // Kept here so updatePreLayout can find the content view again on each update.
        this.contentId = id

    }
}
