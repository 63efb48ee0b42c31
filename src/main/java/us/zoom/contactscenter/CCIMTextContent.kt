/*
 * Plain text message content, where the text may be null.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMTextContent(
    val text: String? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeText
) : CCIMMsgContent()
