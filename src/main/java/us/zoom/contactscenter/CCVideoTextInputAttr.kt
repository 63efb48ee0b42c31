/*
 * Describes one text-input collect step: the fields its base attribute type requires, plus minimum
 * and maximum text lengths.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

/**
 * Media and input types default to Unknown and both length bounds default to 0; the other four
 * fields have no default and must be passed.
 */
data class CCVideoTextInputAttr(
    override val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    override val allowInterrupt: Boolean,
    override val inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
    override val media: CCVideoInstructionMedia?,
    override val formattedText: List<CCFormattedText>?,
    override val maxWaitTime: Int,
    val textInputLengthMin: Int = 0,
    val textInputLengthMax: Int = 0
) : CCVideoCollectInputAttr()
