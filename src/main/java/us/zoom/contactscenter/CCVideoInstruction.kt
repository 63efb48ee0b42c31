/*
 * Pairs a required instruction id with a type and optional attributes; attr takes any
 * CCVideoInstructionAttr subclass, such as CCVideoCollectInputAttr.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCVideoInstructionType

data class CCVideoInstruction(
        val type: ICCVideoInstructionType? = ICCVideoInstructionType.ICCVideoInstructionTypeUnknown,
        val id: String,
        val attr: CCVideoInstructionAttr? = null
) : Serializable
