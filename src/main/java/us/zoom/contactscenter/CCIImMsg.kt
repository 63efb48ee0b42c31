/*
 * Immutable chat message record with type, id, timestamp, sender and content; every field has a
 * default, so any subset can be passed.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgType

data class CCIImMsg(
        val msgType: ICCIMMsgType? = ICCIMMsgType.ICCIMMsgTypeUnknown,
        val msgId: String? = null,
        val timeStamp: Long = 0,
        val fromName: String? = null,
        val fromId: String? = null,
        val content: CCIMMsgContent? = null) {
}
