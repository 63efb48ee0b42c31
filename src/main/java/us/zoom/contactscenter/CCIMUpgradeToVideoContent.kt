/*
 * Chat message content for an upgrade-to-video event; it holds optional engagement and task ids
 * and defaults its content type to UpgradeToVideo.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMUpgradeToVideoContent
constructor(
    val engagementId: String? = null,
    val taskId: String? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo,
) : CCIMMsgContent()
