/*
 * Renders one received chat message: each constructor inflates a fixed layout into this view, and
 * bind then fills the sender name, avatar, bot label, message body and optional quick-reply chips
 * from a MessageItem. Child views are looked up lazily by id, so they resolve only after inflation
 * and are cached from then on. Tapping a chip passes its media and the message to
 * MessageListener.onMediaClicked through the companion's handlers, and the static entry points
 * there reach the same path from outside an instance.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.chat.ui.MessageListener
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.util.dpToPx

/**
 * The view for a received message
 *
 * The layout id: R.layout.zm_message_receive
 */
class CCMessageReceiveView : BaseMessageView {

    /**
     * The layout must already be inflated when this is first read; the lookup runs once and is
     * then cached, as with every lazy view below.
     */
    private val mPanelMsgLayout: ConstraintLayout by lazy { findViewById(R.id.panelMsgLayout) }
    private val layoutMsgInfo: View by lazy { findViewById(R.id.layoutMsgInfo) }
    private val txtScreenName: AppCompatTextView by lazy { findViewById(R.id.txtScreenName) }
    private val txtUserLabel: AppCompatTextView by lazy { findViewById(R.id.txtUserLabel) }
    private val imgAvatar: AppCompatImageView by lazy { findViewById(R.id.imgAvatar) }
    private val viewContent: CCContentView by lazy { findViewById(R.id.viewContent) }
    private val groupReplyButton: ChipGroup by lazy { findViewById(R.id.groupReplyButton) }
    private val layoutMessageContent: View by lazy { findViewById(R.id.layoutMessageContent) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so initView inflates the layout exactly once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        initView()
    }

    fun initView() {
        // Passing this as the root attaches the inflated children directly under this view.
        LinearLayout.inflate(context, R.layout.zm_message_receive, this)
    }

    /**
     * The name and avatar are set only when fromUser is non-null; with no sender they keep
     * whatever an earlier bind set, while the later visibility, content and chip steps run in
     * every case.
     */
    override fun bind(item: MessageItem, listener: MessageListener) {
        item.fromUser?.let { user ->
            txtScreenName.visibility = if (item.isTypingIndicator) View.GONE else View.VISIBLE

            // For a typing indicator the name is hidden and its text left unchanged.
            if (!item.isTypingIndicator) {
                if (item.isFromBot) {
                    val displayName = user.displayName

                    // A bot whose display name is null or empty falls back to the localized bot
                    // name; a non-bot sender gets displayName as is, even when empty.
                    if (displayName.isNullOrEmpty()) {
                        txtScreenName.text = resources.getString(R.string.zm_bot_displayName)
                    } else {
                        txtScreenName.text = user.displayName
                    }
                } else {
                    txtScreenName.text = user.displayName
                }
            }

            // Resolved on every bind but used only by the fallback branch of the switch below.
            val drawable = ContextCompat.getDrawable(context, R.drawable.zm_no_avatar)

            // Photo and personal-picture sources load from avatarUrl, the name source loads from
            // fullName and the background colour, and any other source shows the no-avatar
            // drawable. Bots without a usable URL get the default-state icon instead.
            when (user.pictureSourceType) {
                ICCPictureSourceType.ICCPictureSourceTypePhoto,
                ICCPictureSourceType.ICCPictureSourceTypePersonalPicture -> {
                    // bot
                    if (item.isFromBot) {
                        if (item.fromUser?.avatarUrl.isNullOrEmpty()) {
                            imgAvatar.setImageResource(R.drawable.ic_default_state)
                        } else {
                            MessageImageHelper.loadAvatar(user.avatarUrl, imgAvatar)
                        }
                    } else {
                        MessageImageHelper.loadAvatar(user.avatarUrl, imgAvatar)
                    }
                }
                ICCPictureSourceType.ICCPictureSourceTypeName -> {
                    MessageImageHelper.loadAvatar(user.fullName, user.pictureBackgroundColor, imgAvatar)
                }
                else -> {
                    if (item.isFromBot) {
                        // Unlike the photo branch, only null is checked here, so a bot with an
                        // empty URL still gets the no-avatar drawable.
                        if (item.fromUser?.avatarUrl == null) {
                            imgAvatar.setImageResource(R.drawable.ic_default_state)
                        } else {
                            MessageImageHelper.loadAvatar(drawable, imgAvatar)
                        }
                    } else {
                        MessageImageHelper.loadAvatar(drawable, imgAvatar)
                    }
                }
            }
        }

        // Avatar and info visibility depend on isSendByMe and onlyMessageShow, even when no sender
        // was set above.
        MessageImageHelper.setAvatarAndInfoVisibility(item.isSendByMe, item.onlyMessageShow, imgAvatar, layoutMsgInfo)
        // The label shows only for bot messages that are not typing indicators.
        txtUserLabel.visibility = if (!item.isFromBot || item.isTypingIndicator) View.GONE else View.VISIBLE

        // A message made only of quick-reply buttons hides its body and skips viewContent.bind
        // entirely.
        if (item.isOnlyQuickReplyBtn) {
            layoutMessageContent.visibility = View.GONE
        } else {
            layoutMessageContent.visibility = View.VISIBLE
            viewContent.bind(item, listener)
        }

        // Chips are built only for an unanswered quick reply of button type whose content type is
        // also quick reply.
        if (!item.isQuickReplyAnswered
            && item.quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeButton
            && item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply
        ) {
            val actionList = item.quickReplyMediaList

            if (null != actionList && actionList.isNotEmpty()) {
                groupReplyButton.visibility = View.VISIBLE
                // Clearing first stops chips from a previous bind piling up in the group.
                groupReplyButton.removeAllViews()

                for (action in actionList) {
                    groupReplyButton.addView(createQuickReplyChip(action, item, listener))
                }

                // Returning early keeps the group visible; every other path falls through and
                // hides it.
                return
            }
        }

        groupReplyButton.visibility = View.GONE
    }

