package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Panel view for emoji.
 */
class EmojiPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
}
