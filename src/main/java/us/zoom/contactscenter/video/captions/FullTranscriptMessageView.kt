/*
 * Shows one transcript message as a row: the constructor inflates the item layout into this view,
 * and bind fills in the avatar, sender name, relative time and text from a TranscriptMessage. The
 * child views are looked up lazily, so each lookup first runs inside bind, after the layout is in
 * place. Fields missing from the message leave the matching view as it was.
 */
package us.zoom.contactscenter.video.captions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.TranscriptMessageItem as TranscriptMessage
import us.zoom.contactscenter.im.view.message.MessageImageHelper
import us.zoom.contactscenter.util.TimeFormatUtils as TimeUtils

class FullTranscriptMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs) {

    /**
     * The lazy lookup finds the inflated child on first access, which comes after init has
     * inflated the layout.
     */
    private val imgAvatar: AppCompatImageView by lazy {
        findViewById(R.id.imgAvatar)
    }

    private val txtScreenName: AppCompatTextView by lazy {
        findViewById(R.id.txtScreenName)
    }

    private val timeTextView: AppCompatTextView by lazy {
        findViewById(R.id.msg_time)
    }

    private val txtContent: AppCompatTextView by lazy {
        findViewById(R.id.txtContent)
    }

    init {
        inflate(context, R.layout.full_transcript_msg_item_layout, this)
    }

    fun bind(message: TranscriptMessage) {
        val userInfo = message.fromUser
        // With no sender, the avatar and screen name keep whatever they showed before.
        if(userInfo != null) {
            val defaultAvatar = ContextCompat.getDrawable(context, R.drawable.zm_no_avatar)
            // The name type draws the avatar from the full name and background colour. The photo
            // types load the URL, or the default drawable when the URL is null or empty.
            when (userInfo.pictureSourceType) {
                ICCPictureSourceType.ICCPictureSourceTypeName -> {
                    MessageImageHelper.loadAvatar(
                        userInfo.fullName,
                        userInfo.pictureBackgroundColor,
                        imgAvatar
                    )
                }
                ICCPictureSourceType.ICCPictureSourceTypePhoto,
                ICCPictureSourceType.ICCPictureSourceTypePersonalPicture -> {
                    if (userInfo.avatarUrl.isNullOrEmpty()) {
                        MessageImageHelper.loadAvatar(defaultAvatar, imgAvatar)
                    } else {
                        MessageImageHelper.loadAvatar(userInfo.avatarUrl, imgAvatar)
                    }
                }
                else -> {
                    MessageImageHelper.loadAvatar(defaultAvatar, imgAvatar)
                }
            }

            // A null or empty display name shows the bot name string instead.
            txtScreenName.text = if (userInfo.displayName.isNullOrEmpty()) {
                resources.getString(R.string.zm_bot_displayName)
            } else {
                userInfo.displayName
            }
        }

        timeTextView.text = TimeUtils.getRelativeTimeString(message.timeStamp)

        val content = message.text
        // Null or empty text leaves txtContent unchanged.
        if(!content.isNullOrEmpty()) {
            txtContent.text = message.text
        }
    }
}
