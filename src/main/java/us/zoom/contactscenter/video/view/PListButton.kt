package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.contactscenter.R

/**
 * A toolbar button with a label and an unread count: in chat mode it is the chat button and
 * shows the count of unread messages beside its label.
 */
class PListButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ToolbarButton(context, attrs) {
    private var label: CharSequence = text
    private var unreadCount = 0

    fun setChatMode(chatMode: Boolean) {
        if (chatMode) {
            label = context.getString(R.string.zm_chat_title)
            update()
        }
    }

    fun setParticipantsCount(count: Int) {
        setUnreadMessageCount(count)
    }

    fun setUnreadMessageCount(count: Int) {
        unreadCount = count
        update()
    }

    private fun update() {
        text = if (unreadCount > 0) "$label ($unreadCount)" else label
    }
}
