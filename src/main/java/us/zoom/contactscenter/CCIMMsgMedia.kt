/*
 * Serializable media entry of a message, keyed by id, with optional file id, button text,
 * formatted text and a quick reply type.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCIMQuickReplyType

data class CCIMMsgMedia(
    val id: String,
    val fileId: String? = null,
    val buttonText: String? = null,
    val formattedText: List<CCFormattedText>? = null,
    val quickReplyType: ICCIMQuickReplyType = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnkown
) : Serializable
