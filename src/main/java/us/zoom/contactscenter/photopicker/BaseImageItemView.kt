/*
 * Common base for picker thumbnail views, so callers can hold any variant and call bind, which
 * does nothing here.
 */
package us.zoom.contactscenter.photopicker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.contactscenter.data.PreviewImageItem

open class BaseImageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    open fun bind(item: PreviewImageItem, listener: PreviewImageListener) {}
}
