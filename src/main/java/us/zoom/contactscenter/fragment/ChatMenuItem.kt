package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuItem

/** An entry of the chat's attach menu (photo, file) or of a message's menu (copy). */
class ChatMenuItem(title: String, val action: Int) : BaseReactionContextMenuItem(title) {
    companion object {
        const val PHOTO = 0
        const val FILE = 1
        const val COPY = 2
        const val CAMERA = 3
    }
}

/** An action on the whole chat, from its more menu. */
class ChatMenuAction(title: String, val action: Int) : BaseReactionContextMenuItem(title) {
    companion object {
        const val END_CHAT = 0
    }
}
