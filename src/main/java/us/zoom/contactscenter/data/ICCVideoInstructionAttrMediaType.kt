/*
 * Pairs each media kind of an instruction attribute with an integer code, which fromValue decodes.
 */
package us.zoom.contactscenter.data

enum class ICCVideoInstructionAttrMediaType(val value: Int) {
    ICCVideoInstructionAttrMediaTypeUnknown(0),
    ICCVideoInstructionAttrMediaTypeVideo(1),
    ICCVideoInstructionAttrMediaTypeImageText(2),
    ICCVideoInstructionAttrMediaTypeSlides(3);

    companion object {
        /**
         * Scans values() on every call, which builds a new array each time, and gives null when no
         * code matches.
         */
        fun fromValue(value: Int): ICCVideoInstructionAttrMediaType? {
            return values().find { it.value == value }
        }
    }
}
