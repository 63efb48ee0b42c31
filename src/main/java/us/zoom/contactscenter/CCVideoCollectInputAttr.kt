/*
 * Describes input to collect within a video instruction, adding input type, formatted text, wait
 * time and media; the superclass is built without arguments, so its defaults apply.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoCollectInputType

open class CCVideoCollectInputAttr(
        open val inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
        open val formattedText: List<CCFormattedText>? = null,
        open val maxWaitTime: Int = 0,
        open val media: CCVideoInstructionMedia? = null
) : CCVideoInstructionAttr() {

}
