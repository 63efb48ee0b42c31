/*
 * Describes a video quick-reply step: the six inherited input settings plus a quick-reply type and
 * the list of media for its replies.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

/**
 * The enum fields default to their unknown constants but stay nullable, so a caller can still pass
 * null explicitly.
 */
data class CCVideoQuickReplyAttr(
    override val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    override val allowInterrupt: Boolean,
    override val inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
    override val media: CCVideoInstructionMedia?,
    override val formattedText: List<CCFormattedText>?,
    override val maxWaitTime: Int,
    val quickReplyType: ICCIMQuickReplyType? = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnkown,
    val quickReplyMediaList: List<CCIMMsgMedia>? = null) : CCVideoCollectInputAttr()
