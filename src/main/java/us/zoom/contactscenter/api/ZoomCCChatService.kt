/*
 * Chat service: the base service lifecycle plus chat listener registration and ending the chat.
 */
package us.zoom.contactscenter.api

interface ZoomCCChatService: ZoomCCService {
    fun addListener(listener: ZoomCCChatListener)
    fun endChat(): Int
    fun removeListener(listener: ZoomCCChatListener?)
}
