/*
 * Base attributes shared by video instructions: a media type defaulting to the unknown value and
 * an interrupt flag defaulting to false, both open for subclasses to override.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

open class CCVideoInstructionAttr(
        open val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
        open val allowInterrupt: Boolean = false
) : Serializable{
}
