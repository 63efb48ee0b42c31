/*
 * Needs msgId and timeStamp; text and sender default to null.
 */
package us.zoom.contactscenter.data

data class TranscriptMessageItem(
    val msgId: String,
    val text: String? = null,
    val timeStamp: Long,
    val fromUser: UserInfo? = null
)
