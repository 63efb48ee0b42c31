/*
 * Chat listener: adds an unread message count callback to the base service events.
 */
package us.zoom.contactscenter.api

interface ZoomCCChatListener: ZoomCCServiceListener {
    fun unreadMsgCountChanged(count: Int)
}
