/*
 * Lists the message content kinds, from unsupported and plain text through cards and quick
 * replies, with their integer codes. It also converts a code back to its enum constant.
 */
package us.zoom.contactscenter.data

/*
 Message content type.
 */
enum class ICCIMMsgContentType(val value: Int) {
    ICCIMMSgContentTypeUnsupported(0),
    ICCIMMsgContentTypeText(1),
    ICCIMMsgContentTypeFormatText(2),
    ICCIMMsgContentTypeFile(3),
    ICCIMMsgContentTypeFileList(4),
    ICCIMMsgContentTypeTextImage(5),
    ICCIMMsgContentTypeCard(6),
    ICCIMMsgContentTypeQuickReply(7),
    ICCIMMsgContentTypeURL(8),
    ICCIMMsgContentTypeUpgradeToVideo(9);

    companion object {
        /**
         * Searches the constants for a matching value, so fromValue(5) gives
         * ICCIMMsgContentTypeTextImage. A code outside 0 to 9 gives null, not
         * ICCIMMSgContentTypeUnsupported, so callers must handle null themselves.
         */
        fun fromValue(value: Int): ICCIMMsgContentType? {
            for (type in ICCIMMsgContentType.values()) {
                if (value == type.value) {
                    return type
                }
            }
            return null
        }
    }
}