    /**
     * Builds one styled chip from resources; its click forwards the captured action and item to
     * handleChipClick.
     */
    private fun createQuickReplyChip(action: CCIMMsgMedia, item: MessageItem, listener: MessageListener): Chip {
        val chip = Chip(context, null)
        chip.text = action.buttonText
        chip.setChipMinHeightResource(R.dimen.zm_quick_reply_btn_height)
        chip.setTextAppearance(R.style.CCIQuickReplyButtonText)
        chip.setChipBackgroundColorResource(R.color.zm_white)
        chip.setChipStrokeWidthResource(R.dimen.zm_setting_item_divider_height)
        chip.setChipStrokeColorResource(R.color.zm_v2_quick_reply_btn_text)
        chip.setOnClickListener {
            handleChipClick(listener, action, item, it)
        }
        return chip
    }

    /**
     * Builds a plain TextView button with 16dp horizontal and 8dp vertical padding converted to
     * pixels, wired to handleButtonClick.
     */
    private fun createQuickReplyButton(action: CCIMMsgMedia, item: MessageItem, listener: MessageListener): TextView {
        val button = TextView(context)
        button.text = action.buttonText
        button.minHeight = button.context.resources.getDimensionPixelSize(R.dimen.zm_quick_reply_btn_height)
        button.setPadding(dpToPx(button.context, 16f), dpToPx(button.context, 8f), dpToPx(button.context, 16f), dpToPx(button.context, 8f))
        button.setBackgroundResource(R.drawable.zm_bg_quick_reply_btn)
        button.setTextAppearance(R.style.CCIQuickReplyButtonText)
        button.setOnClickListener {
            handleButtonClick(listener, action, item, it)
        }
        return button
    }

    companion object {

        /**
         * JvmStatic lets Java callers invoke this as a static method on the class.
         */
        @JvmStatic
        fun onChipClick(listener: MessageListener, action: CCIMMsgMedia, item: MessageItem, view: View) {
            handleChipClick(listener, action, item, view)
        }

        @JvmStatic
        fun onButtonClick(listener: MessageListener, action: CCIMMsgMedia, item: MessageItem, view: View) {
            handleButtonClick(listener, action, item, view)
        }

        /**
         * Both this and handleChipClick report the same onMediaClicked callback with the tapped
         * media and its message.
         */
        private fun handleButtonClick(listener: MessageListener, action: CCIMMsgMedia, item: MessageItem, view: View) {
            listener.onMediaClicked(action, item)
        }

        private fun handleChipClick(listener: MessageListener, action: CCIMMsgMedia, item: MessageItem, view: View) {
            listener.onMediaClicked(action, item)
        }
    }
}
