/*
 * Two singleton actions, Open and Close, for the chat screen.
 */
package app.ui2

sealed class ChatAction {
    object Open : ChatAction()
    object Close : ChatAction()
}
