/*
 * Quick reply message content made of a quick reply type, its media list and formatted text; every
 * field is optional.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMQuickReplyType

data class CCIMQuickReplyContent(
    val quickReplyType: ICCIMQuickReplyType? = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnkown,
    val quickReplyMediaList: List<CCIMMsgMedia>? = null,
    val formattedText: List<CCFormattedText>? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply
) : CCIMMsgContent()
