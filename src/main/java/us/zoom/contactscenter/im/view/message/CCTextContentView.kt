/*
 * Displays a message's text in a bubble and forwards link taps to the chat listener. bind stores
 * the item and the listener, chooses what to show, and registers this view as the link click
 * listener. This lets onClickLink report which item a tapped link belongs to.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.chat.ui.MessageListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.view.CCTextView
import us.zoom.contactscenter.richtext.ZMRichTextUtil

class CCTextContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, 0), CCTextView.OnClickLinkListener {

    init {
        inflate(context, R.layout.zm_text_content, this)
    }

    private var listener: MessageListener?  = null
    private var item:MessageItem? = null

    private val mTextMessage: CCTextView by lazy { findViewById(R.id.txtContent) }
    private val layoutMessageBubble: LinearLayout by lazy { findViewById(R.id.layoutMessageBubble) }

    fun bind(item: MessageItem, messageListener: MessageListener) {
        this.listener = messageListener
        this.item = item
        // Setting even an empty click listener marks the text view clickable whenever there is
        // text to show.
        if(!item.text.isNullOrEmpty() || !item.formattedText.isNullOrEmpty()){
            mTextMessage.setOnClickListener{}
        }
        MessageImageHelper.setBackground(layoutMessageBubble, context, item.onlyMessageShow)

        // The unsupported flag takes precedence over text, and plain text over formatted text,
        // which is converted to rich text. With none of these, the view keeps its earlier content.
        if(item.isUnsupportMsg){
            mTextMessage.setText(R.string.zm_msg_unsupport_message_13802)
        } else if(!item.text.isNullOrEmpty()){
            mTextMessage.text = item.text
            mTextMessage.movementMethod = CCTextView.LongPressLinkMovement()
            mTextMessage.setOnClickLinkListener(this)

        } else if(!item.formattedText.isNullOrEmpty()){
            mTextMessage.text = ZMRichTextUtil.toRichText(item.formattedText)
            mTextMessage.movementMethod = CCTextView.LongPressLinkMovement()
            mTextMessage.setOnClickLinkListener(this)
        }
    }

    override fun onClickLink(link: String): Boolean {
        // Returns the listener's result only when both the listener and the item have been bound;
        // before bind, the tap is reported as unhandled.
        listener?.let { listener ->
            item?.let {item->
                return listener.onMessageAction(item, link)
            }
        }
        return false
    }

    override fun onClickLink(): Boolean {
        return false
    }
}
