/*
 * Bundles optional image, audio, video and slides files plus formatted text for a video
 * instruction, with every field defaulting to null.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCVideoInstructionMedia(
    val imageFile: FileContent? = null,
    val audioFile: FileContent? = null,
    val videoFile: FileContent? = null,
    val slidesFile: FileContent? = null,
    val formattedText: List<CCFormattedText>? = null
) : Serializable {

}
