/*
 * Shows a message body by inflating one layout with text, image, file, upgrade-to-video and
 * typing-indicator children, then choosing on each bind which are visible and which receive the
 * item. The constructor inflates first, so the lazily found children exist when bind first uses
 * them. bind tests cases in a fixed order and the first match wins, and every branch sets all five
 * visibilities, so nothing from an earlier bind stays shown.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.chat.ui.MessageListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.util.DisplayUtil

open class CCContentView : LinearLayout {
    private val txtMessage by lazy { findViewById<CCTextContentView>(R.id.txtMessage) }
    private val imgMessage by lazy { findViewById<CCImageContentView>(R.id.imgMessage) }
    private val fileMessage by lazy { findViewById<CCFileContentView>(R.id.fileMessage) }
    private val upgradeToVideoMessage by lazy { findViewById<CCUpgradeToVideoView>(R.id.upgradeToVideoMessage) }
    private val typingIndicatorMessage by lazy { findViewById<CCTypingIndicatorView>(R.id.typingIndicatorMessage) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, 0) {
        inflateLayout()
    }

    /**
     * Open so a subclass can inflate another layout, which must still contain the five ids looked
     * up above, since bind uses each of them.
     */
    open fun inflateLayout() {
        inflate(context, R.layout.zm_message_content, this)
    }

    fun bind(item: MessageItem, listener: MessageListener) {
        // Margins are cleared first because the same view can be bound again; only the mixed text
        // branch adds the 18dp gap, so without this reset a later bind would keep it.
        val layoutParams = txtMessage.layoutParams as LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        txtMessage.layoutParams = layoutParams

        if (MessageContentChecker.hasTextContent(item)) {
            var hasFormattedText = false
            // An item whose text and formattedText are both null or empty hides the text view,
            // while the image and file views are still bound.
            if (!item.text.isNullOrEmpty() || !item.formattedText.isNullOrEmpty()) {
                hasFormattedText = true
            }

            if (hasFormattedText) {
                txtMessage.visibility = View.VISIBLE
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    DisplayUtil.dpToPx(context, 18f)
                )
                txtMessage.layoutParams = layoutParams
                txtMessage.bind(item, listener)
            } else {
                txtMessage.visibility = View.GONE
            }

            upgradeToVideoMessage.visibility = View.GONE
            typingIndicatorMessage.visibility = View.GONE
            imgMessage.visibility = View.VISIBLE
            fileMessage.visibility = View.VISIBLE

            // Both are made visible before binding; each bind then decides whether to stay shown,
            // as CCFileContentView hides itself unless the item has exactly one file of type
            // OTHER.
            imgMessage.bind(item, listener)
            fileMessage.bind(item, listener)
        } else if (item.isTypingIndicator) {
            imgMessage.visibility = View.GONE
            fileMessage.visibility = View.GONE
            upgradeToVideoMessage.visibility = View.GONE
            txtMessage.visibility = View.GONE
            typingIndicatorMessage.visibility = View.VISIBLE

            typingIndicatorMessage.showTypingIndicator(item)
        } else if (item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
            imgMessage.visibility = View.GONE
            fileMessage.visibility = View.GONE
            txtMessage.visibility = View.GONE
            typingIndicatorMessage.visibility = View.GONE
            upgradeToVideoMessage.visibility = View.VISIBLE

            upgradeToVideoMessage.bind(item, listener)
        } else if (MessageContentChecker.isImageContent(item) || item.isUnsupportMsg) {
            imgMessage.visibility = View.GONE
            fileMessage.visibility = View.GONE
            upgradeToVideoMessage.visibility = View.GONE
            typingIndicatorMessage.visibility = View.GONE
            txtMessage.visibility = View.VISIBLE
            txtMessage.bind(item, listener)
        } else {
            // copy leaves the caller's item unchanged and marks the new one unsupported, so the
            // text view renders it like the isUnsupportMsg case above.
            var newItem = item.copy(isUnsupportMsg = true)
            imgMessage.visibility = View.GONE
            fileMessage.visibility = View.GONE
            upgradeToVideoMessage.visibility = View.GONE
            typingIndicatorMessage.visibility = View.GONE
            txtMessage.visibility = View.VISIBLE
            txtMessage.bind(newItem, listener)
        }
    }

    /**
     * Base returns null; subclasses can override it to supply a background.
     */
    open fun getMesageBackgroudDrawable(): Drawable? {
        return null
    }
}
