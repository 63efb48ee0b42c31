/*
 * Renders a chat message row that offers an upgrade to video. The constructor inflates the layout
 * into this LinearLayout, the lazy fields look up its child views on first use, and bind fills
 * them from a MessageItem and wires the button to a MessageListener. bind only acts on items of
 * the upgrade-to-video content type. A rejoin-link item turns the button into a copy-link action,
 * while any other item takes its enabled state from the item and routes its click through
 * handleUpgradeClick.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import app.chat.ui.MessageListener

import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.MessageItem

/**
 * 留言升级Video
 */
class CCUpgradeToVideoView : LinearLayout {

    /**
     * Each view is looked up on first access, which works because the constructor has already
     * inflated the layout and added these children.
     */
    private val mUpgradeVideoContent: LinearLayoutCompat by lazy { findViewById(R.id.view_content) }
    private val mJoinBtn: AppCompatButton by lazy { findViewById(R.id.join_btn) }
    private val content by lazy { findViewById<AppCompatTextView>(R.id.content_text) }
    private val title by lazy { findViewById<AppCompatTextView>(R.id.title_text) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        inflate(context, R.layout.item_upgrade_to_video, this)
    }

    fun bind(item: MessageItem, listener: MessageListener) {
        if (item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
            mUpgradeVideoContent.visibility = View.VISIBLE
            // Rejoin links are always clickable, and their text is built from item.text. A click
            // reports a "copy" action to the listener and switches the label to the copied text.
            if (item.isRejoinLink) {
                mJoinBtn.isEnabled = true
                mJoinBtn.setText(R.string.zm_mm_copy_link_68764)
                title.setText(R.string.zm_rejoin_link_title)
                content.text = resources.getString(R.string.zm_rejoin_link_content, item.text)
                mJoinBtn.setOnClickListener {
                    listener.onMessageAction(item, "copy")
                    mJoinBtn.setText(R.string.zm_mm_copied_link_68764)
                }
            } else {
                mJoinBtn.isEnabled = item.isUpgradeVideoEnable
                mJoinBtn.setOnClickListener { view -> handleUpgradeClick(listener, item, view) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleUpgradeClick(listener: MessageListener, item: MessageItem, view: View) {
            listener.onItemDeleted(item)
        }
    }

}
