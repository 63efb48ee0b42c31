/*
 * Describes a send-media step of a video instruction, carrying an optional audio file and an
 * optional media list, both null by default.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

data class CCVideoSendMediaAttr(
        override val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
        override val allowInterrupt: Boolean,
        val audioFile: FileContent? = null,
        val mediaList: List<CCVideoInstructionMedia>? = null) : CCVideoInstructionAttr()
