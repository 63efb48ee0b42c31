/*
 * Card message content with no fields beyond its fixed content type.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMCardContent(
    // 卡片类型Type
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeCard
) : CCIMMsgContent() {
}
