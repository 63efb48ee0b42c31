/*
 * Chat message content that carries an optional URL; its content type defaults to the URL type.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMURLContent
constructor(
    val url: String? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeURL,
) : CCIMMsgContent()
