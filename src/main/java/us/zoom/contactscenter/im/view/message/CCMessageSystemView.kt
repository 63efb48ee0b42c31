/*
 * Shows a system notice row whose single text view is filled in bind from the message text and its
 * formatted timestamp.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.chat.ui.MessageListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.util.DateTimeUtil

open class CCMessageSystemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseMessageView(context, attrs, 0) {

    init {
        inflateLayout()
    }

    private val txtMessage : AppCompatTextView by lazy { findViewById(R.id.txtMessage)}


    /**
     * inflate view layout
     */
    open fun inflateLayout() {
        inflate(context, R.layout.zm_message_system, this)
    }

    override fun bind(item: MessageItem, listener: MessageListener) {
        // Null or empty text shows the formatted timestamp alone; otherwise the text and then the
        // timestamp are passed as the two arguments of the zm_system_msg_with_timestamp string.
        if(item.text.isNullOrEmpty()){
            txtMessage.text = DateTimeUtil.formatTimeStamp(context, item.timeStamp)
        } else {
            txtMessage.text = context.getString(R.string.zm_system_msg_with_timestamp,
                item.text,
                DateTimeUtil.formatTimeStamp(context, item.timeStamp))
        }
    }
}
