/*
 * Renders an outgoing chat message row: the layout is inflated at construction, then bind fills
 * the sender label, avatar visibility, content and status indicators from a MessageItem. Content
 * rendering goes to the nested content view, and long-presses go to the listener.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.MessageListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem

open class CCMessageSendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseMessageView(context, attrs, 0) {

    /**
     * Runs before any lazy view field is read, so each findViewById below looks up the inflated
     * layout; an override of inflateLayout must supply the same ids.
     */
    init {
        inflateLayout()
    }

    private val mPanelMsgLayout: ConstraintLayout by lazy { findViewById(R.id.panelMsgLayout) }
    private val layoutMsgInfo: View by lazy { findViewById(R.id.layoutMsgInfo) }
    private val txtScreenName : AppCompatTextView by lazy { findViewById(R.id.txtScreenName) }
    private val imgAvatar: AppCompatImageView by lazy { findViewById(R.id.imgAvatar) }
    private val viewContent: CCContentView by lazy { findViewById(R.id.viewContent) }
    private val progressLoading: CircularProgressIndicator by lazy { findViewById(R.id.progressLoading) }
    private val imgError: AppCompatImageButton by lazy { findViewById(R.id.imgError) }


    /**
     * inflate view layout
     */
    open fun inflateLayout() {
        inflate(context, R.layout.zm_message_send, this)
    }

    override fun bind(item: MessageItem, listener: MessageListener) {

        // The label is set only when a sender is present; otherwise the view keeps whatever text
        // it already had.
        if(item.fromUser != null){ txtScreenName.setText(R.string.zm_user_info_name_you) }

        MessageImageHelper.setAvatarAndInfoVisibility(item.isSendByMe, item.onlyMessageShow, imgAvatar, layoutMsgInfo)

        // The listener's Boolean result becomes the long-click consumed flag.
        imgError.setOnLongClickListener { listener.onMessageLongClicked(item) }
        viewContent.bind(item, listener)
        // The content long-press handler is attached only when at least one file is listed; a null
        // or empty list leaves any earlier handler unchanged.
        item.fileList?.let {
            if(it.isNotEmpty()) {
                viewContent.setOnLongClickListener { listener.onMessageLongClicked(item) }
            }
        }

        val file: MessageFileInfo? = item.fileList?.firstOrNull()
        // The spinner shows only for a loading message that has no error and no file. For example,
        // isLoading with one file gives GONE, and isError hides it even while loading.
        progressLoading.visibility = if(item.isLoading && !item.isError && file == null) { View.VISIBLE } else { View.GONE }
        imgError.visibility = if(item.isError) { View.VISIBLE } else { View.GONE }

    }
}
