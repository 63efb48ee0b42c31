/*
 * Callbacks shared by the message adapter and each bound BaseMessageView; the adapter itself calls
 * only onItemsInserted, passing the last index of the list and the inserted count.
 */
package app.chat.ui

import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.data.MessageItem

interface MessageListener {
    fun onMediaClicked(media: CCIMMsgMedia, item: MessageItem)
    fun onMessageClicked(item: MessageItem)
    fun onMessageLongClicked(item: MessageItem): Boolean
    fun onMessageAction(item: MessageItem, action: String): Boolean
    fun onItemsInserted(position: Int, count: Int)
    fun onItemDeleted(item: MessageItem)
    fun onItemTapped(item: MessageItem): Boolean
}
