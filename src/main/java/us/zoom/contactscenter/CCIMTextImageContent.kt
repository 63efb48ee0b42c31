/*
 * Message content pairing an optional image file content with optional formatted text, typed as
 * text-image content.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMTextImageContent(
    val imageContent: CCIMFileContent? = null,
    val formattedText: CCIMFormattedTextContent? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeTextImage
) : CCIMMsgContent()
