/*
 * Serializable record of a file tied to a collect step, linking a local path, file key, media
 * type, formatted title and instruction id.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import java.io.Serializable

/**
 * Only filepath is var, so it can be set after construction; fileKey and instructionId default to
 * empty strings and fileType to Unknown.
 */
data class CollectInputFileInfo(
    var filepath:String? = null,
    val fileKey:String? = "",
    val fileType:ICCVideoInstructionAttrMediaType = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    val title:List<CCFormattedText>? = null,
    val instructionId:String=""

):Serializable
