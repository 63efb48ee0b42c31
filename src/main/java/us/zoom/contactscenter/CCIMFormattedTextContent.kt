/*
 * Message content holding a list of formatted text pieces, typed as formatted-text content.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFormattedTextContent(
    val textContents: List<CCFormattedText>? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFormatText
) : CCIMMsgContent()
