package us.zoom.contactscenter.im.view.message

import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.MessageItem

/** Which of CCContentView's content views a message item fills. */
object MessageContentChecker {
    /** Text, formatted text or files: the text, image and file views each bind what they show. */
    fun hasTextContent(item: MessageItem): Boolean =
        !item.text.isNullOrEmpty() || !item.formattedText.isNullOrEmpty() || !item.fileList.isNullOrEmpty()

    fun isImageContent(item: MessageItem): Boolean =
        item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeTextImage
}
