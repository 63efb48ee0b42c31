/*
 * Base LinearLayout for message rows: the three constructors chain to the platform's
 * three-argument constructor, and the open bind does nothing here, so subclasses override it to
 * fill the view from an item.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.chat.ui.MessageListener
import us.zoom.contactscenter.data.MessageItem

open class BaseMessageView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    open fun bind(item: MessageItem, listener: MessageListener) {
    }
}
